package g.f.a.a.a.f

import g.f.a.a.a.f.d.Publisher
import g.f.a.a.a.f.d.Subscriber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the GAIA client core (vendor library): joins publishers and subscribers by their
 * subscription.
 */
class PublicationManager {
    private val publishers = CopyOnWriteArrayList<Publisher<*>>()
    private val subscribers = CopyOnWriteArrayList<Subscriber>()

    fun register(publisher: Publisher<*>) {
        if (publishers.addIfAbsent(publisher)) {
            subscribers.filter { it.subscription == publisher.subscription }.forEach { publisher.subscribers.addIfAbsent(it) }
        }
    }

    fun unregister(publisher: Publisher<*>) {
        publishers.remove(publisher)
        publisher.subscribers.clear()
    }

    fun subscribe(subscriber: Subscriber) {
        if (subscribers.addIfAbsent(subscriber)) {
            publishers.filter { it.subscription == subscriber.subscription }.forEach { it.subscribers.addIfAbsent(subscriber) }
        }
    }

    fun unsubscribe(subscriber: Subscriber) {
        subscribers.remove(subscriber)
        publishers.forEach { it.subscribers.remove(subscriber) }
    }
}
