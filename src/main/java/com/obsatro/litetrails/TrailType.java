/*
 * Built-in trail kinds that players toggle by name with /trail.
 */
package com.obsatro.litetrails;

public enum TrailType {
    TELEPORT,
    TELEPORT_SMOKE,
    DISCO_BLOCKS,
    WINGS
}
