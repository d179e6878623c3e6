/*
 * Drives the new-product form through the UI and then checks what the backend stored through
 * api(). Each test logs in, opens the form from a dashboard tile or by navigating with edit
 * arguments, fills fields and picks values on the picker screens, taps OK, and waits to be back on
 * the main screen before querying. The products helper returns the data array of the first page of
 * the productService listing. Its count shows whether a save created a product, created a
 * duplicate or created nothing.
 */
package com.cyvetro.p3integrator;

import android.view.View;

import com.cyvetro.p3integrator.ui.poduct.NewProductFragment;
import com.cyvetro.p3integrator.ui.poduct.NewProductViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.di.ActionToNewProductDirections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** New and edited products and services, with the unit, group, category, sub-category and warehouse pickers. */
public class NewProductTest extends FormsTestBase {

    /**
     * The extra query is appended as it is, so callers start it with & and URL-encode any values;
     * an empty string lists the whole first page.
     */
    private JsonArray products(String query) {
        return api("GET", "v1/getdetail?select=productService&page=1" + query, null)
                .getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void aNewProductWithItsPickedUnitGroupCategorySubCategoryAndStockIsSaved() {
        login("admin", "admin123");
        tap("کالای جدید");
        assertEquals(R.id.newProductFragment, destination());
        assertEquals("کالای جدید", title());
        fill(R.id.name, "دفتر ۱۰۰ برگ");
        fill(R.id.barcode, "6260001");
        fill(R.id.tax, "9");
        fill(R.id.tax_id, "2710000");
        // Each pick opens the given picker destination, chooses the row with this text and comes
        // back, which is why the field shows the chosen text right after.
        pick(R.id.unit, R.id.unitFragment, "بسته");
        pick(R.id.main_group, R.id.groupFragment, "لوازم التحریر");
        pick(R.id.category, R.id.categoryFragment, "دفتر و کاغذ");
        pick(R.id.sub_category, R.id.subCategoryFragment, "دفتر یادداشت");
        pick(R.id.anbar, R.id.anbarFragment, "انبار فروشگاه");
        assertEquals("بسته", text(R.id.unit));
        assertEquals("لوازم التحریر", text(R.id.main_group));
        assertEquals("دفتر و کاغذ", text(R.id.category));
        assertEquals("دفتر یادداشت", text(R.id.sub_category));
        assertEquals("انبار فروشگاه", text(R.id.anbar));
        fill(R.id.order_point, "3");
        fill(R.id.fee, "180000");
        fill(R.id.count, "12");
        fill(R.id.price, "250000");
        // The price field formats its digits with thousands separators as they are typed, so
        // 250000 reads back as 250,000.
        assertEquals("250,000", text(R.id.price));
        click(R.id.ok);
        waitFor(() -> destination() == R.id.mainFragment);

        // Searches, UTF-8 encoded, for the start of the saved name; exactly the one product saved
        // above must match.
        JsonArray found = products("&search=" + java.net.URLEncoder.encode("دفتر ۱۰۰", java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(1, found.size());
        JsonObject product = found.get(0).getAsJsonObject();
        assertEquals("product", product.get("type").getAsString());
        assertEquals(12, product.getAsJsonObject("stock").get("count").getAsInt());
        assertEquals(250000, product.get("price").getAsInt());
        assertEquals(180000, product.get("fee").getAsInt());
        assertEquals("6260001", product.get("barcode").getAsString());
        assertEquals("2710000", product.get("taxid").getAsString());
        assertEquals(9, product.get("tax_percent").getAsInt());
        // The picked unit, group and categories must be stored as the ids the backend holds for
        // those names; the warehouse id is read from the edit payload's initial head entrepot.
        assertEquals(4, product.getAsJsonObject("unit").get("id").getAsInt());
        assertEquals(1, product.getAsJsonObject("group").get("id").getAsInt());
        assertEquals(11, product.getAsJsonObject("cat1").get("id").getAsInt());
        assertEquals(21, product.getAsJsonObject("cat2").get("id").getAsInt());
        JsonObject edit = api("GET", "v1/products/" + product.get("id").getAsInt() + "/edit", null).getAsJsonObject();
        assertEquals(2, edit.getAsJsonObject("initial").getAsJsonObject("head").getAsJsonObject("entrepot").get("id").getAsInt());
    }

    @Test
    public void aNewServiceHasNoStockFields() {
        login("admin", "admin123");
        tap("خدمت جدید");
        assertEquals("خدمت جدید", title());
        // A service form hides the order point, fee, count and warehouse layouts completely
        // (GONE), not just disables them.
        for (int layout : new int[]{R.id.order_point_layout, R.id.fee_layout, R.id.count_layout, R.id.anbar_layout}) {
            assertEquals(View.GONE, view(layout).getVisibility());
        }
        fill(R.id.name, "تعمیر یخچال");
        pick(R.id.unit, R.id.unitFragment, "عدد");
        pick(R.id.main_group, R.id.groupFragment, "خدمات");
        fill(R.id.price, "1500000");
        click(R.id.ok);
        waitFor(() -> destination() == R.id.mainFragment);

        JsonArray services = api("GET", "v1/products?type=service", null).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, services.size());
        JsonObject service = services.get(0).getAsJsonObject();
        assertEquals("تعمیر یخچال", service.get("name").getAsString());
        assertEquals(1500000, service.get("price").getAsInt());
        assertEquals(3, service.getAsJsonObject("group").get("id").getAsInt());
        // Saving a service must not have created any product-type row.
        assertEquals(0, api("GET", "v1/products?type=product", null).getAsJsonObject().getAsJsonArray("data").size());
    }

    @Test
    public void editingAProductOpensItFilledAndSavesTheNewPriceOnIt() {
        // Seeds the product straight through the API and keeps its id from the response's data
        // object.
        int id = api("POST", "v1/products", "{\"type\":\"product\",\"status\":\"active\",\"name\":\"مداد\",\"unit\":{\"id\":1},"
                + "\"group\":{\"id\":1},\"cat1\":{\"id\":11},\"cat2\":{\"id\":21},\"price\":\"5000\",\"fee\":\"4000\","
                + "\"count\":\"7\",\"orderPoint\":\"2\",\"entrepot\":{\"id\":2},\"barcode\":\"123\"}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        login("admin", "admin123");
        // As the product list's row menu does: the product's edit JSON, its type and "update".
        nav().navigate(new ActionToNewProductDirections(api("GET", "v1/products/" + id + "/edit", null).toString(), "product", "update"));
        idle();
        NewProductViewModel model = ((NewProductFragment) screen()).getViewModel();
        // Waits until the view model has loaded all four lookup lists; the form needs them to show
        // the saved unit, group and categories by name.
        waitFor(() -> model.units != null && model.groups != null && model.category != null && model.subCategory != null);
        // Then runs 1200 ms of posted main-thread work so the form has filled its fields from the
        // edit JSON before they are read.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals("مداد", text(R.id.name));
        assertEquals("123", text(R.id.barcode));
        assertEquals("عدد", text(R.id.unit));
        assertEquals("لوازم التحریر", text(R.id.main_group));
        assertEquals("دفتر و کاغذ", text(R.id.category));
        assertEquals("دفتر یادداشت", text(R.id.sub_category));
        assertEquals("انبار فروشگاه", text(R.id.anbar));
        assertEquals("5,000", text(R.id.price));
        assertEquals("7", text(R.id.count));

        fill(R.id.price, "6500");
        click(R.id.ok);
        waitFor(() -> destination() == R.id.mainFragment);
        JsonObject saved = api("GET", "v1/products/" + id + "/edit", null).getAsJsonObject();
        assertEquals(6500, saved.get("price").getAsInt());
        assertEquals("مداد", saved.get("name").getAsString());
        // There is still one product on the first page, so the save updated the row instead of
        // adding a new one.
        assertEquals(1, products("").size());
    }

    @Test
    public void anEmptyNameOrUnitStopsTheSaveWithItsMessage() {
        login("admin", "admin123");
        tap("کالای جدید");
        pick(R.id.unit, R.id.unitFragment, "عدد");
        fill(R.id.price, "1000");
        click(R.id.ok);
        // With a unit and a price but no name, OK sets the required-field error on the name and
        // saves nothing.
        assertEquals("فیلد اجباری", String.valueOf(this.<android.widget.TextView>view(R.id.name).getError()));

        fill(R.id.name, "خودکار");
        // Clearing the unit text afterwards must block the save the same way, even though a unit
        // was picked earlier.
        fill(R.id.unit, "");
        click(R.id.ok);
        assertEquals("فیلد اجباری", String.valueOf(this.<android.widget.TextView>view(R.id.unit).getError()));
        // After 500 ms the form is still current and no product exists, so neither failed attempt
        // reached the backend.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(R.id.newProductFragment, destination());
        assertEquals(0, products("").size());
    }
}
