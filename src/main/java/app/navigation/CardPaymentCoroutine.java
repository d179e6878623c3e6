/*
 * Coroutine body that starts a card payment for a given amount from the products screen. It builds
 * the payment intent and launches it, wrapped in a chooser, through the fragment's result
 * launcher. create copies the fragment and amount into a new instance for each start, and invoke
 * runs the body at once.
 */
package app.navigation;

import android.content.Intent;

import com.cyvetro.p3integrator.ui.poduct.ProductsFragment;

import app.payment.PaymentFragment;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CardPaymentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductsFragment fragment;
    public final double amount;

    public CardPaymentCoroutine(ProductsFragment productsFragment, double amount, Continuation continuation) {
        super(2, continuation);
        this.fragment = productsFragment;
        this.amount = amount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CardPaymentCoroutine(this.fragment, this.amount, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CardPaymentCoroutine coroutine = (CardPaymentCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is ignored and Unit is returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        // The cast to long drops the fraction toward zero, so an amount of 12500.75 is sent as
        // "12500".
        String amountText = String.valueOf((long) this.amount);
        ProductsFragment fragment = this.fragment;
        Intent intent = PaymentFragment.createIapcIntent(fragment, amountText);
        fragment.getResultLauncher().launch(Intent.createChooser(intent,
                "\u0627\u0631\u0633\u0627\u0644 \u0628\u0647 \u062f\u0633\u062a\u06af\u0627\u0647"));
        return Unit.INSTANCE;
    }
}
