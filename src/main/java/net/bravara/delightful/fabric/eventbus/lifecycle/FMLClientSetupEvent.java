/*
 * Setup event for the client side only, as marked by its Environment annotation.
 */
package net.bravara.delightful.fabric.eventbus.lifecycle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FMLClientSetupEvent extends ParallelDispatchEvent {}
