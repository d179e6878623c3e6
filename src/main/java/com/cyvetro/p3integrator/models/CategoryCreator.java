package com.cyvetro.p3integrator.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Rebuilds a Category from a Parcel. The read order must mirror Category's write order, or every
 * later field reads shifted data.
 */
public final class CategoryCreator implements Parcelable.Creator {

    @Override
    @SuppressWarnings("all")
    public Object createFromParcel(Parcel parcel) {
        Integer num = null;
        // A zero flag yields null; otherwise the next int is the value. For example, [1, 7] gives
        // 7 and [0] gives null.
        Integer num2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        ArrayList arrayList;
        // A zero flag means a null list; otherwise a size follows, then that many Data items.
        if (parcel.readInt() == 0) {
            arrayList = null;
        } else {
            int size = parcel.readInt();
            arrayList = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                arrayList.add(Category.Data.CREATOR.createFromParcel(parcel));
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
                arrayList2.add(Category.Link.CREATOR.createFromParcel(parcel));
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
        return new Category(num2, arrayList, name, num3, num4, parent, arrayList2, sibling, children, questionable, category, social_network, num);
    }

    @Override
    public Object[] newArray(int i) {
        return new Category[i];
    }
}
