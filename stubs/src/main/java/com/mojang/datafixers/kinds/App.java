// Stand-in for DataFixerUpper's App: a marker for "a value of type A inside F", used by record codec builders.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
