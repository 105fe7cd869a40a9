// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** The packs there are, and the ones selected, in order. */
public class PackRepository {
    private final Map<String, Pack> available = new LinkedHashMap<>();
    private final List<String> selected = new ArrayList<>();

    public PackRepository(Collection<Pack> packs) {
        for (Pack pack : packs) {
            available.put(pack.getId(), pack);
            if (pack.isEnabledByDefault()) selected.add(pack.getId());
        }
    }

    public Collection<String> getSelectedIds() { return List.copyOf(selected); }

    public @Nullable Pack getPack(String id) { return available.get(id); }

    public void setSelected(Collection<String> ids) {
        selected.clear();
        // Unlike Minecraft, this adds back no required packs: an id left out of the list stays
        // unselected.
        ids.stream().filter(available::containsKey).distinct().forEach(selected::add);
    }

    public List<Pack> getSelectedPacks() { return selected.stream().map(available::get).toList(); }
}
