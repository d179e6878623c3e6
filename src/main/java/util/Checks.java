package util;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The null and state checks that the decompiled Java calls under one name. Each hands on to the
 * Kotlin runtime's Intrinsics or to Hilt's own helpers.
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

    public static boolean hasHiltContext(Context context) { return FragmentGetContextFix.isFragmentGetContextFixDisabled(context); }

    public static <T> T getEntryPoint(Class<T> entryPoint, Object component) { return EntryPoints.get(component, entryPoint); }
}
