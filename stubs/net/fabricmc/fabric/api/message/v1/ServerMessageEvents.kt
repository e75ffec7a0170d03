// Stand-in for Fabric's ServerMessageEvents: a listener may hold a chat message back.
package net.fabricmc.fabric.api.message.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_3222

object ServerMessageEvents {
    val ALLOW_CHAT_MESSAGE = Event<(String, class_3222) -> Boolean>()
}
