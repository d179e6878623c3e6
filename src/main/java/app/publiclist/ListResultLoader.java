/*
 * A coroutine body is built with a clear flag, a view model and an already-fetched response, and
 * create copies those three values into a fresh instance for each run. invoke runs invokeSuspend
 * straight away with Unit, and because nothing in it suspends, the whole conversion finishes
 * inside that call. The response's runtime type picks the branch that turns it into rows. Those
 * rows are appended to the view model's shared loadedItems list, and that same list object is
 * posted to resultLiveData. On an exception, the catch block posts the list as it stands and the
 * error message to errorMessage.
 */
package app.publiclist;

import com.cyvetro.p3integrator.models.Customers;
import com.cyvetro.p3integrator.models.ResponseInvoiceList;
import com.cyvetro.p3integrator.models.ResponseProductTurnover;
import com.cyvetro.p3integrator.models.ResponseProducts;
import com.cyvetro.p3integrator.models.ResponseUserTurnover;
import com.cyvetro.p3integrator.models.invoice.Customer;
import com.cyvetro.p3integrator.models.invoice.Product;
import com.cyvetro.p3integrator.models.invoice.Remain;
import com.cyvetro.p3integrator.models.invoice.User;
import com.cyvetro.p3integrator.ui.PublicListViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import app.di.PriceFormatter;
import app.item.InvoiceItem;
import app.item.UserItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine body that turns one list response into rows, appends them to the view model's
 * loadedItems and posts that list. Customers, invoices, products and both turnover types are
 * handled; any other response type posts nothing.
 */
