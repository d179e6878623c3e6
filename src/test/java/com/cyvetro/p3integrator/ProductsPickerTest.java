/*
 * Tests the product picker of an invoice in progress. InvoiceTestBase's openProducts logs in as a
 * role and opens the list for a sale or a purchase, product() seeds the catalogue, and taps on row
 * buttons change the cart held by factorManager(). The assertions read the cart's quantities and
 * prices, the bottom sum text, the button bar, and then the review and payment screens.
 * catalogue() fills the shared tea, pen and repair ids that most tests use. pullDown and chip are
 * local helpers for the refresh gesture and the group chips.
 */
package com.cyvetro.p3integrator;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.di.PriceFormatter;
import app.factor.FactorManager;
import stub.pos.PosPaymentApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The product list of the invoice in progress and its cart. */
public class ProductsPickerTest extends InvoiceTestBase {
    /**
     * Ids of the seeded products, set by catalogue(); they stay 0 until it runs.
     */
    int tea, pen, repair;

    void catalogue() {
        // Two stock products and a service; the list shows tea with a fee of 1000 and a stock of
        // 5.0.
        tea = product("product", "چای", 1000, 5, 2);
        pen = product("product", "خودکار", 500, 10, 1);
        repair = product("service", "تعمیر", 3000, 0, 3);
    }

    @Test
    public void theListShowsNameFeeAndStockOfProductsAndServices() {
        catalogue();
        RecyclerView list = openProducts("admin", "sell");
        assertEquals("چای,خودکار,تعمیر", names(list));
        View teaRow = row(list, "چای");
        assertEquals("فی: " + PriceFormatter.formatRial(1000), text(teaRow, R.id.price));
        assertEquals("موجودی: 5.0", text(teaRow, R.id.stock));
        assertEquals("فی: " + PriceFormatter.formatRial(3000), text(row(list, "تعمیر"), R.id.price));
    }

