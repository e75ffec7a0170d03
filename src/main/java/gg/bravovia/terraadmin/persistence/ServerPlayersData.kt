package gg.bravovia.terraadmin.persistence

import java.io.File
import java.time.ZonedDateTime
import java.util.Properties
import net.minecraft.class_3222

// Data kept per player name; loaded when the server starts and written when it stops
class ServerPlayersData {
    var mutedTil: ZonedDateTime? = null

    companion object {
        private val file = File("config/terraadmin/players.properties")
        private val players = mutableMapOf<String, ServerPlayersData>()

        fun get(player: class_3222) = players.getOrPut(player.method_5477().string) { ServerPlayersData() }

        fun load() {
            players.clear()
            if (!file.exists()) return
            val properties = Properties().apply { file.reader().use { load(it) } }
            for (name in properties.stringPropertyNames()) {
                players[name] = ServerPlayersData().apply { mutedTil = ZonedDateTime.parse(properties.getProperty(name)) }
            }
        }

        fun save() {
            val properties = Properties()
            players.forEach { (name, data) -> data.mutedTil?.let { properties[name] = it.toString() } }
            file.parentFile.mkdirs()
            file.writer().use { properties.store(it, null) }
        }
    }
}
