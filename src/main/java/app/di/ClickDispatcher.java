/*
 * Handles taps for several screens through one View.OnClickListener, where the integer kind
 * chooses the branch and the two Object fields supply that branch's inputs. Kinds 1 to 4, 7 and 8
 * hand the tapped list item back to the previous screen: the adapter's callback fragment publishes
 * it as a fragment result under a per-screen key, with the bundle key "data", and then navigates
 * up. Kind 0 closes a dialog and opens the settings destination. Kind 5 sends a dashboard tile to
 * a new-invoice, list or create screen after a permission check, and kind 6 only checks its
 * inputs. Any other kind starts a login coroutine from the form's text fields. The listener keeps
 * no mutable state, and every value it uses is fixed at construction.
 */
package app.di;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import auth.LoginTask;
import app.core.FragmentLoginBinding;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import app.menu.MenuItem;
import app.navigation.CollectionConstructor;
import app.item.SettingItem;

import com.cyvetro.p3integrator.MainActivity;
import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.enums.EGridType;
import com.cyvetro.p3integrator.enums.EServiceType;
import com.cyvetro.p3integrator.models.Anbar;
import com.cyvetro.p3integrator.models.Category;
import com.cyvetro.p3integrator.models.Groups;
import com.cyvetro.p3integrator.models.SubCategory;
import com.cyvetro.p3integrator.models.Units;
import com.cyvetro.p3integrator.models.invoice.Customer;
import com.cyvetro.p3integrator.ui.anbar.AnbarFragment;
import com.cyvetro.p3integrator.ui.category.CategoryFragment;
import com.cyvetro.p3integrator.ui.customer.CustomersFragment;
import com.cyvetro.p3integrator.ui.group.GroupFragment;
import com.cyvetro.p3integrator.ui.login.LoginFragment;
import com.cyvetro.p3integrator.ui.login.LoginViewModel;
import com.cyvetro.p3integrator.ui.setting.SettingFragment;
import com.cyvetro.p3integrator.ui.subCategory.SubCategoryFragment;
import com.cyvetro.p3integrator.ui.task.DashboardFragment;
import com.cyvetro.p3integrator.ui.unit.UnitFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputEditText;

import app.adapter.AnbarAdapter;
import app.adapter.CategoryAdapter;
import app.adapter.CustomerAdapter;
import app.adapter.GroupAdapter;
import app.adapter.GridAdapter;
import app.adapter.SettingAdapter;
import app.adapter.SubCategoryAdapter;
import app.adapter.UnitAdapter;

