/*
 * Recreates a SubCategory page from a Parcel, reading thirteen fields in fixed order and feeding
 * them to the SubCategory constructor. Nullable integers and lists each carry a leading presence
 * flag. List entries are decoded by the nested Data and Link creators, and newArray yields typed
 * SubCategory arrays.
 */
package com.cyvetro.p3integrator.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SubCategoryCreator implements Parcelable.Creator {

    @Override
    @SuppressWarnings("all")
    public Object createFromParcel(Parcel parcel) {
        Integer total = null;
        // Flag 0 gives null with no further read; a nonzero flag precedes the value, so the ints
        // 5, 9 give currentPage 9.
        Integer currentPage = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        ArrayList data;
        if (parcel.readInt() == 0) {
            data = null;
        } else {
            // A nonzero flag is followed by the element count and then that many items, each
            // decoded by SubCategory.Data.CREATOR.
            int size = parcel.readInt();
            data = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                data.add(SubCategory.Data.CREATOR.createFromParcel(parcel));
            }
        }
        // The fields must be read in the same order they were written, since a mismatch misaligns
        // every later read.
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
                links.add(SubCategory.Link.CREATOR.createFromParcel(parcel));
            }
        }
        String nextPageUrl = parcel.readString();
        String path = parcel.readString();
        Integer perPage = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String prevPageUrl = parcel.readString();
        Integer to = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        if (parcel.readInt() != 0) {
            // total stays null unless its flag is nonzero.
            total = Integer.valueOf(parcel.readInt());
        }
        return new SubCategory(currentPage, data, firstPageUrl, from, lastPage, lastPageUrl, links, nextPageUrl, path, perPage, prevPageUrl, to, total);
    }

    @Override
    public Object[] newArray(int size) {
        return new SubCategory[size];
    }
}
