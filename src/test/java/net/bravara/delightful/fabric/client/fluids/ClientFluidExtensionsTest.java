/*
 * Tests IClientFluidTypeExtensions. One test registers two fluids whose types hand over client
 * extensions, runs registerAll, reloads the models and reads each fluid's rendering model. It also
 * checks that of returns the very extension object of each type. The other test checks the
 * extensions of returns for water, lava and a bare Fluid that has no type.
 */
package net.bravara.delightful.fabric.client.fluids;

import static org.junit.jupiter.api.Assertions.*;
import java.util.function.*;
import org.junit.jupiter.api.*;
import net.bravara.delightful.fabric.fluids.*;
import net.bravara.delightful.fabric.registries.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.block.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

class ClientFluidExtensionsTest {
    /**
     * The still extension reads this on each getTintColor call. It is set to 0 after registerAll,
     * so the 80123456 later found in the model shows the tint was taken at registration, not at
     * reload.
     */
    static int tint = 0x80123456;

    static Fluid fluid(String name, IClientFluidTypeExtensions ext) {
        Identifier id = Identifier.fromNamespaceAndPath("cftest", name);
        // The anonymous type's initializeClient passes the given extension to the consumer. This
        // is how the test ties each fluid to a known extension object.
        FluidType type = Registry.register(ForgeRegistries.FLUID_TYPES, id, new FluidType(FluidType.Properties.create()) {
            @Override public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) { consumer.accept(ext); }
        });
        return Registry.register(BuiltInRegistries.FLUID, id, new ForgeFlowingFluid(() -> type));
    }

    static String model(Fluid f) {
        FluidModel m = Minecraft.getInstance().getModelManager().getFluidStateModelSet().get(f.defaultFluidState());
        // Builds one string from the still sprite name, whether flowing equals still, the overlay
        // material, and the tint in hex for a null argument.
        return m.stillMaterial().sprite().contents().name() + " " + m.flowingMaterial().equals(m.stillMaterial()) + " "
                + m.overlayMaterial() + " " + Integer.toHexString(m.tint().applyAsInt(null));
    }

    @Test
    void registerAllRegistersRenderingForTypesWithAStillTexture() {
        IClientFluidTypeExtensions still = new IClientFluidTypeExtensions() {
            @Override public Identifier getStillTexture() { return Identifier.parse("cftest:block/still"); }
            @Override public int getTintColor() { return tint; }
        }, none = new IClientFluidTypeExtensions() {
            @Override public Identifier getFlowingTexture() { return Identifier.parse("cftest:block/flow"); }
        };
        Fluid a = fluid("still", still), b = fluid("none", none);
        IClientFluidTypeExtensions.registerAll();
        tint = 0;
        Minecraft.getInstance().getModelManager().reload();
        // The still texture is also used for flowing, there is no overlay, and the tint keeps the
        // value captured before the reset.
        assertEquals("cftest:block/still true null 80123456", model(a));
        // A type with only a flowing texture gets the missing sprite and a white ffffffff tint, so
        // registerAll gave it no rendering of its own.
        assertEquals("minecraft:missingno true null ffffffff", model(b));
        assertSame(still, IClientFluidTypeExtensions.of(a));
        assertSame(none, IClientFluidTypeExtensions.of(b));
    }

    @Test
    void fluidsWithoutExtensionsReadTheirModel() {
        var w = IClientFluidTypeExtensions.of(Fluids.WATER);
        assertEquals("minecraft:block/water_still minecraft:block/water_flow minecraft:block/water_overlay ff3f76e4",
                w.getStillTexture() + " " + w.getFlowingTexture() + " " + w.getOverlayTexture() + " " + Integer.toHexString(w.getTintColor()));
        assertNull(IClientFluidTypeExtensions.of(Fluids.LAVA).getOverlayTexture());
        // A bare Fluid with no FluidType still gets an extension, here one whose still texture is
        // null.
        assertNull(IClientFluidTypeExtensions.of(new Fluid()).getStillTexture());
    }
}
