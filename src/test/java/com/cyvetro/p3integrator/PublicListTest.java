package com.cyvetro.p3integrator;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvetro.p3integrator.enums.EServiceType;
import com.cyvetro.p3integrator.ui.PublicListFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.di.Constants;
import app.di.PriceFormatter;
import stub.printer.PosPrinterStandIn;
import stub.printer.ShadowPosServiceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The list screen (ui/PublicListFragment) of every list type. */
@Config(shadows = ShadowPosServiceManager.class)
public class PublicListTest extends ListsTestBase {

    /**
     * The full name of the first seeded customer, as the customer and name fields of a row show
     * it.
     */
    private static final String ALI = "علی رضایی";

    // ---------------------------------------------------------------- rows of each list family

    @Test
    public void theSalesListShowsTheSalesWithTheirFigures() {
        int ali = customer("علی", "رضایی", "09120000001");
        int pen = product("product", "خودکار", 1000, 600, 10, 1);
        // A purchase is seeded next to the sale; the sales list's first row must still be the
        // sale.
        invoice("purchase", ali, pen, 1, 600, "1403/05/09");
        api("POST", "v1/invoice", "{\"type\":\"sell\",\"account\":" + ali + ",\"date\":\"1403/05/10\",\"sendInvoiceTax\":\"active\","
                + "\"items\":[{\"product\":" + pen + ",\"count\":2,\"fee\":1500,\"discount\":200}]}");
        login("admin", "admin123");
        openList("لیست فروش", 1);
        assertEquals("لیست فروش", title());
        // number, id, date, customer, price (3000 + 9% tax − 200), discount, tax
        assertEquals(Arrays.asList("1", "2", "۱۴۰۳/۰۵/۱۰", "مشتری:", ALI, "مبلغ:", "۳٬۰۷۰ ریال",
                "تخفیف:", "۲۰۰ ریال", "مالیات:", "۲۷۰ ریال"), row(0));
    }

    @Test
    public void thePeopleListShowsEachPersonWithTheRemain() {
        int ali = customer("علی", "رضایی", "09120000001");
        customer("سارا", "احمدی", "09120000002");
        invoice("sell", ali, product("product", "خودکار", 1000, 600, 10, 1), 2, 1500, "1403/05/10");
        login("admin", "admin123");
        openList("لیست اشخاص", 2);
        assertEquals("لیست اشخاص", title());
        // The remain is the one sale to this person: 2 × 1500 = 3000.
        assertEquals(Arrays.asList("1", "1", "نام:", ALI, "موبایل:", "09120000001", "ثبت از:", "مدیر فروشگاه",
                "مانده:", "۳٬۰۰۰ ریال"), row(0));
    }

    @Test
    public void theProductAndServiceListsEachShowTheirOwnType() {
        int pen = product("product", "خودکار", 1000, 600, 10, 1);
        product("service", "تعمیر", 5000, 0, 0, 2);
        invoice("sell", customer("علی", "رضایی", "09120000001"), pen, 2, 1500, "1403/05/10");
        login("admin", "admin123");
        openList("لیست کالاها", 1);
        assertEquals("لیست کالا", title());
        // Stock reads 8.0 after the sale of 2 from the seeded 10.
        assertEquals(Arrays.asList("1", "1", "نام کالا:", "خودکار", "قیمت:", "۱٬۰۰۰ ریال", "موجودی:", "۸.۰",
                "گروه:", "لوازم التحریر", "دسته:", "دفتر و کاغذ"), row(0));
        back();
        // A service with no group or category is added while the list is closed, so the service
        // list opened next holds two rows.
        api("POST", "v1/products", "{\"type\":\"service\",\"name\":\"نصب\",\"price\":\"3000\"}");
        openList("لیست خدمات", 2);
        assertEquals("لیست خدمات", title());
        assertEquals(Arrays.asList("1", "2", "نام خدمت:", "تعمیر", "قیمت:", "۵٬۰۰۰ ریال", "گروه:", "مواد غذایی",
                "دسته:", "نوشیدنی"), row(0));
        // a service of no group or category, in the row that showed تعمیر
        fill(R.id.search_input, "نصب");
        waitFor(() -> rowCount() == 1 && row(0).contains("نصب"));
        // Items 6 to 9 are the group and category labels, and their values are empty for this
        // service.
        assertEquals(Arrays.asList("گروه:", "", "دسته:", ""), row(0).subList(6, 10));
    }

