package gg.bravovia.terraadmin

import gg.bravovia.terraadmin.commands.FeedCommand
import gg.bravovia.terraadmin.commands.HealCommand
import gg.bravovia.terraadmin.commands.MuteCommand
import gg.bravovia.terraadmin.commands.TPHereCommand
import gg.bravovia.terraadmin.commands.UnmuteCommand
import gg.bravovia.terraadmin.persistence.ServerPlayersData
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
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
    }

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger("TerraAdmin")
        var currentServer: MinecraftServer? = null
    }
}
