package app.crash

/**
 * Undoes one scheduled callback. kind picks how "failure" and "productMatcher" are cast.
 */
class DisposeHandler(kind: Int, failure: Any, productMatcher: Any) : (Throwable?) -> Unit {
    private val kind: Int
    private val failure: Any
    private val productMatcher: Any
    init {
        this.kind = kind
        this.failure = failure
        this.productMatcher = productMatcher
    }
    override fun invoke(throwable: Throwable?) {
        when(kind) {
            // kind 0: failure is a HandlerWrapper and productMatcher is the Runnable posted to it.
            0 -> {
                val failure = failure as HandlerWrapper
                failure.handler.removeCallbacks(productMatcher as Runnable)
            }
            else -> {
                val failure = failure as FrameScheduler
                failure.cancel(productMatcher)
            }
        }
    }
}
