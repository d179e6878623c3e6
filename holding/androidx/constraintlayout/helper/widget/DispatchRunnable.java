/*
 * Runs one deferred action, chosen by an integer kind, against a single stored target object when
 * the runnable is executed. Each branch casts the target to the type it expects and then delegates
 * to it or works on its fields. The larger branches start a first-page search for an empty public
 * list, click a filter's apply button in preview mode, fill a product form from stored JSON, and
 * keep a side sheet settling. The branches share no state with each other. Kind and target are
 * fixed at construction, so every run of one instance takes the same branch.
 */
package androidx.constraintlayout.helper.widget;

import databinding.FilterDialogView;
import bindings.NewProductBinding;

import android.view.View;
import android.widget.TextView;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.InvalidationTracker;

import app.factor.LoadingDialog;

import app.payment.BaseViewModel;

import app.publiclist.PublicListFragmentArgs;

import com.cyvetro.p3integrator.enums.EServiceType;
import com.cyvetro.p3integrator.models.Anbar;
import com.cyvetro.p3integrator.models.Category;
import com.cyvetro.p3integrator.models.Groups;
import com.cyvetro.p3integrator.models.SubCategory;
import com.cyvetro.p3integrator.models.Units;
import com.cyvetro.p3integrator.ui.PublicListFragment;
import com.cyvetro.p3integrator.ui.PublicListViewModel;
import com.cyvetro.p3integrator.ui.anbar.AnbarFragment;
import com.cyvetro.p3integrator.ui.customer.CustomerViewModel;
import com.cyvetro.p3integrator.ui.customer.CustomersFragment;
import com.cyvetro.p3integrator.ui.factor.sell.CreateSelteRioFragment;
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment;
import com.cyvetro.p3integrator.ui.poduct.NewProductViewModel;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import sidesheet.SettlingTracker;

import textfield.DropdownDelegate;
import textfield.TextFieldDelegate;

import kotlin.jvm.internal.Intrinsics;

