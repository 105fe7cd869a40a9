/*
 * Checks the bridge between FluidType and Fabric's fluid variant attributes in both directions.
 * Fluids registered with a FluidType show Fabric their name, light level and bucket sounds once
 * registerFabricAttributes has run. A fluid that has only a Fabric handler gets a FluidType view
 * that reads from that handler. The file also pins the millibucket to droplet conversions, at 81
 * droplets per mB, with their rounding and clamping.
 */
package net.bravara.delightful.fabric.fluids;

import static org.junit.jupiter.api.Assertions.*;
import java.util.*;
import org.junit.jupiter.api.*;
import net.bravara.delightful.fabric.common.*;
import net.bravara.delightful.fabric.registries.*;
import net.fabricmc.fabric.api.transfer.v1.fluid.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.material.*;

class FluidTypeTest {
    /**
     * Registers the type, and a ForgeFlowingFluid that supplies it, under the same fttest id; the
     * default name fluid_type.fttest.honey is built from that id.
     */
    static ForgeFlowingFluid fluid(String name, FluidType type) {
        Identifier id = Identifier.fromNamespaceAndPath("fttest", name);
        Registry.register(ForgeRegistries.FLUID_TYPES, id, type);
        return Registry.register(BuiltInRegistries.FLUID, id, new ForgeFlowingFluid(() -> type));
    }

    @Test
    void registeredTypesGiveFabricTheirNameLightAndSounds() {
        SoundEvent fill = new SoundEvent(Identifier.parse("fttest:fill")), empty = new SoundEvent(Identifier.parse("fttest:empty"));
        FluidType type = new FluidType(FluidType.Properties.create().lightLevel(7)
                .sound(SoundActions.BUCKET_FILL, fill).sound(SoundActions.BUCKET_EMPTY, empty));
        ForgeFlowingFluid honey = fluid("honey", type);
        ForgeFlowingFluid named = fluid("named", new FluidType(FluidType.Properties.create().descriptionId("fttest.named")));
        FluidType.registerFabricAttributes();
        FluidVariant v = FluidVariant.of(honey), n = FluidVariant.of(named);
        assertEquals("fluid_type.fttest.honey", FluidVariantAttributes.getName(v).getString());
        assertEquals(7, FluidVariantAttributes.getLuminance(v));
        assertEquals(Optional.of(fill), FluidVariantAttributes.getHandlerOrDefault(honey).getFillSound(v));
        assertEquals(Optional.of(empty), FluidVariantAttributes.getHandlerOrDefault(honey).getEmptySound(v));
        assertEquals("fttest.named", FluidVariantAttributes.getName(n).getString());
        // A sound the type never set comes back empty rather than as some default.
        assertEquals(Optional.empty(), FluidVariantAttributes.getHandlerOrDefault(named).getFillSound(n));
        assertSame(type, FluidType.of(honey));
    }

    @Test
    void otherFluidsReadFabricAttributes() {
        Fluid plain = new Fluid();
        FluidVariantAttributes.register(plain, new FluidVariantAttributeHandler() {
            @Override public Component getName(FluidVariant variant) { return Component.literal("Plain"); }
            @Override public int getLightEmission(FluidVariant variant) { return 9; }
        });
        FluidType type = FluidType.of(plain);
        assertEquals("Plain", type.getDescription(new FluidStack(plain, 1)).getString());
        assertEquals(9, type.getLightLevel(new FluidStack(plain, 1)));
        // The handler supplies the name and light (Plain, 9), but the description id falls back to
        // that of air.
        assertEquals("block.minecraft.air", type.getDescriptionId());
    }

    @Test
    void dropletConversions() {
        // 250 × 81 = 20250; the result is a long, so Integer.MAX_VALUE × 81 does not overflow.
        assertEquals(20250L, FluidType.mbToDroplets(250));
        assertEquals(Integer.MAX_VALUE * 81L, FluidType.mbToDroplets(Integer.MAX_VALUE));
        // 161 droplets is just under two mB and rounds down to 1; Long.MAX_VALUE is clamped to
        // Integer.MAX_VALUE instead of wrapping.
        assertEquals(1, FluidType.dropletsToMb(161));
        assertEquals(Integer.MAX_VALUE, FluidType.dropletsToMb(Long.MAX_VALUE));
    }
}
