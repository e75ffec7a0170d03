// Stand-in for Minecraft's dedicated server.
package net.minecraft.server

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents
import net.minecraft.class_2561
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3324

class MinecraftServer {
    private val playerManager = class_3324()
    val overworld = class_3218("minecraft:overworld")
    val consoleMessages = mutableListOf<String>()

    fun method_3760() = playerManager
    fun method_3858() = playerManager.players.map { it.name }.toTypedArray()

    /**
     * Only runs the SERVER_STARTED listeners, whereas a real server first loads its worlds and
     * fires SERVER_STARTING.
     */
    fun start() = ServerLifecycleEvents.SERVER_STARTED.listeners.forEach { it(this) }
    fun stop() = ServerLifecycleEvents.SERVER_STOPPING.listeners.forEach { it(this) }

    fun join(player: class_3222) { playerManager.players += player }

    fun chat(sender: class_3222, message: String) {
        if (ServerMessageEvents.ALLOW_CHAT_MESSAGE.listeners.all { it(message, sender) }) playerManager.players.forEach { it.sendMessage(class_2561.method_43470("<${sender.name}> $message")) }
    }

    fun sendToConsole(text: class_2561) {
        consoleMessages += text.string
        println("[console] ${text.string}")
    }
}
