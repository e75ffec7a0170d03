/*
 * Keeps players' mute expiries in one shared Properties table keyed by player name, which load
 * reads from and save writes to a properties file. Each ServerPlayersData is only a view on that
 * table for one name, so a change made through any instance is seen by all of them.
 */
package gg.bravovia.terraadmin.persistence

import java.io.File
import java.time.ZonedDateTime
import java.util.Properties
import net.minecraft.class_3222

// A player's data, kept by name in a file
class ServerPlayersData(private val name: String) {
    /**
     * Stored as ZonedDateTime's string form and parsed back; setting null removes the name.
     */
    var mutedTil: ZonedDateTime?
        get() = mutes.getProperty(name)?.let(ZonedDateTime::parse)
        set(value) {
            if (value == null) mutes.remove(name) else mutes.setProperty(name, value.toString())
        }

    companion object {
        private val file = File("config/terraadmin/players.properties")
        private val mutes = Properties()

        fun get(player: class_3222) = ServerPlayersData(player.method_5477().string)

        fun load() {
            // Cleared first, so entries that are not in the file do not outlive a reload.
            mutes.clear()
            if (file.exists()) file.reader().use(mutes::load)
        }

        fun save() {
            file.parentFile.mkdirs()
            file.writer().use { mutes.store(it, null) }
        }
    }
}
