package net.bravara.delightful.fabric.mixin;

import java.util.List;
import java.util.Map;

import net.bravara.delightful.fabric.common.conditions.TagContents;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagLoader;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * hands each tags directory's resolved tags to TagContents as the game builds them, so the tag
 * conditions can test them while the rest of the data loads.
 */
@Mixin(TagLoader.class)
public abstract class TagLoaderHooks {
    @Shadow @Final
    private String directory;

    @Inject(method = "loadAndBuild", at = @At("RETURN"))
    private void delightful$recordTags(CallbackInfoReturnable<Map<Identifier, List<Object>>> cir) {
        TagContents.record(this.directory, cir.getReturnValue());
    }
}
