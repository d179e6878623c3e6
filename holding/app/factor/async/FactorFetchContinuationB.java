package app.factor.async;

import coil.intercept.Interceptor;
import coil.intercept.RealInterceptorChain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved locals for a suspended RealInterceptorChain.proceed call.
 */
public final class FactorFetchContinuationB extends ContinuationImpl {
	public final RealInterceptorChain host;

	public Object result;
	public int state;
	public Interceptor interceptor;
	public RealInterceptorChain source;

	public FactorFetchContinuationB(RealInterceptorChain host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the next proceed call as a resumption.
		this.state |= Integer.MIN_VALUE;
		return host.proceed(null, this);
	}
}
