/*
 * Relays any object to subscribers through one hot PublishSubject; listen filters by class, so
 * subscribers miss events published before subscribing.
 */
package vn.fenridor.fastnail.arch.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object EventBus {
    private val publisher: PublishSubject<Any> = PublishSubject.create<Any>()

    internal fun publish(event: Any) {
        publisher.onNext(event)
    }

    internal fun <T : Any> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
