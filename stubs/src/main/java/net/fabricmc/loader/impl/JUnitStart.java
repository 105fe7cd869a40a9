// Stand-in for the Fabric loader (a host program that can't be had here): starts it for a JUnit run, so that the
// test classes load through its class loader with the mixins applied and the mod started.
package net.fabricmc.loader.impl;

import net.fabricmc.api.EnvType;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** A client has the server's parts too, so every mixin applies. */
public class JUnitStart implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(Launch.start(EnvType.CLIENT));
    }
}
