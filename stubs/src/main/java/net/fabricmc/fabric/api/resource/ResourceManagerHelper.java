// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.resource;

import java.util.function.Function;

import net.fabricmc.fabric.impl.resource.loader.ResourceLoaderImpl;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;

public final class ResourceManagerHelper {
    private final PackType type;

    private ResourceManagerHelper(PackType type) { this.type = type; }

    public static ResourceManagerHelper get(PackType type) { return new ResourceManagerHelper(type); }

    /** The listener is made from each reload's registries and runs on every reload of this pack type. */
    public void registerReloadListener(Identifier id, Function<HolderLookup.Provider, IdentifiableResourceReloadListener> listener) {
        ResourceLoaderImpl.addListener(type, id, listener);
    }

    /**
     * Registers the mod's {@code resourcepacks/<path>} folder as a built-in pack named by the id;
     * false when the mod has no such folder with a pack.mcmeta.
     */
    public static boolean registerBuiltinResourcePack(Identifier id, ModContainer container, ResourcePackActivationType activationType) {
        return ResourceLoaderImpl.addBuiltinPack(id, container, activationType);
    }
}
