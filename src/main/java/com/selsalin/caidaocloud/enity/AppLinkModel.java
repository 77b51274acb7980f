/*
 * Pairs a display name with a URL for an external link. Both are plain strings with no checking,
 * and either reads null until set.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * 外部连接
 */
public class AppLinkModel implements Serializable {

    /**
     * 链接名称
     */
    private String link_name;

    /**
     * 链接 URL 地址
     */
    private String link_url;

    public String getLink_name() {
        return link_name;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
