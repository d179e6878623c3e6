/*
 * Holds the three string arguments of a navigation destination, read from a Bundle by fromBundle
 * and compared by value. fromBundle requires all three keys, but only inputType must also be
 * non-null, so product and actionType can hold null; equals, hashCode and toString all allow for
 * that.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import unnamed.StringHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class NewProductFragmentArgs implements NavArgs {
    public final String product;
    public final String inputType;
    public final String actionType;

    public NewProductFragmentArgs(
            String product,
            String inputType,
            String actionType) {
        this.product = product;
        this.inputType = inputType;
        this.actionType = actionType;
    }


    public static
    final
    NewProductFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNull(bundle, "bundle");
        // Set before any read so that bundled values unmarshal with this class's loader.
        bundle.setClassLoader(NewProductFragmentArgs.class.getClassLoader());

        if (!bundle.containsKey("product")) {
            throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
        }
        // A present key with a null value is accepted for product, and likewise for actionType
        // below.
        String productString = bundle.getString("product");

        if (!bundle.containsKey("inputType")) {
            throw new IllegalArgumentException("Required argument \"inputType\" is missing and does not have an android:defaultValue");
        }
        String inputTypeString = bundle.getString("inputType");
        if (inputTypeString == null) {
            throw new IllegalArgumentException("Argument \"inputType\" is marked as non-null but was passed a null value.");
        }

        if (!bundle.containsKey("actionType")) {
            throw new IllegalArgumentException("Required argument \"actionType\" is missing and does not have an android:defaultValue");
        }
        String actionTypeString = bundle.getString("actionType");
        return new NewProductFragmentArgs(productString, inputTypeString, actionTypeString);
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewProductFragmentArgs)) {
            return false;
        }
        NewProductFragmentArgs receiver = (NewProductFragmentArgs) obj;
        // Intrinsics.areEqual compares null-safely, so two null fields count as equal.
        return Intrinsics.areEqual(this.product, receiver.product) &&
                Intrinsics.areEqual(this.inputType, receiver.inputType) &&
                Intrinsics.areEqual(this.actionType, receiver.actionType);
    }




    @Override
    public final int hashCode() {
        String product = this.product;
        // A null product or actionType contributes 0 rather than throwing; product's hash is
        // multiplied by 31 before inputType is folded in by StringHelpers.hashScaled.
        int h1 = (product != null ? product.hashCode() : 0) * 31;
        int h2 = StringHelpers.hashScaled(this.inputType, h1, 31);
        String actionType = this.actionType;
        return h2 + (actionType != null ? actionType.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as the text null.
        StringBuilder sb = new StringBuilder("NewProductFragmentArgs(product=").append(this.product).append(", inputType=").append(this.inputType).append(", actionType=").append(this.actionType).append(")");
        return sb.toString();
    }
}
