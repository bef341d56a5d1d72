package com.TelreFen.BearedPhotoEditor.gpuImagePlusHelper;

/**
 * One filter of the filter strip: its name, thumbnail and CGE config for the image renderer.
 */
public class Effect {

    public String name;
    public int preRes;
    public int applyFilterIndex;
    private String config;
    private final String initialConfig;
    private final int initialFilterIndex;

    public Effect(String name, int preRes, String config, int applyFilterIndex) {
        this.name = name;
        this.preRes = preRes;
        this.config = config;
        this.applyFilterIndex = applyFilterIndex;
        this.initialConfig = config;
        this.initialFilterIndex = applyFilterIndex;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Puts back the config and filter index the effect was made with.
     */
    public void reset() {
        config = initialConfig;
        applyFilterIndex = initialFilterIndex;
    }
}
