package com.cyvetro.p3integrator.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Rebuilds an Anbar from a Parcel. Reads must follow Anbar's write order exactly, because one
 * missing or extra read shifts every later field.
 */
public final class AnbarCreator implements Parcelable.Creator {

    @Override
    @SuppressWarnings("all")
    public Object createFromParcel(Parcel parcel) {
        Integer num = null;
        // A nullable Integer is a flag then a value: null is written as [0], and 7 as [1, 7].
        Integer num2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        ArrayList arrayList;
        // A list is a flag, then a count, then the items. Flag 0 means null; two items are [1, 2,
        // a, b].
        if (parcel.readInt() == 0) {
            arrayList = null;
        } else {
            int size = parcel.readInt();
            arrayList = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                arrayList.add(Anbar.AnbarItem.CREATOR.createFromParcel(parcel));
            }
        }
        String name = parcel.readString();
        Integer num3 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        Integer num4 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String parent = parcel.readString();
        ArrayList arrayList2;
        if (parcel.readInt() == 0) {
            arrayList2 = null;
        } else {
            int size = parcel.readInt();
            arrayList2 = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                arrayList2.add(Anbar.Link.CREATOR.createFromParcel(parcel));
            }
        }
        String sibling = parcel.readString();
        String children = parcel.readString();
        Integer questionable = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String category = parcel.readString();
        Integer social_network = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        if (parcel.readInt() != 0) {
            num = Integer.valueOf(parcel.readInt());
        }
        return new Anbar(num2, arrayList, name, num3, num4, parent, arrayList2, sibling, children, questionable, category, social_network, num);
    }

    @Override
    public Object[] newArray(int i) {
        return new Anbar[i];
    }
}
