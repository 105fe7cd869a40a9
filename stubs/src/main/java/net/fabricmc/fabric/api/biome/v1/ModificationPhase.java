// Stand-in for Fabric API, which is not served here.
package net.fabricmc.fabric.api.biome.v1;

/** Biome modifications run phase by phase, in this order. */
public enum ModificationPhase { ADDITIONS, REMOVALS, REPLACEMENTS, POST_PROCESSING }
