/*
 * Restores a Units page from a Parcel by reading thirteen fields in a fixed order and passing them
 * to the Units constructor. Every nullable integer and every list is guarded by a presence flag.
 * Items come from the nested Units Data and Link creators, and newArray produces typed Units
 * arrays.
 */
package com.cyvetro.p3integrator.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class UnitsCreator implements Parcelable.Creator {

    @Override
    @SuppressWarnings("all")
    public Object createFromParcel(Parcel parcel) {
        Integer total = null;
        // A zero flag means null and no value int follows; any other flag precedes the value, so
        // the ints 1, 6 give currentPage 6.
        Integer currentPage = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        ArrayList data;
        if (parcel.readInt() == 0) {
            data = null;
        } else {
            // Read only after a nonzero flag; the loop then decodes exactly size items with
            // Units.Data.CREATOR.
            int size = parcel.readInt();
            data = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                data.add(Units.Data.CREATOR.createFromParcel(parcel));
            }
        }
        // This read order is the parcel layout, so writers must emit the fields in exactly this
        // sequence.
        String firstPageUrl = parcel.readString();
        Integer from = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        Integer lastPage = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String lastPageUrl = parcel.readString();
        ArrayList links;
        if (parcel.readInt() == 0) {
            links = null;
        } else {
            int size = parcel.readInt();
            links = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                links.add(Units.Link.CREATOR.createFromParcel(parcel));
            }
        }
        String nextPageUrl = parcel.readString();
        String path = parcel.readString();
        Integer perPage = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String prevPageUrl = parcel.readString();
        Integer to = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        if (parcel.readInt() != 0) {
            // total is left null unless its flag is nonzero.
            total = Integer.valueOf(parcel.readInt());
        }
        return new Units(currentPage, data, firstPageUrl, from, lastPage, lastPageUrl, links, nextPageUrl, path, perPage, prevPageUrl, to, total);
    }

    @Override
    public Object[] newArray(int size) {
        return new Units[size];
    }
}
