// Stand-in for Fabric's Event: its listeners, in order.
package net.fabricmc.fabric.api.event

class Event<T> {
    val listeners = mutableListOf<T>()

    fun register(listener: T) { listeners += listener }
}
