/*
 * Builds the NavDirections used to move between screens. The instance methods wrap a list target
 * or a product form in their action classes. The static methods give the two fixed destinations
 * after an invoice is saved. No method reads kind, which is only stored.
 */
package navigation;

import androidx.navigation.NavDirections;

import com.cyvetro.p3integrator.enums.EServiceType;

import app.di.ActionToList;
import app.factor.callbacks.ActionToPublicList;
import app.factor.callbacks.ActionToNewFactor;
import app.di.ActionToNewProductDirections;

/**
 * The directions of the navigation graph's global actions: the list screen and the product form.
 * kind 19 marks the graph whose "new person" action is action_to_new_user.
 */
public final class NavDirectionFactory {
    public final int kind;

    public NavDirectionFactory(int kind, int unused) {
        this.kind = kind;
    }

    public NavDirections createDirections(EServiceType fragmentType, String toolbarTitle, String id) {
        // Each call builds a new directions object and nothing is cached, so the arguments are
        // captured at call time.
        return new ActionToList(fragmentType, toolbarTitle, id);
    }

    public NavDirections createItemDirections(String product, String inputType, String actionType) {
        return new ActionToNewProductDirections(product, inputType, actionType);
    }

    /** After an edited invoice is saved: back to the list of its type. */
    public static NavDirections directionsFor(EServiceType fragmentType) {
        return new ActionToPublicList(fragmentType, null, null);
    }

    /** After a new invoice is saved: a new invoice of the same type, without auto-fill. */
    public static NavDirections defaultDirections() {
        return new ActionToNewFactor(false, false);
    }
}
