/*
 * Declares the app's backend HTTP calls as a Retrofit interface, which Retrofit implements at
 * runtime from the annotations. Each method takes a Continuation last and returns Object, the form
 * Retrofit runs as a Kotlin suspend call, so the Continuation's type argument is what the caller
 * resumes with. The two login calls identify the account through a Domain header, while every
 * other call sends a token in Authorization. All of them add the mobile-application header, and
 * their query map, path id or body picks what a shared endpoint reads or changes.
 */
package app.api;

import com.cyvetro.p3integrator.models.Anbar;
import com.cyvetro.p3integrator.models.Banks;
import com.cyvetro.p3integrator.models.Category;
import com.cyvetro.p3integrator.models.Customers;
import com.cyvetro.p3integrator.models.FactorDTO;
import com.cyvetro.p3integrator.models.Groups;
import com.cyvetro.p3integrator.models.InvoiceRegistered;
import com.cyvetro.p3integrator.models.ProductGroups;
import com.cyvetro.p3integrator.models.Products;
import com.cyvetro.p3integrator.models.Remain;
import com.cyvetro.p3integrator.models.ResponseInvoiceList;
import com.cyvetro.p3integrator.models.ResponseProductTurnover;
import com.cyvetro.p3integrator.models.ResponseProducts;
import com.cyvetro.p3integrator.models.ResponseUserTurnover;
import com.cyvetro.p3integrator.models.SubCategory;
import com.cyvetro.p3integrator.models.Units;
import com.cyvetro.p3integrator.models.User;
import com.cyvetro.p3integrator.models.UserDetail;
import com.cyvetro.p3integrator.models.invoice.Customer;
import com.cyvetro.p3integrator.models.invoice.Invoice;

