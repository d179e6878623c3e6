/*
 * Coroutine body run after a save attempt. When the captured result is true it shows a short
 * toast, navigates up from the fragment and clears the view model's saveResult; a false result
 * changes nothing. Both the result and the fragment are fixed at construction and copied into
 * every instance created from it.
 */
package ui.user;

import android.widget.Toast;

import androidx.navigation.fragment.FragmentKt;

import com.cyvetro.p3integrator.ui.user.NewUserFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class UserSaveHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Boolean result;
    public final NewUserFragment fragment;

    public UserSaveHandler(Boolean result, NewUserFragment fragment, Continuation completion) {
        super(2, completion);
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // The value argument is ignored; a fresh instance is bound to the new completion with the
        // same captured result and fragment.
        return new UserSaveHandler(result, fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UserSaveHandler handler = (UserSaveHandler) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs at once with Unit as the resumed value, so throwOnFailure has nothing to
        // rethrow here.
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // result is unboxed here, so it must be non-null.
        if (result) {
            Toast.makeText(fragment.requireContext(), "با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
            FragmentKt.findNavController(fragment).navigateUp();
            // saveResult is cleared only after a successful save.
            fragment.getViewModel().saveResult.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
