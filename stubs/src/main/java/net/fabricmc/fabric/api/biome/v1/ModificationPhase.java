// Stand-in for Fabric API (not served here): a small working replacement of what the mod calls.
package net.fabricmc.fabric.api.biome.v1;

/** Biome modifications run phase by phase, in this order. */
public enum ModificationPhase { ADDITIONS, REMOVALS, REPLACEMENTS, POST_PROCESSING }
