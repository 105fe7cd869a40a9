// Stand-in for DataFixerUpper's MapLike: a small working replacement of the members this project calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

/** A read-only view of a map value in some format. get returns null when the key is absent. */
public interface MapLike<T> {
    T get(T key);

    T get(String key);

    Stream<Pair<T, T>> entries();
}
