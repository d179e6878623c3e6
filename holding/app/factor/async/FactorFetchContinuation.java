package app.factor.async;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved locals for a suspended host.fetch call.
 */
public final class FactorFetchContinuation extends ContinuationImpl {
	public final LinkCreator host;

	public Object result;
	public int state;
	public LinkCreator owner;
	public FactorHost source;

	public FactorFetchContinuation(LinkCreator host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit marks the next fetch call as a resumption.
		this.state |= Integer.MIN_VALUE;
		return host.fetch(null, this);
	}
}
