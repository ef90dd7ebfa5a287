/*
 * Holds nothing; EventBus listeners of this class react to its arrival.
 */
package vn.fenridor.fastnail.arch.bus.event

class UpdateProfileEvent
