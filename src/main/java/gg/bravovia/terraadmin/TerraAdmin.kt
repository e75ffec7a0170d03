/*
 * Registers the mod's five commands once at initialization and hooks the server lifecycle and chat
 * events. On start it keeps the server in the shared currentServer field and loads stored player
 * data. On stopping it saves that data and clears the field, so the field is set only between
 * those two events. A chat filter refuses messages from any player whose mute expiry is still in
 * the future and tells them how long is left.
 */
package gg.bravovia.terraadmin

import gg.bravovia.terraadmin.commands.*
import gg.bravovia.terraadmin.config.Configs
import gg.bravovia.terraadmin.persistence.ServerPlayersData
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents
import net.minecraft.server.MinecraftServer
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class TerraAdmin : ModInitializer {
    override fun onInitialize() {
        listOf(FeedCommand, HealCommand, MuteCommand, UnmuteCommand, TPHereCommand).forEach { it.register() }
        ServerLifecycleEvents.SERVER_STARTED.register { server ->
            currentServer = server
            ServerPlayersData.load()
        }
        ServerLifecycleEvents.SERVER_STOPPING.register {
            ServerPlayersData.save()
            currentServer = null
        }
        // Holds back a muted player's chat
        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register { _, sender ->
            val mutedTil = ServerPlayersData.get(sender).mutedTil
            // An expiry at or before now lets the message through, and this check does not remove
            // the expired entry.
            if (mutedTil == null || !mutedTil.isAfter(ZonedDateTime.now())) return@register true
            // Whole seconds, truncated: an expiry 3599.6 s away gives 3599 s, which Duration
            // prints as "59m 59s".
            val left = ChronoUnit.SECONDS.between(ZonedDateTime.now(), mutedTil).toDuration(DurationUnit.SECONDS)
            sender.sendMessage(Configs.language.prefix.append(Configs.language.player.gotMuted(left.toString())))
            false
        }
    }

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger("TerraAdmin")
        var currentServer: MinecraftServer? = null
    }
}
