package gg.bravovia.terraadmin

import gg.bravovia.terraadmin.config.Configs
import gg.bravovia.terraadmin.persistence.ServerPlayersData
import java.io.File
import java.time.ZonedDateTime
import me.lucko.fabric.api.permissions.v0.Permissions
import net.minecraft.class_2561
import net.minecraft.server.MinecraftServer
import net.minecraft.server.console
import net.silkmc.silk.commands.suggest
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class TerraAdminTest {
    private lateinit var server: MinecraftServer
    private val alice get() = server.method_3760().method_14566("alice")!!
    private val bob get() = server.method_3760().method_14566("bob")!!
    private val language = Configs.language

    private fun reply(text: class_2561) = language.prefix.append(text).string

    @BeforeEach
    fun start() {
        File("config").deleteRecursively()
        Permissions.granted.clear()
        server = MinecraftServer()
        server.start()
        server.console("join alice 2 4 1 70 2")
        server.console("join bob 5 3")
    }

    @AfterEach
    fun stop() = server.stop()

    companion object {
        @JvmStatic
        @BeforeAll
        fun initialize() = TerraAdmin().onInitialize()
    }

    @Test
    fun feedFeedsTheTargetOrTheSender() {
        server.console("feed bob")
        server.console("alice: /feed")
        assertEquals(listOf(20, 20), listOf(bob.hunger.foodLevel, alice.hunger.foodLevel))
        assertEquals(reply(language.player.fedPlayer(alice)), alice.messages.last())
    }

    @Test
    fun healHealsTheTargetOrTheSender() {
        server.console("heal bob")
        server.console("grant alice terraadmin.heal")
        server.console("alice: /heal")
        assertEquals(listOf(20f, 20f), listOf(bob.health, alice.health))
        assertEquals(reply(language.player.healedPlayer(alice)), alice.messages.last())
    }

    @Test
    fun muteStoresTheExpiryAndTellsBoth() {
        server.console("grant alice terraadmin.mute")
        server.console("alice: /mute bob 1h")
        val mutedTil = ServerPlayersData.get(bob).mutedTil!!
        assertTrue(mutedTil.isAfter(ZonedDateTime.now().plusMinutes(59)) && mutedTil.isBefore(ZonedDateTime.now().plusMinutes(61)))
        assertEquals(reply(language.player.mutedPlayer(bob, "1h")), alice.messages.last())
        assertEquals(reply(language.player.gotMuted("1h")), bob.messages.last())
    }

    @Test
    fun tphereMovesTheTargetToTheSender() {
        alice.yaw = 90f
        server.console("alice: /tphere bob")
        assertEquals(listOf(1.0, 70.0, 2.0, 90.0), listOf(bob.x, bob.y, bob.z, bob.yaw.toDouble()))
        assertEquals(reply(language.movement.teleportedPlayerHere(bob)), alice.messages.last())
    }

    @Test
    fun playerArgumentsSuggestTheNamesOnline() {
        for (command in listOf("feed", "heal", "mute", "unmute", "tphere")) assertEquals(listOf("alice", "bob"), suggest("/$command "))
        assertEquals(listOf("bob"), suggest("mute B"))
    }

    @Test
    fun aPlayerWithoutTheNodeIsRefusedAndNothingChanges() {
        for (command in listOf("feed bob", "heal bob", "heal", "mute alice 1h", "unmute alice")) {
            server.console("bob: /$command")
            assertEquals(reply(language.noPermission), bob.messages.last())
        }
        assertEquals(listOf(3, 5f), listOf(bob.hunger.foodLevel, bob.health))
        assertNull(ServerPlayersData.get(alice).mutedTil)
    }

    @Test
    fun anUnknownNameGetsPlayerNotFound() {
        for (node in listOf("feed", "heal", "mute")) server.console("grant alice terraadmin.$node")
        for (command in listOf("feed carol", "heal carol", "mute carol 1h", "unmute carol", "tphere carol")) {
            server.console("alice: /$command")
            assertEquals(reply(language.playerNotFound("carol")), alice.messages.last())
        }
    }

    @Test
    fun theConsoleMustBeAPlayerForBareFeedAndHealAndForTphere() {
        for (command in listOf("feed", "heal", "tphere bob")) {
            server.console(command)
            assertEquals(reply(language.mustBePlayer), server.consoleMessages.last())
        }
    }

    @Test
    fun aMuteSurvivesARestart() {
        server.console("mute bob 1h")
        val mutedTil = ServerPlayersData.get(bob).mutedTil
        server.stop()
        // A real restart forgets what was held in memory
        ServerPlayersData.get(bob).mutedTil = null
        server = MinecraftServer()
        server.start()
        server.console("join bob")
        assertEquals(mutedTil, ServerPlayersData.get(bob).mutedTil)
    }
}
