// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.server.commands;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;

/** {@code /datapack enable <name>} and {@code /datapack disable <name>}. */
public final class DataPackCommand {
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_PACK = new DynamicCommandExceptionType(
            name -> Component.translatableWithFallback("commands.datapack.unknown", "Unknown data pack '%s'", name));
    private static final DynamicCommandExceptionType ERROR_PACK_ALREADY_ENABLED = new DynamicCommandExceptionType(
            name -> Component.translatableWithFallback("commands.datapack.enable.failed", "Pack '%s' is already enabled!", name));
    private static final DynamicCommandExceptionType ERROR_PACK_ALREADY_DISABLED = new DynamicCommandExceptionType(
            name -> Component.translatableWithFallback("commands.datapack.disable.failed", "Pack '%s' is not enabled!", name));

    private DataPackCommand() {}

    /** Runs the command with its {@code name} argument; answers how many packs are then enabled. */
    public static int run(CommandSourceStack source, boolean enable, String name) throws CommandSyntaxException {
        Pack pack = getPack(new CommandContext<>(source, Map.of("name", name)), "name", enable);
        PackRepository repository = source.getServer().getPackRepository();
        List<String> selected = new ArrayList<>(repository.getSelectedIds());
        if (enable) selected.add(pack.getId()); else selected.remove(pack.getId());
        repository.setSelected(selected);
        // No success message is sent to the source here, unlike Minecraft's command, which reports
        // that the pack was enabled or disabled.
        source.getServer().reloadResources();
        return selected.size();
    }

    private static Pack getPack(CommandContext<CommandSourceStack> context, String name, boolean enable) throws CommandSyntaxException {
        String id = context.getArgument(name, String.class);
        PackRepository repository = context.getSource().getServer().getPackRepository();
        Pack pack = repository.getPack(id);
        if (pack == null) throw ERROR_UNKNOWN_PACK.create(id);
        boolean enabled = repository.getSelectedIds().contains(id);
        if (enable && enabled) throw ERROR_PACK_ALREADY_ENABLED.create(id);
        if (!enable && !enabled) throw ERROR_PACK_ALREADY_DISABLED.create(id);
        return pack;
    }
}
