/*
 * Tests of the invoice review screen and what submitting it does. Each test builds a cart with
 * product and openProducts, taps plus on product rows, opens the review with get_price and submits
 * with or without a card payment. Results are checked on the server through invoices and remain,
 * in the printer's printed list and in factorManager, which is emptied after a registered sale and
 * kept after a refusal. receiptHeight predicts the pixel height of a printed receipt from its line
 * count.
 */
package com.cyvetro.p3integrator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.di.PriceFormatter;
import app.factor.FactorManager;
import stub.pos.PosPaymentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The invoice review, its submit and update, the receipt and the card payment. */
public class InvoiceSubmitTest extends InvoiceTestBase {
    /** Opens the review of a sale (or another type) holding two teas and one pen. */
    RecyclerView review(String type) {
        // The first product sells at 1000 and the second at 500, so two of the first and one of
        // the second make the 2500 total that the tests assert.
        product("product", "چای", 1000, 5, 2);
        product("product", "خودکار", 500, 10, 1);
        RecyclerView list = openProducts("admin", type);
        tap(list, "چای", R.id.plus);
        tap(list, "چای", R.id.plus);
        tap(list, "خودکار", R.id.plus);
        click(R.id.get_price);
        return view(R.id.recycler_view);
    }

    String total() {
        RecyclerView totals = view(R.id.recycler_view_top);
        // Reads the value view of the fourth row in the totals list.
        return text(totals.getChildAt(3), R.id.value);
    }

    /**
     * The receipt's height: rows of 25 px (6.1 for the header with the customer and date, 3.4 per
     * line, 2.4 for tax, discount and total, 2 more for a customer remain, 6 of blank paper), less
     * the 23 px the crop drops.
     */
    static int receiptHeight(int lines, boolean remain) {
        // Example for 2 lines without a remain: 6.1 + 6.8 + 2.4 + 6 = 21.3 rows, 532.5 px cut to
        // 532, less 23 gives 509. With a remain, 23.3 rows give 582 − 23 = 559.
        double rows = 6.1 + 3.4 * lines + 2.4 + (remain ? 2 : 0) + 6;
        return (int) (rows * 25) - 23;
    }

    @Test
    public void aSalesInvoiceIsRegisteredPrintedAndANewOneOpens() {
        review("sell");
        assertFalse("card payment needs a stored bank", view(R.id.submit_with_payment).isEnabled());
        click(R.id.submit_without_payment);
        // After a registered sale the app returns to a fresh header; the stored price of 2500 is 2
        // × 1000 + 500.
        waitFor(() -> destination() == R.id.createSelteRioFragment);

        JsonArray sales = invoices("sell");
        assertEquals(1, sales.size());
        JsonObject invoice = sales.get(0).getAsJsonObject();
        assertEquals("2500", invoice.getAsJsonObject("price").get("price").getAsString());
        assertEquals(customer.get("id").getAsInt(), invoice.get("customer_id").getAsInt());
        assertEquals("2500", remain());
        JsonArray lines = api("GET", "v1/invoice/" + invoice.get("uid").getAsString() + "/edit", null)
                .getAsJsonObject().getAsJsonArray("article");
        assertEquals("2", lines.get(0).getAsJsonObject().get("count").getAsString());
        // The lines follow the cart's order, so the second line is the product priced at 500.
        assertEquals(500, lines.get(1).getAsJsonObject().get("fee").getAsInt());

        assertEquals(1, printer.printed.size());
        // One printout sized for two lines with no remain.
        assertEquals(receiptHeight(2, false), printer.lastRaster().height());
        FactorManager cart = factorManager();
        // The cart is emptied and its customer cleared, while the type stays sell for the next
        // invoice.
        assertTrue(cart.getProducts().isEmpty());
        assertNull(cart.customer);
        assertEquals("sell", cart.getType());
    }

