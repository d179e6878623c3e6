/*
 * Tests the main screen after login: the dashboard tiles, their grouping chips and search box, the
 * permission check tiles make, navigation to each tile's screen, and the profile dialog with
 * settings and logout. It also covers the settings switches for the POS bank and the default
 * customer, the home button and back handling. Tests that depend on permissions first wait until
 * the permissions fetched after login are in the settings. Two tests change state outside the app:
 * one empties the server's bank list by reflection, and one swaps the JVM SecurityManager to catch
 * logout's process exit.
 */
package com.cyvetro.p3integrator;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.GridAdapter;
import app.menu.MenuItem;
import com.cyvetro.p3integrator.enums.EGridType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MainScreenTest extends MainScreenTestBase {

    /**
     * Titles in adapter order, group titles included, as the chips and the search leave them.
     */
    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        for (MenuItem item : ((GridAdapter) tiles().getAdapter()).items) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void theMainScreenShowsTheDashboardUnderItsOneSelectedTab() {
        login("admin", "admin123");
        View bar = activity.getActionBarView();
        assertEquals("داشبورد", ((TextView) bar.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.avatar).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.home_button).getVisibility());
        BottomNavigationView tabs = view(R.id.bottom_navigation);
        assertEquals(1, tabs.getMenu().size());
        assertEquals(R.id.actions, tabs.getSelectedItemId());
        assertTrue(tabs.getMenu().getItem(0).isChecked());
        // 19 is the full dashboard: 3 group titles plus 10, 4 and 2 tiles.
        assertEquals(19, tiles().getAdapter().getItemCount());
    }

    @Test
    public void theUsersPermissionsAreFetchedAfterLoginAndStored() {
        login("seller", "seller123");
        // Permissions come from a separate request after login, so the test polls the stored
        // setting.
        waitFor(() -> setting("permissions") != null);
        JsonObject stored = JsonParser.parseString(setting("permissions")).getAsJsonObject();
        // Compared as the JSON text of the array, so both order and spelling must match.
        assertEquals("[\"sell\",\"sellList\",\"customer\",\"customerList\",\"ProductList\",\"ServiceList\"]",
                stored.getAsJsonArray("permissions").toString());
    }

    @Test
    public void theDashboardGroupsItsTilesWithChipsAndASearchBox() {
        login("admin", "admin123");
        GridAdapter adapter = (GridAdapter) tiles().getAdapter();
        // three titled groups of 10, 4 and 2 tiles; a title takes the whole row of four columns
        int[] counts = new int[3];
        List<String> groups = new ArrayList<>();
        GridLayoutManager grid = (GridLayoutManager) tiles().getLayoutManager();
        for (int i = 0; i < adapter.items.size(); i++) {
            MenuItem item = adapter.items.get(i);
            if (item.gridType == EGridType.TITLE) {
                groups.add(item.title);
                // A title spans all 4 columns of the grid, and a tile spans 1.
                assertEquals(4, grid.getSpanSizeLookup().getSpanSize(i));
            } else {
                counts[groups.size() - 1]++;
                assertEquals(1, grid.getSpanSizeLookup().getSpanSize(i));
            }
        }
        assertEquals(List.of("خرید و فروش", "کالا و خدمات انبار", "اشخاص و طرف حساب ها"), groups);
        assertEquals("[10, 4, 2]", java.util.Arrays.toString(counts));

        ChipGroup chips = dashboard().requireView().findViewById(R.id.chip_group);
        List<String> chipTexts = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            chipTexts.add(((Chip) chips.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("همه", "خرید و فروش", "کالا و خدمات انبار", "اشخاص و طرف حساب ها"), chipTexts);
        assertTrue(((Chip) chips.getChildAt(0)).isChecked());
        // Child 2 is the second group's chip; it leaves only that group's title and its four
        // tiles.
        chips.getChildAt(2).performClick();
        idle();
        assertEquals(List.of("کالا و خدمات انبار", "خدمت جدید", "لیست خدمات", "کالای جدید", "لیست کالاها"), shownTitles());
        chips.getChildAt(0).performClick();
        idle();
        // Checking the first chip again brings all 19 items back.
        assertEquals(19, adapter.getItemCount());

        // The search keeps tiles whose title contains the text and drops the group titles, since
        // none of the 8 results is a heading.
        fill(R.id.input_search, "لیست");
        idle();
        assertEquals(List.of("لیست فروش", "لیست خرید", "لیست برگشت از خرید", "لیست پیش فاکتور", "لیست برگشت از فروش",
                "لیست خدمات", "لیست کالاها", "لیست اشخاص"), shownTitles());
        // Clearing the search restores the full list, titles included.
        fill(R.id.input_search, "");
        idle();
        assertEquals(19, adapter.getItemCount());
    }

    @Test
    public void aTileChecksTheUsersPermissionBeforeMoving() {
        login("seller", "seller123");
        waitFor(() -> setting("permissions") != null);
        for (String denied : new String[]{"فاکتور خرید", "کالای جدید", "لیست خرید"}) {
            // The toast is reset before each tap so that a toast from the previous tap cannot pass
            // this check.
            ShadowToast.reset();
            tapTile(denied);
            // The message argument names the denied tile when the check fails.
            assertEquals(denied, "مجوز ندارید!", ShadowToast.getTextOfLatestToast());
            assertEquals(denied, R.id.mainFragment, destination());
        }
        ShadowToast.reset();
        tapTile("فاکتور فروش");
        assertEquals(R.id.createSelteRioFragment, destination());
        // An allowed tile shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyTileReachesItsScreen() {
        login("admin", "admin123");
        waitFor(() -> setting("permissions") != null);
        Map<String, Integer> targets = new LinkedHashMap<>();
        for (String title : new String[]{"فاکتور فروش", "فاکتور خرید", "برگشت از خرید", "پیش فاکتور فروش", "برگشت از فروش"}) {
            targets.put(title, R.id.createSelteRioFragment);
        }
        for (String title : new String[]{"لیست فروش", "لیست خرید", "لیست برگشت از خرید", "لیست پیش فاکتور",
                "لیست برگشت از فروش", "لیست خدمات", "لیست کالاها", "لیست اشخاص"}) {
            targets.put(title, R.id.publicListFragment);
        }
        targets.put("خدمت جدید", R.id.newProductFragment);
        targets.put("کالای جدید", R.id.newProductFragment);
        targets.put("شخص جدید", R.id.newUserFragment);
        // 5 invoice tiles, 8 list tiles and 3 form tiles; the check catches a duplicate title
        // collapsing two map entries.
        assertEquals(16, targets.size());
        for (Map.Entry<String, Integer> target : targets.entrySet()) {
            tapTile(target.getKey());
            assertEquals(target.getKey(), (int) target.getValue(), destination());
            // Pops back to the main screen and keeps it, so each tile is tapped from the
            // dashboard.
            nav().popBackStack(R.id.mainFragment, false);
            idle();
        }
    }

    @Test
    public void theProfileDialogShowsTheUserAndOpensSettings() {
        login("admin", "admin123");
        Dialog profile = openProfile();
        assertEquals("مدیر فروشگاه", ((TextView) profile.findViewById(R.id.title)).getText().toString());
        profile.findViewById(R.id.setting_account).performClick();
        idle();
        // Opening settings also closes the profile dialog.
        assertFalse(profile.isShowing());
        assertEquals(R.id.settingFragment, destination());
        assertEquals("تنظیمات", ((TextView) activity.getActionBarView().findViewById(R.id.actionbar_title)).getText().toString());
    }

    /** Turns the process exit of the logout into an exception the test can catch. */
    private static final class NoExit extends SecurityManager {
        /**
         * checkPermission allows everything, so installing this manager and the rest of the test
         * are not blocked; only checkExit refuses.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // The status goes into the message so the test can check that the app exited with 0.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void logoutClearsTheSessionAndRestartsTheAppAtLogin() {
        login("admin", "admin123");
        waitFor(() -> setting("permissions") != null);
        activity.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().putString("default_customer", "{}")
                .putString("selected_bank_id", "1").putString("selected_bank_name", "x").commit();
        View logOut = openProfile().findViewById(R.id.log_out);
        SecurityManager before = System.getSecurityManager();
        // Installed only around the click and restored in finally, so the rest of the run can exit
        // normally.
        System.setSecurityManager(new NoExit());
        try {
            logOut.performClick();
            // Reached only if the click returned without trying to exit.
            fail("the process was not ended");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Permissions, the default customer and both bank values must all be gone.
        for (String key : new String[]{"permissions", "default_customer", "selected_bank_id", "selected_bank_name"}) {
            assertNull(key, setting(key));
        }
        assertNull(storedUser());
        Intent restart = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masks out other flags and requires both NEW_TASK and CLEAR_TASK, so the restart replaces
        // the old task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // A new launch with nothing stored starts at the login screen.
        launch();
        assertEquals(R.id.loginFragment, destination());
    }

    @Test
    public void aPickedPosBankIsStoredShownAndRemovedBySwitchingOff() {
        login("admin", "admin123");
        openSettings();
        View row = settingRow(0);
        assertEquals("اتصال به دستگاه پوز P3", ((TextView) row.findViewById(R.id.title)).getText().toString());
        SwitchMaterial toggle = row.findViewById(R.id.switchBox);
        assertFalse(toggle.isChecked());
        // With banks on the server, switching on opens a choice dialog; picking index 1 stores
        // that bank's id 2 and its name.
        toggle.performClick();
        idle();
        Dialog banks = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        pickInDialog(banks, 1);
        assertEquals("2", setting("selected_bank_id"));
        assertEquals("بانک ملت", setting("selected_bank_name"));
        // The row is looked up again after each change and not reused, since the list can rebind
        // it.
        row = settingRow(0);
        assertEquals("بانک ملت", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        assertTrue(((SwitchMaterial) row.findViewById(R.id.switchBox)).isChecked());

        // Switching off removes both bank keys and brings back the default description.
        row.findViewById(R.id.switchBox).performClick();
        idle();
        assertNull(setting("selected_bank_id"));
        assertNull(setting("selected_bank_name"));
        row = settingRow(0);
        assertFalse(((SwitchMaterial) row.findViewById(R.id.switchBox)).isChecked());
        assertEquals("در صورت فعال بودن این گزینه میتوانید از شبکه پرداختی شتاب استفاده کنید",
                ((TextView) row.findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void withNoBanksThePosSwitchOpensNoDialogAndGoesBackOff() throws Exception {
        // Empties the banks list behind the server's private store field before login, so the
        // switch has nothing to offer.
        java.lang.reflect.Field field = stub.StubServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        field = store.getClass().getDeclaredField("banks");
        field.setAccessible(true);
        ((List<?>) field.get(store)).clear();
        login("admin", "admin123");
        openSettings();
        // Tapped twice to show that each tap, not only the first, leaves the switch off with no
        // dialog showing.
        for (int tap = 0; tap < 2; tap++) {
            SwitchMaterial toggle = settingRow(0).findViewById(R.id.switchBox);
            toggle.performClick();
            idle();
            assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            assertFalse(toggle.isChecked());
        }
    }

    @Test
    public void aPickedDefaultCustomerIsStoredAndRemovedBySwitchingOff() {
        // The test clicks position 0 of the customer list and checks this id, so this customer
        // must be that first row.
        int id = api("POST", "v1/customer", "{\"firstname\":\"سارا\",\"lastname\":\"احمدی\",\"mobile\":\"09120000001\"}")
                .getAsJsonObject().get("id").getAsInt();
        login("admin", "admin123");
        openSettings();
        settingRow(1).findViewById(R.id.switchBox).performClick();
        idle();
        assertEquals(R.id.customersFragment, destination());
        androidx.recyclerview.widget.RecyclerView list = screen().requireView().findViewById(R.id.recycler_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a customer returns to settings and stores it as JSON, and the test waits for
        // both.
        waitFor(() -> destination() == R.id.settingFragment && setting("default_customer") != null);
        JsonObject stored = JsonParser.parseString(setting("default_customer")).getAsJsonObject();
        assertEquals(id, stored.get("id").getAsInt());
        assertEquals("09120000001", stored.get("mobile").getAsString());
        SwitchMaterial toggle = settingRow(1).findViewById(R.id.switchBox);
        assertTrue(toggle.isChecked());

        // Switching off removes the stored customer.
        toggle.performClick();
        idle();
        assertNull(setting("default_customer"));
    }

    @Test
    public void theHomeButtonGoesToTheMainScreen() {
        login("admin", "admin123");
        openSettings();
        // Switching on the customer switch opens the customer list, where the home button is
        // visible.
        settingRow(1).findViewById(R.id.switchBox).performClick();
        idle();
        View home = activity.getActionBarView().findViewById(R.id.home_button);
        assertEquals(View.VISIBLE, home.getVisibility());
        home.performClick();
        idle();
        assertEquals(R.id.mainFragment, destination());
        // on a picker over the product form, home goes up to the form; once the form is left,
        // home works on a list screen again
        tapTile("کالای جدید");
        assertEquals(R.id.newProductFragment, destination());
        // Clicks the main group field until the group picker opens, since the form may not react
        // to the first click.
        waitFor(() -> {
            if (destination() == R.id.newProductFragment) view(R.id.main_group).performClick();
            return destination() == R.id.groupFragment;
        });
        // Home on the picker returns to the product form, not to the main screen.
        home.performClick();
        idle();
        assertEquals(R.id.newProductFragment, destination());
        // The form is left with back before the next tile is tapped.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        tapTile("لیست فروش");
        assertEquals(R.id.publicListFragment, destination());
        home.performClick();
        idle();
        assertEquals(R.id.mainFragment, destination());
    }

    @Test
    public void backGoesBackOneScreenAndOnTheMainScreenASecondPressWithinTwoSecondsLeaves() {
        login("admin", "admin123");
        tapTile("لیست فروش");
        assertEquals(R.id.publicListFragment, destination());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.mainFragment, destination());
        // The first back only returns to the main screen, and no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("دوباره لمس کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // a press more than two seconds (wall clock) after the last one only warns again
        activity.lastBackPress -= 2100;
        ShadowToast.reset();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("دوباره لمس کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // This press comes within two seconds of the warning just shown, so the activity finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }
}
