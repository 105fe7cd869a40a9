/*
 * Priority levels, which post visits in declaration order from HIGHEST to LOWEST.
 */
package net.bravara.delightful.fabric.eventbus;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