    @Test
    public void anOpenedInvoiceIsUpdatedAndTheListOfItsTypeOpens() {
        int water = product("product", "آب", 300, 9, 2);
        // A sale of one unit at 300 is stored first; the cart is then pointed at its uid and id
        // with isEditing set, so that the submit updates that sale instead of creating another.
        JsonObject saved = api("POST", "v1/invoice", "{\"type\":\"sell\",\"account\":{\"id\":" + customer.get("id")
                + "},\"date\":\"1403/05/01\",\"items\":[{\"product\":{\"id\":" + water + "},\"count\":1,\"fee\":300}]}")
                .getAsJsonObject().getAsJsonObject("data");
        RecyclerView list = openProducts("admin", "sell");
        FactorManager cart = factorManager();
        cart.uid = saved.get("uid").getAsString();
        cart.factorId = saved.get("id").getAsInt();
        cart.isEditing = true;
        // Two units at 300 make 600, which replaces the stored total while the invoice keeps its
        // number.
        tap(list, "آب", R.id.plus);
        tap(list, "آب", R.id.plus);
        click(R.id.get_price);
        click(R.id.submit_without_payment);
        waitFor(() -> destination() == R.id.publicListFragment);

        JsonArray sales = invoices("sell");
        assertEquals(1, sales.size());
        assertEquals(saved.get("number").getAsInt(), sales.get(0).getAsJsonObject().get("number").getAsInt());
        assertEquals("600", sales.get(0).getAsJsonObject().getAsJsonObject("price").get("price").getAsString());
        assertEquals("600", remain());
        assertTrue("an update prints nothing", printer.printed.isEmpty());
        assertNull(cart.uid);
    }

    @Test
    public void aPreInvoiceIsRegisteredWithoutAReceiptOrACardPayment() {
        review("presale");
        // A bank is stored and the review reopened so that the button state is recomputed with a
        // bank present; for a pre-invoice, card payment must stay disabled anyway.
        storeBank();
        nav().navigate(R.id.factorFragment);
        idle();
        assertFalse(view(R.id.submit_with_payment).isEnabled());
        click(R.id.submit_without_payment);
        waitFor(() -> destination() == R.id.createSelteRioFragment);
        assertEquals(1, invoices("presale").size());
        assertTrue(printer.printed.isEmpty());
        assertEquals("presale", factorManager().getType());
    }

    @Test
    public void aRefusedSubmitShowsTheServersMessageAndKeepsTheInvoice() {
        review("sell");
        // Clearing the customer after the review makes the server refuse the submit, so the cart,
        // the screen and the printer must be left as they were.
        factorManager().customer = null;
        click(R.id.submit_without_payment);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("طرف حساب یافت نشد", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.factorFragment, destination());
        assertEquals(2, factorManager().getProducts().size());
        assertEquals(0, invoices("sell").size());
        assertTrue(printer.printed.isEmpty());
    }

    @Test
    public void lineEditsAndTheTaxBoxChangeTheReviewAndTheSentInvoice() {
        product("product", "چای", 1000, 5, 2);
        product("product", "خودکار", 500, 10, 1);
        RecyclerView list = openProducts("admin", "sell");
        // Tax is on before the lines are added. One unit at 1000 shows tax of 9% = 90, and the
        // total is 1500 plus 135 tax = 1635.
        factorManager().taxEnabled = true;
        tap(list, "چای", R.id.plus);
        tap(list, "خودکار", R.id.plus);
        click(R.id.get_price);
        RecyclerView lines = view(R.id.recycler_view);
        assertEquals("مالیات: (9.0%) " + PriceFormatter.formatRial(90), text(row(lines, "چای"), R.id.tax));
        assertEquals(PriceFormatter.formatRial(1635), total());

        // Minus on the second product's only unit removes its row, leaving the first product
        // alone.
        tap(lines, "خودکار", R.id.minus);
        assertEquals("چای", names(lines));
        tap(lines, "چای", R.id.edit);
        // A count of 3 gives 3000 plus 270 tax = 3270.
        enter("3");
        tap(lines, "چای", R.id.price);
        enter("۲۰۰۰"); // Persian digits, as a Persian keyboard types them: the price stays
        assertEquals(PriceFormatter.formatRial(3270), total());
        tap(lines, "چای", R.id.price);
        // A price of 2000 × 3 = 6000 plus 540 tax gives 6540, the same tax and total the server
        // must store.
        enter("2000");
        assertEquals(PriceFormatter.formatRial(6540), total());
        assertEquals("مجموع: " + PriceFormatter.formatRial(6540), text(row(lines, "چای"), R.id.total));

        click(R.id.submit_without_payment);
        waitFor(() -> invoices("sell").size() == 1);
        JsonObject invoice = invoices("sell").get(0).getAsJsonObject();
        assertEquals("540", invoice.get("tax").getAsString());
        assertEquals("6540", invoice.getAsJsonObject("price").get("price").getAsString());
    }

