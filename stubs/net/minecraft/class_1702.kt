// Stand-in for Minecraft's HungerManager: the food level.
package net.minecraft

class class_1702(var foodLevel: Int) {
    fun method_7580(level: Int) {
        foodLevel = level
    }
}
