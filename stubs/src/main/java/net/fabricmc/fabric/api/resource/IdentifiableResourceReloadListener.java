// Stand-in for Fabric API (not served here): a small working replacement of what the mod calls.
package net.fabricmc.fabric.api.resource;

import net.minecraft.resources.Identifier;

public interface IdentifiableResourceReloadListener {
    Identifier getFabricId();
}
