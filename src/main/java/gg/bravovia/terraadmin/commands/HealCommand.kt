/*
 * Registers /heal in two forms: with a name it finds that online player, and without one it acts
 * on the sender. Each form passes the player's own method_6063 value to method_6033 and replies
 * with a prefixed message from Configs.language; refused permission checks are also logged.
 */
package gg.bravovia.terraadmin.commands

import gg.bravovia.terraadmin.TerraAdmin
import gg.bravovia.terraadmin.config.Configs
import me.lucko.fabric.api.permissions.v0.Permissions
import net.minecraft.class_2168
import net.silkmc.silk.commands.RegistrableCommand
import net.silkmc.silk.commands.command

val HealCommand: RegistrableCommand<class_2168> = command("heal") {
    argument<String>("target") { target ->
        suggestList { TerraAdmin.currentServer?.method_3858()?.toList() }
        runs {
            // Console senders skip the permission check
            val player = source.method_44023()
            if (player != null && !Permissions.check(player, "terraadmin.heal")) {
                source.sendMessage(Configs.language.prefix.append(Configs.language.noPermission))
                TerraAdmin.LOGGER.info("[TA] ${player.method_5477().string} tried to run /heal.")
                return@runs
            }
            // A null result from method_14566 means no player matched target(), so the run stops
            // with playerNotFound.
            val targetPlayer = source.method_9211().method_3760().method_14566(target())
            if (targetPlayer == null) {
                source.sendMessage(Configs.language.prefix.append(Configs.language.playerNotFound(target())))
                return@runs
            }
            targetPlayer.method_6033(targetPlayer.method_6063())
            source.sendMessage(Configs.language.prefix.append(Configs.language.player.healedPlayer(targetPlayer)))
        }
    }

    runs {
        // The bare form has no other target, so a console sender fails here, before any permission
        // check.
        val target = source.method_44023()
        if (target == null) {
            source.sendFailure(Configs.language.prefix.append(Configs.language.mustBePlayer))
            return@runs
        }
        if (!Permissions.check(target, "terraadmin.heal")) {
            source.sendMessage(Configs.language.prefix.append(Configs.language.noPermission))
            TerraAdmin.LOGGER.info("[TA] ${target.method_5477().string} tried to run /heal.")
            return@runs
        }

        target.method_6033(target.method_6063())
        source.sendMessage(Configs.language.prefix.append(Configs.language.player.healedPlayer(target)))
    }
}