/** Shared click listener; {@code kind} selects which screen's click is handled. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The types of primary and secondary depend on kind. For example, kind 1 needs an AnbarAdapter
     * and an Anbar.AnbarItem, and kind 5 needs a GridAdapter and a MenuItem. A mismatched pair is
     * only caught by the cast when the view is clicked.
     */
    public final int kind;
    /**
     * First input of the branch: the dialog for kind 0, an adapter for kinds 1 to 8, and the login
     * form binding for any other kind.
     */
    public final Object primary;
    /**
     * Second input of the branch: the host activity for kind 0, the tapped item for kinds 1 to 8,
     * and the login fragment otherwise. Both fields are final, so one instance stays bound to one
     * row or control for its whole lifetime.
     */
    public final Object secondary;

    /**
     * Stores the three values as given, with no checks. A null or wrongly typed argument is
     * accepted here and fails only inside onClick, when the matching branch casts it and checks it
     * for null.
     */
    public ClickDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        // Reads the fields into locals once. The fields are final, so these copies cannot differ
        // from them during the call.
        int kind = this.kind;
        Object secondary = this.secondary;
        Object primary = this.primary;
        // Kinds 0 to 8 each have a case. Every other value, negatives included, falls to the login
        // branch, so an unexpected kind paired with other inputs fails there with a
        // ClassCastException instead of being ignored.
        switch (kind) {
            case 0: {
                MaterialDialog dialog = (MaterialDialog) primary;
                MainActivity host = (MainActivity) secondary;
                // Both checks throw at once if either value is null, before the dialog or the
                // activity is touched.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The dialog is closed first. The nav controller of the nav_host_main container in
                // the host activity then moves to the settingFragment destination. If that
                // container cannot be found, findNavController throws after the dialog is already
                // gone.
                dialog.dismiss();
                ActivityKt.findNavController(host, R.id.nav_host_main).navigate(R.id.settingFragment);
                return;
            }
            case 1: {
                AnbarAdapter adapter = (AnbarAdapter) primary;
                Anbar.AnbarItem item = (Anbar.AnbarItem) secondary;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The adapter's callback must be the AnbarFragment that shows the list. Any other
                // type throws ClassCastException on the tap.
                AnbarFragment fragment = (AnbarFragment) adapter.callback;
                // getClass throws NullPointerException when the callback is null, so nothing is
                // published when no callback is set.
                fragment.getClass();
                // Publishes the tapped item under result key "anbar" with bundle key "data".
                // bundleOf accepts only types a Bundle can hold, such as Parcelable or
                // Serializable, and throws IllegalArgumentException for anything else. The result
                // is set before navigateUp, so it is stored while this fragment is still attached.
                FragmentKt.setFragmentResult(fragment, "anbar", BundleKt.bundleOf(new Pair("data", item)));
                // Leaves the picker and returns to the previous destination, where a listener
                // registered for "anbar" receives the bundle.
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
            case 2: {
                CategoryAdapter adapter = (CategoryAdapter) primary;
                Category.Data data = (Category.Data) secondary;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$item");
                CategoryFragment fragment = (CategoryFragment) adapter.callback;
                fragment.getClass();
                // Same result-then-return order as kind 1, with the key "category". A receiver
                // listening on another key never sees this item.
                FragmentKt.setFragmentResult(fragment, "category", BundleKt.bundleOf(new Pair("data", data)));
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
            case 3: {
                CustomerAdapter adapter = (CustomerAdapter) primary;
                Customer customer = (Customer) secondary;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(customer, "$item");
                CustomersFragment fragment = (CustomersFragment) adapter.callback;
                fragment.getClass();
                // Same pattern under the key "customer". The Customer object is placed under
                // "data" exactly as it was passed to the constructor.
                FragmentKt.setFragmentResult(fragment, "customer", BundleKt.bundleOf(new Pair("data", customer)));
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
            case 4: {
                GroupAdapter adapter = (GroupAdapter) primary;
                Groups.Data item = (Groups.Data) secondary;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                GroupFragment fragment = (GroupFragment) adapter.callback;
                fragment.getClass();
                // Same pattern under the key "group". The result is set before navigating up, for
                // the same reason as in kind 1.
                FragmentKt.setFragmentResult(fragment, "group", BundleKt.bundleOf(new Pair("data", item)));
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
            case 5: {
                GridAdapter adapter = (GridAdapter) primary;
                MenuItem item = (MenuItem) secondary;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The tile adapter's callback must be a DashboardFragment. It supplies the
                // context, the Gson instance and the factor manager that the cases below use.
                DashboardFragment dashboardFragment = (DashboardFragment) adapter.callback;
                dashboardFragment.getClass();
                // Everything from reading the grid type to the navigate call runs inside this try.
                // A failed permission lookup, a detached fragment or a rejected navigation is
                // printed and swallowed, and the tap then does nothing.
                try {
                    // A null gridType makes the switch throw NullPointerException, which the catch
                    // below handles like any other failure.
                    EGridType gridType = item.gridType;
                    NavController navController;
                    NavDirections directions;
                    // Each entry navigates only when the user holds the matching permission
                    switch (gridType) {
                        case NEW_SELL: {
                            // requireContext throws IllegalStateException if the fragment is no
                            // longer attached to a context. The catch turns that into a silent
                            // no-op.
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "sell", dashboardFragment.getGson(), false)) {
                                // Reset runs before setType, so the type written next is the last
                                // change made to the manager before navigating. Every new-invoice
                                // entry keeps this same order.
                                dashboardFragment.getFactorManager().reset();
                                dashboardFragment.getFactorManager().setType(EServiceType.SELL.getValue());
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // New sell is the only entry that calls buildDirections with true
                                // and 1. The purchase, purchase-return, sell-return and pre-sell
                                // entries all pass false and 3.
                                directions = CollectionConstructor.buildDirections(true, 1);
                                break;
                            }
                            // Without the permission the click ends here with no message and no
                            // navigation. The factor manager is left untouched, because reset runs
                            // only inside the if.
                            return;
                        }
                        case NEW_PURCHASE: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "purchase", dashboardFragment.getGson(), false)) {
                                dashboardFragment.getFactorManager().reset();
                                // The purchase entry differs from new sell only in its permission
                                // key, its EServiceType value and the arguments given to
                                // buildDirections.
                                dashboardFragment.getFactorManager().setType(EServiceType.PURCHASE.getValue());
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                directions = CollectionConstructor.buildDirections(false, 3);
                                break;
                            }
                            return;
                        }
                        case NEW_PURCHASE_RETURN: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "returnPurchase", dashboardFragment.getGson(), false)) {
                                dashboardFragment.getFactorManager().reset();
                                // PURCHASE_RETURN is written to the factor manager here. The
                                // navigation target is built the same way as for a plain purchase.
                                dashboardFragment.getFactorManager().setType(EServiceType.PURCHASE_RETURN.getValue());
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                directions = CollectionConstructor.buildDirections(false, 3);
                                break;
                            }
                            return;
                        }
                        case NEW_RETURN_SELL: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "returnSell", dashboardFragment.getGson(), false)) {
                                dashboardFragment.getFactorManager().reset();
                                // The grid entry NEW_RETURN_SELL maps to the service type
                                // SELL_RETURN. The enum names differ, so take care when matching
                                // one to the other.
                                dashboardFragment.getFactorManager().setType(EServiceType.SELL_RETURN.getValue());
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                directions = CollectionConstructor.buildDirections(false, 3);
                                break;
                            }
                            return;
                        }
                        case NEW_PRE_SELL: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "presale", dashboardFragment.getGson(), false)) {
                                dashboardFragment.getFactorManager().reset();
                                // Pre-sell uses the permission key "presale" and the service type
                                // PRE_SELL, with the same false and 3 directions as the other
                                // non-sell entries.
                                dashboardFragment.getFactorManager().setType(EServiceType.PRE_SELL.getValue());
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                directions = CollectionConstructor.buildDirections(false, 3);
                                break;
                            }
                            return;
                        }
                        case SELL_LIST: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "sellList", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // List entries never touch the factor manager. Each one only maps
                                // its grid type to an EServiceType and lets getFragmentDirections
                                // build the route; for example, SELL_LIST checks "sellList" and
                                // passes EServiceType.SELL.
                                directions = CollectionConstructor.getFragmentDirections(EServiceType.SELL);
                                break;
                            }
                            return;
                        }
                        case LIST_PRE_INVOICE: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "presaleList", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // The pre-invoice list checks "presaleList" and reuses the
                                // PRE_SELL service type that the new pre-sell entry writes.
                                directions = CollectionConstructor.getFragmentDirections(EServiceType.PRE_SELL);
                                break;
                            }
                            return;
                        }
                        case PURCHASE_LIST: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "purchaseList", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                directions = CollectionConstructor.getFragmentDirections(EServiceType.PURCHASE);
                                break;
                            }
                            return;
                        }
                        case SERVICES_LIST: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            // The key "ServiceList" is passed exactly as written, and unlike most
                            // keys here it starts with a capital letter. The same holds for
                            // "ProductList", "Service" and "Product" below.
                            if (PriceFormatter.checkPermission(context, "ServiceList", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                directions = CollectionConstructor.getFragmentDirections(EServiceType.SERVICE);
                                break;
                            }
                            return;
                        }
                        case PRODUCTS_LIST: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "ProductList", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                directions = CollectionConstructor.getFragmentDirections(EServiceType.PRODUCT);
                                break;
                            }
                            return;
                        }
                        case PURCHASE_LIST_RETURN: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "returnPurchaseList", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // The purchase-return list is built from PURCHASE_RETURN, the same
                                // service type the new purchase-return entry writes.
                                directions = CollectionConstructor.getFragmentDirections(EServiceType.PURCHASE_RETURN);
                                break;
                            }
                            return;
                        }
                        case LIST_RETURN_SALE: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "returnSellList", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // The sale-return list is built from SELL_RETURN, matching the new
                                // sell-return entry.
                                directions = CollectionConstructor.getFragmentDirections(EServiceType.SELL_RETURN);
                                break;
                            }
                            return;
                        }
                        case NEW_CUSTOMER: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "customer", dashboardFragment.getGson(), false)) {
                                // The nav controller is taken before the destination is chosen.
                                // This branch builds its directions directly instead of through
                                // CollectionConstructor.
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // The shared instance's kind picks which new-user destination is used
                                switch (Constants.defaultInstance.kind) {
                                    case 19:
                                        directions = new ActionToNewUserDirections(null);
                                        break;
                                    default:
                                        directions = new ActionToNewUserDirections(null);
                                        break;
                                }
                                break;
                            }
                            return;
                        }
                        case LIST_CUSTOMER: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "customerList", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // The customer list reuses getFragmentDirections with the service
                                // type LIST_USERS.
                                directions = CollectionConstructor.getFragmentDirections(EServiceType.LIST_USERS);
                                break;
                            }
                            return;
                        }
                        case NEW_SERVICE: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "Service", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // The service and product creation screens go through the shared
                                // instance's createItemDirections, with a null first argument, a
                                // type string and the mode "new". Only these two entries use it.
                                directions = Constants.defaultInstance.createItemDirections(null, "service", "new");
                                break;
                            }
                            return;
                        }
                        case NEW_PRODUCT: {
                            Context context = dashboardFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                            if (PriceFormatter.checkPermission(context, "Product", dashboardFragment.getGson(), false)) {
                                navController = androidx.navigation.fragment.FragmentKt.findNavController(dashboardFragment);
                                // Same call as for a new service, with "product" as the type
                                // string.
                                directions = Constants.defaultInstance.createItemDirections(null, "product", "new");
                                break;
                            }
                            return;
                        }
                        // Any EGridType value without a case here is ignored without navigating.
                        default:
                            return;
                    }
                    // This line is reached only through a break from a case that passed its
                    // permission check, so both locals are assigned here. A single navigate call
                    // serves every tile.
                    navController.navigate(directions);
                } catch (Exception e) {
                    // Failures are only printed. The caller gets no signal and the user sees no
                    // error.
                    e.printStackTrace();
                }
                return;
            }
            case 6: {
                // This branch only casts and null-checks its inputs and the adapter's callback. A
                // tap here sets no result and does not navigate.
                SettingAdapter adapter = (SettingAdapter) primary;
                SettingItem item = (SettingItem) secondary;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                ((SettingFragment) adapter.callback).getClass();
                return;
            }
            case 7: {
                SubCategoryAdapter adapter = (SubCategoryAdapter) primary;
                SubCategory.Data data = (SubCategory.Data) secondary;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$item");
                SubCategoryFragment fragment = (SubCategoryFragment) adapter.callback;
                fragment.getClass();
                // Same pattern under the key "subCategory", returning the tapped entry to the
                // screen that opened the picker.
                FragmentKt.setFragmentResult(fragment, "subCategory", BundleKt.bundleOf(new Pair("data", data)));
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
            case 8: {
                UnitAdapter adapter = (UnitAdapter) primary;
                Units.Data data = (Units.Data) secondary;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$item");
                UnitFragment fragment = (UnitFragment) adapter.callback;
                fragment.getClass();
                // Same pattern under the key "unit". The fragment must still be attached when the
                // result is set, which is why this comes before navigateUp.
                FragmentKt.setFragmentResult(fragment, "unit", BundleKt.bundleOf(new Pair("data", data)));
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
            default: {
                // Reached for kind 9 and for every other kind without a case. The inputs must be
                // the login form binding and its LoginFragment, or the casts throw.
                FragmentLoginBinding binding = (FragmentLoginBinding) primary;
                LoginFragment loginFragment = (LoginFragment) secondary;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                // The user name is passed to the task first and the password second. Swapping them
                // swaps the two task arguments.
                String userName = String.valueOf(((TextInputEditText) binding.userName).getText());
                // Both values are converted to String at the time of the tap. Later edits to the
                // fields do not reach the task started below.
                String password = String.valueOf(binding.password.getText());
                // Both fields must be non-empty, but whitespace counts as text, so a single space
                // passes. If either field is empty, the tap is ignored with no feedback.
                if (userName.length() != 0 && password.length() != 0) {
                    // getViewModel supplies the fragment's LoginViewModel. getClass on it throws
                    // if it is null, before any coroutine starts.
                    LoginViewModel loginViewModel = loginFragment.getViewModel();
                    loginViewModel.getClass();
                    // Launches the login in the view model's scope, so it is cancelled when the
                    // view model is cleared, not when the fragment's view is destroyed. Every tap
                    // with both fields filled launches its own LoginTask with the two values
                    // captured above.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginTask(loginViewModel, userName, password)::invoke);
                }
                return;
            }
        }
    }
}
