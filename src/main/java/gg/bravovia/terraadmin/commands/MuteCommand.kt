/*
 * Defines /mute and /unmute, which set or clear the muted-until time kept in the target player's
 * ServerPlayersData. Both handlers follow the same order. First they check the shared node
 * terraadmin.mute, but only when source.method_44023() is non-null. Next they look up the named
 * player, then write mutedTil, and last they message the caller and then the target. A failed step
 * replies with a Configs.language text and returns before anything is written.
 */
package gg.bravovia.terraadmin.commands

import gg.bravovia.terraadmin.TerraAdmin
import gg.bravovia.terraadmin.config.Configs
import gg.bravovia.terraadmin.persistence.ServerPlayersData
import java.time.ZonedDateTime
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import me.lucko.fabric.api.permissions.v0.Permissions
import net.minecraft.class_2168
import net.silkmc.silk.commands.RegistrableCommand
import net.silkmc.silk.commands.command

val MuteCommand: RegistrableCommand<class_2168> = command("mute") {
    argument<String>("target") { target ->
        suggestList { TerraAdmin.currentServer?.method_3858()?.toList() }
        argument<String>("duration") { duration ->
            runs {
                // When method_44023() returns null, the permission check is skipped entirely and
                // the command proceeds.
                if (source.method_44023() != null) {
                    if (!Permissions.check(source.method_44023()!!, "terraadmin.mute")) {
                        source.sendMessage(Configs.language.prefix.append(Configs.language.noPermission))
                        // Refusals are logged by the caller's name, and the target is never looked
                        // up, so a refused caller learns nothing about the target.
                        TerraAdmin.LOGGER.info("[TA] ${source.method_44023()!!.method_5477().string} tried to run /mute.")
                        return@runs
                    }
                }
                // A name that method_14566 cannot resolve yields null, handled just below, so the
                // mute is never stored for an unresolved name.
                val targetPlayer = source.method_9211().method_3760().method_14566(target())
                if (targetPlayer == null) {
                    source.sendMessage(
                        Configs.language.prefix.append(
                            Configs.language.playerNotFound(
                                target()
                            )
                        )
                    )
                    return@runs
                }

                // Duration given as text, stored in whole seconds
                val dura = Duration.parseOrNull(duration())?.toLong(DurationUnit.SECONDS)
                // Text that does not parse stops here with a reply that names it, and nothing
                // is stored.
                if (dura == null) {
                    source.sendMessage(Configs.language.prefix.append(Configs.language.invalidDuration(duration())))
                    return@runs
                }
                // The expiry is an absolute time from now in the system default zone; for example,
                // "90m" gives 5400 seconds, so the mute lasts until 90 minutes from now.
                val expiresAt = ZonedDateTime.now().plusSeconds(dura)
                val playerData = ServerPlayersData.get(targetPlayer)
                // Assignment overwrites any earlier expiry, so muting again resets the time rather
                // than adding to it.
                playerData.mutedTil = expiresAt
                // The duration is shown in Kotlin's Duration text form, so 5400 seconds appears as
                // "1h 30m".
                source.sendMessage(
                    Configs.language.prefix.append(
                        Configs.language.player.mutedPlayer(
                            targetPlayer,
                            dura.toDuration(DurationUnit.SECONDS).toString()
                        )
                    )
                )
                targetPlayer.sendMessage(
                    Configs.language.prefix.append(
                        Configs.language.player.gotMuted(
                            dura.toDuration(DurationUnit.SECONDS).toString()
                        )
                    )
                )
            }
        }
    }
}

val UnmuteCommand: RegistrableCommand<class_2168> = command("unmute") {
    argument<String>("target") { target ->
        suggestList { TerraAdmin.currentServer?.method_3858()?.toList() }
        runs {
            if (source.method_44023() != null) {
                if (!Permissions.check(source.method_44023()!!, "terraadmin.mute")) {
                    source.sendMessage(Configs.language.prefix.append(Configs.language.noPermission))
                    TerraAdmin.LOGGER.info("[TA] ${source.method_44023()!!.method_5477().string} tried to run /unmute.")
                    return@runs
                }
            }
            val targetPlayer = source.method_9211().method_3760().method_14566(target())
            if (targetPlayer == null) {
                source.sendMessage(
                    Configs.language.prefix.append(
                        Configs.language.playerNotFound(
                            target()
                        )
                    )
                )
                return@runs
            }
            val playerData = ServerPlayersData.get(targetPlayer)
            // Null clears the mute, and both messages are sent even if the player was not muted.
            playerData.mutedTil = null
            source.sendMessage(Configs.language.prefix.append(Configs.language.player.unmutedPlayer(targetPlayer)))
            targetPlayer.sendMessage(
                Configs.language.prefix.append(
                    Configs.language.player.gotUnmuted
                )
            )
        }
    }
}
