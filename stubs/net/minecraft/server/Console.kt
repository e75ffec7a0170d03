// Stand-in for the game and the Fabric loader: starts the mod's "main" entrypoint, then a server and its console.
package net.minecraft.server

import me.lucko.fabric.api.permissions.v0.Permissions
import net.fabricmc.api.ModInitializer
import net.minecraft.class_2168
import net.minecraft.class_3222
import net.silkmc.silk.commands.execute
import net.silkmc.silk.commands.suggest

fun main() {
    val manifest = MinecraftServer::class.java.getResource("/fabric.mod.json")!!.readText()
    // Takes only the first class named in the "main" array, written as a plain string, whereas
    // Fabric's loader parses the whole JSON and runs every main entrypoint, including ones given
    // as objects.
    val entrypoint = Regex("\"main\": \\[\"(.+?)\"").find(manifest)!!.groupValues[1]
    (Class.forName(entrypoint).getDeclaredConstructor().newInstance() as ModInitializer).onInitialize()
    val server = MinecraftServer()
    server.start()
    generateSequence(::readLine).forEach { server.console(it) }
    server.stop()
}

fun MinecraftServer.console(line: String) {
    val words = line.trim().split(Regex(" +"))
    when (words[0]) {
        "join" -> {
            val n = listOf(20.0, 20.0, 0.0, 64.0, 0.0).mapIndexed { i, default -> words.getOrNull(i + 2)?.toDouble() ?: default }
            join(class_3222(words[1], n[0].toFloat(), n[1].toInt(), overworld, n[2], n[3], n[4]))
        }
        "grant" -> Permissions.granted += words[1] to words[2]
        "status" -> method_3760().method_14566(words[1])?.run {
            println("$name health=$health food=${hunger.foodLevel} at ${world.name} $x $y $z")
        }
        "suggest" -> println(suggest(line.substringAfter("suggest ")).joinToString(" "))
        else -> {
            if (!words[0].endsWith(":")) return execute(class_2168(this, null), line)
            val player = method_3760().method_14566(words[0].dropLast(1)) ?: return println("No player ${words[0]}")
            val text = line.substringAfter(": ")
            if (text.startsWith("/")) execute(class_2168(this, player), text) else chat(player, text)
        }
    }
}