public final class ListResultLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * The result to convert. It is held as given and is not fetched again when create makes a new
     * instance.
     */
    public final Object response;
    public final PublicListViewModel viewModel;
    /**
     * When true, loadedItems is emptied before appending, so the posted list holds only this
     * response's rows. When false, rows pile up across calls, as needed for paging.
     */
    public final boolean clearFirst;

    public ListResultLoader(boolean clearFirst, PublicListViewModel publicListViewModel, Object response, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.clearFirst = clearFirst;
        this.viewModel = publicListViewModel;
        this.response = response;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        PublicListViewModel publicListViewModel = this.viewModel;
        Object response = this.response;
        return new ListResultLoader(this.clearFirst, publicListViewModel, response, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend's return value is discarded and Unit is always returned, which is sound
        // only because the body never suspends.
        ListResultLoader listResultLoader = (ListResultLoader) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        listResultLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object response = this.response;
        try {
            boolean clearFirst = this.clearFirst;
            PublicListViewModel publicListViewModel = this.viewModel;
            if (clearFirst) {
                // Clearing comes before any type check, so with clearFirst set, even an unmatched
                // response type or a later failure leaves loadedItems empty.
                ArrayList<Object> loadedItems = publicListViewModel.loadedItems;
                loadedItems.clear();
            }
            if (response instanceof Customers) {
                // Customer rows are gathered apart and added only after the loop, so if any
                // customer fails, none of this response's customers reach loadedItems.
                ArrayList<Object> users = new ArrayList<>();
                Customers customers = (Customers) response;
                Iterable customerList = customers.getCustomerList();
                // A null customer list still posts loadedItems, which may just have been
                // emptied.
                if (customerList != null) {
                    Iterator it = customerList.iterator();
                    while (it.hasNext()) {
                        Customer customer = (Customer) it.next();
                        UserItem userItem = new UserItem(customer);
                        String uid = String.valueOf(customer.getId());
                        userItem.userId = uid;
                        String finId = String.valueOf(customer.getFinId());
                        userItem.finId = finId;
                        String name = customer.getName();
                        // A customer with a null name throws here, which jumps to the catch block
                        // and drops the whole response.
                        Intrinsics.checkNotNull(name);
                        userItem.name = name;
                        String mobile = customer.getMobile();
                        if (mobile != null) {
                            userItem.mobile = mobile;
                        }
                        User user = customer.getUser();
                        String userName = user != null ? user.getName() : null;
                        // A customer with no user, or a user with no name, likewise fails the
                        // whole response.
                        Intrinsics.checkNotNull(userName);
                        userItem.registeredName = userName;
                        Remain remain = customer.getRemain();
                        if (remain != null) {
                            String remainValue = remain.getRemain();
                            if (remainValue != null) {
                                // The remain text is parsed as a double and turned back into text
                                // before formatting, so "1500" becomes "1500.0". Text that is not
                                // a number throws NumberFormatException, which the catch block
                                // handles.
                                String formattedRemain = PriceFormatter.formatSignedRial(String.valueOf(Double.parseDouble(remainValue)));
                                userItem.remain = formattedRemain;
                            }
                        }
                        users.add(userItem);
                    }
                }
                publicListViewModel.loadedItems.addAll(users);
                publicListViewModel.resultLiveData.postValue(publicListViewModel.loadedItems);
                return kotlin.Unit.INSTANCE;
            }
            // For invoices the rows are added after the loop; for every other type they go into
            // this shared list in a single addAll.
            ArrayList<Object> items = publicListViewModel.loadedItems;
            if (response instanceof ResponseInvoiceList) {
                ArrayList<Object> invoices = new ArrayList<>();
                Iterator iterator = ((ResponseInvoiceList) response).getData().iterator();
                while (iterator.hasNext()) {
                    // Every data element must be a JSON object. customer and price are read as
                    // nested objects, or null when the key is missing or JSON null.
                    com.google.gson.JsonObject invoice = ((JsonElement) iterator.next()).getAsJsonObject();
                    com.google.gson.JsonObject customerJson = invoice.has("customer") ? (invoice.get("customer") instanceof JsonNull ? null : invoice.get("customer").getAsJsonObject()) : null;
                    com.google.gson.JsonObject priceJson = invoice.has("price") ? (invoice.get("price") instanceof JsonNull ? null : invoice.get("price").getAsJsonObject()) : null;
                    // id must be present: Gson's get returns null for a missing key, and
                    // getAsString on that throws and sends control to the catch block.
                    String id = invoice.get("id").getAsString();
                    InvoiceItem invoiceItem = new InvoiceItem(id, invoice);
                    // Only an explicit JSON null skips a field. A missing date, uid, tax or
                    // discount key gives a plain null that passes this test and then throws on
                    // getAsString or getAsDouble.
                    if (!(invoice.get("date") instanceof JsonNull)) {
                        String date = invoice.get("date").getAsString();
                        invoiceItem.dateTime = PriceFormatter.toPersianDigits(date);
                    }
                    if (!(invoice.get("uid") instanceof JsonNull)) {
                        String uid = invoice.get("uid").getAsString();
                        invoiceItem.uid = uid;
                    }
                    // The customer name is set only when both parts are non-null, joined by one
                    // space.
                    if (customerJson != null && !(customerJson.get("firstname") instanceof JsonNull) && !(customerJson.get("lastname") instanceof JsonNull)) {
                        String customerName = customerJson.get("firstname").getAsString() + " " + customerJson.get("lastname").getAsString();
                        invoiceItem.customerName = customerName;
                    }
                    if (!(invoice.get("tax") instanceof JsonNull)) {
                        // tax, discount and price are read as numbers and turned into signed Rial
                        // text, so a tax of 900 is formatted from "900.0".
                        String tax = PriceFormatter.formatSignedRial(String.valueOf(invoice.get("tax").getAsDouble()));
                        invoiceItem.tax = tax;
                    }
                    if (!(invoice.get("discount") instanceof JsonNull)) {
                        String discount = PriceFormatter.formatSignedRial(String.valueOf(invoice.get("discount").getAsDouble()));
                        invoiceItem.discount = discount;
                    }
                    if (priceJson != null && !(priceJson.get("price") instanceof JsonNull)) {
                        String price = PriceFormatter.formatSignedRial(String.valueOf(priceJson.get("price").getAsDouble()));
                        invoiceItem.price = price;
                    }
                    invoices.add(invoiceItem);
                }
                items.addAll(invoices);
                publicListViewModel.resultLiveData.postValue(items);
            } else {
                // Products skip this block and fall through to the code below it. Both turnover
                // types are appended as their raw data objects, with no conversion.
                if (!(response instanceof ResponseProducts)) {
                    if (response instanceof ResponseProductTurnover) {
                        items.addAll(((ResponseProductTurnover) response).getData());
                        publicListViewModel.resultLiveData.postValue(items);
                    } else if (response instanceof ResponseUserTurnover) {
                        List<ResponseUserTurnover.Data> data = ((ResponseUserTurnover) response).getData();
                        Intrinsics.checkNotNull(data);
                        items.addAll(data);
                        publicListViewModel.resultLiveData.postValue(items);
                    }
                    // Any other response type returns without posting, so observers see no update
                    // for it.
                    return kotlin.Unit.INSTANCE;
                }
                // A null product list throws and goes to the catch block instead of adding
                // nothing.
                List<Product> productList = ((ResponseProducts) response).getData();
                Intrinsics.checkNotNull(productList);
                items.addAll(productList);
                publicListViewModel.resultLiveData.postValue(items);
            }
        } catch (Exception e) {
            // A failure is logged, and the list as it stands (perhaps just cleared) and the
            // failure's message are posted.
            e.printStackTrace();
            // The error path posts the list first and then the message, so observers of both get
            // the current rows along with the failure text.
            this.viewModel.resultLiveData.postValue(this.viewModel.loadedItems);
            this.viewModel.errorMessage.postValue(e.getMessage());
        }
        return kotlin.Unit.INSTANCE;
    }
}