    @Test
    public void searchFromThreeLettersAndGroupChipsNarrowTheList() {
        catalogue();
        RecyclerView list = openProducts("admin", "sell");
        EditText search = view(R.id.input_search);
        search.setText("چای");
        // Three letters are enough to narrow the list to one row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("چای", names(list));
        search.setText("خو");
        settle();
        assertEquals("two letters search nothing", "چای", names(list));
        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        ChipGroup chips = view(R.id.chip_group);
        // Waits for all four chips to load before clicking any of them.
        waitFor(() -> chips.getChildCount() == 4);
        chip(chips, "لوازم التحریر").performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("خودکار", names(list));
        // Clicking the selected chip again clears the filter back to all three rows, a third click
        // selects it again, and the all chip also restores the full list.
        chip(chips, "لوازم التحریر").performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        chip(chips, "لوازم التحریر").performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        chip(chips, "همه").performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theNextPageLoadsAtTheEndAndPullingRefreshesPageOne() {
        // 22 products fill more than one page: the first load stops at 20 rows, and scrolling to
        // the last row fetches the remaining 2.
        for (int i = 1; i <= 22; i++) product("product", "کالای " + i, 100 * i, 3, 1);
        RecyclerView list = openProducts("admin", "sell");
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.smoothScrollToPosition(19);
        // Runs three seconds of main-thread time so the smooth scroll reaches the end and triggers
        // the next-page load.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> list.getAdapter().getItemCount() == 22);

        list.scrollToPosition(0);
        idle();
        pullDown(view(R.id.refresh));
        // A refresh reloads only page one, so the count falls back to 20; the spinner must also
        // have stopped.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && !this.<SwipeRefreshLayout>view(R.id.refresh).isRefreshing());
    }

    @Test
    public void plusMinusCountAndPriceMakeTheCartAndItsTotal() {
        catalogue();
        RecyclerView list = openProducts("admin", "sell");
        // The cart is built as follows: tea plus twice; pen plus twice, minus once, then set to 4
        // in the count dialog; repair plus once.
        tap(list, "چای", R.id.plus);
        tap(list, "چای", R.id.plus);
        tap(list, "خودکار", R.id.plus);
        tap(list, "خودکار", R.id.plus);
        tap(list, "خودکار", R.id.minus);
        tap(list, "تعمیر", R.id.plus);
        tap(list, "خودکار", R.id.edit);
        enter("4");
        // The first price entry sets tea to 1200; after the second entry, in Persian digits, the
        // assertions below still expect 1200.
        tap(list, "چای", R.id.price);
        enter("1,200");
        tap(list, "چای", R.id.price);
        enter("۱۵۰۰");

        FactorManager cart = factorManager();
        assertEquals(2f, cart.getQuantity(tea), 0);
        assertEquals(4f, cart.getQuantity(pen), 0);
        assertEquals(1f, cart.getQuantity(repair), 0);
        assertEquals(1200.0, cart.findProduct(tea).getPrice(), 0);
        // 2 tea × 1200 + 4 pens × 500 + 1 repair × 3000 = 2400 + 2000 + 3000 = 7400 over 7.0
        // items, and tea's own row total is 2 × 1200 = 2400.
        assertEquals("7.0 کالا در لیست  | " + PriceFormatter.formatSignedRial("7400.0"), text(activity.getWindow().getDecorView(), R.id.sumText));
        assertEquals("مجموع: " + PriceFormatter.formatRial(2400), text(row(list, "چای"), R.id.total));
    }

    @Test
    public void stockLimitsProductsOfASaleButNotServicesOrPurchases() {
        catalogue();
        int empty = product("product", "قند", 800, 0, 2);
        RecyclerView list = openProducts("admin", "sell");
        // A product with no stock cannot be added to a sale: the over-limit toast shows and its
        // quantity stays 0.
        tap(list, "قند", R.id.plus);
        assertEquals("بیشتر از مقدار مجاز!", ShadowToast.getTextOfLatestToast());
        assertEquals(0f, factorManager().getQuantity(empty), 0);
        // Services have no stock check, so two plus taps give a quantity of 2.
        tap(list, "تعمیر", R.id.plus);
        tap(list, "تعمیر", R.id.plus);
        assertEquals(2f, factorManager().getQuantity(repair), 0);
        tap(list, "چای", R.id.edit);
        enter("6");
        assertEquals("more than the stock keeps the dialog", 0f, factorManager().getQuantity(tea), 0);
        tap(list, "چای", R.id.edit);
        enter("5");
        // Once tea is at its stock of 5, a further plus is refused and the quantity stays 5.
        tap(list, "چای", R.id.plus);
        assertEquals(5f, factorManager().getQuantity(tea), 0);

        // Switching the cart to a purchase removes the stock limit, so the product with no stock
        // can now be added.
        factorManager().setType("purchase");
        tap(list, "قند", R.id.plus);
        assertEquals(1f, factorManager().getQuantity(empty), 0);
    }

    @Test
    public void theFirstLineShowsTheButtonsAndRemovingTheLastHidesThem() {
        catalogue();
        RecyclerView list = openProducts("admin", "sell");
        tap(list, "چای", R.id.edit);
        enter("1");
        assertEquals(View.VISIBLE, view(R.id.button_layout).getVisibility());
        // Removing the only line with minus empties the cart, hides the buttons and disables the
        // price button; the next plus shows the buttons again.
        tap(list, "چای", R.id.minus);
        assertTrue(factorManager().getProducts().isEmpty());
        assertEquals(View.GONE, view(R.id.button_layout).getVisibility());
        assertFalse(view(R.id.get_price).isEnabled());
        tap(list, "چای", R.id.plus);
        assertEquals(View.VISIBLE, view(R.id.button_layout).getVisibility());
    }

    @Test
    public void aSellerCannotChangeAPrice() {
        catalogue();
        RecyclerView list = openProducts("seller", "sell");
        tap(list, "چای", R.id.price);
        // For a seller the price view has no click listener, so tapping it opens no dialog.
        assertNull(dialog());
        assertFalse(row(list, "چای").findViewById(R.id.price).hasOnClickListeners());
    }

    @Test
    public void thePriceButtonOpensTheReviewWithTheCart() {
        catalogue();
        RecyclerView list = openProducts("admin", "sell");
        tap(list, "چای", R.id.plus);
        tap(list, "تعمیر", R.id.plus);
        click(R.id.get_price);
        assertEquals(R.id.factorFragment, destination());
        RecyclerView lines = view(R.id.recycler_view);
        assertEquals("چای,تعمیر", names(lines));
        assertEquals("1.0", text(row(lines, "تعمیر"), R.id.count));
        RecyclerView totals = view(R.id.recycler_view_top);
        // The fourth row of the totals list holds the sum of the two lines, 1000 + 3000 = 4000.
        assertEquals(PriceFormatter.formatRial(4000), text(totals.getChildAt(3), R.id.value));
    }

    @Test
    public void continueNeedsAStoredBankAndThenPaysTheCartsTotal() {
        catalogue();
        RecyclerView list = openProducts("admin", "sell");
        tap(list, "چای", R.id.plus);
        tap(list, "خودکار", R.id.plus);
        // With no bank stored, the continue button stays disabled even with a full cart.
        assertFalse(view(R.id.continue_button).isEnabled());

        storeBank();
        // One more pen is added after storing the bank, making the cart 1000 for tea + 2 pens ×
        // 500 = 2000, which is the amount sent to the payment app.
        tap(list, "خودکار", R.id.plus);
        click(R.id.continue_button);
        // The stub payment app answers without paid() and so refuses; the picker stays open and no
        // invoice is stored.
        assertEquals("2000", new PosPaymentApp().answer(activity).optString("Amount"));
        settle();
        assertEquals(PosPaymentApp.REFUSED, ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.productsFragment, destination());
        assertEquals(0, invoices("sell").size());

        click(R.id.continue_button);
        // A paid answer saves the sale at the same 2000, prints one receipt and empties the cart.
        new PosPaymentApp().paid().answer(activity);
        waitFor(() -> destination() == R.id.createSelteRioFragment);
        assertEquals("2000", invoices("sell").get(0).getAsJsonObject().getAsJsonObject("price").get("price").getAsString());
        assertEquals(1, printer.printed.size());
        assertTrue(factorManager().getProducts().isEmpty());
    }

    static Chip chip(ChipGroup chips, String name) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            Chip chip = (Chip) chips.getChildAt(i);
            if (chip.getText().toString().equals(name)) return chip;
        }
        // Throwing here fails the test with the chip's name instead of a later null pointer.
        throw new AssertionError("no chip " + name);
    }

    /** A finger pulling the list down from its top, as the user asks for a refresh. */
    void pullDown(SwipeRefreshLayout refresh) {
        // All events share one down time t, and each event time moves forward with its y offset.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Drags from near the top down in 30 px steps to 390, then lifts at 400.
        for (int y = 30; y <= 400; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
        // Lets one second of main-thread time run so the spinner's animation plays before it is
        // ended below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Robolectric runs the spinner's view animation but not the view's onAnimationEnd, which
        // is where SwipeRefreshLayout calls its listener on a device: end it as the device does.
        try {
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < refresh.getChildCount(); i++) {
                View spinner = refresh.getChildAt(i);
                // The spinner is matched by its simple class name among the layout's children;
                // other children are left alone.
                if (spinner.getClass().getSimpleName().equals("CircleImageView")) end.invoke(spinner);
            }
        } catch (ReflectiveOperationException e) {
            // A reflective failure fails the test instead of leaving the refresh unfinished
            // without notice.
            throw new AssertionError(e);
        }
    }
}
