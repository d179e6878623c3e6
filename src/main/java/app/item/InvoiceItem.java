/*
 * Value holder for one invoice row. The id and the wrapped JSON object are fixed at construction,
 * while the display strings start empty and are filled in later by callers. equals, hashCode and
 * toString each cover every field, so two items match only when the id, each string and the source
 * object all match.
 */
package app.item;

import com.google.gson.JsonObject;

import unnamed.StringHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceItem {

    public final String invoiceId;
    public String dateTime;
    public String uid;
    public String customerName;
    public String tax;
    public String discount;
    public String price;
    /**
     * Declared as Object, but the only constructor stores a Gson JsonObject here. JsonObject
     * compares by its members, so equals treats two separately parsed but identical invoices as
     * equal.
     */
    public final Object source;

    /**
     * No null check runs here, yet hashCode calls hashCode directly on id and invoice, so both
     * must be non-null. The strings start as "" and hold no null until a caller assigns one.
     */
    public InvoiceItem(String id, JsonObject invoice) {
        this.invoiceId = id;
        this.dateTime = "";
        this.uid = "";
        this.customerName = "";
        this.tax = "";
        this.discount = "";
        this.price = "";
        this.source = invoice;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InvoiceItem)) {
            return false;
        }
        InvoiceItem other = (InvoiceItem) o;
        if (!Intrinsics.areEqual(invoiceId, other.invoiceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(dateTime, other.dateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(uid, other.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(customerName, other.customerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(tax, other.tax)) {
            return false;
        }
        if (!Intrinsics.areEqual(discount, other.discount)) {
            return false;
        }
        if (!Intrinsics.areEqual(price, other.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(source, other.source)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The public, mutable strings feed the hash, so an item must not be edited while it is
        // stored in a hash-based set or used as a map key.
        int result = invoiceId.hashCode() * 31;
        result = StringHelpers.hashScaled(dateTime, result, 31);
        result = StringHelpers.hashScaled(uid, result, 31);
        result = StringHelpers.hashScaled(customerName, result, 31);
        result = StringHelpers.hashScaled(tax, result, 31);
        result = StringHelpers.hashScaled(discount, result, 31);
        result = StringHelpers.hashScaled(price, result, 31);
        return source.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InvoiceItem(id=");
        StringHelpers.appendFour(builder, invoiceId, ", dateTime=", dateTime, ", uid=");
        StringHelpers.appendFour(builder, uid, ", customerName=", customerName, ", tax=");
        StringHelpers.appendFour(builder, tax, ", discount=", discount, ", price=");
        return builder.append(price).append(", obj=").append(source).append(")").toString();
    }
}
