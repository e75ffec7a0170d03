/*
 * Handles the "tphere" command with its one string argument. It exits early with a prefixed
 * message when source.method_44023() is null, when the "terraadmin.tphere" permission is missing,
 * or when no match is found for the target name. Otherwise it calls method_14251 with the sender's
 * values and reports success.
 */
package gg.bravovia.terraadmin.commands

import gg.bravovia.terraadmin.TerraAdmin
import gg.bravovia.terraadmin.config.Configs
import me.lucko.fabric.api.permissions.v0.Permissions
import net.silkmc.silk.commands.command

// Teleports the named online player to the position of the command sender
val TPHereCommand = command("tphere") {
    argument<String>("target") { target ->
        // Suggests the names of all players currently online
        suggestList { TerraAdmin.currentServer?.method_3858()?.toList() }

        runs {
            // This check comes first, so the later `!!` calls on the same value cannot throw.
            if (source.method_44023() == null) {
                source.sendFailure(Configs.language.prefix.append(Configs.language.mustBePlayer))
                return@runs
            }
            if (!Permissions.check(source.method_44023()!!, "terraadmin.tphere")) {
                source.sendMessage(Configs.language.prefix.append(Configs.language.noPermission))
                return@runs
            }

            // Suggestions do not restrict the input, so any typed string reaches this lookup, and
            // a null result means no match.
            val targetPlayer = source.method_9211().method_3760().method_14566(target())
            if (targetPlayer == null) {
                source.sendMessage(Configs.language.prefix.append(Configs.language.playerNotFound(target())))
                return@runs
            }

            val author = source.method_44023()!!
            // Arguments are the sender's method_51469, then three coordinates, then method_5791
            // and method_36455, in that order.
            targetPlayer.method_14251(
                author.method_51469(),
                author.method_23317(), author.method_23318(), author.method_23321(),
                author.method_5791(), author.method_36455()
            )

            source.sendMessage(Configs.language.prefix.append(Configs.language.movement.teleportedPlayerHere(targetPlayer)))
        }
    }
}
