// Stand-in for Minecraft's PlayerManager: the players online.
package net.minecraft

class class_3324 {
    val players = mutableListOf<class_3222>()

    // getPlayer, by name ignoring case
    fun method_14566(name: String) = players.find { it.name.equals(name, ignoreCase = true) }
}
