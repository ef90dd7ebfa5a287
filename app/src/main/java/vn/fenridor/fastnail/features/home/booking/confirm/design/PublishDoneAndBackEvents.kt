/*
 * Callable that publishes a booking-done event and then a back-to-catalog event on the app's event
 * bus, in that order, so subscribers to both react to a finished booking.
 */
package vn.fenridor.fastnail.features.home.booking.confirm.design

import vn.fenridor.fastnail.arch.bus.EventBus
import vn.fenridor.fastnail.arch.bus.event.BackToCatalogEvent
import vn.fenridor.fastnail.arch.bus.event.DoneBookingEvent

internal object PublishDoneAndBackEvents : () -> Unit {
    override fun invoke() {
        EventBus.publish(DoneBookingEvent())
        EventBus.publish(BackToCatalogEvent())
    }
}
