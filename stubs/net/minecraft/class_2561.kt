// Stand-in for Minecraft's Text: a plain string.
package net.minecraft

open class class_2561(val string: String) {
    companion object {
        // Text.literal
        fun method_43470(string: String) = class_5250(string)
    }
}
