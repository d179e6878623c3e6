package com.cyvetro.p3integrator.models.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.GroupProduct;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads a Product field by field. The reads must follow the writer's exact order and encoding, or
 * every later field is read from the wrong position.
 */
public final class ProductCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Integer integer3;
        Integer integer4;
        Integer integer5;
        Integer integer6;
        Integer integer7;
        Integer integer8;
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A nullable Integer is written as a presence flag, where 0 means null, followed by the
        // value only when present.
        Integer integer1 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String string1 = parcel.readString();
        String string2 = parcel.readString();
        String string3 = parcel.readString();
        // A nested Cat uses the same presence flag. Cat.CREATOR then reads its own fields inline
        // from the same parcel.
        Product.Cat cat1 = (Product.Cat) (parcel.readInt() == 0 ? null : Product.Cat.CREATOR.createFromParcel(parcel));
        Product.Cat cat2 = (Product.Cat) (parcel.readInt() == 0 ? null : Product.Cat.CREATOR.createFromParcel(parcel));
        String string4 = parcel.readString();
        String string5 = parcel.readString();
        // Nested parcelables are read with Product's class loader, so their classes must be
        // visible to it.
        GroupProduct groupProduct = (GroupProduct) parcel.readParcelable(Product.class.getClassLoader());
        Integer integer2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        if (parcel.readInt() == 0) {
            integer3 = null;
        } else {
            integer3 = Integer.valueOf(parcel.readInt());
        }
        String string6 = parcel.readString();
        Costs costs = (Costs) parcel.readParcelable(Product.class.getClassLoader());
        String string7 = parcel.readString();
        ArrayList<String> stringList = parcel.createStringArrayList();
        String string8 = parcel.readString();
        String string9 = parcel.readString();
        String string10 = parcel.readString();
        if (parcel.readInt() == 0) {
            integer4 = null;
        } else {
            integer4 = Integer.valueOf(parcel.readInt());
        }
        Financial financial = (Financial) parcel.readParcelable(Product.class.getClassLoader());
        String string11 = parcel.readString();
        String string12 = parcel.readString();
        Kind kind = (Kind) parcel.readParcelable(Product.class.getClassLoader());
        if (parcel.readInt() == 0) {
            integer5 = null;
        } else {
            integer5 = Integer.valueOf(parcel.readInt());
        }
        if (parcel.readInt() == 0) {
            integer6 = null;
        } else {
            integer6 = Integer.valueOf(parcel.readInt());
        }
        String string13 = parcel.readString();
        String string14 = parcel.readString();
        String string15 = parcel.readString();
        String string16 = parcel.readString();
        String string17 = parcel.readString();
        Purchases purchases = (Purchases) parcel.readParcelable(Product.class.getClassLoader());
        String string18 = parcel.readString();
        Stock stock = (Stock) parcel.readParcelable(Product.class.getClassLoader());
        String string19 = parcel.readString();
        String string20 = parcel.readString();
        // The list stays null when the flag is 0. Otherwise a count is read, followed by exactly
        // that many parcelables.
        ArrayList parcelables = null;
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            ArrayList items = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                items.add(parcel.readParcelable(Product.class.getClassLoader()));
            }
            parcelables = items;
        }
        String string21 = parcel.readString();
        String string22 = parcel.readString();
        String string23 = parcel.readString();
        String string24 = parcel.readString();
        UnitX unitX = (UnitX) parcel.readParcelable(Product.class.getClassLoader());
        if (parcel.readInt() == 0) {
            integer7 = null;
        } else {
            integer7 = Integer.valueOf(parcel.readInt());
        }
        String string25 = parcel.readString();
        User user = (User) parcel.readParcelable(Product.class.getClassLoader());
        if (parcel.readInt() == 0) {
            integer8 = null;
        } else {
            integer8 = Integer.valueOf(parcel.readInt());
        }
        String string26 = parcel.readString();
        String string27 = parcel.readString();
        String string28 = parcel.readString();
        String string29 = parcel.readString();
        // Arguments are passed in the same order they were read, which must match Product's
        // constructor parameter order.
        return new Product(integer1, string1, string2, string3, cat1, cat2, string4, string5, groupProduct, integer2, integer3, string6, costs, string7, stringList, string8, string9, string10, integer4, financial, string11, string12, kind, integer5, integer6, string13, string14, string15, string16, string17, purchases, string18, stock, string19, string20, parcelables, string21, string22, string23, string24, unitX, integer7, string25, user, integer8, string26, string27, string28, string29);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Product[size];
    }
}
