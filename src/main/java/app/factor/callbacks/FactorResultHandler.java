/*
 * Handles the result returned by a payment activity. The handler reads a JSON string from the
 * "Result" extra. A status of "OK" shows a success toast and then submits the factor built by the
 * fragment's factor manager through InvoiceSubmitter on the IO dispatcher. Any other status shows
 * the "Description" field if it has one. Parse or lookup failures are printed and swallowed, so
 * the caller never sees an exception from the result itself.
 */
package app.factor.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModelKt;

import app.payment.InvoiceSubmitter;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import com.cyvetro.p3integrator.models.FactorDTO;
import com.cyvetro.p3integrator.ui.factor.FactorFragment;
import com.cyvetro.p3integrator.ui.factor.FactorViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

public final class FactorResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ActivityResult activityResult;
	public final FactorFragment fragment;

	public FactorResultHandler(ActivityResult result, FactorFragment fragment, Continuation continuation) {
		super(2, continuation);
		this.activityResult = result;
		this.fragment = fragment;
	}

	public final Continuation create(Object object, Continuation continuation) {
		return new FactorResultHandler(activityResult, fragment, continuation);
	}

	public final Object invoke(Object scope, Object completion) {
		// Runs the body on a fresh copy bound to the completion. It runs synchronously, and Unit
		// is returned whatever happens.
		FactorResultHandler handler = (FactorResultHandler)create(scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		handler.invokeSuspend(unit);
		return unit;
	}

	public final Object invokeSuspend(Object payload) {
		// Rethrows if the payload carries a failure. Otherwise the payload is not used.
		ResultKt.throwOnFailure(payload);
		try {
			// A cancelled result, or one with no data or extras, is
			// ignored silently.
			if (activityResult.getResultCode() == Activity.RESULT_OK) {
				Intent intent = activityResult.getData();
				if (intent != null) {
					BaseBundle bundle = intent.getExtras();
					if (bundle != null) {
						try {
							String result = bundle.getString("Result");
							// A missing "Result" extra throws here, and the inner catch handles
							// it.
							Intrinsics.checkNotNull(result);
							JSONObject jsonObject = new JSONObject(result);
							String status = jsonObject.getString("Status");
							// For example, {"Status":"OK"} submits the invoice,
							// {"Status":"FAIL","Description":"x"} shows x, and {"Status":"FAIL"}
							// does nothing. A missing Status throws a JSONException.
							if (Intrinsics.areEqual(status, "OK")) {
								Toast.makeText(fragment.requireContext(), "با موفقیت پرداخت شد", Toast.LENGTH_SHORT).show();
								FactorDTO factorDTO = fragment.getFactorManager().buildFactorDTO(null);
								FactorViewModel model = fragment.getViewModel();
								model.getClass();
								BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InvoiceSubmitter(model, factorDTO)::invoke);
							} else if (jsonObject.has("Description")) {
								String description = jsonObject.getString("Description");
								Toast.makeText(fragment.requireContext(), description, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							// JSON and null errors end the handling here without a toast and
							// without a submission.
							ex.printStackTrace();
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return Unit.INSTANCE;
	}
}
