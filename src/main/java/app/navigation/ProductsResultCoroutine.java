/*
 * Handles an activity result for the products screen, launched from ProductsFragmentListeners. It
 * reads a JSON string from the "Result" extra. When that JSON's Status is "OK", it shows a fixed
 * toast, builds a factor DTO through the FactorManager, and launches InvoiceSubmitter on the IO
 * dispatcher in the view model's scope. Otherwise it shows the Description, if present. Every
 * failure is printed and swallowed, so a bad result leaves the screen unchanged.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModelKt;

import com.cyvetro.p3integrator.models.FactorDTO;
import com.cyvetro.p3integrator.ui.poduct.ProductsFragment;
import com.cyvetro.p3integrator.ui.poduct.ProductsViewModel;

import app.payment.InvoiceSubmitter;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.json.JSONObject;

public final class ProductsResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResult result;
    public final ProductsFragment fragment;

    public ProductsResultCoroutine(ActivityResult activityResult, ProductsFragment productsFragment, Continuation continuation) {
        super(2, continuation);
        this.result = activityResult;
        this.fragment = productsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance carrying the same result and fragment, bound to the
        // continuation supplied by the coroutine machinery.
        return new ProductsResultCoroutine(this.result, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body never suspends, so invoke runs invokeSuspend directly and always reports Unit.
        ProductsResultCoroutine coroutine = (ProductsResultCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        try {
            ActivityResult activityResult = this.result;
            ProductsFragment productsFragment = this.fragment;
            // Any result code other than RESULT_OK, such as a cancel, is ignored.
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                Intent data = activityResult.getData();
                if (data != null) {
                    BaseBundle extras = data.getExtras();
                    if (extras != null) {
                        try {
                            String resultJson = extras.getString("Result");
                            // A missing "Result" extra fails this check; the inner catch prints
                            // the error and nothing is shown.
                            Intrinsics.checkNotNull(resultJson);
                            JSONObject jsonObject = new JSONObject(resultJson);
                            // getString throws when "Status" is absent, and that is caught by the
                            // inner catch as well.
                            if (Intrinsics.areEqual(jsonObject.getString("Status"), "OK")) {
                                Toast.makeText(productsFragment.requireContext(),
                                        "\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f",
                                        Toast.LENGTH_SHORT).show();
                                // The DTO is built here, on the main dispatcher, and only its
                                // submission through InvoiceSubmitter moves to the IO dispatcher.
                                FactorDTO factorDTO = productsFragment.getFactorManager().buildFactorDTO(null);
                                ProductsViewModel viewModel = productsFragment.getViewModel();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InvoiceSubmitter(viewModel, factorDTO)::invoke);
                            } else if (jsonObject.has("Description")) {
                                String description = jsonObject.getString("Description");
                                Toast.makeText(productsFragment.requireContext(), description, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
