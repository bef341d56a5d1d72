/*
 * Formats byte counts and millisecond durations as short text through a lazily created shared
 * instance. Both methods format with Locale.US, so the decimal point and digits don't change with
 * the device language.
 */
package com.TelreFen.BearedPhotoEditor.utility;

import java.util.Locale;

/**
 * Sizes and durations in words.
 */
public class Utils {

    private static Utils instance;

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * For example 512 gives "512 B", 1536 gives "1.5 KB" and 1572864 gives "1.5 MB".
     */
    public String getHumanReadableSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        // exp is the count of whole 1024 steps. For 1536, log(1536)/log(1024) is about 1.06, so
        // exp is 1 and charAt(0) gives K.
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %cB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1));
    }

    /**
     * For example 3723000 gives "1:02:03" and 123000 gives "02:03".
     */
    public String convertMillisecondsToHours(long milliseconds) {
        long seconds = milliseconds / 1000;
        long hours = seconds / 3600;
        // For 3723000 ms, seconds is 3723. hours is 3723/3600 = 1, minutes is 3723/60 = 62 and 62
        // % 60 = 2, and seconds is 3723 % 60 = 3.
        long minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
