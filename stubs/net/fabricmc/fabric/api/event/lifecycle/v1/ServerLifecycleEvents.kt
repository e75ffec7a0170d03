// Stand-in for Fabric's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.server.MinecraftServer

object ServerLifecycleEvents {
    /**
     * Plain lambdas in a public list; Fabric runs its listeners through the event's invoker()
     * instead.
     */
    val SERVER_STARTED = Event<(MinecraftServer) -> Unit>()
    val SERVER_STOPPING = Event<(MinecraftServer) -> Unit>()
}
