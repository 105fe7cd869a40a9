/*
 * passes each registry JSON file through ConditionalRecipes right after parsing and before
 * decoding, so the decoder only sees what resolve returns. the registry path and entry id come
 * from the resource key. the accessor exposes the ops' lookup provider, so the resolver can query
 * registries.
 */
package net.bravara.delightful.fabric.mixin;

import com.google.gson.JsonElement;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.bravara.delightful.fabric.common.conditions.ConditionalRecipes;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net.minecraft.resources.RegistryLoadTask$PendingRegistration", priority = 1500)
public abstract class RecipeManagerHooks {
    /**
     * hooks the value returned by StrictJsonParser.parse inside loadFromResource.
     */
    @ModifyExpressionValue(
            method = "loadFromResource",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/util/StrictJsonParser;parse(Ljava/io/Reader;)Lcom/google/gson/JsonElement;")
    )
    private static JsonElement delightful$resolveConditional(
            JsonElement json,
            @Local(argsOnly = true) RegistryOps<JsonElement> ops,
            @Local(argsOnly = true) ResourceKey<?> key
    ) {
        // after mixin every RegistryOps implements the accessor, so the lookup is null only when
        // ops is null.
        RegistryOps.RegistryInfoLookup lookup = ops instanceof RegistryOpsAccessor registryOps
                ? registryOps.delightful$lookupProvider()
                : null;

        // the registry path separates recipe files from other registries' files; the cast expects
        // resolve to give back a JsonElement for JSON input.
        return (JsonElement) ConditionalRecipes.resolve(
                json,
                key.registry().getPath(),
                key.identifier(),
                ops,
                lookup
        );
    }

    /**
     * read access to the private lookupProvider field of RegistryOps.
     */
    @Mixin(RegistryOps.class)
    public interface RegistryOpsAccessor {
        @Accessor("lookupProvider")
        RegistryOps.RegistryInfoLookup delightful$lookupProvider();
    }
}
