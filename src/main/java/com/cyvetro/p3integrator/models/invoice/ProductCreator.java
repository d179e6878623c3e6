/*
 * Rebuilds a Product from a Parcel by reading its fields one at a time in a fixed order and
 * passing them to the Product constructor. Each optional Integer is stored as a presence int
 * followed by the value. Nested Cat values use Product.Cat.CREATOR behind the same kind of flag.
 * Other nested objects come through readParcelable with Product's class loader, and tags is a
 * flagged, length-prefixed list. The read order must mirror the write order, since a Parcel
 * carries no field names and one misplaced read shifts every later field.
 */
package com.cyvetro.p3integrator.models.invoice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.GroupProduct;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Integer groupId;
        Integer finId;
        Integer kindId;
        Integer kindNum;
        Integer unitId;
        Integer userId;
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A zero int means null and consumes nothing more; otherwise the next int is the value.
        // For example, ints 1 then 42 give 42, and a lone 0 gives null.
        Integer abr = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String barcode = parcel.readString();
        String branchId = parcel.readString();
        String bundle = parcel.readString();
        // The presence flag is read here, so Cat.CREATOR starts directly at the Cat's own fields.
        Product.Cat cat1 = parcel.readInt() == 0 ? null : Product.Cat.CREATOR.createFromParcel(parcel);
        Product.Cat cat2 = parcel.readInt() == 0 ? null : Product.Cat.CREATOR.createFromParcel(parcel);
        String catId = parcel.readString();
        String fee = parcel.readString();
        // Passing Product's class loader lets readParcelable load the nested Parcelable class it
        // finds named in the parcel.
        GroupProduct groupProduct = parcel.readParcelable(Product.class.getClassLoader());
        Integer code = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        if (parcel.readInt() == 0) {
            groupId = null;
        } else {
            groupId = Integer.valueOf(parcel.readInt());
        }
        String content = parcel.readString();
        Costs costs = parcel.readParcelable(Product.class.getClassLoader());
        String createdAt = parcel.readString();
        ArrayList<String> customFields = parcel.createStringArrayList();
        String deletedAt = parcel.readString();
        String digikalaVariantId = parcel.readString();
        String dkCode = parcel.readString();
        if (parcel.readInt() == 0) {
            finId = null;
        } else {
            finId = Integer.valueOf(parcel.readInt());
        }
        Financial financial = parcel.readParcelable(Product.class.getClassLoader());
        String id = parcel.readString();
        String inventoryMethod = parcel.readString();
        Kind kind = parcel.readParcelable(Product.class.getClassLoader());
        if (parcel.readInt() == 0) {
            kindId = null;
        } else {
            kindId = Integer.valueOf(parcel.readInt());
        }
        if (parcel.readInt() == 0) {
            kindNum = null;
        } else {
            kindNum = Integer.valueOf(parcel.readInt());
        }
        String markitoId = parcel.readString();
        String name = parcel.readString();
        String orderPoint = parcel.readString();
        String price = parcel.readString();
        String priceMethod = parcel.readString();
        Purchases purchases = parcel.readParcelable(Product.class.getClassLoader());
        String status = parcel.readString();
        Stock stock = parcel.readParcelable(Product.class.getClassLoader());
        String taxPercent = parcel.readString();
        String subcatId = parcel.readString();
        // tags stays null when its flag is zero. Otherwise a count follows and then that many
        // parcelables, so a count of 0 gives an empty list, not null.
        ArrayList tags = null;
        if (parcel.readInt() != 0) {
            int size = parcel.readInt();
            // A negative count makes the ArrayList constructor throw IllegalArgumentException.
            ArrayList items = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                items.add(parcel.readParcelable(Product.class.getClassLoader()));
            }
            tags = items;
        }
        String taxid = parcel.readString();
        String time = parcel.readString();
        String type = parcel.readString();
        String uid = parcel.readString();
        UnitX unitX = parcel.readParcelable(Product.class.getClassLoader());
        if (parcel.readInt() == 0) {
            unitId = null;
        } else {
            unitId = Integer.valueOf(parcel.readInt());
        }
        String updatedAt = parcel.readString();
        User user = parcel.readParcelable(Product.class.getClassLoader());
        if (parcel.readInt() == 0) {
            userId = null;
        } else {
            userId = Integer.valueOf(parcel.readInt());
        }
        String weight = parcel.readString();
        String woocommerceId = parcel.readString();
        String woocommerceProduct = parcel.readString();
        String woocommerceVariant = parcel.readString();
        // Arguments are matched by position, and many neighbours share the type String or Integer,
        // so a swap here still compiles but puts values in the wrong fields.
        return new Product(abr, barcode, branchId, bundle, cat1, cat2, catId, fee, groupProduct, code, groupId, content, costs, createdAt, customFields, deletedAt, digikalaVariantId, dkCode, finId, financial, id, inventoryMethod, kind, kindId, kindNum, markitoId, name, orderPoint, price, priceMethod, purchases, status, stock, taxPercent, subcatId, tags, taxid, time, type, uid, unitX, unitId, updatedAt, user, userId, weight, woocommerceId, woocommerceProduct, woocommerceVariant);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given size with every slot null, as Parcelable.Creator expects.
        return new Product[size];
    }
}
