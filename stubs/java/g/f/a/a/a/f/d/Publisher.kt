package g.f.a.a.a.f.d

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Stand-in for the GAIA client core (vendor library): sends to the subscribers of its subscription
 * that the publication manager gave it, each on the thread its execution type asks for.
 */
abstract class Publisher<T : Subscriber> {
    abstract val subscription: Subscription

    internal val subscribers = CopyOnWriteArrayList<Subscriber>()

    @Suppress("UNCHECKED_CAST")
    protected fun forEachSubscriber(action: (T) -> Unit) {
        for (subscriber in subscribers) {
            val typed = subscriber as T
            when (subscriber.executionType) {
                ExecutionType.UI -> mainHandler.post { action(typed) }
                ExecutionType.BACKGROUND -> background.execute { action(typed) }
            }
        }
    }

    companion object {
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        // One thread, so each subscriber gets the publications in the order they were made.
        private val background = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "gaia-publications").apply { isDaemon = true }
        }
    }
}
