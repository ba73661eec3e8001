/*
 * Pairs a public long value with one pursuing record, with no logic of its own.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

public class safe {
    public long extraction;
    public pursuing utilized;
}
