/*
 * Helpers for form tests that find views by the text they show instead of by id. findText walks
 * the view tree depth-first, shows and tap build on it, and pick joins clicking a field with
 * tapping an item in the picker it opens. waitForRequests watches the view model's coroutine scope
 * so that assertions run only after its requests have ended, and seedCustomer creates a customer
 * directly on the server.
 */
package com.cyvetro.p3integrator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlinx.coroutines.Job;



import static org.junit.Assert.assertNotNull;

/** Helpers of the invoice-header and product-form tests: tapping what the user sees by its text. */
public abstract class FormsTestBase extends AppTestBase {

    protected String text(int id) {
        return String.valueOf(this.<TextView>view(id).getText());
    }

    protected String title() {
        return text(R.id.actionbar_title);
    }

    protected CharSequence error(int layoutId) {
        return this.<com.google.android.material.textfield.TextInputLayout>view(layoutId).getError();
    }

    /**
     * Depth-first and in child order, it returns the first TextView whose text equals the given
     * text character for character, or null if there is none.
     */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the current screen shows the text (a list's rows included, once laid out). */
    protected boolean shows(String text) {
        return findText(screen().getView(), text) != null;
    }

    /**
     * Taps the row or tile showing the text on the current screen, scrolling its list to it
     * first: the click goes to the nearest view with a click listener.
     */
    protected void tap(String text) {
        // A RecyclerView only creates views for rows near the screen, so when the text is not
        // found the loop scrolls to each position in turn and forces a measure and layout at the
        // list's current size to bind that row, stopping at the first match.
        View found = findText(screen().getView(), text);
        RecyclerView list = screen().getView().findViewById(R.id.recycler_view);
        for (int i = 0; found == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            found = findText(list, text);
        }
        assertNotNull("nothing shows " + text, found);
        // Climbs from the matching text view to the nearest ancestor that has a click listener,
        // such as the row that holds it.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        found.performClick();
        idle();
    }

    /**
     * Opens a picker from a form field, waits for its list to show the item and taps it. The
     * product form's pickers open only once their list has loaded, so the field is tapped again
     * until the picker opens.
     */
    protected void pick(int field, int picker, String item) {
        // The form's destination is remembered so that the field is clicked again only while the
        // form is still showing; once the picker is open, the loop only waits for the item to
        // appear.
        int form = destination();
        waitFor(() -> {
            if (destination() == form) {
                click(field);
            }
            return destination() == picker && shows(item);
        });
        tap(item);
        waitFor(() -> destination() == form);
    }

    /** Waits until the view model's requests (coroutines in its scope) have all ended. */
    protected void waitForRequests(ViewModel viewModel) {
        // The children of the scope's Job are the coroutines the view model has launched; the wait
        // ends once none is active, and at once if none was launched.
        Job job = ViewModelKt.getViewModelScope(viewModel).getCoroutineContext().get(Job.Key);
        waitFor(() -> {
            for (Iterator<Job> it = job.getChildren().iterator(); it.hasNext(); ) {
                if (it.next().isActive()) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Every seeded customer gets gender man and the same mobile, and the reply's id is returned.
     */
    protected int seedCustomer(String first, String last) {
        return api("POST", "v1/customer", "{\"gender\":\"man\",\"firstname\":\"" + first + "\",\"lastname\":\""
                + last + "\",\"mobile\":\"09121234567\"}").getAsJsonObject().get("id").getAsInt();
    }
}