    @Test
    public void theTurnoversOfAProductAndOfAPersonOpenFromTheirRows() {
        int ali = customer("علی", "رضایی", "09120000001");
        int pen = product("product", "خودکار", 1000, 600, 10, 1);
        invoice("sell", ali, pen, 2, 1500, "1403/05/10");
        invoice("purchase", ali, pen, 4, 700, "1403/05/11");
        login("admin", "admin123");
        openList("لیست کالاها", 1);
        menu(0, "گردش کالا");
        // Three rows: the opening stock, the purchase and the sale.
        waitForRows(3);
        assertEquals("گردش کالا (خودکار)", title());
        assertFalse(view(R.id.add).isShown());
        // newest first: the opening stock in (today), the purchase in, the sale out
        assertEquals(Arrays.asList("3", "1", "۱۴۰۳/۰۵/۱۰", "کالا:", "خودکار", "خروج کالا", "2.0 عدد", "فی:", "۱٬۵۰۰ ریال",
                "انبار:", "انبار مرکزی"), row(2));
        assertTrue(row(1).contains("ورود کالا"));
        back();
        // Two backs leave the turnover screen and then the product list.
        back();
        openList("لیست اشخاص", 1);
        menu(0, "گردش حساب");
        waitForRows(2);
        assertEquals("گردش حساب (" + ALI + ")", title());
        // The purchase, 4 × 700 = 2800, credits the person and comes first; the sale, 2 × 1500 =
        // 3000, debits them.
        assertEquals(Arrays.asList("1", "2", "۱۴۰۳/۰۵/۱۱", "بستانکار", "فاکتور خرید 1", "مبلغ:", "۲٬۸۰۰ ریال"), row(0));
        assertEquals(Arrays.asList("2", "1", "۱۴۰۳/۰۵/۱۰", "بدهکار", "فاکتور فروش 1", "مبلغ:", "۳٬۰۰۰ ریال"), row(1));
    }

    // ---------------------------------------------------------------- search, paging, refresh

