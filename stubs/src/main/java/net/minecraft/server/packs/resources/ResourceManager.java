// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public interface ResourceManager {
    /** The file from the last pack that has it. */
    Optional<Resource> getResource(Identifier id);

    /** The file from every pack that has it, in pack order. */
    List<Resource> getResourceStack(Identifier id);

    /** Every file under a folder (in every namespace) whose id passes, from the last pack that has it. */
    Map<Identifier, Resource> listResources(String directory, Predicate<Identifier> filter);
}
