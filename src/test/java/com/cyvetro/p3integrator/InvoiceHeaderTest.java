/*
 * Tests of the new-invoice header form. Each test starts from the main screen's tiles and then
 * works the customer and warehouse pickers, the Persian date pickers and the tax box, checking
 * both the screen and the shared factorManager state. Pickers are reached through pick and tap
 * from FormsTestBase, and dates through pickDate, which sets the wheels of the latest AlertDialog.
 * Because factorManager keeps its fields across screens, tests plant, reset or overwrite them
 * before navigating. The last test checks PersianDateFormatter against fixed Gregorian instants.
 */
package com.cyvetro.p3integrator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvetro.p3integrator.enums.EServiceType;

import android.icu.util.ULocale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.di.PersianDateFormatter;
import app.factor.callbacks.ActionToNewFactor;
import saman.zamani.persiandate.PersianDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The new-invoice header (customer, warehouse, dates, tax) and its pickers. */
public class InvoiceHeaderTest extends FormsTestBase {

    @Test
    public void eachInvoiceTileStartsAnEmptyInvoiceOfItsTypeInTheHeaderForm() {
        login("admin", "admin123");
        // Each row holds the tile's text, the invoice type value it must set and the action bar
        // title it must show.
        String[][] tiles = {
                {"فاکتور فروش", EServiceType.SELL.getValue(), "فاکتور فروش جدید"},
                {"فاکتور خرید", EServiceType.PURCHASE.getValue(), "فاکتور خرید جدید"},
                {"برگشت از خرید", EServiceType.PURCHASE_RETURN.getValue(), "برگشت از خرید جدید"},
                {"پیش فاکتور فروش", EServiceType.PRE_SELL.getValue(), "پیش فاکتور جدید"},
                {"برگشت از فروش", EServiceType.SELL_RETURN.getValue(), "برگشت از فروش جدید"}};
        for (String[] tile : tiles) {
            // A due date is planted before each tap to show that opening a tile clears it.
            factorManager().dueDate = "1400/01/01";
            tap(tile[0]);
            assertEquals(R.id.createSelteRioFragment, destination());
            assertEquals(tile[1], factorManager().getType());
            assertEquals(tile[2], title());
            assertNull(factorManager().dueDate);
            // Today, in the Persian calendar (as ICU counts it), in the invoice and in the field.
            android.icu.util.Calendar today = android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
            today.setTimeInMillis(System.currentTimeMillis());
            // ICU months count from 0, so 1 is added. The invoice stores year/MM/DD zero-padded,
            // while the field shows the unpadded day between two spaces on each side.
            int month = today.get(android.icu.util.Calendar.MONTH) + 1;
            int day = today.get(android.icu.util.Calendar.DAY_OF_MONTH);
            assertEquals(String.format(Locale.ROOT, "%d/%02d/%02d", today.get(android.icu.util.Calendar.YEAR), month, day),
                    factorManager().date);
            assertTrue(text(R.id.datePicker).contains("  " + day + "  "));
            // Going back to the main screen lets the next tile be tapped.
            nav().popBackStack();
            idle();
        }
    }

    @Test
    public void theCustomerAndWarehousePickersFillTheFormAndTheInvoiceThenContinueGoesToTheProducts() {
        seedCustomer("علی", "رضایی");
        login("admin", "admin123");
        tap("فاکتور فروش");
        // The first warehouse is preselected once the list has loaded.
        waitFor(() -> factorManager().anbarItem != null);
        assertEquals("انبار مرکزی", text(R.id.anbar));

        // pick clicks the customer field until the picker is open and shows the name, then taps it
        // and waits to return to the form.
        pick(R.id.customer, R.id.customersFragment, "علی رضایی");
        assertEquals("علی رضایی", text(R.id.customer));
        assertEquals("علی رضایی", factorManager().customer.getName());

        // After switching to the second warehouse (id 2), the customer chosen earlier must still
        // be in the form.
        pick(R.id.anbar, R.id.anbarFragment, "انبار فروشگاه");
        idle();
        assertEquals("انبار فروشگاه", text(R.id.anbar));
        assertEquals(Integer.valueOf(2), factorManager().anbarItem.getId());
        assertEquals("علی رضایی", text(R.id.customer));

        // The box is set directly, and taxEnabled is only checked after continue has moved on to
        // the products.
        this.<CheckBox>view(R.id.is_calculate_tax).setChecked(true);
        click(R.id.continue_button);
        assertEquals(R.id.productsFragment, destination());
        assertTrue(factorManager().taxEnabled);
    }

    @Test
    public void theDatePickersFillTheDateAndTheDueDate() {
        login("admin", "admin123");
        tap("پیش فاکتور فروش");
        click(R.id.datePicker);
        pickDate(1403, 1, 1);
        assertEquals("چهارشنبه  1  فروردین  1403", text(R.id.datePicker));
        assertEquals("1403/01/01", factorManager().date);

        click(R.id.dueDate);
        pickDate(1403, 12, 30);
        assertEquals("1403/12/30", factorManager().dueDate);
        assertEquals("پنجشنبه  30  اسفند  1403", text(R.id.dueDate));
    }

