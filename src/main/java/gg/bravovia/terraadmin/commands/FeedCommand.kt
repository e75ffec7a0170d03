/*
 * Defines a feed command. With a target name, a source whose method_44023 is non-null must first
 * pass the terraadmin.feed check. The name is then resolved through method_14566, and
 * method_7580(20) is called on the match. Without a name, the sender itself gets the same call.
 * Every reply appends a Configs.language text to its prefix.
 */
package gg.bravovia.terraadmin.commands

import gg.bravovia.terraadmin.TerraAdmin
import gg.bravovia.terraadmin.config.Configs
import me.lucko.fabric.api.permissions.v0.Permissions
import net.silkmc.silk.commands.command

val FeedCommand = command("feed") {
    argument<String>("target") { target ->
        suggestList { TerraAdmin.currentServer?.method_3858()?.toList() }
        runs {
            // Only players are permission-checked; the console may always feed others
            if (this.source.method_44023() != null) {
                if (!Permissions.check(this.source.method_44023()!!, "terraadmin.feed")) {
                    this.source.sendMessage(Configs.language.prefix.append(Configs.language.noPermission))
                    TerraAdmin.LOGGER.info("[TA] " + this.source.method_44023()!!.method_5477().string + " tried to run /feed.")
                    return@runs
                }
            }

            val targetPlayer = this.source.method_9211().method_3760().method_14566(target())
            // An unmatched name yields null, so the sender only receives playerNotFound with the
            // typed name.
            if (targetPlayer == null) {
                this.source.sendMessage(Configs.language.prefix.append(Configs.language.playerNotFound(target())))
            } else {
                targetPlayer.method_7344().method_7580(20)
                this.source.sendMessage(Configs.language.prefix.append(Configs.language.player.fedPlayer(targetPlayer)))
            }
        }
    }
    runs {
        // When method_44023 is null there is nothing to call method_7344 on, so the source gets a
        // mustBePlayer failure.
        if (this.source.method_44023() == null) {
            this.source.sendFailure(Configs.language.prefix.append(Configs.language.mustBePlayer))
        } else {
            this.source.method_44023()!!.method_7344().method_7580(20)
            this.source.sendMessage(Configs.language.prefix.append(Configs.language.player.fedPlayer(this.source.method_44023()!!)))
        }
    }
}
