// Stand-in for the POS payment app "ir.co.pna.pos" (another program: the card payment service), for
// tests. It takes the payment request the app starts for a result (action
// ir.co.pna.pos.view.cart.IAPCActivity, package ir.co.pna.pos, the request JSON under "Data", possibly
// wrapped in a chooser) and answers as the app reads it: RESULT_OK with a JSON text under "Result"
// whose Status is "OK" when paid, otherwise a refusal with a Description. It answers unpaid unless
// the test itself has called paid(). Robolectric hands the answer back through the activity:
//
//   PosPaymentApp pos = new PosPaymentApp().paid();
//   ... the app starts the payment ...
//   JSONObject request = pos.answer(activity);   // what the app asked for ("Amount", ...)
package stub.pos;

import android.app.Activity;
import android.content.Intent;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public final class PosPaymentApp {
    public static final String ACTION = "ir.co.pna.pos.view.cart.IAPCActivity";
    public static final String PACKAGE = "ir.co.pna.pos";
    public static final String REFUSED = "\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f"; // "payment not made"

    private boolean paid;

    /** The next answers report the payment as made. */
    public PosPaymentApp paid() {
        paid = true;
        return this;
    }

    /**
     * Answers the payment request the activity started last and returns its JSON; null when none
     * is waiting. A started activity that is not a payment request is an error.
     */
    public JSONObject answer(Activity activity) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null) return null;
        Intent request = started.intent;
        if (Intent.ACTION_CHOOSER.equals(request.getAction())) request = request.getParcelableExtra(Intent.EXTRA_INTENT);
        if (request == null || !ACTION.equals(request.getAction()) || !PACKAGE.equals(request.getPackage()))
            throw new AssertionError("not a payment request: " + request);
        try {
            JSONObject data = new JSONObject(request.getStringExtra("Data"));
            JSONObject result = new JSONObject();
            result.put("Status", paid ? "OK" : "NOK");
            result.put("Amount", data.optString("Amount"));
            if (!paid) result.put("Description", REFUSED);
            shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("Result", result.toString()));
            return data;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
