// Stand-in for Silk's command DSL, which also runs and completes typed lines in brigadier's place.
package net.silkmc.silk.commands

import net.minecraft.class_2168
import net.minecraft.class_2561

class CommandContext(val source: class_2168, val arguments: Map<String, String>)

open class CommandBuilder {
    // The argument that follows, by name
    var next: Pair<String, CommandBuilder>? = null
    var action: (CommandContext.() -> Unit)? = null
    var suggestions: (() -> Collection<String>?)? = null

    fun runs(block: CommandContext.() -> Unit) { action = block }

    fun suggestList(block: () -> Collection<String>?) { suggestions = block }

    fun <T> argument(name: String, builder: CommandBuilder.(CommandContext.() -> T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        next = name to CommandBuilder().apply { builder { arguments.getValue(name) as T } }
    }
}

// S is the source, class_2168 on a server
class RegistrableCommand<S>(val name: String) : CommandBuilder() {
    fun register() { commands[name] = this }
}

val commands = mutableMapOf<String, CommandBuilder>()

fun command(name: String, builder: CommandBuilder.() -> Unit) = RegistrableCommand<class_2168>(name).apply(builder)

fun execute(source: class_2168, line: String) {
    val words = line.trim().removePrefix("/").split(Regex(" +"))
    val arguments = mutableMapOf<String, String>()
    var node = commands[words[0]]
    for (word in words.drop(1)) node = node?.next?.let { (name, argument) -> arguments[name] = word; argument }
    val action = node?.action ?: return source.sendFailure(class_2561.method_43470("Unknown or incomplete command: $line"))
    CommandContext(source, arguments).action()
}

// What the last word's argument suggests, filtered by what is typed
fun suggest(line: String): List<String> {
    val words = line.removePrefix("/").split(" ")
    var node = commands[words[0]]
    for (word in words.drop(1)) node = node?.next?.second
    return node?.suggestions?.invoke().orEmpty().filter { it.startsWith(words.last(), ignoreCase = true) }
}
