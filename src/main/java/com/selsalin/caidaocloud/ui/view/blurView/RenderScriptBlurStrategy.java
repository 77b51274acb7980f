/*
 * Blurs a bitmap in place with RenderScript's blur intrinsic. The RenderScript context and script
 * are created on first use and kept for later calls. Any failure switches this object to the Java
 * fallback for good and releases the RenderScript objects. destroy releases them too and may be
 * called more than once.
 */
package com.selsalin.caidaocloud.ui.view.blurView;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur with RenderScript's intrinsic (radius up to 25). Where RenderScript cannot run (it is
 * deprecated, and missing on some runtimes) the plain Java blur is used instead.
 */
@SuppressWarnings("deprecation")
public class RenderScriptBlurStrategy implements BlurStrategy {

    private final Context context;
    private final FallbackBlurStrategy fallback;
    private RenderScript renderScript;
    private ScriptIntrinsicBlur script;
    private boolean unavailable;

    public RenderScriptBlurStrategy(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.fallback = new FallbackBlurStrategy(context);
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        if (!unavailable) {
            try {
                // destroy only nulls these fields, so a blur call after destroy creates them again
                // here.
                if (renderScript == null) {
                    renderScript = RenderScript.create(context);
                    script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                }
                // Input and output allocations are made for each call from the bitmap's own type.
                // The output is copied back into the same bitmap, so this path always returns the
                // bitmap it was given.
                Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
                Allocation output = Allocation.createTyped(renderScript, input.getType());
                // The intrinsic takes radii in (0, 25], so the value is pinned to [0.1, 25]: 40
                // becomes 25 and 0 becomes 0.1.
                script.setRadius(Math.max(0.1f, Math.min(25f, radius)));
                script.setInput(input);
                script.forEach(output);
                output.copyTo(bitmap);
                input.destroy();
                output.destroy();
                return bitmap;
            } catch (Throwable e) {
                // No RenderScript here: from now on the Java blur does the work.
                unavailable = true;
                destroy();
            }
        }
        // Runs on the call that failed and on every call after it. The fallback gets the radius
        // uncapped.
        return fallback.blur(bitmap, radius);
    }

    @Override
    public void destroy() {
        // Destroying is wrapped because it can throw where RenderScript does not work. The fields
        // are cleared either way, so nothing stale is reused.
        try {
            if (script != null) {
                script.destroy();
            }
            if (renderScript != null) {
                renderScript.destroy();
            }
        } catch (Throwable ignored) {
            // nothing to release
        }
        script = null;
        renderScript = null;
    }
}
