/*
 * Holds the state of a suspended LinkCreator.load call. Its fields keep that call's locals between
 * suspension points, and invokeSuspend re-enters load with null arguments and this object, so load
 * must read its inputs back from here.
 */
package app.factor.async;

import app.core.Content;
import app.core.HandlerContract;
import app.core.Session;
import app.core.Source;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FactorLoadContinuation extends ContinuationImpl {
	public final LinkCreator host;

	public Content content;
	public int searchIndex;
	public Object result;
	public int state;
	public LinkCreator owner;
	public Session repository;
	public Source session;
	public Object mappedData;
	public HandlerContract eventListener;

	public FactorLoadContinuation(LinkCreator host, Continuation continuation) {
		super(continuation);
		this.host = host;
	}

	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the sign bit so load treats the call as a resumption, not a new call.
		this.state |= Integer.MIN_VALUE;
		return host.load(null, null, null, null, null, this);
	}
}
