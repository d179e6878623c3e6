/*
 * Hilt-injected payment screen. BaseFragment.inject fills its factor manager, Gson and database on
 * attach, and the getters throw if they are read before that. createIapcIntent builds an explicit
 * intent to an external point-of-sale app and carries the payment request as a JSON string extra.
 */
package app.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import com.cyvetro.p3integrator.R;
import com.cyvetro.p3integrator.database.AppDatabase;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.factor.FactorManager;
import kotlin.jvm.internal.Intrinsics;

public class PaymentFragment extends BaseFragment {

    public FactorManager factorManager;
    public Gson gson;
    public AppDatabase database;
    public final String placeholder = "####################";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background is applied only when a view already exists at this point. With no view,
        // onCreate does nothing more.
        View view = getView();
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.window_background));
        }
    }

    // Builds the intent that asks the PNA POS app to take a card payment.
    public static Intent createIapcIntent(PaymentFragment fragment, String amount) {
        fragment.getClass();
        Intrinsics.checkNotNullParameter(amount, "amount");
        // The action and setPackage together address one specific external app.
        Intent intent = new Intent("ir.co.pna.pos.view.cart.IAPCActivity");
        try {
            Bundle bundle = BundleKt.bundleOf();
            intent.setPackage("ir.co.pna.pos");
            JSONObject request = new JSONObject();
            request.put("AndroidPosMessageHeader", "@@PNA@@");
            request.put("ECRType", "1");
            // The same amount string goes into both Amount and OriginalAmount. Every other field
            // is a fixed value.
            request.put("Amount", amount);
            request.put("TransactionType", "00");
            request.put("BillNo", "123456");
            request.put("AdditionalData", "123456");
            request.put("OriginalAmount", amount);
            request.put("SwipeCardTimeout", "30000");
            request.put("ReceiptType", "1");
            // The whole request travels as one JSON string under the key Data.
            bundle.putString("Data", request.toString());
            intent.putExtras(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    public final FactorManager getFactorManager() {
        FactorManager factorManager = this.factorManager;
        if (factorManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factorManager");
            throw null;
        }
        return factorManager;
    }

    public final Gson getGson() {
        Gson gson = this.gson;
        if (gson == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gson");
            throw null;
        }
        return gson;
    }
}
