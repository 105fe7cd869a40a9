// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;

/** Reads the data of the given packs, in order: a later pack overrides an earlier one. */
public class MultiPackResourceManager implements ResourceManager {
    private final PackType type;
    private final List<Pack> packs;

    public MultiPackResourceManager(PackType type, List<Pack> packs) {
        this.type = type;
        this.packs = List.copyOf(packs);
    }

    private Optional<Resource> find(Pack pack, Identifier id) {
        for (Path root : pack.getRoots()) {
            Path file = root.resolve(type.getDirectory()).resolve(id.getNamespace()).resolve(id.getPath());
            if (Files.isRegularFile(file)) return Optional.of(new Resource(pack.getId(), file));
        }
        return Optional.empty();
    }

    @Override public Optional<Resource> getResource(Identifier id) {
        List<Resource> stack = getResourceStack(id);
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
    }

    @Override public List<Resource> getResourceStack(Identifier id) {
        List<Resource> stack = new ArrayList<>();
        for (Pack pack : packs) find(pack, id).ifPresent(stack::add);
        return stack;
    }

    @Override public Map<Identifier, Resource> listResources(String directory, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>();
        for (Pack pack : packs) {
            List<Path> roots = new ArrayList<>(pack.getRoots());
            java.util.Collections.reverse(roots);
            for (Path root : roots) {
                Path data = root.resolve(type.getDirectory());
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(directory);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                // A file whose name breaks the identifier rules throws here and
                                // stops the listing, unlike Minecraft, which logs such a file and
                                // skips it.
                                Identifier id = Identifier.fromNamespaceAndPath(ns.getFileName().toString().replace("/", ""),
                                        directory + "/" + dir.relativize(file).toString().replace('\\', '/'));
                                if (filter.test(id)) found.put(id, new Resource(pack.getId(), file));
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return found;
    }
}
