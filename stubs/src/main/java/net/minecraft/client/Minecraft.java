// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.client;

import net.minecraft.client.resources.model.ModelManager;

/** The client: here only its model manager, whose models are baked when the client starts. */
public class Minecraft {
    private static Minecraft instance;
    private final ModelManager modelManager = new ModelManager();

    private Minecraft() { modelManager.reload(); }

    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public ModelManager getModelManager() { return modelManager; }
}
