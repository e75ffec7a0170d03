// Stand-in for fabric-permissions-api: nodes granted from the console, in place of a permissions mod.
package me.lucko.fabric.api.permissions.v0

import net.minecraft.class_3222

object Permissions {
    val granted = mutableSetOf<Pair<String, String>>()

    fun check(player: class_3222, node: String) = player.name to node in granted
}
