/*
 * Keeps a final reference to one BlurController, passed in through the constructor.
 */
package com.selsalin.caidaocloud.ui.view.blurView;

/**
 * Holds the controller a screen sets up its blur through.
 */
public class BlurHelper {
    public final BlurController controller;

    public BlurHelper(BlurController controller) {
        this.controller = controller;
    }
}