import com.google.gson.JsonObject;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Credentials go out as query parameters of a GET, so each map entry becomes one URL query
     * pair, and a null key or value in the map makes Retrofit reject the call before sending it.
     */
    @Headers("mobile-application: android")
    @GET("login")
    Object login(
            @Header("Domain") String account,
            @QueryMap HashMap<String, String> loginData, Continuation<? super User> cont
    );

    /**
     * Builds the same request as login; only the decode target differs, so the identical reply is
     * read into UserDetail instead of User.
     */
    @Headers("mobile-application: android")
    @GET("login")
    Object getLoginDetail(
            @Header("Domain") String account,
            @QueryMap HashMap<String, String> loginData, Continuation<? super UserDetail> cont
    );

    /**
     * The token is sent exactly as given, so any scheme prefix the server expects must already be
     * part of the string.
     */
    @Headers("mobile-application: android")
    @GET("v1/customer/show")
    Object getCustomers(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Customers> cont
    );

    /**
     * Many methods below share v1/getdetail with the same parameters; the path cannot tell them
     * apart, so the query map and the declared result type, here Customers as in the listing call,
     * are the only differences.
     */
    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getCustomerDetail(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Customers> cont
    );

    /**
     * Has the same path, verb and parameters as getProductsPage, so either one yields the same
     * request.
     */
    @Headers("mobile-application: android")
    @GET("v1/products")
    Object getProducts(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super ResponseProducts> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getProductDetails(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Products> cont
    );

    /**
     * This reads the shared detail path into JsonObject rather than a model class.
     */
    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getGenericDetail(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super JsonObject> cont
    );

    /**
     * Since the result is the bare body type, a non-2xx status is raised to the caller as an
     * HttpException rather than returned.
     */
    @Headers("mobile-application: android")
    @GET("v1/invoice")
    Object getInvoices(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super ResponseInvoiceList> cont
    );

    /**
     * The four lookups from here on follow the same getdetail pattern, each decoded into the model
     * named by its declared type.
     */
    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getWarehouse(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Anbar> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getRemain(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Remain> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getUnits(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Units> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getGroups(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Groups> cont
    );

    /**
     * This and the next two methods are identical in path, parameters and result, so only the
     * query map tells them apart, and each hands back the undecoded body for the caller to parse.
     */
    @Headers("mobile-application: android")
    @GET("v1/widgets")
    Object getWidgets(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super ResponseBody> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/widgets")
    Object getWidgetCounts(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super ResponseBody> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/widgets")
    Object getWidgetDetails(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super ResponseBody> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getCategories(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Category> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getSubCategories(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super SubCategory> cont
    );

    /**
     * Unlike the other getdetail calls, this result is wrapped in Response.
     */
    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getProductGroups(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Response<ProductGroups>> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/getdetail")
    Object getBanks(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super Banks> cont
    );

    /**
     * This shares "v1/products" with the listing calls but takes a JsonObject argument in
     * place of a query map.
     */
    @Headers("mobile-application: android")
    @POST("v1/products")
    Object addProduct(
            @Header("Authorization") String token,
            @Body JsonObject product, Continuation<? super ResponseBody> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/products")
    Object getProductsPage(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super ResponseProducts> cont
    );

    /**
     * The reply is decoded into the invoice package's Customer, the same model getCustomerForEdit
     * returns.
     */
    @Headers("mobile-application: android")
    @POST("v1/customer")
    Object addCustomer(
            @Header("Authorization") String token,
            @Body JsonObject customer, Continuation<? super Customer> cont
    );

    /**
     * The int id is written as decimal text, so 42 yields v1/customer/42; the body is typed
     * Object, leaving its shape to the caller, and the reply is decoded as InvoiceRegistered, as
     * for the invoice calls.
     */
    @Headers("mobile-application: android")
    @PUT("v1/customer/{id}")
    Object updateCustomer(
            @Header("Authorization") String token,
            @Path("id") int id, @Body Object updateCustomerRequest, Continuation<? super InvoiceRegistered> cont
    );

    /**
     * All three delete calls read their result as Response<ResponseBody> rather than a model class.
     */
    @Headers("mobile-application: android")
    @DELETE("v1/customer/{id}")
    Object deleteCustomer(
            @Header("Authorization") String token,
            @Path("id") String id, Continuation<? super Response<ResponseBody>> cont
    );

    /**
     * Add and update both send a FactorDTO; update differs by being a PUT that carries the id in
     * the path.
     */
    @Headers("mobile-application: android")
    @POST("v1/invoice")
    Object addInvoice(
            @Header("Authorization") String token,
            @Body FactorDTO invoice, Continuation<? super InvoiceRegistered> cont
    );

    @Headers("mobile-application: android")
    @PUT("v1/invoice/{id}")
    Object updateInvoice(
            @Header("Authorization") String token,
            @Path("id") String id, @Body FactorDTO invoice, Continuation<? super InvoiceRegistered> cont
    );

    /**
     * String ids are percent-encoded into the path segment, so a slash in the value cannot add a
     * segment, and a null id makes Retrofit throw before any request is built.
     */
    @Headers("mobile-application: android")
    @GET("v1/invoice/{id}/edit")
    Object getInvoiceForEdit(
            @Header("Authorization") String token,
            @Path("id") String id, Continuation<? super Invoice> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/products/{id}/edit")
    Object getProductForEdit(
            @Header("Authorization") String token,
            @Path("id") String id, Continuation<? super JsonObject> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/customer/{id}/edit")
    Object getCustomerForEdit(
            @Header("Authorization") String token,
            @Path("id") String id, Continuation<? super Customer> cont
    );

    /**
     * Follows updateCustomer: an int id in the path, an Object body and an InvoiceRegistered
     * reply.
     */
    @Headers("mobile-application: android")
    @PUT("v1/products/{id}")
    Object updateProduct(
            @Header("Authorization") String token,
            @Path("id") int id, @Body Object updateProductRequest, Continuation<? super InvoiceRegistered> cont
    );

    /**
     * With a Response result, a non-2xx status arrives as a value whose code and error body the
     * caller must check, instead of as a thrown exception.
     */
    @Headers("mobile-application: android")
    @DELETE("v1/products/{id}")
    Object deleteProduct(
            @Header("Authorization") String token,
            @Path("id") String id, Continuation<? super Response<ResponseBody>> cont
    );

    @Headers("mobile-application: android")
    @DELETE("v1/invoice/{id}")
    Object deleteInvoice(
            @Header("Authorization") String token,
            @Path("id") String id, Continuation<? super Response<ResponseBody>> cont
    );

    /**
     * The report calls take only the token and a query map, each on its own path and decoded into
     * its own turnover model.
     */
    @Headers("mobile-application: android")
    @GET("v1/accountingreport")
    Object getUserTurnover(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super ResponseUserTurnover> cont
    );

    @Headers("mobile-application: android")
    @GET("v1/productsreport")
    Object getProductTurnover(
            @Header("Authorization") String token,
            @QueryMap HashMap<String, String> data, Continuation<? super ResponseProductTurnover> cont
    );
}
