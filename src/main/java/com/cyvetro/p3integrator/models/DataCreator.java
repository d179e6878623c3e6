/*
 * Rebuilds SubCategory.Data objects for the Android framework, which calls createFromParcel once
 * per object and newArray when it needs a typed array to hold several.
 */
package com.cyvetro.p3integrator.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SubCategory.Data from a Parcel, in the order SubCategory.Data writes it: business,
 * businessId, id as a presence flag plus value, name.
 */
public final class DataCreator implements Parcelable.Creator<SubCategory.Data> {

    @Override
    public SubCategory.Data createFromParcel(Parcel parcel) {
        // The reads must follow the writer's order exactly, since a Parcel carries no field names
        // and one read too many or too few shifts every later value.
        String business = parcel.readString();
        String businessId = parcel.readString();
        // [0] gives null, [1, 7] gives 7.
        Integer id = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String name = parcel.readString();
        return new SubCategory.Data(business, businessId, id, name);
    }

    @Override
    public SubCategory.Data[] newArray(int size) {
        return new SubCategory.Data[size];
    }
}
