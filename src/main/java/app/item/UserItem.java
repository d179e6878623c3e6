/*
 * Value holder for one person row, wrapping a Customer that is fixed at construction, plus display
 * strings that start empty and are set later. equals and hashCode cover the six strings and the
 * wrapped customer. toString prints them in order, with userId under the label id and the customer
 * under obj.
 */
package app.item;

import com.cyvetro.p3integrator.models.invoice.Customer;

import unnamed.StringHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class UserItem {

    public String userId;
    public String finId;
    public String name;
    public String remain;
    public String mobile;
    public String registeredName;
    public final Object source;

    public UserItem(Customer customer) {
        // Fails fast on a null customer, which hashCode would otherwise reach when it calls
        // source.hashCode().
        Intrinsics.checkNotNullParameter(customer, "customer");
        // Starting every string at "" means userId.hashCode() in hashCode never meets a null
        // unless a caller later assigns one.
        this.userId = "";
        this.finId = "";
        this.name = "";
        this.remain = "";
        this.mobile = "";
        this.registeredName = "";
        this.source = customer;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserItem)) {
            return false;
        }
        UserItem other = (UserItem) o;
        if (!Intrinsics.areEqual(userId, other.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(finId, other.finId)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(remain, other.remain)) {
            return false;
        }
        if (!Intrinsics.areEqual(mobile, other.mobile)) {
            return false;
        }
        if (!Intrinsics.areEqual(registeredName, other.registeredName)) {
            return false;
        }
        if (!Intrinsics.areEqual(source, other.source)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The strings are public and mutable and feed the hash, so an item must not be edited
        // while it is a key in a hash-based collection.
        int result = userId.hashCode() * 31;
        result = StringHelpers.hashScaled(finId, result, 31);
        result = StringHelpers.hashScaled(name, result, 31);
        result = StringHelpers.hashScaled(remain, result, 31);
        result = StringHelpers.hashScaled(mobile, result, 31);
        result = StringHelpers.hashScaled(registeredName, result, 31);
        return source.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringHelpers.builderOfFour("UserItem(id=", userId, ", finId=", finId, ", name=");
        StringHelpers.appendFour(builder, name, ", remain=", remain, ", mobile=");
        StringHelpers.appendFour(builder, mobile, ", registeredName=", registeredName, ", obj=");
        return builder.append(source).append(")").toString();
    }
}