    @Test
    public void aPrinterOutOfPaperEndsItsSessionAndTheSaleGoesOn() {
        review("sell");
        // With the printer's error set, the sale must still be registered and the printer released
        // exactly once.
        printer.error = 2;
        click(R.id.submit_without_payment);
        waitFor(() -> destination() == R.id.createSelteRioFragment);
        assertEquals(1, invoices("sell").size());
        assertEquals(1, printer.released);
    }

    @Test
    public void aPaidCardPaymentOfTotalAndRemainRegistersAndPrintsTheInvoice() throws Exception {
        // An earlier sale of one unit at 3000 leaves the customer a remain of 3000 before this
        // invoice.
        int repair = product("service", "تعمیر", 3000, 0, 3);
        api("POST", "v1/invoice", "{\"type\":\"sell\",\"account\":{\"id\":" + customer.get("id")
                + "},\"items\":[{\"product\":{\"id\":" + repair + "},\"count\":1}]}");
        review("sell");
        storeBank();
        nav().navigate(R.id.factorFragment);
        idle();
        click(R.id.submit_with_payment);
        RecyclerView choices = remainSheet();
        // The first choice pays the earlier remain plus this invoice, 3000 + 2500 = 5500, which is
        // the amount the payment request must carry.
        assertEquals("مانده از قبل: " + PriceFormatter.formatRial(3000) + "\nجمع فاکتور: " + PriceFormatter.formatSignedRial("2500.0")
                + "\nجمع کل: " + PriceFormatter.formatRial(5500), text(choices.getChildAt(0), R.id.subTitle));
        choices.getChildAt(0).performClick();
        // PosPaymentApp answers the activity's payment request as paid and returns the request
        // that was sent.
        JSONObject request = new PosPaymentApp().paid().answer(activity);
        assertEquals("5500", request.getString("Amount"));
        waitFor(() -> destination() == R.id.createSelteRioFragment);

        // Two sales now exist, the earlier one and this one, and the receipt is taller by the
        // remain rows.
        assertEquals(2, invoices("sell").size());
        assertEquals("5500", remain());
        assertEquals(receiptHeight(2, true), printer.lastRaster().height());
        assertTrue(factorManager().getProducts().isEmpty());
    }

    @Test
    public void anUnpaidCardPaymentRegistersNothing() throws Exception {
        review("sell");
        storeBank();
        nav().navigate(R.id.factorFragment);
        idle();
        click(R.id.submit_with_payment);
        // The second choice asks for this invoice's 2500 alone; the answer is not marked paid, so
        // the payment is refused, and settle leaves time for any submit to show before the checks.
        remainSheet().getChildAt(1).performClick();
        assertEquals("2500", new PosPaymentApp().answer(activity).getString("Amount"));
        settle();
        assertEquals(PosPaymentApp.REFUSED, ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.factorFragment, destination());
        assertEquals(0, invoices("sell").size());
        assertEquals(2, factorManager().getProducts().size());
        assertTrue(printer.printed.isEmpty());
    }

    /** The remain bottom sheet's list of payment choices, once the customer's remain has come. */
    RecyclerView remainSheet() {
        // The sheet can open before its list exists, and the list gets its two choices only once
        // the customer's remain has come back, so both are awaited.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.recycler_view) != null);
        MaterialDialog sheet = dialog();
        RecyclerView choices = sheet.findViewById(R.id.recycler_view);
        waitFor(() -> choices.getChildCount() == 2);
        return choices;
    }
}
