// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.impl.resource.loader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.ResourceManager;

/** The reload listeners and built-in packs that mods registered, and the packs of the mods' own data. */
public final class ResourceLoaderImpl {
    private static final Map<PackType, Map<Identifier, Function<HolderLookup.Provider, IdentifiableResourceReloadListener>>> LISTENERS = new LinkedHashMap<>();
    private static final List<Pack> BUILTIN = new ArrayList<>();

    private ResourceLoaderImpl() {}

    public static void addListener(PackType type, Identifier id, Function<HolderLookup.Provider, IdentifiableResourceReloadListener> listener) {
        LISTENERS.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(id, listener);
    }

    public static boolean addBuiltinPack(Identifier id, ModContainer container, ResourcePackActivationType activationType) {
        List<Path> roots = container.getRootPaths().stream().map(root -> root.resolve("resourcepacks").resolve(id.getPath()))
                .filter(Files::isDirectory).toList();
        if (roots.stream().noneMatch(root -> Files.isRegularFile(root.resolve("pack.mcmeta")))) return false;
        BUILTIN.add(new Pack(id.toString(), roots, activationType != ResourcePackActivationType.NORMAL));
        return true;
    }

    /** One pack with every mod's data, then the built-in packs. */
    public static List<Pack> serverDataPacks() {
        List<Pack> packs = new ArrayList<>();
        packs.add(new Pack("fabric", FabricLoader.getInstance().getAllMods().stream().flatMap(mod -> mod.getRootPaths().stream()).toList(), true));
        packs.addAll(BUILTIN);
        return packs;
    }

    /** Runs the listeners of the pack type against the reload's resources and registries. */
    public static void reload(PackType type, ResourceManager manager, HolderLookup.Provider registries) {
        for (Function<HolderLookup.Provider, IdentifiableResourceReloadListener> factory : LISTENERS.getOrDefault(type, Map.of()).values()) {
            if (factory.apply(registries) instanceof SimpleSynchronousResourceReloadListener listener) listener.onResourceManagerReload(manager);
        }
    }
}
