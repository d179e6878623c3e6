/*
 * Turns a click on the factor screen into a background request. The fragment supplies the view
 * model, and kind chooses the action. Kind 0 fetches the remaining amount, and any other kind
 * sends the factor currently built by the fragment's factor manager. Each request runs as a
 * coroutine on the IO dispatcher in the view model's scope, so it ends when that scope is cleared.
 */
package app.factor.callbacks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import com.cyvetro.p3integrator.models.FactorDTO;
import com.cyvetro.p3integrator.ui.factor.FactorFragment;
import com.cyvetro.p3integrator.ui.factor.FactorViewModel;

import kotlinx.coroutines.Dispatchers;

public final class FactorClickListener implements View.OnClickListener {
    /**
     * Chooses the action: 0 fetches the remaining amount, and every other value sends the factor.
     */
    public final int kind;
    public final FactorFragment fragment;
    public FactorClickListener(FactorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Throws if the fragment is null, before any view model is touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FactorViewModel model = fragment.getViewModel();
                // Calling getClass fails fast with a NullPointerException when getViewModel
                // returned null.
                model.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> FetchRemainRequestKt.fetchRemainRequest(model, continuation));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The DTO and the editing flag are read on the click thread, so the coroutine
                // sends the factor as it stood at the click.
                FactorDTO factorDTO = fragment.getFactorManager().buildFactorDTO(null);
                boolean isEditing = fragment.getFactorManager().isEditing;
                FactorViewModel model = fragment.getViewModel();
                model.getClass();
                // An edited factor is sent as an update. Any other factor is submitted as a new
                // invoice.
                if (isEditing) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> UpdateInvoiceKt.updateInvoice(factorDTO, model, continuation));
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SubmitInvoiceKt.submitInvoice(factorDTO, model, continuation));
                }
                return;
            }
        }
    }
}
