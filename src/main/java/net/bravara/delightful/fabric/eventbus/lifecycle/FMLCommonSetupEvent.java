/*
 * Setup event for both sides, inheriting the immediate enqueueWork.
 */
package net.bravara.delightful.fabric.eventbus.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
