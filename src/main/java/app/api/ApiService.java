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

import d3.e_2;

import d4.o0_2;

import java.util.HashMap;

import s4.x0_2;

import u4.f_2;
import u4.i_2;
import u4.k_2;
import u4.o_2;
import u4.p_2;
import u4.s_2;
import u4.u_2;

/**
 * Every method carries the "mobile-application: android" annotation, so keep it on new ones for
 * all calls to match. Only the two login calls take a "Domain" value, and every other call takes
 * an "Authorization" token.
 */
public interface ApiService {
    /**
     * login and getLoginDetail share the "login" path and arguments and differ only in the result
     * type.
     */
    @k_2("mobile-application: android")
    @f_2("login")
    Object login(
            @i_2("Domain") String account,
            @u_2 HashMap<String, String> loginData, e_2<? super User> cont
    );

    @k_2("mobile-application: android")
    @f_2("login")
    Object getLoginDetail(
            @i_2("Domain") String account,
            @u_2 HashMap<String, String> loginData, e_2<? super UserDetail> cont
    );

    /**
     * getCustomers uses v1/customer/show. getCustomerDetail reads the same Customers type from
     * v1/getdetail.
     */
    @k_2("mobile-application: android")
    @f_2("v1/customer/show")
    Object getCustomers(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Customers> cont
    );

    /**
     * Many methods share "v1/getdetail" with identical annotations, so only the data map tells
     * those requests apart. Each caller must fill it to match the result type it asks for.
     */
    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getCustomerDetail(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Customers> cont
    );

    /**
     * getProducts and getProductsPage have identical paths, annotations and signatures.
     */
    @k_2("mobile-application: android")
    @f_2("v1/products")
    Object getProducts(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super ResponseProducts> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getProductDetails(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Products> cont
    );

    /**
     * This reads the shared detail path into com.google.gson.o_2 rather than a model class.
     */
    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getGenericDetail(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super com.google.gson.o_2> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/invoice")
    Object getInvoices(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super ResponseInvoiceList> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getWarehouse(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Anbar> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getRemain(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Remain> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getUnits(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Units> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getGroups(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Groups> cont
    );

    /**
     * The three widget methods differ only in name, so what comes back depends entirely on the
     * data map.
     */
    @k_2("mobile-application: android")
    @f_2("v1/widgets")
    Object getWidgets(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super o0_2> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/widgets")
    Object getWidgetCounts(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super o0_2> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/widgets")
    Object getWidgetDetails(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super o0_2> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getCategories(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Category> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getSubCategories(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super SubCategory> cont
    );

    /**
     * Unlike the other getdetail calls, this result is wrapped in x0_2.
     */
    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getProductGroups(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super x0_2<ProductGroups>> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/getdetail")
    Object getBanks(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super Banks> cont
    );

    /**
     * This shares "v1/products" with the listing calls but takes a com.google.gson.o_2 argument in
     * place of a query map.
     */
    @k_2("mobile-application: android")
    @o_2("v1/products")
    Object addProduct(
            @i_2("Authorization") String token,
            @u4.a_2 com.google.gson.o_2 product, e_2<? super o0_2> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/products")
    Object getProductsPage(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super ResponseProducts> cont
    );

    @k_2("mobile-application: android")
    @o_2("v1/customer")
    Object addCustomer(
            @i_2("Authorization") String token,
            @u4.a_2 com.google.gson.o_2 product, e_2<? super Customer> cont
    );

    /**
     * Both update calls take an int id, while the delete and edit calls take a String. The
     * argument tagged "id" fills the {id} segment either way.
     */
    @k_2("mobile-application: android")
    @p_2("v1/customer/{id}")
    Object updateCustomer(
            @i_2("Authorization") String token,
            @s_2("id") int id, @u4.a_2 Object updateCustomerRequest, e_2<? super InvoiceRegistered> cont
    );

    /**
     * All three delete calls read their result as x0_2<o0_2> rather than a model class.
     */
    @k_2("mobile-application: android")
    @u4.b("v1/customer/{id}")
    Object deleteCustomer(
            @i_2("Authorization") String token,
            @s_2("id") String id, e_2<? super x0_2<o0_2>> cont
    );

    @k_2("mobile-application: android")
    @o_2("v1/invoice")
    Object addInvoice(
            @i_2("Authorization") String token,
            @u4.a_2 FactorDTO product, e_2<? super InvoiceRegistered> cont
    );

    /**
     * updateInvoice sends a FactorDTO, as addInvoice does, plus the String id for {id}.
     */
    @k_2("mobile-application: android")
    @p_2("v1/invoice/{id}")
    Object updateInvoice(
            @i_2("Authorization") String token,
            @s_2("id") String id, @u4.a_2 FactorDTO product, e_2<? super InvoiceRegistered> cont
    );

    /**
     * The three /edit calls fetch one record by id, each read into a different type.
     */
    @k_2("mobile-application: android")
    @f_2("v1/invoice/{id}/edit")
    Object getInvoiceForEdit(
            @i_2("Authorization") String token,
            @s_2("id") String id, e_2<? super Invoice> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/products/{id}/edit")
    Object getProductForEdit(
            @i_2("Authorization") String token,
            @s_2("id") String id, e_2<? super com.google.gson.o_2> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/customer/{id}/edit")
    Object getCustomerForEdit(
            @i_2("Authorization") String token,
            @s_2("id") String id, e_2<? super Customer> cont
    );

    @k_2("mobile-application: android")
    @p_2("v1/products/{id}")
    Object updateProduct(
            @i_2("Authorization") String token,
            @s_2("id") int id, @u4.a_2 Object updateProductRequest, e_2<? super InvoiceRegistered> cont
    );

    @k_2("mobile-application: android")
    @u4.b("v1/products/{id}")
    Object deleteProduct(
            @i_2("Authorization") String token,
            @s_2("id") String id, e_2<? super x0_2<o0_2>> cont
    );

    @k_2("mobile-application: android")
    @u4.b("v1/invoice/{id}")
    Object deleteInvoice(
            @i_2("Authorization") String token,
            @s_2("id") String id, e_2<? super x0_2<o0_2>> cont
    );

    /**
     * The report calls use their own paths, v1/accountingreport and v1/productsreport, rather than
     * the shared detail path.
     */
    @k_2("mobile-application: android")
    @f_2("v1/accountingreport")
    Object getUserTurnover(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super ResponseUserTurnover> cont
    );

    @k_2("mobile-application: android")
    @f_2("v1/productsreport")
    Object getProductTurnover(
            @i_2("Authorization") String token,
            @u_2 HashMap<String, String> data, e_2<? super ResponseProductTurnover> cont
    );
}
