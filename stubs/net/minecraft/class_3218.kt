// Stand-in for Minecraft's ServerWorld: a world by name.
package net.minecraft

class class_3218(val name: String)
