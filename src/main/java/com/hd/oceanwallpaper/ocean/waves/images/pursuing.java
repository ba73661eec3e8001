/*
 * Plain holder of public long and String fields with no logic of its own; safe references one
 * through its utilized field.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

public class pursuing {
    public long cheng;
    public long commented;
    public String endowment11;
    public String endowment12;
    public String endowment21;
    public String endowment22;
    public String endowment31;
    public String endowment32;
    public String endowment41;
    public String endowment42;
    public long fort;
    public String homepages;
    public String lakshman;
    public String lateral;
    public long presidents;
    public long quart;
    public String wizard;
}
