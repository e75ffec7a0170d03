/*
 * Runs the mod end to end against the server in stubs. The class initializes the mod once. Each
 * test then starts a fresh server with no saved data or grants, joins alice and bob, types console
 * and player lines, and checks player state, stored expiries and the exact replies, rebuilt here
 * from the same Language texts.
 */
package gg.bravovia.terraadmin

import gg.bravovia.terraadmin.config.Configs
import gg.bravovia.terraadmin.persistence.ServerPlayersData
import java.io.File
import java.time.Duration
import java.time.ZonedDateTime
import me.lucko.fabric.api.permissions.v0.Permissions
import net.minecraft.class_2561
import net.minecraft.server.MinecraftServer
import net.minecraft.server.console
import net.silkmc.silk.commands.suggest
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class TerraAdminTest {
    private val server = MinecraftServer()
    /**
     * Looked up by name at each use, and !! fails the test if the player is not online.
     */
    private val alice get() = server.method_3760().method_14566("alice")!!
    private val bob get() = server.method_3760().method_14566("bob")!!
    private val language = Configs.language

    private fun reply(text: class_2561) = language.prefix.append(text).string

    @BeforeEach
    fun start() {
        // Deleted before start, so the load finds no file and leaves the shared mute table empty.
        File("config").deleteRecursively()
        // Grants live in a static set and would otherwise carry over between tests.
        Permissions.granted.clear()
        server.start()
        // Alice has health 2 and food 4 at 1, 70, 2; bob has health 5 and food 3 at the default 0,
        // 64, 0.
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
    }

    @Test
    fun healHealsTheTargetOrTheSender() {
        server.console("heal bob")
        server.console("grant alice terraadmin.heal")
        server.console("alice: /heal")
        assertEquals(listOf(20f, 20f), listOf(bob.health, alice.health))
    }

    @Test
    fun muteStoresTheExpiryTellsBothAndHoldsChatBack() {
        server.console("mute bob banana")
        assertEquals(reply(language.invalidDuration("banana")), server.consoleMessages.last())
        assertNull(ServerPlayersData.get(bob).mutedTil)
        server.console("mute bob 1h")
        // An hour minus the moments since the command, truncated to whole minutes, gives 59.
        assertEquals(59, Duration.between(ZonedDateTime.now(), ServerPlayersData.get(bob).mutedTil).toMinutes())
        assertEquals(reply(language.player.mutedPlayer(bob, "1h")), server.consoleMessages.last())
        assertEquals(reply(language.player.gotMuted("1h")), bob.messages.last())
        server.console("bob: hello")
        // A little later, less than an hour remains, which truncates to 3599 seconds and prints as
        // 59m 59s.
        assertEquals(reply(language.player.gotMuted("59m 59s")), bob.messages.last())
        // Alice got neither the mute notices nor the held-back chat.
        assertEquals(0, alice.messages.size)
    }

    @Test
    fun unmuteTellsBothAndLetsTheChatThrough() {
        server.console("mute bob 1h")
        server.console("unmute bob")
        assertEquals(reply(language.player.unmutedPlayer(bob)), server.consoleMessages.last())
        assertEquals(reply(language.player.gotUnmuted), bob.messages.last())
        server.console("bob: hello")
        assertEquals(listOf("<bob> hello"), alice.messages)
    }

    @Test
    fun tphereMovesTheTargetToTheSender() {
        alice.yaw = 90f
        server.console("grant alice terraadmin.tphere")
        server.console("alice: /tphere bob")
        // Bob takes alice's coordinates and her yaw.
        assertEquals(listOf(1.0, 70.0, 2.0, 90.0), listOf(bob.x, bob.y, bob.z, bob.yaw.toDouble()))
    }

    @Test
    fun playerArgumentsSuggestTheNamesOnline() {
        // The empty last word matches every name, so both come back in join order.
        for (command in listOf("feed", "heal", "mute", "unmute", "tphere")) assertEquals(listOf("alice", "bob"), suggest("/$command "))
    }

    @Test
    fun aPlayerWithoutTheNodeIsRefusedAndNothingChanges() {
        for (command in listOf("feed bob", "heal bob", "heal", "mute alice 1h", "unmute alice", "tphere alice")) {
            server.console("bob: /$command")
            assertEquals(reply(language.noPermission), bob.messages.last())
        }
        // Bob's food 3 and health 5 from the join line are untouched.
        assertEquals(listOf(3, 5f), listOf(bob.hunger.foodLevel, bob.health))
        assertNull(ServerPlayersData.get(alice).mutedTil)
    }

    @Test
    fun failuresNameAnUnknownPlayerOrAskForAPlayer() {
        for (node in listOf("feed", "heal", "mute", "tphere")) server.console("grant alice terraadmin.$node")
        for (command in listOf("feed carol", "heal carol", "mute carol 1h", "unmute carol", "tphere carol")) {
            server.console("alice: /$command")
            assertEquals(reply(language.playerNotFound("carol")), alice.messages.last())
        }
        // Run from the console, which has no player to stand in for a missing target or to move
        // bob to.
        for (command in listOf("feed", "heal", "tphere bob")) {
            server.console(command)
            assertEquals(reply(language.mustBePlayer), server.consoleMessages.last())
        }
    }

    @Test
    fun aMuteSurvivesARestart() {
        server.console("mute bob 1h")
        val mutedTil = ServerPlayersData.get(bob).mutedTil
        // Stopping saves the mute to the file before it is cleared in memory.
        server.stop()
        // Forgotten, as by a real restart
        ServerPlayersData.get(bob).mutedTil = null
        server.start()
        // Equal only if start reloaded the expiry from the saved file.
        assertEquals(mutedTil, ServerPlayersData.get(bob).mutedTil)
    }
}
