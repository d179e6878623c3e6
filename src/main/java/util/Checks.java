package util;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The null and state checks that the decompiled Java calls under one name. Each hands on to the
 * Kotlin runtime's Intrinsics, to kotlinx.coroutines or to Hilt's own helpers.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkParameterNotNull(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void requireNotNull(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static void checkNotNull(Object value, String message) { Intrinsics.checkNotNull(value, message); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkExpressionNotNull(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void throwUninitializedPropertyAccessException(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static void throwUninitialized(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static void throwOnFailure(Object result) { ResultKt.throwOnFailure(result); }

    public static void checkState(boolean condition, String message) { Preconditions.checkState(condition, message); }

    public static void checkArgument(boolean condition, String message) { Preconditions.checkState(condition, message); }

    public static void check(boolean condition, String message) { Preconditions.checkState(condition, message); }

    public static boolean hasHiltContext(Context context) { return FragmentGetContextFix.isFragmentGetContextFixDisabled(context); }

    public static boolean isContextFixDisabled(Context context) { return hasHiltContext(context); }

    public static boolean isGetContextFixDisabled(Context context) { return hasHiltContext(context); }

    public static boolean isHiltContext(Context context) { return hasHiltContext(context); }

    public static boolean hasParentContext(Context context) { return hasHiltContext(context); }


    /** launch with the default start; a null context means none. The mask is the caller's. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    /** The same for a suspend function that takes no scope. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object start, Function1<? super Continuation<? super Unit>, ?> block, int mask) {
        return launch(scope, context, start, (s, continuation) -> block.invoke(continuation), mask);
    }
}
