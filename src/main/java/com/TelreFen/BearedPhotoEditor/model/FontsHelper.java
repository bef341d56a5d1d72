/*
 * Catalogue of bundled font assets, each a path under the fonts/ asset folder, plus one list
 * holding them in display order. Interface fields are implicitly public static final, so that list
 * is a single instance shared by all code that reads it.
 */
package com.TelreFen.BearedPhotoEditor.model;

import java.util.ArrayList;

/**
 * Helper class for fonts
 * 
 */
public interface FontsHelper {

    /**
     * Every font constant below starts with this prefix, and FONTS_PREFIX itself is not in the
     * list.
     */
    String FONTS_PREFIX = "fonts/";
    String ABRIL_FATFACE = "fonts/AbrilFatface-Regular.ttf";
    String AIRSTREAK = "fonts/AIRSTREA.ttf";
    String ALEXBRUSH_REGULAR = "fonts/AlexBrush-Regular.ttf";
    String AMATIC_REGULAR = "fonts/AmaticSC-Regular.ttf";
    String BLACKOUT_SUNRISE = "fonts/Blackout Sunrise.ttf";
    String EWERT_REGULAR = "fonts/Ewert-Regular.ttf";
    String EXO_THIN = "fonts/Exo-Thin.ttf";
    String GRAZIANO = "fonts/Graziano.ttf";
    String HELVETICA = "fonts/HelveticaNeueLTStd-Lt.otf";
    String MONOTONE_REGULAR = "fonts/Monoton-Regular.ttf";
    String NIXIE_ONE = "fonts/NixieOne-Regular.ttf";
    String NORWESTER = "fonts/norwester.otf";
    String OLEOSCRIPT_REGULAR = "fonts/OleoScript-Regular.ttf";
    String OSTRICH = "fonts/OstrichSans-Medium.otf";
    String SHADOW_IN_LIGHT = "fonts/ShadowsIntoLightTwo-Regular.ttf";
    String SNICKLES = "fonts/Snickles.ttf";
    String SOUTH_PAW = "fonts/southpaw.otf";
    String STRATO_UNLINKED = "fonts/Strato-unlinked.ttf";
    String URALITA_FINA = "fonts/uralita-fina.otf";

    /**
     * Filled by an instance initializer in an anonymous ArrayList subclass. It holds all 19 font
     * paths, once each, in declaration order except that Helvetica is moved to index 0. The list
     * is mutable, so an add or remove changes it for every caller.
     */
    ArrayList<String> fonts = new ArrayList<String>() {
        {
            add(HELVETICA);
            add(ABRIL_FATFACE);
            add(AIRSTREAK);
            add(ALEXBRUSH_REGULAR);
            add(AMATIC_REGULAR);
            add(BLACKOUT_SUNRISE);
            add(EWERT_REGULAR);
            add(EXO_THIN);
            add(GRAZIANO);
            add(MONOTONE_REGULAR);
            add(NIXIE_ONE);
            add(NORWESTER);
            add(OLEOSCRIPT_REGULAR);
            add(OSTRICH);
            add(SHADOW_IN_LIGHT);
            add(SNICKLES);
            add(SOUTH_PAW);
            add(STRATO_UNLINKED);
            add(URALITA_FINA);
        }
    };
}
