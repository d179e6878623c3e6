/*
 * Rebuilds a Product.Cat from a Parcel: a presence int, where zero means null, comes before the
 * optional Integer, and then a string follows. The reads must keep the written order.
 */
package com.cyvetro.p3integrator.models.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CatCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new Product.Cat(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new Product.Cat[size];
    }
}
