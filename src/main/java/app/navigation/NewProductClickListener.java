/*
 * Turns every tap on the product editor screen into one of several actions, chosen by the kind
 * given to the constructor. Kind 0 checks the two required fields and builds a JSON product from
 * the form's text fields and the selections held in the fragment's view model. It then launches an
 * add or an update coroutine on the IO dispatcher, depending on the fragment's mode. Kinds 1 to 5
 * first register a fragment result listener under a key and then navigate to a picker screen, so
 * the picker's answer comes back to that listener. Any other kind navigates up.
 */
package app.navigation;

import android.view.View;

import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.models.Anbar;
import com.cyvetro.p3integrator.models.Category;
import com.cyvetro.p3integrator.models.Groups;
import com.cyvetro.p3integrator.models.SubCategory;
import com.cyvetro.p3integrator.models.Units;
import com.cyvetro.p3integrator.ui.poduct.NewProductFragment;
import com.cyvetro.p3integrator.ui.poduct.NewProductViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import app.di.PriceFormatter;

/**
 * Both fields are final, so a given instance always performs the same action against the same
 * fragment.
 */
public final class NewProductClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 saves, 1 to 4 open the unit, group, category and
     * sub-category pickers, 5 opens the anbar picker, and any other value navigates up.
     */
    public final int kind;
    public final NewProductFragment fragment;

    public NewProductClickListener(NewProductFragment newProductFragment, int kind) {
        this.kind = kind;
        this.fragment = newProductFragment;
    }

    @Override
    public final void onClick(View view) {
        NewProductFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                try {
                    // Both required fields are checked before the early return, so when both are
                    // empty both show their error at once instead of only the first.
                    CharSequence nameText = fragment.binding.name.getText();
                    if (nameText == null || nameText.length() == 0) {
                        fragment.binding.name.setError("\u0641\u06cc\u0644\u062f \u0627\u062c\u0628\u0627\u0631\u06cc");
                    }
                    CharSequence unitText = fragment.binding.unit.getText();
                    if (unitText == null || unitText.length() == 0) {
                        fragment.binding.unit.setError("\u0641\u06cc\u0644\u062f \u0627\u062c\u0628\u0627\u0631\u06cc");
                    }
                    // Returns with nothing built when either required field is empty; the errors
                    // set above stay visible on the fields.
                    if (nameText == null || nameText.length() == 0 || unitText == null || unitText.length() == 0) return;
                    JsonObject product = new JsonObject();
                    // type is a late-initialized fragment property; if it was never set this
                    // throws, the catch below only prints it, and nothing is saved.
                    String type = fragment.type;
                    if (type == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("type");
                        throw null;
                    }
                    product.addProperty("type", type);
                    // status is always sent as "active"; the form offers no way to change it.
                    product.addProperty("status", "active");
                    product.addProperty("name", String.valueOf(fragment.binding.name.getText()));
                    // Optional text fields are added only when non-empty, so an empty tax, barcode
                    // or tax id is left out of the JSON rather than sent as an empty string.
                    CharSequence taxPercentText = fragment.binding.tax.getText();
                    if (taxPercentText != null && taxPercentText.length() != 0) {
                        product.addProperty("tax_percent", String.valueOf(fragment.binding.tax.getText()));
                    }
                    CharSequence barcodeText = fragment.binding.barcode.getText();
                    if (barcodeText != null && barcodeText.length() != 0) {
                        product.addProperty("barcode", String.valueOf(fragment.binding.barcode.getText()));
                    }
                    CharSequence taxIdText = fragment.binding.taxId.getText();
                    if (taxIdText != null && taxIdText.length() != 0) {
                        product.addProperty("taxid", String.valueOf(fragment.binding.taxId.getText()));
                    }
                    // Each selection from the view model is sent as a nested object holding only
                    // its id, for example "unit": {"id": 3}; a null selection leaves the key out
                    // entirely.
                    Units.Data selectedUnit = fragment.getViewModel().unitData;
                    if (selectedUnit != null) {
                        JsonObject unit = new JsonObject();
                        unit.addProperty("id", selectedUnit.getId());
                        product.add("unit", unit);
                    }
                    Groups.Data selectedGroup = fragment.getViewModel().groupData;
                    if (selectedGroup != null) {
                        JsonObject group = new JsonObject();
                        group.addProperty("id", selectedGroup.getId());
                        product.add("group", group);
                    }
                    Category.Data selectedCategory = fragment.getViewModel().categoryData;
                    if (selectedCategory != null) {
                        JsonObject category = new JsonObject();
                        category.addProperty("id", selectedCategory.getId());
                        // Category and sub-category go under the keys cat1 and cat2, not under
                        // their own names.
                        product.add("cat1", category);
                    }
                    SubCategory.Data selectedSubCategory = fragment.getViewModel().selectedSubCategoryData;
                    if (selectedSubCategory != null) {
                        JsonObject subCategory = new JsonObject();
                        subCategory.addProperty("id", selectedSubCategory.getId());
                        product.add("cat2", subCategory);
                    }
                    // Optional fields are only sent while their section is shown
                    if (fragment.binding.orderPointLayout.getVisibility() == View.VISIBLE) {
                        CharSequence orderPointText = fragment.binding.orderPoint.getText();
                        if (orderPointText != null && orderPointText.length() != 0) {
                            // orderPoint and count are sent exactly as typed, while fee and price
                            // first pass through PriceFormatter.stripSeparators.
                            product.addProperty("orderPoint", String.valueOf(fragment.binding.orderPoint.getText()));
                        }
                    }
                    if (fragment.binding.feeLayout.getVisibility() == View.VISIBLE) {
                        CharSequence feeText = fragment.binding.fee.getText();
                        if (feeText != null && feeText.length() != 0) {
                            product.addProperty("fee", PriceFormatter.stripSeparators(String.valueOf(fragment.binding.fee.getText())));
                        }
                    }
                    // The entrepot selection follows the same visibility rule as the text fields:
                    // a stored selection is ignored while anbarLayout is hidden.
                    if (fragment.binding.anbarLayout.getVisibility() == View.VISIBLE) {
                        Anbar.AnbarItem selectedAnbar = fragment.getViewModel().selectedAnbarItem;
                        if (selectedAnbar != null) {
                            JsonObject entrepot = new JsonObject();
                            entrepot.addProperty("id", selectedAnbar.getId());
                            product.add("entrepot", entrepot);
                        }
                    }
                    // Price is not gated by any layout's visibility, so it is sent whenever the
                    // field has text.
                    CharSequence priceText = fragment.binding.price.getText();
                    if (priceText != null && priceText.length() != 0) {
                        product.addProperty("price", PriceFormatter.stripSeparators(String.valueOf(fragment.binding.price.getText())));
                    }
                    if (fragment.binding.countLayout.getVisibility() == View.VISIBLE) {
                        CharSequence countText = fragment.binding.count.getText();
                        if (countText != null && countText.length() != 0) {
                            product.addProperty("count", String.valueOf(fragment.binding.count.getText()));
                        }
                    }
                    // mode is compared by value. If it is neither "new" nor "update", the product
                    // built above is dropped without any message.
                    if (Intrinsics.areEqual(fragment.mode, "new")) {
                        NewProductViewModel viewModel = fragment.getViewModel();
                        // The request runs in the view model's scope on the IO dispatcher, so it
                        // belongs to the view model's lifetime rather than to this click.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> AddProductCoroutineKt.addProductCoroutine(viewModel, product, continuation));
                    } else if (Intrinsics.areEqual(fragment.mode, "update")) {
                        // The id comes from the fragment's stored productJson. A missing id or
                        // unparsable JSON throws here and is caught below, so the update never
                        // starts.
                        int id = fragment.getGson().fromJson(fragment.productJson, JsonElement.class).getAsJsonObject().get("id").getAsInt();
                        NewProductViewModel viewModel = fragment.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateProductCoroutine(id, product, viewModel).invoke(continuation));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 1: {
                // The click does nothing until the units list has loaded. The result listener is
                // registered before navigating, so the picker's answer under the "unit" key
                // reaches NewProductUnitResultListener.
                if (fragment.getViewModel().units != null) {
                    FragmentKt.setFragmentResultListener(fragment, "unit", new NewProductUnitResultListener(fragment));
                    NavController controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    Units units = fragment.getViewModel().units;
                    // units is read a second time, so the null check is repeated on that second
                    // read.
                    Intrinsics.checkNotNull(units);
                    controller.navigate(new ActionToUnit(units));
                }
                return;
            }
            case 2: {
                // Same pattern as the unit picker: no action until groups have loaded, and results
                // come back under the "group" key.
                if (fragment.getViewModel().groups != null) {
                    FragmentKt.setFragmentResultListener(fragment, "group", new NewProductGroupResultListener(fragment));
                    NavController controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    Groups groups = fragment.getViewModel().groups;
                    Intrinsics.checkNotNull(groups);
                    controller.navigate(new ActionToGroup(groups));
                }
                return;
            }
            case 3: {
                // Category picker: waits for the category list to load and returns its choice
                // under the "category" key.
                if (fragment.getViewModel().category != null) {
                    FragmentKt.setFragmentResultListener(fragment, "category", new NewProductCategoryResultListener(fragment));
                    NavController controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    Category categories = fragment.getViewModel().category;
                    Intrinsics.checkNotNull(categories);
                    controller.navigate(new ActionToCategory(categories));
                }
                return;
            }
            case 4: {
                // Sub-category picker: waits for the sub-category list to load and returns its
                // choice under the "subCategory" key.
                if (fragment.getViewModel().subCategory != null) {
                    FragmentKt.setFragmentResultListener(fragment, "subCategory", new NewProductSubCategoryResultListener(fragment));
                    NavController controller = androidx.navigation.fragment.FragmentKt.findNavController(fragment);
                    SubCategory subCategories = fragment.getViewModel().subCategory;
                    Intrinsics.checkNotNull(subCategories);
                    controller.navigate(new ActionToSubCategory(subCategories));
                }
                return;
            }
            case 5: {
                // Unlike the other pickers, anbar has no loaded-data check and passes no
                // arguments; the destination is a fixed action id.
                FragmentKt.setFragmentResultListener(fragment, "anbar", new NewProductAnbarResultListener(fragment));
                androidx.navigation.fragment.FragmentKt.findNavController(fragment)
                        .navigate(new ActionOnlyNavDirections(R.id.action_to_anbar));
                return;
            }
            default: {
                // Every kind not handled above, including negative values, simply pops back.
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
        }
    }
}
