/*
 * Supplies every text the mod sends, each a literal built from a fixed English string, through the
 * single Language held in Configs.language. Language keeps the general replies and groups the
 * messages about players and movement in two member objects. Messages about a player read that
 * player's name from method_5477 when called, so they use the name at that moment.
 */
package gg.bravovia.terraadmin.config

import net.minecraft.class_2561
import net.minecraft.class_3222

object Configs {
    val language = Language()
}

private fun text(string: String) = class_2561.method_43470(string)

private fun name(player: class_3222) = player.method_5477().string

class Language {
    // A new text at each read, as it is appended to
    val prefix get() = text("[TA] ")
    /**
     * Built once with Language, and the same object is handed out at every read, unlike prefix.
     */
    val noPermission = text("You don't have permission to do that.")
    val mustBePlayer = text("Only a player can do that.")
    fun playerNotFound(name: String) = text("Player $name is not online.")
    fun invalidDuration(duration: String) = text("$duration is not a duration.")
    val player = PlayerMessages()
    val movement = MovementMessages()
}

class PlayerMessages {
    fun fedPlayer(player: class_3222) = text("${name(player)} has been fed.")
    fun healedPlayer(player: class_3222) = text("${name(player)} has been healed.")
    fun mutedPlayer(player: class_3222, duration: String) = text("${name(player)} has been muted for $duration.")
    fun gotMuted(duration: String) = text("You are muted for $duration.")
    fun unmutedPlayer(player: class_3222) = text("${name(player)} has been unmuted.")
    val gotUnmuted = text("You are no longer muted.")
}

class MovementMessages {
    fun teleportedPlayerHere(player: class_3222) = text("Teleported ${name(player)} to you.")
}
