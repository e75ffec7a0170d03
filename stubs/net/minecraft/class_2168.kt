// Stand-in for Minecraft's ServerCommandSource: a player, or the console when player is null.
package net.minecraft

import net.minecraft.server.MinecraftServer

class class_2168(private val server: MinecraftServer, private val player: class_3222?) {
    fun method_44023() = player // getPlayer
    fun method_9211() = server // getServer

    fun sendMessage(text: class_2561) {
        if (player != null) player.sendMessage(text) else server.sendToConsole(text)
    }

    fun sendFailure(text: class_2561) = sendMessage(text)
}
