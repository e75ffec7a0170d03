// Stand-in for Minecraft's MutableText.
package net.minecraft

class class_5250(string: String) : class_2561(string) {
    fun append(text: class_2561) = class_5250(string + text.string)
}
