package com.cyvetro.p3integrator.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Rebuilds a Units from a Parcel. Reads must follow Units' write order exactly, because one
 * missing or extra read shifts every later field.
 */
public final class UnitsCreator implements Parcelable.Creator {

    @Override
    @SuppressWarnings("all")
    public Object createFromParcel(Parcel parcel) {
        Integer num = null;
        // A nullable Integer arrives as a flag plus a value: null is written as [0], and 7 as [1,
        // 7].
        Integer num2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        ArrayList arrayList;
        // List layout is a flag, then a size, then the items. A zero flag means null; [1, 2, a, b]
        // holds two items.
        if (parcel.readInt() == 0) {
            arrayList = null;
        } else {
            int size = parcel.readInt();
            arrayList = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                arrayList.add(Units.Data.CREATOR.createFromParcel(parcel));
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
                arrayList2.add(Units.Link.CREATOR.createFromParcel(parcel));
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
        return new Units(num2, arrayList, name, num3, num4, parent, arrayList2, sibling, children, questionable, category, social_network, num);
    }

    @Override
    public Object[] newArray(int i) {
        return new Units[i];
    }
}