    @Test
    public void theWarehousePickerSearchesRefreshesAndReturnsThePick() throws Exception {
        seedCustomer("علی", "رضایی");
        login("admin", "admin123");
        tap("فاکتور خرید");
        pick(R.id.customer, R.id.customersFragment, "علی رضایی");
        click(R.id.anbar);
        assertEquals("لیست انبار", title());
        waitFor(() -> shows("انبار مرکزی") && shows("انبار فروشگاه"));
        // Waiting for the picker's requests to end keeps the first page's late response from
        // overwriting the search result below.
        waitForRequests(((com.cyvetro.p3integrator.ui.anbar.AnbarFragment) screen()).getViewModel());

        fill(R.id.input_search, "فروشگاه");
        waitFor(() -> !shows("انبار مرکزی"));
        assertTrue(shows("انبار فروشگاه"));

        // Pull to refresh reloads the first page, without the search.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The private listener is opened by reflection and called as a finished pull-down gesture
        // would call it.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(R.id.refresh))).onRefresh();
        waitFor(() -> shows("انبار مرکزی"));

        tap("انبار مرکزی");
        // Tapping the first warehouse returns to the header with id 1 stored in the invoice.
        waitFor(() -> destination() == R.id.createSelteRioFragment);
        assertEquals("انبار مرکزی", text(R.id.anbar));
        assertEquals(Integer.valueOf(1), factorManager().anbarItem.getId());
    }

    @Test
    public void withoutACustomerTheFormStopsWithItsMessage() {
        login("admin", "admin123");
        tap("برگشت از فروش");
        // The wait for the warehouse ensures that continue fails only because no customer is set.
        waitFor(() -> factorManager().anbarItem != null);
        click(R.id.continue_button);
        assertEquals("مشتری انتخاب نشده است", String.valueOf(error(R.id.customer_layout)));
        assertEquals(R.id.createSelteRioFragment, destination());

        // The warehouse picker, too, waits for a customer.
        this.<com.google.android.material.textfield.TextInputLayout>view(R.id.customer_layout).setError(null);
        // The customer error was cleared just before, so its return shows that the warehouse click
        // raised it instead of navigating.
        click(R.id.anbar);
        assertEquals(R.id.createSelteRioFragment, destination());
        assertEquals("مشتری انتخاب نشده است", String.valueOf(error(R.id.customer_layout)));
    }

    @Test
    public void theStoredDefaultCustomerFillsOnlyASalesInvoiceAndAutoNextGoesOnByItself() {
        // The server's edit record, as JSON, is committed under default_customer in the SETTING
        // preferences before login.
        String customer = api("GET", "v1/customer/" + seedCustomer("مریم", "احمدی") + "/edit", null).toString();
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTING", Context.MODE_PRIVATE)
                .edit().putString("default_customer", customer).commit();
        login("admin", "admin123");

        // A purchase invoice must not take the stored default customer.
        tap("فاکتور خرید");
        assertEquals("", text(R.id.customer));
        assertNull(factorManager().customer);
        nav().popBackStack();
        idle();

        tap("فاکتور فروش");
        assertEquals("مریم احمدی", text(R.id.customer));
        assertEquals("مریم احمدی", factorManager().customer.getName());
        waitFor(() -> factorManager().anbarItem != null);
        // Running the looper for 1000 ms shows that, without autoNext, the form stays open even
        // after the warehouse has loaded.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(R.id.createSelteRioFragment, destination());

        // After an invoice is registered the app opens a new sales header with autoNext.
        nav().popBackStack();
        idle();
        factorManager().reset();
        factorManager().setType(EServiceType.SELL.getValue());
        // With the cart reset and the type set to sell, this navigation opens the header as after
        // a registered invoice; 700 ms after the warehouse loads, the form must have moved on to
        // the products by itself, still holding the default customer.
        nav().navigate(new ActionToNewFactor(true, true));
        idle();
        waitFor(() -> factorManager().anbarItem != null);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(R.id.productsFragment, destination());
        assertEquals("مریم احمدی", factorManager().customer.getName());
    }

    @Test
    public void knownGregorianDaysFormatAsTheirJalaliDates() {
        // The compact pattern gives zero-padded numbers, and the word pattern gives weekday name,
        // unpadded day, month name and year separated by double spaces, the same text the date
        // field shows.
        PersianDateFormatter compact = new PersianDateFormatter("Y/m/d");
        PersianDateFormatter words = new PersianDateFormatter("l  j  F  Y");
        // Every instant is taken at noon UTC, far from midnight, so a time-zone shift of a few
        // hours cannot move it to another day.
        assertEquals("1403/01/01", compact.formatDate(at("2024-03-20T12:00:00Z")));
        assertEquals("چهارشنبه  1  فروردین  1403", words.formatDate(at("2024-03-20T12:00:00Z")));
        // The last day of a leap year, the first of the next, and one in the second half.
        assertEquals("1403/12/30", compact.formatDate(at("2025-03-20T12:00:00Z")));
        assertEquals("1404/01/01", compact.formatDate(at("2025-03-21T12:00:00Z")));
        assertEquals("1402/10/11", compact.formatDate(at("2024-01-01T12:00:00Z")));
        assertEquals("1370/03/13", compact.formatDate(at("1991-06-03T12:00:00Z")));
    }

    private static PersianDate at(String instant) {
        return new PersianDate(java.time.Instant.parse(instant).toEpochMilli());
    }

    /** Sets the open Persian date picker's wheels (year, month, day) and confirms. */
    private void pickDate(int year, int month, int day) {
        // The most recently shown AlertDialog is the date picker opened by the preceding click;
        // its three NumberPickers are collected in view-tree order and used as year, month and
        // day.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        assertEquals(3, wheels.size());
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        // The day wheel's maximum is raised to 31 before setting the day, because the current
        // maximum depends on the month shown when the dialog opened and could keep a day such as
        // 30 from being set.
        wheels.get(2).setMaxValue(31);
        wheels.get(2).setValue(day);
        // The positive button applies the date, and the dialog must be closed afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first: a NumberPicker is collected whole, and its own children are not searched.
     */
    private static void collect(View view, List<NumberPicker> into) {
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
