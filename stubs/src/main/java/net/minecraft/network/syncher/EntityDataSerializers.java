// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;

/** The numbered table of entity data serializers. */
public final class EntityDataSerializers {
    private static final List<EntityDataSerializer<?>> SERIALIZERS = new ArrayList<>();

    private EntityDataSerializers() {}

    public static void registerSerializer(EntityDataSerializer<?> serializer) { SERIALIZERS.add(serializer); }

    /** The serializer's number, or -1 when it was never registered. */
    public static int getSerializedId(EntityDataSerializer<?> serializer) { return SERIALIZERS.indexOf(serializer); }
}
