// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** One file of one pack. */
public class Resource {
    private final String packId;
    private final Path file;

    public Resource(String packId, Path file) {
        this.packId = packId;
        this.file = file;
    }

    public BufferedReader openAsReader() throws IOException { return Files.newBufferedReader(file); }

    public String sourcePackId() { return packId; }
}
