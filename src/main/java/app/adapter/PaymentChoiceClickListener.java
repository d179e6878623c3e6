/*
 * Reads everything it needs from the adapter's FactorSummary when the row is tapped, not when it
 * is bound: the fragment, its FactorManager, previousBalance and amount. The remain is stored on
 * FactorManager before the payment intent is launched, so it is already set when the launched
 * activity answers.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvetro.p3integrator.ui.factor.FactorFragment;

import app.factor.FactorManager;
import app.factor.callbacks.FactorSummary;
import app.payment.PaymentFragment;

/**
 * A row of the customer-remain bottom sheet (PaymentChoiceAdapter): row 0 pays the customer's previous
 * remain plus the invoice total, any other row the invoice total. The remain paid is kept as the
 * invoice's customerRemain (the receipt prints it), and the amount goes to the POS
 * payment app through the fragment's launcher, whose answer registers the invoice.
 */
public final class PaymentChoiceClickListener implements View.OnClickListener {
    public final PaymentChoiceAdapter adapter;
    public final int position;

    public PaymentChoiceClickListener(PaymentChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FactorSummary summary = adapter.summary;
        FactorFragment fragment = summary.fragment;
        FactorManager factorManager = fragment.getFactorManager();
        double amount;
        // Example: a previous balance of "5000" and an amount of 12000.0 give 17000.0 for row 0.
        // Any other row sends 12000.0 and clears the remain to null.
        if (position == 0) {
            // The remain text must be a whole number, as the sheet's own sum assumes.
            amount = Long.parseLong(summary.previousBalance) + summary.amount;
            factorManager.setCustomerRemain(summary.previousBalance);
        } else {
            amount = summary.amount;
            factorManager.setCustomerRemain(null);
        }
        // The cast to long drops any fraction, so 12000.75 is sent as "12000".
        Intent intent = PaymentFragment.createIapcIntent(fragment, String.valueOf((long) amount));
        fragment.getLauncher().launch(Intent.createChooser(intent,
                "\u0627\u0631\u0633\u0627\u0644 \u0628\u0647 \u062f\u0633\u062a\u06af\u0627\u0647"));
    }
}
