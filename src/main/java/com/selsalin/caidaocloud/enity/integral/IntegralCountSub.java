/*
 * Carries a level name and an int level_progress. No bounds are applied here, so any value set is
 * returned unchanged, and an unset progress reads as 0.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class IntegralCountSub implements Serializable {
    private String level_name;
    private int level_progress;

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getLevel_progress() {
        return level_progress;
    }

    public void setLevel_progress(int level_progress) {
        this.level_progress = level_progress;
    }
}
