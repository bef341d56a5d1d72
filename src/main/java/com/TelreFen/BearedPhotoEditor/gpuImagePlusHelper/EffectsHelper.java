/*
 * Holds the fixed set of filters the filter strip offers. Each one pairs a display name and a
 * thumbnail with a CGE adjust config and an index equal to its position in the array.
 */
package com.TelreFen.BearedPhotoEditor.gpuImagePlusHelper;

import com.TelreFen.BearedPhotoEditor.R;

/**
 * The filters of the filter strip, "Original" first with an empty config.
 */
public class EffectsHelper {

    public static final Effect[] effects = new Effect[]{
            new Effect("Original", R.drawable.effect_original, "", 0),
            new Effect("Mono", R.drawable.effect_mono, "@adjust saturation 0", 1),
            new Effect("Bright", R.drawable.effect_bright, "@adjust brightness 0.3", 2),
            new Effect("Contrast", R.drawable.effect_contrast, "@adjust contrast 1.6", 3),
            new Effect("Hue", R.drawable.effect_hue, "@adjust hue 90", 4),
            new Effect("Sharpen", R.drawable.effect_sharpen, "@adjust sharpen 3", 5)
    };

    /**
     * This is the same array object, not a copy, so a change made through either name, such as
     * setConfig or reset on an Effect, shows through both.
     */
    public static final Effect[] effectConfigs = effects;
}
