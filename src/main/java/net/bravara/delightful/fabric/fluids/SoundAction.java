package net.bravara.delightful.fabric.fluids;

/**
 * A moment at which a fluid plays a sound, such as filling a bucket.
 */
public record SoundAction(String name) {}
