// Stand-in for Brigadier's Message: a small working replacement of the members this project calls.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
