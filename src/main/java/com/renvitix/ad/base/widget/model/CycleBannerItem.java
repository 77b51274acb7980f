/*
 * A plain data holder for one banner page, with public fields and no behaviour.
 */
package com.renvitix.ad.base.widget.model;

/**
 * One page of a cycling banner: a local image (imageRes) or a remote one (imageUrl).
 */
public class CycleBannerItem {
    public String id;
    public String title;
    public int imageRes;
    public String imageUrl;
}
