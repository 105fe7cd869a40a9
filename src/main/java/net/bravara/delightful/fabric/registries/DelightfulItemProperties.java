/*
 * Declares one boolean query, prefixed delightful$, for implementing types to answer.
 */
package net.bravara.delightful.fabric.registries;

public interface DelightfulItemProperties {
    boolean delightful$hasDefaultDescription();
}
