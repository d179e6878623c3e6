package subcategory;

import androidx.lifecycle.ViewModel;

/**
 * The sub-category picker's view model. It holds nothing (the list arrives through the navigation
 * arguments) and is created plain, without injection.
 */
public final class SubCategoryViewModel extends ViewModel {
}
