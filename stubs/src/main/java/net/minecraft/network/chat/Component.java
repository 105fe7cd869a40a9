// Stand-in for Minecraft, which cannot be had here.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.Arrays;

/** Text: a literal, or a translation key with an optional fallback and arguments (no language files here). */
public record Component(String text, boolean literal, String fallback, Object[] args) implements Message {
    public static Component literal(String text) { return new Component(text, true, null, new Object[0]); }

    public static Component translatable(String key, Object... args) { return new Component(key, false, null, args); }

    public static Component translatableWithFallback(String key, String fallback, Object... args) {
        return new Component(key, false, fallback, args);
    }

    @Override
    public String getString() {
        if (literal) return text;
        // With arguments and no fallback, this appends them to the key, unlike Minecraft, which
        // shows only the key when no translation exists.
        if (fallback == null) return args.length == 0 ? text : text + Arrays.toString(args);
        return String.format(fallback, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray());
    }

    @Override public boolean equals(Object o) {
        return o instanceof Component c && text.equals(c.text) && literal == c.literal && Arrays.equals(args, c.args);
    }

    @Override public int hashCode() { return text.hashCode(); }

    @Override public String toString() { return getString(); }
}
