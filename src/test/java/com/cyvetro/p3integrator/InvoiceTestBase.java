/*
 * Base for invoice screen tests: before each test it installs the POS printer shadow and creates
 * one customer through api(), and every helper builds on that state. openProducts logs in, writes
 * the invoice header straight into the FactorManager with that customer and warehouse 1, and opens
 * the product list. row, tap and names then walk that list one position at a time so each row is
 * bound before it is read. dialog and enter work the material-dialogs input dialogs the rows open,
 * and invoices and remain read back from the server what the screens stored.
 */
package com.cyvetro.p3integrator;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.cyvetro.p3integrator.models.Anbar;
import com.cyvetro.p3integrator.models.invoice.Customer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.factor.FactorManager;
import stub.printer.PosPrinterStandIn;
import stub.printer.ShadowPosServiceManager;

import static org.junit.Assert.assertNotNull;

/** Seeds a customer and the catalogue, opens the invoice screens and works their rows and dialogs. */
@Config(shadows = ShadowPosServiceManager.class)
public abstract class InvoiceTestBase extends AppTestBase {
    /**
     * Handle returned by ShadowPosServiceManager.install(), set again before every test so
     * subclasses reach the printer of the current test.
     */
    protected PosPrinterStandIn printer;
    /**
     * The server's full reply for the created customer. openProducts turns it into the cart's
     * Customer with Gson and remain reads its id, so seed must have run first.
     */
    protected JsonObject customer;

    @Before
    public void seed() {
        printer = ShadowPosServiceManager.install();
        // The customer data is fixed, so every test starts with the same customer, and the whole
        // reply is kept rather than only its id.
        customer = api("POST", "v1/customer",
                "{\"gender\":\"man\",\"firstname\":\"علی\",\"lastname\":\"رضایی\",\"mobile\":\"09120000001\"}").getAsJsonObject();
    }

    /** A product (with its opening stock in warehouse 1) or a service; returns its id. */
    protected int product(String type, String name, int price, int count, int group) {
        // The JSON is built by concatenation, so name must not contain quotes or backslashes.
        // Price and count go as strings, warehouse and unit are fixed at id 1, and the id is read
        // from data.id of the reply.
        return api("POST", "v1/products", "{\"type\":\"" + type + "\",\"name\":\"" + name + "\",\"price\":\"" + price
                + "\",\"count\":\"" + count + "\",\"entrepot\":{\"id\":1},\"unit\":{\"id\":1},\"group\":{\"id\":" + group + "}}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
    }

    protected void storeBank() {
        // commit() rather than apply() writes the bank id synchronously, so it is already in the
        // SETTING file when the screen under test reads it.
        activity.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().putString("selected_bank_id", "1").commit();
    }

    /**
     * Logs in and fills the header as the header form does (type, customer, warehouse, date), then
     * opens the product list and waits for its first rows.
     */
    protected RecyclerView openProducts(String user, String type) {
        // Only the user admin gets admin123; any other name is logged in with seller123.
        login(user, user.equals("admin") ? "admin123" : "seller123");
        // The header is set directly on the cart instead of through the header form, so the
        // product list opens with type, customer, warehouse and date already chosen.
        FactorManager cart = factorManager();
        cart.setType(type);
        // Gson maps the customer reply onto Customer by field name, and fields the reply lacks
        // keep their defaults.
        cart.customer = new Gson().fromJson(customer, Customer.class);
        cart.anbarItem = new Anbar.AnbarItem(null, 1, "انبار مرکزی", null);
        cart.date = "1403/05/01";
        nav().navigate(R.id.productsFragment);
        idle();
        RecyclerView list = view(R.id.recycler_view);
        // The rows can arrive after navigation settles, so the test polls until at least one row
        // is laid out.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** The row of the list showing this name, scrolled into view. */
    protected View row(RecyclerView list, String name) {
        // Each position is scrolled to first because a RecyclerView only binds holders near the
        // viewport. A position whose holder is still null is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(text(holder.itemView, R.id.name))) {
                return holder.itemView;
            }
        }
        // Reaching the end without a match fails the test and names the missing row.
        throw new AssertionError("no row " + name);
    }

    protected void tap(RecyclerView list, String name, int button) {
        // button is a view id inside the matching row; idle() runs after the click before the next
        // check.
        row(list, name).findViewById(button).performClick();
        idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Names of the list's rows, in order. */
    protected String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            // Names are joined with commas and no spaces, so rows A and B give "A,B"; an empty
            // list gives an empty string.
            names.append(i == 0 ? "" : ",").append(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.name));
        }
        return names.toString();
    }

    /** The showing Material dialog, if any. */
    protected MaterialDialog dialog() {
        MaterialDialog found = null;
        // Every shown dialog is scanned and the last one that is a MaterialDialog and still
        // showing wins, so a dialog opened over another is returned. The result is null when none
        // is showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing()) found = (MaterialDialog) d;
        }
        return found;
    }

    /** Types into the showing input dialog and confirms it. */
    protected void enter(String value) {
        MaterialDialog dialog = dialog();
        assertNotNull("no dialog", dialog);
        // The text goes into the dialog's input field and the positive button is clicked, the same
        // path a user confirming the dialog takes.
        DialogInputExtKt.getInputField(dialog).setText(value);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();
    }

    /** Gives a request the app might have sent time to come back. */
    protected void settle() {
        try {
            // Real time passes first so that a reply arriving on another thread can land; idle()
            // then runs what the reply posted.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        idle();
    }

    /** The invoices of this type on the stand-in, newest first. */
    protected com.google.gson.JsonArray invoices(String type) {
        return api("GET", "v1/invoice?type=" + type, null).getAsJsonObject().getAsJsonArray("data");
    }

    protected String remain() {
        // Asks the server for the account remain of the seeded customer's id and returns
        // remain.remain as text, so tests compare it as a string.
        return api("GET", "v1/getdetail?select=accountRemain&id=" + customer.get("id").getAsInt(), null)
                .getAsJsonObject().getAsJsonObject("remain").get("remain").getAsString();
    }
}
