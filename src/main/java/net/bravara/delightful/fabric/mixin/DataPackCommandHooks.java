/*
 * makes the datapack command refuse to disable the overrides pack by checking the pack argument at
 * the head of getPack, before vanilla resolves it. the hook throws a command syntax exception, so
 * the command stops there and the pack stays enabled.
 */
package net.bravara.delightful.fabric.mixin;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.bravara.delightful.fabric.DelightfulFabric;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.DataPackCommand;
import net.minecraft.server.packs.repository.Pack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DataPackCommand.class)
public abstract class DataPackCommandHooks {
    /**
     * the fallback text is used when the translation key has no loaded translation, and %s
     * receives the pack id.
     */
    @Unique
    private static final DynamicCommandExceptionType DELIGHTFUL$REQUIRED_PACK =
            new DynamicCommandExceptionType(name ->
                    Component.translatableWithFallback(
                            "commands.datapack.delightful.required",
                            "Data pack %s is required by Delightful and cannot be disabled",
                            name
                    ));

    /**
     * at HEAD the refusal happens whether or not vanilla would find the pack.
     */
    @Inject(method = "getPack", at = @At("HEAD"))
    private static void delightful$refuseDisablingOverrides(
            CommandContext<CommandSourceStack> context,
            String name,
            boolean enable,
            CallbackInfoReturnable<Pack> cir
    ) throws CommandSyntaxException {
        // name is the argument's name, not the pack id; the id is read from the context under that
        // name.
        String id = context.getArgument(name, String.class);
        // only disabling is refused, and enabling the same pack passes through. the match is a
        // string comparison against the identifier's toString form.
        if (!enable && DelightfulFabric.OVERRIDES_PACK.toString().equals(id))
            throw DELIGHTFUL$REQUIRED_PACK.create(id);
    }
}
