/*
 * Base ViewModel that holds the LiveData channels observed by screens, along with the repository
 * and factor manager. The static helpers launch fetch tasks in the ViewModel scope on the IO
 * dispatcher. Those tasks post their loading state, messages and results into the typed LiveData
 * fields. The getters for baseRepository and factorManager throw if the fields were never set.
 */
package app.payment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.cyvetro.p3integrator.models.Anbar;
import com.cyvetro.p3integrator.models.Category;
import com.cyvetro.p3integrator.models.Groups;
import com.cyvetro.p3integrator.models.InvoiceRegistered;
import com.cyvetro.p3integrator.models.SubCategory;
import com.cyvetro.p3integrator.models.Units;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.factor.FactorManager;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public class BaseViewModel extends ViewModel {

    public FactorManager factorManager;
    public Gson gson;

    // Bit 1 of the mask selects the default page, bit 2 the default search text.
    public static void searchWithDefaults(BaseViewModel baseViewModel, int page, int mask) {
        // For example, search() passes page 0 with mask 3. Bit 1 is set, so page becomes 1, and
        // bit 2 is set, so the search text is empty.
        if ((mask & 1) != 0) {
            page = 1;
        }
        String searchTerm;
        // If bit 2 is clear, the search text stays null and checkNotNullParameter throws, so callers must
        // set bit 2.
        if ((mask & 2) != 0) {
            searchTerm = "";
        } else {
            searchTerm = null;
        }
        // Throws NullPointerException if baseViewModel is null, before anything is launched.
        baseViewModel.getClass();
        Intrinsics.checkNotNullParameter(searchTerm, "search");
        FetchInventoryPage fetch = new FetchInventoryPage(page, searchTerm, baseViewModel);
        // The launch is bound to viewModelScope, so the fetch is cancelled when the ViewModel is
        // cleared. It runs on the IO dispatcher, off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(baseViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> fetch.run(continuation));
    }

    /** The first page with no search text. */
    public final void search() {
        searchWithDefaults(this, 0, 3);
    }

    /**
     * loadGroups, loadCategories and loadSubCategories all start at page 1 with empty search text
     * and differ only in the fetch task they launch.
     */
    public static void loadGroups(BaseViewModel baseViewModel) {
        baseViewModel.getClass();
        String searchTerm = "";
        int page = 1;
        BuildersKt.launch(ViewModelKt.getViewModelScope(baseViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new FetchProductGroups(page, searchTerm, baseViewModel).run(continuation));
    }

    public static void loadCategories(BaseViewModel baseViewModel) {
        baseViewModel.getClass();
        String searchTerm = "";
        int page = 1;
        // The fetcher is created once here, and launch invokes it through the method reference.
        BuildersKt.launch(ViewModelKt.getViewModelScope(baseViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CategoryFetcher(page, searchTerm, baseViewModel)::invoke);
    }

    public static void loadSubCategories(BaseViewModel baseViewModel) {
        baseViewModel.getClass();
        String searchTerm = "";
        int page = 1;
        BuildersKt.launch(ViewModelKt.getViewModelScope(baseViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SubCategoryFetcher(page, searchTerm, baseViewModel)::invoke);
    }

    /**
     * These untyped channels have no writers in the code shown here.
     */
    public final MutableLiveData productData = new MutableLiveData<>();
    public final MutableLiveData selectedProductData = new MutableLiveData<>();
    public final MutableLiveData editProductData = new MutableLiveData<>();
    public final MutableLiveData settingData = new MutableLiveData<>();
    public final MutableLiveData messageData = new MutableLiveData<>();
    public final MutableLiveData errorData = new MutableLiveData<>();
    public final MutableLiveData infoData = new MutableLiveData<>();
    public final MutableLiveData productListData = new MutableLiveData<>();
    public final MutableLiveData productItemListData = new MutableLiveData<>();
    public final MutableLiveData productGroupListData = new MutableLiveData<>();
    public final MutableLiveData loadingData = new MutableLiveData<>();
    public final MutableLiveData searchData = new MutableLiveData<>();
    public final MutableLiveData factorRequestData = new MutableLiveData<>();
    public final MutableLiveData countData = new MutableLiveData<>();

    /** What the fetchers of this package post: loading state, message, success and result. */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> success = new MutableLiveData<>();
    public final MutableLiveData<Anbar> anbar = new MutableLiveData<>();
    public final MutableLiveData<Groups> groups = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> permissions = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lookupSuccess = new MutableLiveData<>();
    public final MutableLiveData<String> lookupErrorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lookupLoading = new MutableLiveData<>();
    public final MutableLiveData<Category> categoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<SubCategory> subCategoryLiveData = new MutableLiveData<>();
    public final MutableLiveData<Units> unitsLiveData = new MutableLiveData<>();
    public final MutableLiveData<InvoiceRegistered> invoiceRegisteredLiveData = new MutableLiveData<>();

    /**
     * Must be set before getBaseRepository is called, or that getter throws.
     */
    public BaseRepository baseRepository;

    public final BaseRepository getBaseRepository() {
        BaseRepository baseRepository = this.baseRepository;
        if (baseRepository != null) {
            return baseRepository;
        }
        // Throws UninitializedPropertyAccessException. The throw null after it is never reached
        // and only satisfies the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("baseRepository");
        throw null;
    }

    public final FactorManager getFactorManager() {
        FactorManager factorManager = this.factorManager;
        if (factorManager != null) {
            return factorManager;
        }
        // Same pattern as getBaseRepository: an unset factorManager throws instead of returning
        // null.
        Intrinsics.throwUninitializedPropertyAccessException("factorManager");
        throw null;
    }
}