    @Test
    public void searchRunsFromThreeCharactersAndAnEmptyBoxReloads() {
        int ali = customer("علی", "رضایی", "09120000001");
        int sara = customer("سارا", "احمدی", "09120000002");
        int pen = product("product", "خودکار", 1000, 600, 10, 1);
        invoice("sell", ali, pen, 1, 1500, "1403/05/10");
        invoice("sell", sara, pen, 1, 1500, "1403/05/11");
        login("admin", "admin123");
        openList("لیست فروش", 2);
        // Two characters do not start a search, so after 500 ms both rows are still there.
        fill(R.id.search_input, "سا");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, rowCount());
        // The third character starts the search, which matches on the customer's name.
        fill(R.id.search_input, "سار");
        waitForRows(1);
        assertTrue(row(0).contains("سارا احمدی"));
        // Emptying the box reloads the unfiltered list.
        fill(R.id.search_input, "");
        waitForRows(2);
    }

    @Test
    public void theEndOfTheListLoadsTheNextPage() {
        int ali = customer("علی", "رضایی", "09120000001");
        int pen = product("product", "خودکار", 1000, 600, 100, 1);
        // 22 sales are more than one page, so the last two only arrive with the next page.
        for (int i = 1; i <= 22; i++) {
            invoice("sell", ali, pen, 1, 1500, "1403/05/10");
        }
        login("admin", "admin123");
        openList("لیست فروش", 20);
        RecyclerView list = list();
        // Scrolling to the twentieth row and running three seconds makes the list ask for the next
        // page.
        list.smoothScrollToPosition(19);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        waitForRows(22);
        // newest first: the second page holds the two oldest
        assertEquals("1", row(21).get(1));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        int ali = customer("علی", "رضایی", "09120000001");
        int pen = product("product", "خودکار", 1000, 600, 10, 1);
        invoice("sell", ali, pen, 1, 1500, "1403/05/10");
        login("admin", "admin123");
        openList("لیست فروش", 1);
        // This sale is added after the list has loaded, so only a refresh can show it.
        invoice("sell", ali, pen, 1, 1500, "1403/05/11");
        SwipeRefreshLayout refresh = screen().requireView().findViewById(R.id.refresh);
        // The shared pull gesture is performed; the test then waits for both rows and for the
        // spinner to stop.
        pullToRefresh(refresh);
        waitForRows(2);
        waitFor(() -> !refresh.isRefreshing());
    }

    // ---------------------------------------------------------------- filter sheets

    @Test
    public void theInvoiceFilterNarrowsTheListAndResetClearsIt() {
        int ali = customer("علی", "رضایی", "09120000001");
        int sara = customer("سارا", "احمدی", "09120000002");
        int pen = product("product", "خودکار", 1000, 600, 100, 1);
        invoice("sell", ali, pen, 2, 1500, "1403/05/10");   // number 1, 3000
        invoice("sell", sara, pen, 1, 1500, "1403/06/01");  // number 2, 1500
        invoice("sell", ali, pen, 6, 1500, "1403/07/01");   // number 3, 9000
        invoice("sell", sara, pen, 3, 1500, "1403/07/15");  // number 4, 4500
        login("admin", "admin123");
        openList("لیست فروش", 4);
        click(R.id.filter);
        // Each tap on filter opens a new sheet, which is fetched as the latest dialog.
        Dialog sheet = dialog();
        fillIn(sheet, R.id.name_value, "علی");
        clickIn(sheet, R.id.add_filter);
        waitForRows(2);
        click(R.id.filter);
        sheet = dialog();
        // The sheet opens with the filter applied last time, so the name is still filled in.
        assertEquals("علی", textIn(sheet, R.id.name_value));
        // Deleting all filters brings back all four rows.
        clickIn(sheet, R.id.delete_all);
        waitForRows(4);
        click(R.id.filter);
        sheet = dialog();
        pickDate(sheet, R.id.from_date_value, 1403, 6, 1);
        assertEquals("1403/06/01", textIn(sheet, R.id.from_date_value));
        // From the second invoice's date, with number at most 3 and price at most 5000: invoice 3
        // (9000) fails on price and invoice 4 fails on number, leaving only invoice 2.
        fillIn(sheet, R.id.to_number_value, "3");
        fillIn(sheet, R.id.to_price_value, "5000");
        clickIn(sheet, R.id.add_filter);
        waitForRows(1);
        assertTrue(row(0).contains("۱۴۰۳/۰۶/۰۱"));
    }

    @Test
    public void theProductFilterNarrowsByGroupAndByStock() {
        product("product", "خودکار", 1000, 600, 10, 1);
        product("product", "آبمیوه", 2000, 1500, 0, 2);
        login("admin", "admin123");
        openList("لیست کالاها", 2);
        PublicListFragment fragment = (PublicListFragment) screen();
        click(R.id.filter);
        Dialog sheet = dialog();
        // The group picker needs the fragment's groups to be loaded first.
        waitFor(() -> fragment.getGroups() != null);
        clickIn(sheet, R.id.group);
        choose(dialog(), "مواد غذایی");
        // The group field shows the picked name followed by a separator.
        assertEquals("مواد غذایی | ", textIn(sheet, R.id.group));
        clickIn(sheet, R.id.add_filter);
        waitForRows(1);
        assertTrue(row(0).contains("آبمیوه"));
        click(R.id.filter);
        clickIn(dialog(), R.id.delete_all);
        waitForRows(2);
        click(R.id.filter);
        sheet = dialog();
        ((CompoundButton) sheet.findViewById(R.id.exist)).setChecked(true);
        clickIn(sheet, R.id.add_filter);
        waitForRows(1);
        assertTrue(row(0).contains("خودکار"));
    }

    @Test
    public void theTurnoverFilterNarrowsByDateAndPrice() {
        int ali = customer("علی", "رضایی", "09120000001");
        int pen = product("product", "خودکار", 1000, 600, 10, 1);
        invoice("sell", ali, pen, 2, 1500, "1403/05/10");
        invoice("sell", ali, pen, 1, 1500, "1403/06/10");
        invoice("purchase", ali, pen, 4, 700, "1403/07/10");
        login("admin", "admin123");
        // Opens the product turnover directly with the directions Constants builds from the list
        // type, the title and the product id.
        nav().navigate(Constants.defaultInstance.createDirections(EServiceType.TURNOVER_PRODUCT, "خودکار", String.valueOf(pen)));
        idle();
        // Four rows: the opening stock, the two sales and the purchase.
        waitForRows(4);
        click(R.id.filter);
        Dialog sheet = dialog();
        pickDate(sheet, R.id.from_date_value, 1403, 6, 1);
        pickDate(sheet, R.id.to_date_value, 1403, 12, 29);
        // Of the rows from the start date on, only the purchase passes the price limit, as the
        // check on its date confirms.
        fillIn(sheet, R.id.to_price_value, "1000");
        clickIn(sheet, R.id.add_filter);
        waitForRows(1);
        assertTrue(row(0).contains("۱۴۰۳/۰۷/۱۰"));
        click(R.id.filter);
        clickIn(dialog(), R.id.delete_all);
        waitForRows(4);
    }

    // ---------------------------------------------------------------- row menus

    @Test
    public void deletingAnInvoiceRemovesItsRow() {
        int ali = customer("علی", "رضایی", "09120000001");
        int pen = product("product", "خودکار", 1000, 600, 10, 1);
        invoice("sell", ali, pen, 1, 1500, "1403/05/10");
        invoice("sell", ali, pen, 2, 1500, "1403/05/11");
        login("admin", "admin123");
        openList("لیست فروش", 2);
        // Deleting the first row, the newest invoice, leaves the older one, and the backend count
        // drops to one.
        menu(0, "حذف");
        waitForRows(1);
        assertEquals("1", row(0).get(1));
        assertEquals(1, storedCount("v1/invoice?type=sell"));
    }

    @Test
    public void editingAnInvoiceReachesTheReviewWithItsLines() {
        int ali = customer("علی", "رضایی", "09120000001");
        int pen = product("product", "خودکار", 1000, 600, 10, 1);
        invoice("sell", ali, pen, 2, 1500, "1403/05/10");
        login("admin", "admin123");
        openList("لیست فروش", 1);
        menu(0, "ویرایش");
        waitFor(() -> destination() == R.id.createSelteRioFragment);
        assertEquals(ALI, this.<TextView>view(R.id.customer).getText().toString());
        // The warehouse name is filled in after a load, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> "انبار مرکزی".equals(this.<TextView>view(R.id.anbar).getText().toString()));
        click(R.id.continue_button);
        waitFor(() -> destination() == R.id.productsFragment);
        assertTrue(view(R.id.button_layout).isShown());
        // The cart is rebuilt from the invoice: 2 items × 1500 = 3000.
        assertEquals("2.0 کالا در لیست  | " + PriceFormatter.formatSignedRial("3000.0"), this.<TextView>view(R.id.sumText).getText().toString());
        click(R.id.get_price);
        waitFor(() -> destination() == R.id.factorFragment);
        RecyclerView lines = screen().requireView().findViewById(R.id.recycler_view);
        assertEquals(1, lines.getAdapter().getItemCount());
        // The texts of the single review line in view order: name, stock, fee, an empty view,
        // total and count.
        assertEquals(Arrays.asList("خودکار", "موجودی: 8.0", "فی: ۱٬۵۰۰ ریال", "", "مجموع: ۳٬۰۰۰ ریال", "2.0"),
                texts(lines.findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void printingAnInvoicePrintsItsReceipt() {
        PosPrinterStandIn printer = ShadowPosServiceManager.install();
        int ali = customer("علی", "رضایی", "09120000001");
        // Twenty lines make a receipt taller than 2000 px.
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            items.append(i == 0 ? "" : ",").append("{\"product\":").append(product("product", "خودکار" + i, 1000, 600, 10, 1))
                    .append(",\"count\":2,\"fee\":1500}");
        }
        api("POST", "v1/invoice", "{\"type\":\"sell\",\"account\":" + ali + ",\"date\":\"1403/05/10\",\"items\":[" + items + "]}");
        login("admin", "admin123");
        openList("لیست فروش", 1);
        menu(0, "چاپ");
        // The receipt's raster height must equal the height InvoiceSubmitTest computes for 20
        // lines.
        waitFor(() -> printer.lastRaster() != null);
        assertEquals(InvoiceSubmitTest.receiptHeight(20, false), printer.lastRaster().height());
        // Printing leaves the user on the list.
        assertEquals(R.id.publicListFragment, destination());
    }

    @Test
    public void aPersonsMenuOpensTheFilledFormAndDeletes() {
        customer("علی", "رضایی", "09120000001");
        customer("سارا", "احمدی", "09120000002");
        login("admin", "admin123");
        openList("لیست اشخاص", 2);
        // rowWith finds the row by its text, so the test does not depend on the order of people in
        // the list.
        menu(rowWith(ALI), "ویرایش");
        waitFor(() -> destination() == R.id.newUserFragment);
        assertEquals("علی", this.<TextView>view(R.id.name).getText().toString());
        assertEquals("09120000001", this.<TextView>view(R.id.mobile).getText().toString());
        // Back returns to the list, which reloads its two rows before the next menu.
        back();
        waitForRows(2);
        menu(rowWith("سارا احمدی"), "حذف");
        waitForRows(1);
        assertEquals(1, storedCount("v1/customer/show"));
    }

    @Test
    public void aProductsMenuOpensItsFormToUpdateAndDeletes() {
        product("product", "خودکار", 1000, 600, 10, 1);
        int ink = product("product", "جوهر", 3000, 2000, 5, 1);
        login("admin", "admin123");
        openList("لیست کالاها", 2);
        menu(rowWith("جوهر"), "ویرایش");
        waitFor(() -> destination() == R.id.newProductFragment);
        Bundle arguments = screen().getArguments();
        assertEquals("product", arguments.getString("inputType"));
        assertEquals("update", arguments.getString("actionType"));
        // The product argument is the edit JSON, and it begins with the id and the name.
        assertTrue(arguments.getString("product").startsWith("{\"id\":" + ink + ",\"name\":\"جوهر\""));
        back();
        waitForRows(2);
        menu(rowWith("جوهر"), "حذف");
        waitForRows(1);
        assertEquals(1, storedCount("v1/products?type=product"));
    }

    @Test
    public void theAddButtonOpensTheNewFormOfTheListsType() {
        product("product", "خودکار", 1000, 600, 10, 1);
        login("admin", "admin123");
        openList("لیست خرید", 0);
        click(R.id.add);
        assertEquals(R.id.createSelteRioFragment, destination());
        assertEquals("فاکتور خرید جدید", title());
        back();
        // Two backs leave the new form and then the list before the next tile is opened.
        back();
        openList("لیست اشخاص", 0);
        click(R.id.add);
        assertEquals(R.id.newUserFragment, destination());
        assertEquals("", this.<TextView>view(R.id.name).getText().toString());
        back();
        back();
        openList("لیست خدمات", 0);
        click(R.id.add);
        assertEquals(R.id.newProductFragment, destination());
        // The service list's add button opens the product form with service as its input type and
        // new as its action.
        assertEquals("service", screen().getArguments().getString("inputType"));
        assertEquals("new", screen().getArguments().getString("actionType"));
    }

    // ---------------------------------------------------------------- permissions and errors

    @Test
    public void withoutThePermissionsEditDeleteAndAddDoNothing() {
        int ali = customer("علی", "رضایی", "09120000001");
        invoice("sell", ali, product("product", "خودکار", 1000, 600, 10, 1), 1, 1500, "1403/05/10");
        login("seller", "seller123");
        openList("لیست فروش", 1);
        menu(0, "ویرایش");
        assertEquals("مجوز ندارید!", ShadowToast.getTextOfLatestToast());
        menu(0, "حذف");
        // Delete also does nothing for a seller: after 500 ms the screen, the row and the stored
        // invoice are unchanged.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(R.id.publicListFragment, destination());
        assertEquals(1, rowCount());
        assertEquals(1, storedCount("v1/invoice?type=sell"));
        back();
        openList("لیست کالاها", 1);
        // Clears toasts so the next assertion sees the add button's toast and not the one left
        // over from edit.
        ShadowToast.reset();
        click(R.id.add);
        assertEquals("مجوز ندارید!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.publicListFragment, destination());
    }

    @Test
    public void aRefusedDeleteShowsTheServersMessageAndKeepsTheRow() {
        int ali = customer("علی", "رضایی", "09120000001");
        invoice("sell", ali, product("product", "خودکار", 1000, 600, 10, 1), 1, 1500, "1403/05/10");
        login("admin", "admin123");
        openList("لیست اشخاص", 1);
        menu(0, "حذف");
        // This person has an invoice, so the backend refuses the delete; its message becomes the
        // toast and the row stays.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("این طرف حساب فاکتور دارد و حذف نمی‌شود", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rowCount());
    }

    @Test
    public void aListThatFailsToLoadShowsTheServersMessage() {
        customer("علی", "رضایی", "09120000001");
        login("admin", "admin123");
        // With the token expired the list request fails; the server's message appears as a toast
        // and the list has no rows.
        expireToken();
        openTile("لیست اشخاص");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rowCount());
    }
}
