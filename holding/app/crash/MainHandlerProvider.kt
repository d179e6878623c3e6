/*
 * Creates Handlers whose messages are asynchronous where the platform allows it. On API 28 and
 * later it calls Handler.createAsync through reflection. On older versions it uses the hidden
 * constructor taking a Looper, a Callback and a boolean. If that constructor is missing, it falls
 * back to a plain Handler.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerProvider {
    @Volatile
    private var choreographer: Choreographer? = null
    init {
        val main: HandlerWrapper? = runCatching { HandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsync = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            val handler = createAsync.invoke(null, looper)
            handler as Handler
        } else {
            try {
                val declaredConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                // The third argument true asks for asynchronous messages, which synchronization
                // barriers in the looper do not hold back.
                val handler = declaredConstructor.newInstance(looper, null, true)
                handler
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
