package app.crash

/**
 * Undoes one scheduled callback. kind picks how "target" and "block" are cast.
 */
class DisposeHandler(kind: Int, target: Any, block: Any) : (Throwable?) -> Unit {
    private val kind: Int
    private val target: Any
    private val block: Any
    init {
        this.kind = kind
        this.target = target
        this.block = block
    }
    override fun invoke(throwable: Throwable?) {
        when(kind) {
            // kind 0: target is a HandlerWrapper and block is the Runnable posted to it.
            0 -> {
                val target = target as HandlerWrapper
                target.handler.removeCallbacks(block as Runnable)
            }
            else -> {
                val target = target as FrameScheduler
                target.cancel(block)
            }
        }
    }
}
