// Stand-in for Brigadier's CommandContext: a small working replacement of the members this project calls.
package com.mojang.brigadier.context;

import java.util.Map;

/** The source running a command and its parsed arguments by name. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = Map.copyOf(arguments);
    }

    public S getSource() { return source; }

    /** The named argument; IllegalArgumentException when it is missing or not a V. */
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (!clazz.isInstance(value))
            throw new IllegalArgumentException(value == null ? "No argument " + name : "Argument " + name + " is not a " + clazz.getSimpleName());
        return clazz.cast(value);
    }
}
