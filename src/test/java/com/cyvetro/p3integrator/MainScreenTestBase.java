/*
 * Helpers that drive the main screen in Robolectric tests. They find the dashboard fragment and
 * its tile grid, tap a tile by its title, open the profile dialog from the action bar avatar and
 * from it the settings screen, read settings rows and stored settings, and tap rows in a dialog's
 * list. Each tap is followed by idle() or waitFor so queued main-thread work and navigation finish
 * before the next lookup. openSettings builds on openProfile, and settingRow assumes the settings
 * screen is the current screen().
 */
package com.cyvetro.p3integrator;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvetro.p3integrator.ui.task.DashboardFragment;

import org.robolectric.shadows.ShadowDialog;

import app.adapter.GridAdapter;
import app.menu.MenuItem;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Helpers for the main screen, its dashboard, the profile dialog and the settings screen. */
public abstract class MainScreenTestBase extends AppTestBase {

    /**
     * Looks the fragment up through screen()'s child fragment manager, so it is null unless the
     * current screen hosts the dashboard container.
     */
    protected DashboardFragment dashboard() {
        return (DashboardFragment) screen().getChildFragmentManager().findFragmentById(R.id.dashboard);
    }

    protected RecyclerView tiles() {
        return dashboard().requireView().findViewById(R.id.recycler_view);
    }

    /** Scrolls the dashboard to the tile with this title and taps it. */
    protected void tapTile(String title) {
        RecyclerView list = tiles();
        GridAdapter adapter = (GridAdapter) list.getAdapter();
        int position = -1;
        // The loop has no break, so with duplicate titles the last matching tile is tapped; with
        // no match, position stays -1 and the assertion below fails.
        for (int i = 0; i < adapter.items.size(); i++) {
            MenuItem item = adapter.items.get(i);
            if (item.title.equals(title)) {
                position = i;
            }
        }
        assertTrue("no tile " + title, position >= 0);
        // Scrolling and then idling makes the RecyclerView bind the target row, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps the avatar and returns the profile dialog. */
    protected Dialog openProfile() {
        activity.getActionBarView().findViewById(R.id.avatar).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    protected void openSettings() {
        openProfile().findViewById(R.id.setting_account).performClick();
        idle();
        // The click navigates asynchronously, so this waits for the settings destination and for
        // its view to exist before callers look inside it.
        waitFor(() -> destination() == R.id.settingFragment && screen().getView() != null);
    }

    /** The settings screen's row at this position (0 POS bank, 1 default customer). */
    protected View settingRow(int position) {
        RecyclerView list = screen().requireView().findViewById(R.id.list);
        // Waits until the adapter holds exactly its two rows and the requested row is bound.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String setting(String key) {
        // Reads the "SETTING" preferences and returns null when the key was never stored.
        return activity.getSharedPreferences("SETTING", Context.MODE_PRIVATE).getString(key, null);
    }

    /** The first view of this type under root, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // A pre-order search: the root is checked before its children, and null comes back when
        // nothing in the tree matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row at this position of the (first) list shown in the dialog. */
    protected void pickInDialog(Dialog dialog, int position) {
        // Searches from the dialog window's decor view, so the first RecyclerView found depth
        // first is the one used.
        RecyclerView list = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull(list);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
