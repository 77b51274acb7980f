/*
 * A plain holder with public fields: title, subtitle, backTip and url start null, both colours
 * start at -1, and allowBack starts true.
 */
package com.renvitix.ad.base.common.options;

/**
 * What ActivityLauncher writes into the started screen's intent: title, back tip, URL,
 * background colour (-1 for none) and whether back is shown; subtitle and bar colour travel with
 * them for the screens that read them.
 */
public class LaunchOptions {
    public String title;
    public String subtitle;
    public String backTip;
    public String url;
    public int bgColor = -1;
    public int barColor = -1;
    public boolean allowBack = true;
}
