/*
 * Forwards exceptions that reach this coroutine exception handler to the platform's
 * uncaught-exception pre-handler. Placed in a coroutine context under the
 * CoroutineExceptionHandler key, it finds the Thread pre-handler getter by reflection on its first
 * qualifying call, caches the result in a volatile field, and passes the exception, with the
 * current thread, to whatever handler that getter returns.
 */
package app.crash;

import android.os.Build;

import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerCrashHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the lookup has run, then the found method or null
    private volatile Object _preHandler;

    public PreHandlerCrashHandler() {
        super(CoroutineExceptionHandler.Key);
        // The instance itself marks the lookup as not yet run, because null already means no
        // usable method was found.
        _preHandler = this;
    }

    // On API 26 and 27, passes the exception on to the platform's uncaught-exception pre-handler
    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Method preHandlerMethod;
        Thread.UncaughtExceptionHandler handler;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return;
        }

        Object cached = _preHandler;
        if (cached != this) {
            preHandlerMethod = (Method) cached;
        } else {
            Method method = null;
            try {
                Method candidate = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method is kept, since it is invoked below with a null
                // receiver.
                if (Modifier.isPublic(candidate.getModifiers()) && Modifier.isStatic(candidate.getModifiers())) {
                    method = candidate;
                }
            } catch (Throwable ignored) {
                // Any failure leaves null, and that null is cached, so the reflection is not
                // repeated.
                method = null;
            }
            preHandlerMethod = method;
            _preHandler = preHandlerMethod;
        }

        Object raw = preHandlerMethod != null ? preHandlerMethod.invoke(null) : null;
        handler = raw instanceof Thread.UncaughtExceptionHandler
                ? (Thread.UncaughtExceptionHandler) raw
                : null;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
