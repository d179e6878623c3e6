/*
 * Robolectric tests of the customer picker and the customer form. Each test seeds customers
 * straight through the api helper, logs in, drives the screens by view id, and then reads the
 * result back from the server or from the stored settings. seed and customersOnServer bypass the
 * UI to set up and check data. openPicker reaches the picker through the settings screen, and rows
 * waits until the adapter holds the expected count before it reads each row. The text and click
 * helpers idle the main looper afterwards, so the next assertion sees the UI's reaction.
 */
package com.cyvetro.p3integrator;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvetro.p3integrator.models.invoice.Customer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.android.material.textfield.TextInputEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.di.ActionToNewUserDirections;
import com.cyvetro.p3integrator.ui.user.NewUserFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CustomersTest extends MainScreenTestBase {

    /**
     * Creates a customer with only names and mobile via a POST, and returns the reply's id so a
     * test can later compare it with what the UI stored.
     */
    private int seed(String firstname, String lastname, String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("firstname", firstname);
        body.addProperty("lastname", lastname);
        body.addProperty("mobile", mobile);
        return api("POST", "v1/customer", body.toString()).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Returns the data array of the customer listing, which the form tests use to check what was
     * really saved.
     */
    private JsonArray customersOnServer() {
        return api("GET", "v1/customer/show", null).getAsJsonObject().getAsJsonArray("data");
    }

    /** Opens the customer picker from the settings' default customer row. */
    private RecyclerView openPicker() {
        openSettings();
        // Clicking the row's switchBox starts navigation, and idle lets it finish before the
        // destination is checked.
        settingRow(1).findViewById(R.id.switchBox).performClick();
        idle();
        assertEquals(R.id.customersFragment, destination());
        return screen().requireView().findViewById(R.id.recycler_view);
    }

    /** The picker's rows as "title | subtitle", once the list holds count rows. */
    private List<String> rows(RecyclerView list, int count) {
        // The list fills asynchronously, so the count is awaited first; without the wait,
        // findViewHolderForAdapterPosition below would return null for rows not yet loaded.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Scrolling to the position and idling makes the row bound and laid out, because a
            // position off screen has no view holder to read.
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.subTitle)).getText());
        }
        return rows;
    }

    /** Gives a request that should not have been sent the time to come back. */
    private void settle() throws InterruptedException {
        // A fixed real-time wait followed by an idle, so that a "nothing changed" assertion is not
        // passed only because a response had not arrived yet.
        Thread.sleep(300);
        idle();
    }

    private void text(int id, String text) {
        fill(id, text);
        idle();
    }

    @Test
    public void thePickerListsSearchesAndReturnsTheTappedCustomer() {
        // Seeded in this order, the three must be listed in the same order, each with its mobile
        // in the subtitle; only the second id is kept, because that customer is the one picked.
        seed("علی", "رضایی", "09121111111");
        int sara = seed("سارا", "احمدی", "09122222222");
        seed("مینا", "کریمی", "09123333333");
        login("admin", "admin123");
        RecyclerView list = openPicker();
        assertEquals("لیست مشتریان", ((TextView) activity.getActionBarView().findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(List.of("علی رضایی | شماره همراه: 09121111111", "سارا احمدی | شماره همراه: 09122222222",
                "مینا کریمی | شماره همراه: 09123333333"), rows(list, 3));

        // Searching by one customer's last name leaves exactly one row, and tapping that row
        // returns to the settings screen.
        text(R.id.input_search, "احمدی");
        assertEquals(List.of("سارا احمدی | شماره همراه: 09122222222"), rows(list, 1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pick is stored as JSON under default_customer, so the test waits for both the
        // destination and the stored value before parsing it.
        waitFor(() -> destination() == R.id.settingFragment && setting("default_customer") != null);
        assertEquals(sara, JsonParser.parseString(setting("default_customer")).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void aSearchWaitsForThreeLettersAndAnEmptyBoxListsAllAgain() throws Exception {
        seed("علی", "رضایی", "09121111111");
        seed("سارا", "احمدی", "09122222222");
        login("admin", "admin123");
        RecyclerView list = openPicker();
        rows(list, 2);
        // With two letters, settle leaves time for any request, and the unchanged count of 2 shows
        // that no filtered search took effect. Four letters then narrow the list to one row, and
        // clearing the box brings both back.
        text(R.id.input_search, "سا");
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        text(R.id.input_search, "سارا");
        rows(list, 1);
        text(R.id.input_search, "");
        rows(list, 2);
    }

    @Test
    public void scrollingToTheEndOfTheListLoadsTheNextPage() {
        // With 25 customers the mobiles run from 09120000001 to 09120000025 (%07d pads i to seven
        // digits), so the first page holds 20 and scrolling must load the other 5.
        for (int i = 1; i <= 25; i++) {
            seed("مشتری", "شماره " + i, String.format(java.util.Locale.ROOT, "0912%07d", i));
        }
        login("admin", "admin123");
        RecyclerView list = openPicker();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // smoothScrollToPosition only advances while the looper runs, so each check idles the main
        // looper 100 ms until the next page has been appended.
        list.smoothScrollToPosition(19);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return list.getAdapter().getItemCount() == 25;
        });
        assertEquals("مشتری شماره 25 | شماره همراه: 09120000025", rows(list, 25).get(24));
    }

    @Test
    public void pullingToRefreshReloadsTheList() throws Exception {
        seed("علی", "رضایی", "09121111111");
        login("admin", "admin123");
        RecyclerView list = openPicker();
        rows(list, 1);
        // This customer is seeded after the list has loaded, so only a reload can make it appear.
        seed("سارا", "احمدی", "09122222222");
        SwipeRefreshLayout refresh = screen().requireView().findViewById(R.id.refresh);
        // the listener a completed pull-down gesture calls
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) leaves the spinner as a finished gesture would, so the last wait
        // proves that the reload turns it off again.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        rows(list, 2);
        waitFor(() -> !refresh.isRefreshing());
    }

    /**
     * Fills every field with values that the next test expects back from the server: the woman
     * radio button becomes gender woman, the financial code becomes code, remain becomes balance
     * and the account status becomes balanceType.
     */
    private void fillForm() {
        click(R.id.woman);
        text(R.id.name, "نرگس");
        text(R.id.family, "موسوی");
        text(R.id.national_code, "0012345678");
        text(R.id.mobile, "09124444444");
        text(R.id.phone, "02122222222");
        text(R.id.email, "n@example.com");
        text(R.id.postal_code, "1234567890");
        text(R.id.financial_code, "777");
        text(R.id.remain, "5000");
        text(R.id.account_status, "بستانکار");
    }

    @Test
    public void aNewCustomerIsSavedFromItsFormAndFoundInThePicker() {
        login("admin", "admin123");
        // The tile is tapped only after the permissions setting has been stored following login.
        waitFor(() -> setting("permissions") != null);
        tapTile("شخص جدید");
        assertEquals(R.id.newUserFragment, destination());
        assertEquals("شخص جدید", ((TextView) activity.getActionBarView().findViewById(R.id.actionbar_title)).getText().toString());
        fillForm();
        click(R.id.register);
        waitFor(() -> destination() == R.id.mainFragment);
        assertEquals("با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());

        // Reads the stored record back to check how each field was mapped, including the remain as
        // a numeric balance of 5000 and the account status as creditor.
        JsonArray saved = customersOnServer();
        assertEquals(1, saved.size());
        JsonObject customer = saved.get(0).getAsJsonObject();
        assertEquals("woman", customer.get("gender").getAsString());
        assertEquals("نرگس", customer.get("firstname").getAsString());
        assertEquals("موسوی", customer.get("lastname").getAsString());
        assertEquals("0012345678", customer.get("national_code").getAsString());
        assertEquals("09124444444", customer.get("mobile").getAsString());
        assertEquals("02122222222", customer.get("phone").getAsString());
        assertEquals("n@example.com", customer.get("email").getAsString());
        assertEquals("1234567890", customer.get("postal_code").getAsString());
        assertEquals("777", customer.get("code").getAsString());
        assertEquals(5000, customer.get("balance").getAsDouble(), 0);
        assertEquals("creditor", customer.get("balanceType").getAsString());

        // The saved customer must also appear as the only row in the picker.
        assertEquals(List.of("نرگس موسوی | شماره همراه: 09124444444"), rows(openPicker(), 1));
    }

    @Test
    public void aCheckedFieldLeftEmptyShowsItsMessageAndSendsNothing() throws Exception {
        login("admin", "admin123");
        waitFor(() -> setting("permissions") != null);
        tapTile("شخص جدید");
        // The fragment is kept so that its view model's loading state can be read after the second
        // attempt.
        NewUserFragment form = (NewUserFragment) screen();
        text(R.id.name, "نرگس");
        // With a name but no mobile, only the mobile field gets the message, and the filled name
        // field stays without an error.
        click(R.id.register);
        assertEquals("فیلد اجباری", String.valueOf(this.<TextInputEditText>view(R.id.mobile).getError()));
        assertNull(this.<TextInputEditText>view(R.id.name).getError());

        // The case is reversed: with the mobile filled and the name cleared, the message moves to
        // the name field.
        text(R.id.name, "");
        text(R.id.mobile, "09124444444");
        click(R.id.register);
        assertEquals("فیلد اجباری", String.valueOf(this.<TextInputEditText>view(R.id.name).getError()));
        settle();
        // a request would have set loading first
        assertNull(form.getViewModel().isLoading.getValue());
        // No toast and no navigation confirm that nothing was submitted.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.newUserFragment, destination());

        // a last name alone is enough
        text(R.id.family, "موسوی");
        click(R.id.register);
        waitFor(() -> destination() == R.id.mainFragment);
        assertEquals(1, customersOnServer().size());
    }

    /**
     * Loads the customer's edit record, maps it with Gson into Customer and opens the same form
     * used for new customers with it as the argument.
     */
    private void openEditor(int id) {
        Customer customer = new Gson().fromJson(api("GET", "v1/customer/" + id + "/edit", null), Customer.class);
        nav().navigate(new ActionToNewUserDirections(customer));
        idle();
        assertEquals(R.id.newUserFragment, destination());
    }

    private String field(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    @Test
    public void anEditedCustomerOpensFilledAndIsSavedWithPut() {
        // A company customer with every field set; the field list compared below leaves out code,
        // which is checked at the end.
        JsonObject body = JsonParser.parseString("{\"gender\":\"company\",\"firstname\":\"شرکت\",\"lastname\":\"نمونه\","
                + "\"national_code\":\"111\",\"mobile\":\"09125555555\",\"phone\":\"021333\",\"email\":\"c@example.com\","
                + "\"postal_code\":\"999\",\"code\":\"55\"}").getAsJsonObject();
        int id = api("POST", "v1/customer", body.toString()).getAsJsonObject().get("id").getAsInt();
        login("admin", "admin123");
        openEditor(id);
        assertTrue(this.<android.widget.RadioButton>view(R.id.company).isChecked());
        assertEquals(List.of("شرکت", "نمونه", "111", "09125555555", "021333", "c@example.com", "999"),
                List.of(field(R.id.name), field(R.id.family), field(R.id.national_code), field(R.id.mobile),
                        field(R.id.phone), field(R.id.email), field(R.id.postal_code)));

        text(R.id.family, "نمونه نو");
        text(R.id.mobile, "09126666666");
        click(R.id.register);
        waitFor(() -> destination() == R.id.mainFragment);
        assertEquals("با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
        // The record is re-read after the save, and a listing count of 1 shows that the save
        // updated the customer instead of creating another.
        JsonElement edited = api("GET", "v1/customer/" + id + "/edit", null);
        assertEquals(1, customersOnServer().size());
        JsonObject customer = edited.getAsJsonObject();
        assertEquals("نمونه نو", customer.get("lastname").getAsString());
        assertEquals("09126666666", customer.get("mobile").getAsString());
        assertEquals("company", customer.get("gender").getAsString());
        // left empty in the form, so not sent and kept
        assertEquals("55", customer.get("code").getAsString());
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndStaysOnTheForm() {
        int id = seed("علی", "رضایی", "09121111111");
        login("admin", "admin123");
        openEditor(id);
        // Deleting the customer on the server after the form has opened makes the save fail, so
        // the server's message must show as a toast while the form stays open.
        api("DELETE", "v1/customer/" + id, null);
        click(R.id.register);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("طرف حساب یافت نشد", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(R.id.newUserFragment, destination());
    }
}
