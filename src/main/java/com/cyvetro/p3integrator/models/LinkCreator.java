/*
 * Rebuilds SubCategory.Link objects for the Android framework, which calls createFromParcel once
 * per link and newArray when it needs a typed array of them.
 */
package com.cyvetro.p3integrator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SubCategory.Link from a Parcel, in the order SubCategory.Link writes it: active as a
 * presence flag plus 0/1, label, url.
 */
public final class LinkCreator implements Parcelable.Creator<SubCategory.Link> {

    @Override
    public SubCategory.Link createFromParcel(Parcel parcel) {
        // [0] gives null, [1, 0] gives false and [1, 1] gives true.
        Boolean active = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        // label and url must be read after the flag pair, in the order the writer put them.
        String label = parcel.readString();
        String url = parcel.readString();
        return new SubCategory.Link(active, label, url);
    }

    @Override
    public SubCategory.Link[] newArray(int size) {
        return new SubCategory.Link[size];
    }
}
