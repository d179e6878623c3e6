/*
 * Drives list screens over remote data. search launches a ListPageFetch page load on the IO
 * dispatcher in the view model scope, and fetchDetail and deleteById do the same for a single
 * item. fillFromInvoice copies an invoice into the shared FactorManager so it can be edited, and
 * it signals completion through loadedLiveData. Work runs off the main thread, so only search
 * hands back its Job and the other calls return nothing. searchWithDefaults and fillFromInvoice
 * are static and take the view model as their first argument.
 */
package com.cyvetro.p3integrator.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.api.ApiAction;
import databinding.DateRangeFilter;
import app.di.PersianDateFormatter;
import app.factor.FactorManager;
import app.item.ProductFilter;
import app.payment.BaseViewModel;
import app.publiclist.ListPageFetch;
import app.publiclist.DeleteItemKt;
import app.publiclist.DetailFetch;

import com.cyvetro.p3integrator.enums.EServiceType;
import com.cyvetro.p3integrator.models.Anbar;
import com.cyvetro.p3integrator.models.Products;
import com.cyvetro.p3integrator.models.invoice.Article;
import com.cyvetro.p3integrator.models.invoice.Customer;
import com.cyvetro.p3integrator.models.invoice.Entrepot;
import com.cyvetro.p3integrator.models.invoice.EntrepotX;
import com.cyvetro.p3integrator.models.invoice.Invoice;
import com.cyvetro.p3integrator.models.invoice.Product;
import com.cyvetro.p3integrator.models.invoice.Stock;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class PublicListViewModel extends BaseViewModel {
    /**
     * The raw type means observers receive plain Object values and must cast them.
     */
    public final MutableLiveData resultLiveData = new MutableLiveData();
    /** The row to drop after a delete; the customer (Customer) or product (JsonObject) to edit. */
    public final MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> detailResult = new MutableLiveData<>();
    /** An invoice was copied into FactorManager for editing; an invoice was loaded for printing. */
    public final MutableLiveData<Boolean> loadedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Invoice> invoiceLiveData = new MutableLiveData<>();
    public final ArrayList loadedItems = new ArrayList();

    /**
     * Copies each non-null invoice field into the view model's FactorManager, and keeps the
     * manager's current value wherever the invoice field is null. It then adds every article as a
     * product quantity. Any exception, including one from a null invoice or a failed checkNotNull,
     * is caught and printed. Work stops at that point, and assignments already made stay in place.
     */
    public static final void fillFromInvoice(PublicListViewModel publicListViewModel, Invoice invoice) {
        Stock stock;
        Integer finId;
        String type;
        String name;
        Iterable<Article> article;
        Products.Product product;
        // This runs before the try, so a null view model throws a NullPointerException to the
        // caller instead of being caught below.
        publicListViewModel.getClass();
        try {
            Customer customer = invoice.getCustomer();
            if (customer != null) {
                FactorManager factorManager = publicListViewModel.getFactorManager();
                factorManager.customer = customer;
            }
            Entrepot entrepot = invoice.getEntrepot();
            if (entrepot != null) {
                FactorManager factorManager = publicListViewModel.getFactorManager();
                // A fresh AnbarItem replaces the manager's one. Its id and name stay null when the
                // entrepot has no nested EntrepotX.
                Anbar.AnbarItem anbarItem = new Anbar.AnbarItem(null, null, null, null);
                EntrepotX entrepotX = entrepot.getEntrepot();
                anbarItem.setId(entrepotX != null ? entrepotX.getId() : null);
                EntrepotX entrepotX2 = entrepot.getEntrepot();
                anbarItem.setName(entrepotX2 != null ? entrepotX2.getName() : null);
                factorManager.anbarItem = anbarItem;
            }
            String uid = invoice.getUid();
            if (uid != null) {
                publicListViewModel.getFactorManager().uid = uid;
            }
            Number id = invoice.getId();
            if (id != null) {
                // intValue narrows the Number to an int, so for example 12.0 becomes 12.
                int idValue = id.intValue();
                publicListViewModel.getFactorManager().factorId = idValue;
            }
            Number number = invoice.getNumber();
            if (number != null) {
                int numberValue = number.intValue();
                publicListViewModel.getFactorManager().factorNumber = numberValue;
            }
            String date = invoice.getDate();
            if (date != null) {
                publicListViewModel.getFactorManager().date = date;
            }
            String dueDate = invoice.getDueDate();
            if (dueDate != null) {
                publicListViewModel.getFactorManager().dueDate = dueDate;
            }
            article = invoice.getArticle();
            if (article != null) {
                for (Article articleItem : article) {
                    Integer productId = articleItem.getProductId();
                    // productId, fee, stock and count are all required. checkNotNull throws
                    // NullPointerException when one is missing, and the outer catch swallows it,
                    // so later articles are skipped and isEditing stays unset.
                    Intrinsics.checkNotNull(productId);
                    int productIdValue = productId.intValue();
                    Product product2 = articleItem.getProduct();
                    if (product2 != null) {
                        finId = product2.getFinId();
                    } else {
                        finId = null;
                    }
                    Product product3 = articleItem.getProduct();
                    // String.valueOf on a null Integer gives the text "null". So a missing product
                    // or unit id becomes "null", while unit id 5 becomes "5".
                    String unitId = String.valueOf(product3 != null ? product3.getUnitId() : null);
                    Product product4 = articleItem.getProduct();
                    if (product4 != null) {
                        type = product4.getType();
                    } else {
                        type = null;
                    }
                    Double fee = articleItem.getFee();
                    Intrinsics.checkNotNull(fee);
                    double feeValue = fee.doubleValue();
                    Product product5 = articleItem.getProduct();
                    if (product5 != null) {
                        name = product5.getName();
                    } else {
                        name = null;
                    }
                    Product product6 = articleItem.getProduct();
                    if (product6 != null) {
                        stock = product6.getStock();
                    } else {
                        stock = null;
                    }
                    Intrinsics.checkNotNull(stock);
                    // Only the product id, finId, name, fee, stock, type and unitId are filled in;
                    // the other nine constructor arguments are null.
                    product = new Products.Product(null, null, null, finId, null, productIdValue, name, null, Double.valueOf(feeValue), stock, null, type, null, null, unitId, null);
                    FactorManager factorManager = publicListViewModel.getFactorManager();
                    String count = articleItem.getCount();
                    Intrinsics.checkNotNull(count);
                    // count is parsed as a float, so "2.5" sets a quantity of 2.5. Text that isn't
                    // a number throws NumberFormatException, which is caught below with the same
                    // effect as a missing field.
                    factorManager.setProductQuantity(product, Float.parseFloat(count));
                }
                // Both the editing flag and the loaded signal are set only when the invoice has
                // an article list. postValue lets this run off the main thread.
                publicListViewModel.getFactorManager().isEditing = true;
                publicListViewModel.loadedLiveData.postValue(Boolean.TRUE);
            }
        } catch (Exception e) {
            // The error is only printed, so the only sign of failure a caller gets is that
            // loadedLiveData is not posted.
            e.printStackTrace();
        }
    }

    /**
     * Replaces each argument whose bit is set in defaultsMask with its default value, then calls
     * search and drops the returned Job.
     */
    public static void searchWithDefaults(PublicListViewModel publicListViewModel, EServiceType serviceType, int page, String search, DateRangeFilter invoiceFilter, PersianDateFormatter rangeFilter, ProductFilter productFilter, HashMap extra, boolean refresh, int defaultsMask) {
        int page2;
        String search2;
        DateRangeFilter invoiceFilter2;
        PersianDateFormatter rangeFilter2;
        ProductFilter productFilter2;
        HashMap extra2;
        boolean refresh2;
        // Each set bit of defaultsMask replaces the matching argument with its default value.
        if ((defaultsMask & 2) != 0) {
            // For example, mask 6 (2 | 4) gives page 1 and an empty search, while the other
            // arguments pass through. The lowest bit, value 1, is not checked, so serviceType is
            // always used as given.
            page2 = 1;
        } else {
            page2 = page;
        }
        if ((defaultsMask & 4) != 0) {
            search2 = "";
        } else {
            search2 = search;
        }
        if ((defaultsMask & 8) != 0) {
            invoiceFilter2 = null;
        } else {
            invoiceFilter2 = invoiceFilter;
        }
        if ((defaultsMask & 16) != 0) {
            rangeFilter2 = null;
        } else {
            rangeFilter2 = rangeFilter;
        }
        if ((defaultsMask & 32) != 0) {
            productFilter2 = null;
        } else {
            productFilter2 = productFilter;
        }
        if ((defaultsMask & 64) != 0) {
            extra2 = null;
        } else {
            extra2 = extra;
        }
        if ((defaultsMask & 128) != 0) {
            refresh2 = false;
        } else {
            refresh2 = refresh;
        }
        publicListViewModel.search(serviceType, page2, search2, invoiceFilter2, rangeFilter2, productFilter2, extra2, refresh2);
    }

    /**
     * Deletes one item by id on the background dispatcher. The position is passed through to
     * deleteItem, and the job is not returned.
     */
    public final void deleteById(ApiAction apiType, int position, String id) {
        // checkNotNullParameter throws NullPointerException at once for a null apiType or id,
        // before any coroutine starts.
        Intrinsics.checkNotNullParameter(apiType, "apiType");
        Intrinsics.checkNotNullParameter(id, "id");
        // viewModelScope is cancelled when the view model is cleared, and that also cancels a
        // delete still in flight.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DeleteItemKt.deleteItem(this, apiType, id, position, continuation));
    }

    /**
     * Runs DetailFetch for the product or customer on the background dispatcher. The job is not
     * returned.
     */
    public final void fetchDetail(ApiAction apiType, String id) {
        Intrinsics.checkNotNullParameter(apiType, "apiType");
        Intrinsics.checkNotNullParameter(id, "id");
        // Like deleteById, this fails fast on a null argument and is cancelled along with
        // viewModelScope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new DetailFetch(this, apiType, id).invoke(continuation));
    }

    /**
     * Starts one page load and returns its Job so a caller can cancel or await it. Only search is
     * null-checked, so the filters and extra may be null.
     */
    public final Job search(EServiceType serviceType, int page, String search, DateRangeFilter invoiceFilter, PersianDateFormatter rangeFilter, ProductFilter productFilter, HashMap extra, boolean refresh) {
        Intrinsics.checkNotNullParameter(search, "search");
        // The method reference binds a ListPageFetch built now, so every argument is captured at
        // call time. Each call starts an independent load, and nothing here cancels an earlier
        // one.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ListPageFetch(page, search, extra, serviceType, invoiceFilter, rangeFilter, productFilter, this, refresh)::invoke);
    }
}
