// Stand-in for Fabric's ModInitializer: the "main" entrypoint.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}
