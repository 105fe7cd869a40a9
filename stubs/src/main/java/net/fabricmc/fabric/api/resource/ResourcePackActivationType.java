// Stand-in for Fabric API (not served here): a small working replacement of what the mod calls.
package net.fabricmc.fabric.api.resource;

public enum ResourcePackActivationType { NORMAL, DEFAULT_ENABLED, ALWAYS_ENABLED }
