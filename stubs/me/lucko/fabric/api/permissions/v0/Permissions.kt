// Stand-in for fabric-permissions-api: the nodes the console granted.
package me.lucko.fabric.api.permissions.v0

import net.minecraft.class_3222

object Permissions {
    val granted = mutableSetOf<Pair<String, String>>()

    fun check(player: class_3222, node: String) = player.name to node in granted
}
