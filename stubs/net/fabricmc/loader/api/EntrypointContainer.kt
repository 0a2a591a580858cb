// Stand-in for Fabric Loader's entrypoint containers: an entrypoint, the mod that declares it and its definition.
package net.fabricmc.loader.api

class ModMetadata(val id: String, val name: String)

class ModContainer(val metadata: ModMetadata)

class EntrypointContainer<T>(val entrypoint: T, val provider: ModContainer, val definition: String)
