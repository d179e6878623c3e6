/*
 * Holds the state of a suspended LinkCreator.submit call. Because submit is static, the owning
 * LinkCreator is kept in owner and passed back as its first argument on resumption, with null for
 * every other input.
 */
package app.factor.async;

import app.core.HandlerContract;
import app.core.Repository;
import app.core.Session;
import app.core.Source;
import app.core.Content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FactorSubmitContinuation extends ContinuationImpl {
	public final LinkCreator owner;

	public Content content;
	public int searchIndex;
	public Object result;
	public int state;
	public LinkCreator ownerCopy;
	public Repository repository;
	public Session session;
	public Source source;
	public Object mappedData;
	public HandlerContract eventListener;

	public FactorSubmitContinuation(LinkCreator owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit makes submit treat the re-entry as a resumption; the remaining state bits
		// are left unchanged.
		this.state |= Integer.MIN_VALUE;
		return LinkCreator.submit(owner, null, null, null, null, null, null, this);
	}
}
