// Stand-ins for the Minecraft classes the mod calls, under their intermediary names.
package net.minecraft

import net.minecraft.server.MinecraftServer

// Text: a plain string.
open class class_2561(val string: String) {
    companion object {
        // Text.literal
        fun method_43470(string: String) = class_5250(string)
    }
}

// MutableText.
class class_5250(string: String) : class_2561(string) {
    fun append(text: class_2561) = class_5250(string + text.string)
}

// ServerWorld: a world by name.
class class_3218(val name: String)

// HungerManager: the food level.
class class_1702(var foodLevel: Int) {
    fun method_7580(level: Int) { foodLevel = level }
}

// ServerPlayerEntity, which keeps the messages it gets.
class class_3222(val name: String, var health: Float, food: Int, var world: class_3218, var x: Double, var y: Double, var z: Double) {
    var yaw = 0f
    var pitch = 0f
    val hunger = class_1702(food)
    val messages = mutableListOf<String>()

    fun method_5477() = class_2561.method_43470(name)
    fun method_7344() = hunger
    fun method_6063() = 20f
    fun method_6033(health: Float) {
        this.health = health.coerceIn(0f, method_6063())
    }
    fun method_51469() = world
    fun method_23317() = x
    fun method_23318() = y
    fun method_23321() = z
    fun method_5791() = yaw
    fun method_36455() = pitch

    fun method_14251(world: class_3218, x: Double, y: Double, z: Double, yaw: Float, pitch: Float) {
        this.world = world
        this.x = x
        this.y = y
        this.z = z
        this.yaw = yaw
        this.pitch = pitch
    }

    fun sendMessage(text: class_2561) {
        messages += text.string
        println("[to $name] ${text.string}")
    }
}

// PlayerManager: the players online.
class class_3324 {
    val players = mutableListOf<class_3222>()

    // By name, ignoring case
    fun method_14566(name: String) = players.find { it.name.equals(name, ignoreCase = true) }
}

// ServerCommandSource: a player, or the console when player is null.
class class_2168(private val server: MinecraftServer, private val player: class_3222?) {
    fun method_44023() = player
    fun method_9211() = server

    fun sendMessage(text: class_2561) {
        if (player != null) player.sendMessage(text) else server.sendToConsole(text)
    }

    fun sendFailure(text: class_2561) = sendMessage(text)
}
