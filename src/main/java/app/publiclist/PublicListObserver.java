/*
 * Observer for PublicListFragment with two roles chosen by kind. With kind 0 it receives a List of
 * rows and finds the adapter that matches the fragment's EServiceType. It replaces that adapter's
 * items with the list, redraws, and clears isPaging so InfiniteScrollListener may ask for another
 * page. With any other kind it receives a picked item, navigates from the fragment to a
 * destination built from that item, and sets the view model's detailResult back to null. The list
 * role and the JsonObject path need the fragment's type set, and the list role also needs the
 * matching adapter; otherwise they throw UninitializedPropertyAccessException.
 */
package app.publiclist;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.adapter.InvoiceListAdapter;
import app.adapter.ProductAdapter;
import app.adapter.ServiceAdapter;
import app.adapter.TurnoverAdapter;
import app.adapter.TurnoverUserListAdapter;
import app.adapter.UserListAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.cyvetro.p3integrator.enums.EServiceType;
import com.cyvetro.p3integrator.models.invoice.Customer;
import com.cyvetro.p3integrator.ui.PublicListFragment;
import com.google.gson.JsonObject;
import app.di.ActionToNewUserDirections;
import app.di.Constants;
import navigation.NavDirectionFactory;

import java.util.List;

public final class PublicListObserver implements Observer {
    // 0: a page of list results arrived, otherwise: an item was picked for navigation
    public final int kind;
    public final PublicListFragment fragment;

    /**
     * kind is stored as given; 0 selects the list role and every other value selects the
     * navigation role.
     */
    public PublicListObserver(PublicListFragment publicListFragment, int kind) {
        this.kind = kind;
        this.fragment = publicListFragment;
    }

