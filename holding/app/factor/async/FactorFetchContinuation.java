package app.factor.async;

import coil.intercept.EngineInterceptor;
import coil.intercept.RealInterceptorChain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved locals for a suspended host.intercept call.
 */
public final class FactorFetchContinuation extends ContinuationImpl {
	public final EngineInterceptor host;

	public Object result;
	public int state;
	public EngineInterceptor owner;
	public RealInterceptorChain chain;

	public FactorFetchContinuation(EngineInterceptor host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the next intercept call as a resumption.
		this.state |= Integer.MIN_VALUE;
		return host.intercept(null, this);
	}
}
