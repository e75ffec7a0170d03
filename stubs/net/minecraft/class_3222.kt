// Stand-in for Minecraft's ServerPlayerEntity: health at most 20, hunger, a place, and the messages it got.
package net.minecraft

class class_3222(val name: String, var health: Float, food: Int, var world: class_3218, var x: Double, var y: Double, var z: Double) {
    var yaw = 0f
    var pitch = 0f
    val hunger = class_1702(food)
    val messages = mutableListOf<String>()

    fun method_5477() = class_2561.method_43470(name)
    fun method_7344() = hunger
    fun method_6063() = 20f
    fun method_6033(health: Float) {
        this.health = health.coerceIn(0f, method_6063())
    }
    fun method_51469() = world
    fun method_23317() = x
    fun method_23318() = y
    fun method_23321() = z
    fun method_5791() = yaw
    fun method_36455() = pitch

    fun method_14251(world: class_3218, x: Double, y: Double, z: Double, yaw: Float, pitch: Float) {
        this.world = world
        this.x = x
        this.y = y
        this.z = z
        this.yaw = yaw
        this.pitch = pitch
    }

    fun sendMessage(text: class_2561) {
        messages += text.string
        println("[to $name] ${text.string}")
    }
}