    /**
     * The meaning of value depends on kind: a List of rows for kind 0, or a picked item for any
     * other kind. Null is possible in both cases.
     */
    public final void onChanged(Object value) {
        int kind = this.kind;
        PublicListFragment publicListFragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                // A null value skips the adapter update but still reaches the isPaging reset
                // below, so paging can resume.
                if (value != null) {
                    // An unset type throws here, before isPaging is reset, so the flag stays true
                    // and InfiniteScrollListener requests no further pages.
                    EServiceType eServiceType = publicListFragment.type;
                    if (eServiceType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("type");
                        throw null;
                    }
                    // Five types have their own adapter; e.g. PRODUCT fills productAdapter, while
                    // every EServiceType value without a case falls to the default branch and
                    // fills invoiceAdapter.
                    switch (eServiceType) {
                        case TURNOVER_PRODUCT:
                            // value must be a List in every branch; any other object throws
                            // ClassCastException at this cast.
                            List list = (List) value;
                            TurnoverAdapter turnoverAdapter = publicListFragment.productTurnoverAdapter;
                            // A null adapter field throws UninitializedPropertyAccessException
                            // naming that field, rather than dropping the rows.
                            if (turnoverAdapter != null) {
                                // Cleared first like the other types: the list holds every page
                                // so far, so appending would show the earlier pages twice.
                                turnoverAdapter.items.clear();
                                turnoverAdapter.items.addAll(list);
                                // notifyDataSetChanged redraws every row, which the wholesale
                                // replace needs because no changed ranges are tracked.
                                turnoverAdapter.notifyDataSetChanged();
                                TurnoverAdapter turnoverAdapter2 = publicListFragment.productTurnoverAdapter;
                                if (turnoverAdapter2 != null) {
                                    turnoverAdapter2.getItemCount();
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("productTurnoverAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("productTurnoverAdapter");
                                throw null;
                            }
                        // Each remaining case repeats the same steps on its own adapter field:
                        // cast, null check, clear, add all, redraw, then break to the isPaging
                        // reset.
                        case LIST_USERS:
                            List list2 = (List) value;
                            UserListAdapter userListAdapter = publicListFragment.usersAdapter;
                            if (userListAdapter != null) {
                                List list3 = userListAdapter.items;
                                list3.clear();
                                list3.addAll(list2);
                                userListAdapter.notifyDataSetChanged();
                                UserListAdapter userListAdapter2 = publicListFragment.usersAdapter;
                                if (userListAdapter2 != null) {
                                    userListAdapter2.getItemCount();
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("usersAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("usersAdapter");
                                throw null;
                            }
                        case PRODUCT:
                            List list4 = (List) value;
                            ProductAdapter productAdapter = publicListFragment.productAdapter;
                            if (productAdapter != null) {
                                List list5 = productAdapter.items;
                                list5.clear();
                                list5.addAll(list4);
                                productAdapter.notifyDataSetChanged();
                                ProductAdapter productAdapter2 = publicListFragment.productAdapter;
                                if (productAdapter2 != null) {
                                    productAdapter2.getItemCount();
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
                                throw null;
                            }
                        case SERVICE:
                            List list6 = (List) value;
                            ServiceAdapter serviceAdapter = publicListFragment.serviceAdapter;
                            if (serviceAdapter != null) {
                                List list7 = serviceAdapter.items;
                                list7.clear();
                                list7.addAll(list6);
                                serviceAdapter.notifyDataSetChanged();
                                ServiceAdapter serviceAdapter2 = publicListFragment.serviceAdapter;
                                if (serviceAdapter2 != null) {
                                    serviceAdapter2.getItemCount();
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
                                throw null;
                            }
                        case TURNOVER_CUSTOMER:
                            List list8 = (List) value;
                            TurnoverUserListAdapter turnoverUserListAdapter = publicListFragment.userTurnoverAdapter;
                            if (turnoverUserListAdapter != null) {
                                List list9 = turnoverUserListAdapter.items;
                                list9.clear();
                                list9.addAll(list8);
                                turnoverUserListAdapter.notifyDataSetChanged();
                                TurnoverUserListAdapter turnoverUserListAdapter2 = publicListFragment.userTurnoverAdapter;
                                if (turnoverUserListAdapter2 != null) {
                                    turnoverUserListAdapter2.getItemCount();
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("userTurnoverAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("userTurnoverAdapter");
                                throw null;
                            }
                        default:
                            // Rows for any unlisted type go to invoiceAdapter, whatever their
                            // element type.
                            List list10 = (List) value;
                            InvoiceListAdapter invoiceListAdapter = publicListFragment.invoiceAdapter;
                            if (invoiceListAdapter != null) {
                                List list11 = invoiceListAdapter.items;
                                list11.clear();
                                list11.addAll(list10);
                                invoiceListAdapter.notifyDataSetChanged();
                                InvoiceListAdapter invoiceListAdapter2 = publicListFragment.invoiceAdapter;
                                if (invoiceListAdapter2 != null) {
                                    invoiceListAdapter2.getItemCount();
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("invoiceAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("invoiceAdapter");
                                throw null;
                            }
                    }
                }
                // Reached by null values and by every update that does not throw, so each delivery
                // that completes ends the paging state.
                publicListFragment.isPaging = false;
                return;
            default:
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                // A null value does nothing in this role: it neither navigates nor touches
                // detailResult.
                if (value != null) {
                    if (value instanceof Customer) {
                        // findNavController throws IllegalStateException when the fragment has no
                        // NavController, so this role needs the fragment inside a navigation host.
                        NavController navController = FragmentKt.findNavController(publicListFragment);
                        NavDirectionFactory navDirectionFactory = Constants.defaultInstance;
                        Customer customer = (Customer) value;
                        // Assigned in every branch below, so it is always set before navigate.
                        NavDirections directions;
                        // the factory id selects which destination the customer opens
                        switch (navDirectionFactory.kind) {
                            // Id 19 and every other id open the person form on the customer
                            // (action_to_new_user).
                            case 19:
                                directions = new ActionToNewUserDirections(customer);
                                break;
                            default:
                                directions = new ActionToNewUserDirections(customer);
                                break;
                        }
                        navController.navigate(directions);
                    } else if (value instanceof JsonObject) {
                        NavController navController = FragmentKt.findNavController(publicListFragment);
                        NavDirectionFactory navDirectionFactory = Constants.defaultInstance;
                        // Unlike the Customer path, this path needs the fragment's type; an unset
                        // type throws before any navigation.
                        EServiceType eServiceType = publicListFragment.type;
                        if (eServiceType != null) {
                            // The item goes as its JSON text, with the type's value and the fixed
                            // mode "update"; e.g. a JsonObject holding id 5 is passed as the
                            // string {"id":5}.
                            navController.navigate(navDirectionFactory.createItemDirections(value.toString(), eServiceType.getValue(), "update"));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("type");
                            throw null;
                        }
                    }
                    // Runs for every non-null value, including one that is neither Customer nor
                    // JsonObject, so such an item is dropped without navigating. If the null left
                    // behind reaches this observer, the check above skips it.
                    publicListFragment.getViewModel().detailResult.setValue(null);
                }
                return;
        }
    }
}
