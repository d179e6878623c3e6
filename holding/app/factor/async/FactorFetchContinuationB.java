package app.factor.async;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved locals for a suspended FactorHost.refresh call.
 */
public final class FactorFetchContinuationB extends ContinuationImpl {
	public final FactorHost host;

	public Object result;
	public int state;
	public Request request;
	public FactorHost source;

	public FactorFetchContinuationB(FactorHost host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the next refresh call as a resumption.
		this.state |= Integer.MIN_VALUE;
		return host.refresh(null, this);
	}
}