/* Runs one of several posted actions on the target, selected by kind. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 9 and 11 to 13 have their own cases, and 10 or any other
     * value falls to the default case.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the branch for kind casts it to; any other type fails
     * with a ClassCastException only when run executes.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a wrong pairing of kind and target only shows
     * up when run executes.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Copies the fields into locals once, so each branch works with the same pair of values.
        int kind = this.kind;
        Object target = this.target;
        // The default label sits before case 11 but still matches only values with no case of
        // their own; Java does not match switch labels by their order in the source.
        switch (kind) {
            case 0:
                // Kinds 0 to 3 only pass the target to a static member of its own class and do
                // nothing else here.
                Carousel.a((Carousel) target);
                return;
            case 1:
                DefaultSpecialEffectsController.g((ArrayList) target);
                return;
            case 2:
                Fragment.f((Fragment) target);
                return;
            case 3:
                InvalidationTracker.a((InvalidationTracker) target);
                return;
            case 4:
                // Reloads the public list only when the layout manager reports zero items, so a
                // list that already holds rows is not searched again.
                PublicListFragment publicListFragment = (PublicListFragment) target;
                int defaultCode = PublicListFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(publicListFragment, "this$0");
                RecyclerView.LayoutManager layoutManager = publicListFragment.layoutManager;
                // A null layout manager or type fails the way an unset Kotlin lateinit property
                // does, with UninitializedPropertyAccessException, before any query is built.
                if (layoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                } else if (layoutManager.getItemCount() == 0) {
                    // Starts every reload with a fresh map, so entries from an earlier load never
                    // carry into this query.
                    publicListFragment.extraQuery = new HashMap();
                    EServiceType eServiceType = publicListFragment.type;
                    if (eServiceType == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("type");
                        throw null;
                    }
                    // Only type ordinals 8 and 9 add a filter. For example, with ordinal 8 and
                    // listId "7" the map becomes {productProp_id=7}, and with ordinal 9 it becomes
                    // {fin4=7}. Any other ordinal, or a null listId, leaves the map empty.
                    switch (eServiceType.ordinal()) {
                        case 8:
                            String listId = ((PublicListFragmentArgs) publicListFragment.navArgs.getValue()).listId;
                            if (listId != null) {
                                HashMap hashMap = publicListFragment.extraQuery;
                                if (hashMap != null) {
                                    hashMap.put("productProp_id", listId);
                                    break;
                                }
                            }
                            break;
                        case 9:
                            String listId2 = ((PublicListFragmentArgs) publicListFragment.navArgs.getValue()).listId;
                            if (listId2 != null) {
                                HashMap hashMap2 = publicListFragment.extraQuery;
                                if (hashMap2 != null) {
                                    hashMap2.put("fin4", listId2);
                                    break;
                                }
                            }
                            break;
                    }
                    PublicListViewModel viewModel = publicListFragment.getViewModel();
                    EServiceType eServiceType2 = publicListFragment.type;
                    if (eServiceType2 != null) {
                        // Passes the current page and the invoice, range and product filters along
                        // with the extra query map built above.
                        PublicListViewModel.searchWithDefaults(viewModel, eServiceType2, publicListFragment.page, null, publicListFragment.invoiceFilter, publicListFragment.rangeFilter, publicListFragment.productFilter, publicListFragment.extraQuery, false, 132);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("type");
                        throw null;
                    }
                } else {
                    return;
                }
            case 5:
                // Kinds 5 and 6 check that the fragment is not null and then start a load on its
                // view model with fixed arguments.
                AnbarFragment anbarFragment = (AnbarFragment) target;
                int anbarBindingMode = AnbarFragment.bindingMode;
                Intrinsics.checkNotNullParameter(anbarFragment, "this$0");
                BaseViewModel.searchWithDefaults(anbarFragment.getViewModel(), 0, 3);
                return;
            case 6:
                CustomersFragment customersFragment = (CustomersFragment) target;
                int customersBindingMode = CustomersFragment.bindingMode;
                Intrinsics.checkNotNullParameter(customersFragment, "this$0");
                CustomerViewModel.loadCustomers(customersFragment.getViewModel(), 0, null, 7);
                return;
            case 7:
                CreateSelteRioFragment createSelteRioFragment = (CreateSelteRioFragment) target;
                Intrinsics.checkNotNullParameter(createSelteRioFragment, "this$0");
                int sellDefaultValue = CreateSelteRioFragment.DEFAULT_VALUE;
                // The preview flag is set before the click because performClick calls the click
                // listener synchronously, so the listener already sees preview as true.
                createSelteRioFragment.getViewModel().preview = true;
                FilterDialogView filterDialogView = createSelteRioFragment.binding;
                // Fails with a NullPointerException if the fragment's binding has been cleared,
                // for example when its view no longer exists.
                Intrinsics.checkNotNull(filterDialogView);
                filterDialogView.applyButton.performClick();
                return;
            case 8:
                NewProductFragment newProductFragment = (NewProductFragment) target;
                int productDefaultValue = NewProductFragment.defaultValue;
                Intrinsics.checkNotNullParameter(newProductFragment, "this$0");
                // Fills the form from the stored product JSON; a missing product only hides the loading dialog.
                try {
                    String jsonText = newProductFragment.productJson;
                    // With no productJson the form stays empty, and only the loading dialog is
                    // hidden.
                    if (jsonText != null) {
                        // Parses the stored text with the fragment's Gson instance and takes the
                        // result as a JSON object. Any failure from here down skips every step
                        // that follows and jumps to the catch block.
                        JsonObject jsonObject = ((JsonElement) newProductFragment.getGson().b(JsonElement.class, jsonText)).e();
                        // The key set is taken once, and the optional text fields below test it so
                        // that absent keys are skipped.
                        Set<String> keySet = jsonObject.d.keySet();
                        NewProductBinding newProductBinding = newProductFragment.binding;
                        Intrinsics.checkNotNull(newProductBinding);
                        // The name has no key or JsonNull guard, unlike the optional fields that
                        // follow it.
                        newProductBinding.name.setText(jsonObject.l("name").h());
                        // An optional field is written only when its key is present and its value
                        // is not JSON null. A field that fails the test keeps whatever text it
                        // already had.
                        if (keySet.contains("barcode") && !(jsonObject.l("barcode") instanceof JsonNull)) {
                            NewProductBinding newProductBinding2 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding2);
                            newProductBinding2.barcode.setText(jsonObject.l("barcode").h());
                        }
                        if (keySet.contains("taxid") && !(jsonObject.l("taxid") instanceof JsonNull)) {
                            NewProductBinding newProductBinding3 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding3);
                            newProductBinding3.taxId.setText(jsonObject.l("taxid").h());
                        }
                        if (keySet.contains("tax_percent") && !(jsonObject.l("tax_percent") instanceof JsonNull)) {
                            NewProductBinding newProductBinding4 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding4);
                            newProductBinding4.tax.setText(jsonObject.l("tax_percent").h());
                        }
                        NewProductBinding newProductBinding5 = newProductFragment.binding;
                        Intrinsics.checkNotNull(newProductBinding5);
                        // Only a View.VISIBLE layout counts here. Fields in hidden layouts are never filled, even
                        // when the JSON has a value for them.
                        if (newProductBinding5.feeLayout.getVisibility() == View.VISIBLE && keySet.contains("fee") && !(jsonObject.l("fee") instanceof JsonNull)) {
                            // Fee, count and order point also need their layout to be visible.
                            // Barcode, tax id, tax percent and price are filled whatever their
                            // visibility.
                            NewProductBinding newProductBinding6 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding6);
                            newProductBinding6.fee.setText(jsonObject.l("fee").h());
                        }
                        NewProductBinding newProductBinding7 = newProductFragment.binding;
                        Intrinsics.checkNotNull(newProductBinding7);
                        if (newProductBinding7.countLayout.getVisibility() == View.VISIBLE && keySet.contains("count") && !(jsonObject.l("count") instanceof JsonNull)) {
                            NewProductBinding newProductBinding8 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding8);
                            // Count is converted with String.valueOf, so the field shows its
                            // numeric form rather than the raw JSON text.
                            newProductBinding8.count.setText(String.valueOf(jsonObject.l("count").b()));
                        }
                        if (keySet.contains("price") && !(jsonObject.l("price") instanceof JsonNull)) {
                            NewProductBinding newProductBinding9 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding9);
                            // The price is cast to long before it becomes text, so the field
                            // always shows a whole number.
                            newProductBinding9.price.setText(String.valueOf((long) jsonObject.l("price").a()));
                        }
                        NewProductBinding newProductBinding10 = newProductFragment.binding;
                        Intrinsics.checkNotNull(newProductBinding10);
                        if (newProductBinding10.orderPointLayout.getVisibility() == View.VISIBLE && keySet.contains("order_point") && !(jsonObject.l("order_point") instanceof JsonNull)) {
                            NewProductBinding newProductBinding11 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding11);
                            newProductBinding11.orderPoint.setText(jsonObject.l("order_point").h());
                        }
                        // Group, cat1, cat2 and unit are checked only against JsonNull, with no
                        // keySet test. The id inside each object is looked up in a list that the
                        // view model already holds.
                        if (!(jsonObject.l("group") instanceof JsonNull)) {
                            // The id is read from the nested object's id entry. The search below
                            // compares it against each list item's id.
                            int groupId = jsonObject.l("group").e().l("id").c();
                            NewProductViewModel viewModel2 = newProductFragment.getViewModel();
                            Groups groups = newProductFragment.getViewModel().groups;
                            // Stays null when the view model's group list or its data is null. The
                            // checkNotNull below then throws, and the catch block stops the fill.
                            Groups.Data groupData = null;
                            if (groups != null) {
                                Iterable data = groups.getData();
                                if (data != null) {
                                    // Exactly one element must match the id.
                                    Iterator it = data.iterator();
                                    Object match = null;
                                    // The loop scans the whole list even after a match, because it
                                    // must still find out whether a second item has the same id.
                                    boolean found = false;
                                    while (it.hasNext()) {
                                        Object item = it.next();
                                        Integer id = ((Groups.Data) item).getId();
                                        // Items with a null id never match. For example, ids
                                        // [null, 4, 9] searched for 4 give the second item.
                                        if (id == null || id.intValue() != groupId) {
                                            continue;
                                        }
                                        // A second match throws IllegalArgumentException. The
                                        // catch block takes it, so the fields for cat1, cat2, unit
                                        // and anbar are left unfilled.
                                        if (found) {
                                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                                        }
                                        match = item;
                                        found = true;
                                    }
                                    // When no item has the id, NoSuchElementException stops the
                                    // fill in the same way.
                                    if (!found) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    groupData = (Groups.Data) match;
                                }
                            }
                            Intrinsics.checkNotNull(groupData);
                            // The chosen group is stored on the view model first, and the label
                            // then reads it back from there, so the model and the text stay in
                            // step.
                            viewModel2.groupData = groupData;
                            NewProductBinding newProductBinding12 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding12);
                            TextView textView = newProductBinding12.mainGroup;
                            Groups.Data data3 = newProductFragment.getViewModel().groupData;
                            Intrinsics.checkNotNull(data3);
                            textView.setText(data3.getName());
                        }
                        // Same single-match lookup as for the group, run against the category
                        // list. A failure here leaves cat2, unit and anbar unfilled.
                        if (!(jsonObject.l("cat1") instanceof JsonNull)) {
                            int categoryId = jsonObject.l("cat1").e().l("id").c();
                            NewProductViewModel viewModel3 = newProductFragment.getViewModel();
                            Category category = newProductFragment.getViewModel().category;
                            Category.Data categoryData = null;
                            if (category != null) {
                                Iterable data4 = category.getData();
                                if (data4 != null) {
                                    Iterator it2 = data4.iterator();
                                    Object match = null;
                                    boolean found = false;
                                    while (it2.hasNext()) {
                                        Object item = it2.next();
                                        Integer id = ((Category.Data) item).getId();
                                        if (id == null || id.intValue() != categoryId) {
                                            continue;
                                        }
                                        if (found) {
                                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                                        }
                                        match = item;
                                        found = true;
                                    }
                                    if (!found) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    categoryData = (Category.Data) match;
                                }
                            }
                            Intrinsics.checkNotNull(categoryData);
                            viewModel3.categoryData = categoryData;
                            NewProductBinding newProductBinding13 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding13);
                            TextView textView2 = newProductBinding13.category;
                            Category.Data data6 = newProductFragment.getViewModel().categoryData;
                            Intrinsics.checkNotNull(data6);
                            textView2.setText(data6.getName());
                        }
                        // The subcategory search uses the view model's subCategory list and stores
                        // the match as selectedSubCategoryData.
                        if (!(jsonObject.l("cat2") instanceof JsonNull)) {
                            int subCategoryId = jsonObject.l("cat2").e().l("id").c();
                            NewProductViewModel viewModel4 = newProductFragment.getViewModel();
                            SubCategory subCategory = newProductFragment.getViewModel().subCategory;
                            SubCategory.Data subCategoryData = null;
                            if (subCategory != null) {
                                Iterable data7 = subCategory.getData();
                                if (data7 != null) {
                                    Iterator it3 = data7.iterator();
                                    Object match = null;
                                    boolean found = false;
                                    while (it3.hasNext()) {
                                        Object item = it3.next();
                                        Integer id = ((SubCategory.Data) item).getId();
                                        if (id == null || id.intValue() != subCategoryId) {
                                            continue;
                                        }
                                        if (found) {
                                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                                        }
                                        match = item;
                                        found = true;
                                    }
                                    if (!found) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    subCategoryData = (SubCategory.Data) match;
                                }
                            }
                            Intrinsics.checkNotNull(subCategoryData);
                            viewModel4.selectedSubCategoryData = subCategoryData;
                            NewProductBinding newProductBinding14 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding14);
                            TextView textView3 = newProductBinding14.subCategory;
                            SubCategory.Data data9 = newProductFragment.getViewModel().selectedSubCategoryData;
                            Intrinsics.checkNotNull(data9);
                            textView3.setText(data9.getName());
                        }
                        // The unit lookup is the last of the four. A failure here leaves only the
                        // anbar field unfilled.
                        if (!(jsonObject.l("unit") instanceof JsonNull)) {
                            int unitId = jsonObject.l("unit").e().l("id").c();
                            NewProductViewModel viewModel5 = newProductFragment.getViewModel();
                            Units units = newProductFragment.getViewModel().units;
                            Units.Data unitData = null;
                            if (units != null) {
                                Iterable data10 = units.getData();
                                if (data10 != null) {
                                    Iterator it4 = data10.iterator();
                                    Object match = null;
                                    boolean found = false;
                                    while (it4.hasNext()) {
                                        Object item = it4.next();
                                        Integer id = ((Units.Data) item).getId();
                                        if (id == null || id.intValue() != unitId) {
                                            continue;
                                        }
                                        if (found) {
                                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                                        }
                                        match = item;
                                        found = true;
                                    }
                                    if (!found) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    unitData = (Units.Data) match;
                                }
                            }
                            Intrinsics.checkNotNull(unitData);
                            viewModel5.unitData = unitData;
                            NewProductBinding newProductBinding15 = newProductFragment.binding;
                            Intrinsics.checkNotNull(newProductBinding15);
                            TextView textView4 = newProductBinding15.unit;
                            Units.Data data12 = newProductFragment.getViewModel().unitData;
                            Intrinsics.checkNotNull(data12);
                            textView4.setText(data12.getName());
                        }
                        NewProductBinding newProductBinding16 = newProductFragment.binding;
                        Intrinsics.checkNotNull(newProductBinding16);
                        // The warehouse is filled only while its layout is visible and the initial
                        // value is not JSON null.
                        if (newProductBinding16.anbarLayout.getVisibility() == View.VISIBLE) {
                            // Follows initial, then head, then entrepot, each taken as an object.
                            // If any level is missing or has a different shape, the resulting
                            // exception is caught below.
                            JsonElement initial = jsonObject.l("initial");
                            if (!(initial instanceof JsonNull)) {
                                JsonObject entrepot = jsonObject.l("initial").e().l("head").e().l("entrepot").e();
                                // The selected item is built with only the warehouse id set. The
                                // name goes straight into the text field.
                                newProductFragment.getViewModel().selectedAnbarItem = new Anbar.AnbarItem(null, Integer.valueOf(entrepot.l("id").c()), null, null, 13, null);
                                NewProductBinding newProductBinding17 = newProductFragment.binding;
                                Intrinsics.checkNotNull(newProductBinding17);
                                newProductBinding17.anbar.setText(entrepot.l("name").h());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Every exception from the fill is printed and then swallowed. Fields written
                    // before the failure keep their new text.
                    e.printStackTrace();
                }
                // Runs whether or not the fill succeeded, so the loading state is always turned
                // off when a dialog exists.
                LoadingDialog loadingDialog = newProductFragment.progressDialog;
                if (loadingDialog != null) {
                    loadingDialog.setLoading(false);
                    return;
                }
                return;
            // Kind 9 and the default case each make a single call on the target and return.
            case 9:
                ((CarouselLayoutManager) target).t();
                return;
            default:
                ((TextInputLayout) target).g.requestLayout();
                return;
            case 11:
                // Continues a side sheet settle that was posted to run later.
                SettlingTracker settlingTracker = (SettlingTracker) target;
                // The flag is cleared first because the post it records has now run, so it is
                // already false when continueSettlingToState is called below.
                settlingTracker.isPosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settlingTracker.behavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.i;
                // ViewDragHelper.continueSettling returns true while the settle is still moving,
                // so the tracker asks to continue toward the same target state. A null helper
                // skips that branch.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    settlingTracker.continueSettlingToState(settlingTracker.targetState);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    // Once settling has finished, the target state is applied only when field h
                    // equals 2. Any other value returns without further work.
                    sideSheetBehavior.b(settlingTracker.targetState);
                    return;
                } else {
                    return;
                }
            // Asks the text field delegate to refresh, passing true.
            case 12:
                ((TextFieldDelegate) target).refresh(true);
                return;
            case 13:
                DropdownDelegate dropdownDelegate = (DropdownDelegate) target;
                // Reads whether the popup is showing right now and applies that state.
                boolean popupShowing = dropdownDelegate.autoCompleteTextView.isPopupShowing();
                dropdownDelegate.applyPopupState(popupShowing);
                // The field is written after applyPopupState, so during that call it still holds
                // the state recorded on the previous run.
                dropdownDelegate.popupShowing = popupShowing;
                return;
        }
    }
}
