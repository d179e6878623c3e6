/*
 * Base for the list and report screen tests. Records are created straight on the server through
 * api() (customers, products, one-line invoices), and the dashboard is driven by finding a tile in
 * the GridAdapter and clicking its bound row. The other helpers read a row as the flat list of its
 * TextView texts and open a row's popup menu from the topmost window. They also work the dialogs a
 * list screen shows: filter sheets, multi-choice lists and the date picker. holdServer and
 * expireToken put the server connection and the stored login into the states that tests of slow or
 * refused calls need.
 */
package com.cyvetro.p3integrator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.cyvetro.p3integrator.database.UserEntity;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.adapter.GridAdapter;

import static org.junit.Assert.assertTrue;

/** The list and report screens: seeding through the stand-in, dashboard tiles, rows, menus, sheets. */
public abstract class ListsTestBase extends AppTestBase {

    protected int customer(String first, String last, String mobile) {
        // The id is read at the top level of the reply here, unlike product and invoice, whose id
        // sits under data.
        return api("POST", "v1/customer", "{\"gender\":\"man\",\"firstname\":\"" + first + "\",\"lastname\":\"" + last
                + "\",\"mobile\":\"" + mobile + "\"}").getAsJsonObject().get("id").getAsInt();
    }

    /** A product or service of group, category and sub-category (1, 11, 21) or (2, 12, 22). */
    protected int product(String type, String name, int price, int fee, int count, int group) {
        // Category ids are derived from the group: group 1 gives cat1 11 and cat2 21, and group 2
        // gives 12 and 22. Price, fee and count are sent as strings, and name must not contain
        // quotes.
        return api("POST", "v1/products", "{\"type\":\"" + type + "\",\"name\":\"" + name + "\",\"price\":\"" + price
                + "\",\"fee\":\"" + fee + "\",\"count\":\"" + count + "\",\"unit\":{\"id\":1},\"group\":{\"id\":" + group
                + "},\"cat1\":{\"id\":" + (10 + group) + "},\"cat2\":{\"id\":" + (20 + group) + "}}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
    }

    /** An invoice of one line at fee; returns its id. */
    protected int invoice(String type, int customer, int product, int count, int fee, String date) {
        // customer and product are ids returned by the helpers above. count and fee go as JSON
        // numbers, and date is sent exactly as given.
        return api("POST", "v1/invoice", "{\"type\":\"" + type + "\",\"account\":" + customer + ",\"date\":\"" + date
                + "\",\"items\":[{\"product\":" + product + ",\"count\":" + count + ",\"fee\":" + fee + "}]}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
    }

    protected int storedCount(String path) {
        // Reads the total field of a list reply, so a test can count stored records without paging
        // through data.
        return api("GET", path, null).getAsJsonObject().get("total").getAsInt();
    }

    /** Taps the dashboard tile with this title. */
    protected void openTile(String title) {
        RecyclerView grid = view(R.id.recycler_view);
        // Waits until the dashboard adapter is set and has items, since the tiles can arrive after
        // the screen opens.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        List<app.menu.MenuItem> tiles = ((GridAdapter) grid.getAdapter()).items;
        int position = -1;
        // The whole list is scanned and the last tile with this exact title is kept.
        for (int i = 0; i < tiles.size(); i++) {
            if (title.equals(tiles.get(i).title)) {
                position = i;
            }
        }
        // position stays -1 when no tile matches, and the test fails here with the title.
        assertTrue("no tile " + title, position >= 0);
        // itemView scrolls to the position and waits for its holder before the click, so tiles off
        // screen can be tapped too.
        itemView(grid, position).performClick();
        idle();
    }

    /** Opens the dashboard tile of a list and waits for its rows. */
    protected void openList(String tile, int rows) {
        openTile(tile);
        // Every list tile must land on the shared publicListFragment. The rows are then awaited by
        // exact count, so the expected count must be the full number the screen loads.
        assertTrue(destination() == R.id.publicListFragment);
        waitForRows(rows);
    }

    protected void back() {
        // Pops straight from the NavController instead of going through the activity's back
        // dispatcher.
        nav().popBackStack();
        idle();
    }

    protected RecyclerView list() {
        // The list is looked up inside the current screen's own view rather than the whole
        // activity.
        return screen().requireView().findViewById(R.id.recycler_view);
    }

    protected int rowCount() {
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        // An adapter that is not set yet counts as zero rows, so waitForRows can poll before the
        // list is bound.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected void waitForRows(int count) {
        // The count must match exactly: waiting for 3 rows keeps polling while 2 or 4 are shown.
        waitFor(() -> rowCount() == count);
    }

    private View itemView(RecyclerView list, int position) {
        // Scroll first, then wait until the holder is bound, because
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a row of the current screen's list, as its adapter bound them. */
    protected List<String> row(int position) {
        // Texts come in depth-first view order, so a row showing a name and then a price gives
        // [name, price].
        return texts(itemView(list(), position));
    }

    /** The position of the first row of the current screen's list that holds this text. */
    protected int rowWith(String text) {
        for (int i = 0; i < rowCount(); i++) {
            // A row matches only when one TextView's whole text equals the given text, not a
            // substring. Each row is scrolled into view as it is checked.
            if (row(i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    protected static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        collect(view, into);
        return into;
    }

    /**
     * Depth-first order: a view's own text comes before its children's texts.
     */
    private static void collect(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Returns the view itself if it has the type, otherwise the first match in a depth-first
     * search of its children, or null.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the row's "more" menu and picks the entry with this title. */
    protected void menu(int position, String entry) {
        // The row's more button opens a popup in its own window, and the last view held by
        // Robolectric's ShadowWindowManagerImpl is taken as that popup.
        itemView(list(), position).findViewById(R.id.more).performClick();
        idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Only the popup's ListView is searched, so a matching text on the screen underneath is
        // never clicked.
        ListView items = find(windows.get(windows.size() - 1), ListView.class);
        assertTrue("no popup menu", items != null);
        // Only the children already laid out are checked. The first match is clicked through
        // performItemClick with its position and id, as a tap on the entry does.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains(entry)) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** The dialog shown last, the loading spinner aside: a filter sheet, a choice list or a date picker. */
    protected Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards and skips LoadingDialog, so a spinner shown
        // during a request does not hide the sheet. Returns null when there are only spinners or
        // no dialogs at all.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof app.factor.LoadingDialog)) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Only sets the text; idle() is left to the next click.
     */
    protected void fillIn(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    protected void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected String textIn(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a date field of the sheet and picks the date on the Persian date picker. */
    protected void pickDate(Dialog sheet, int field, int year, int month, int day) {
        clickIn(sheet, field);
        // The date picker is the dialog on top after the field is clicked, and the cast needs it
        // to be an AlertDialog.
        AlertDialog picker = (AlertDialog) dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The first NumberPicker found leads to its parent, and every child of that parent is
        // taken as a wheel, in the order year, month, day.
        ViewGroup content = (ViewGroup) find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            wheels.add((NumberPicker) content.getChildAt(i));
        }
        // The values go into the wheels as given, for example 1403, 5, 1, and nothing is read from
        // the picker until its positive button is clicked.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Ticks the entries of a multi-choice dialog (material-dialogs) and confirms it. */
    protected void choose(Dialog choices, String... entries) {
        RecyclerView items = find(choices.getWindow().getDecorView(), RecyclerView.class);
        // For each entry every item is scrolled into view and checked. Every item holding the text
        // is clicked, so an entry listed twice is clicked twice.
        for (String entry : entries) {
            for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
                View item = itemView(items, i);
                if (texts(item).contains(entry)) {
                    item.performClick();
                }
            }
        }
        idle();
        // The positive button is clicked only after all entries are ticked, and the cast needs
        // choices to be a MaterialDialog.
        DialogActionExtKt.getActionButton((MaterialDialog) choices, WhichButton.POSITIVE).performClick();
        idle();
    }

    /**
     * Pull to refresh. A real pull ends in the spinner's view animation, which Robolectric does not
     * draw; the layout's listener is what the finished pull calls.
     */
    protected void pullToRefresh(SwipeRefreshLayout layout) {
        // The spinner is shown first, as during a real pull, and then the stored listener is
        // called directly.
        layout.setRefreshing(true);
        try {
            // mListener is the private field of SwipeRefreshLayout that holds the refresh
            // listener. Reading it by reflection runs the screen's own refresh code, and any
            // failure to read it fails the test.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Holds the stand-in (it serves one request at a time) with a request that never ends, so the
     * app's calls wait; close the socket to let them through.
     */
    protected Socket holdServer() {
        try {
            // Connects to the server's port and sends a request line with no line ending or
            // headers, so the server keeps waiting for the rest of the request.
            Socket socket = new Socket("127.0.0.1", server.port());
            socket.getOutputStream().write("GET /api/login".getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().flush();
            // The short sleep gives the server time to take the connection before the app's calls
            // start.
            Thread.sleep(100);
            return socket;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The stored login no longer holds: the server answers 401 to every call. */
    protected void expireToken() {
        // The user must already be stored, that is, after login. The stored user is read, deleted
        // and inserted again with an unknown token, so the app's next call carries a token the
        // server does not know.
        UserEntity user = storedUser();
        database().getUserDao().deleteUser();
        user.token = "expired";
        database().getUserDao().insert(user);
    }

    /** The action bar title. */
    protected String title() {
        // Reads the action bar's title TextView; the explicit type argument tells view which type
        // to return.
        return this.<TextView>view(R.id.actionbar_title).getText().toString();
    }
}
