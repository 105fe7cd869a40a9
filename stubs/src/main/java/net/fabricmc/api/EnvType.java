// Stand-in for the Fabric loader (a host program that can't be had here): the side the game runs as.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
