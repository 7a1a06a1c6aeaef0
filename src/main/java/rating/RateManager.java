/*
 * Mutable holder of prompt thresholds and options, reached through a static field that callers set
 * and the tests clear.
 */
package rating;

import android.content.Context;

/**
 * The rate prompt's settings, shared through instance. MainActivity keeps its launch and date
 * counts in the "android_rate_pref_file" preferences of context.
 */
public class RateManager {

    public static RateManager instance;

    public Context context;
    public int installDays;
    public int launchTimes;
    public int remindInterval;
    public boolean debug;
    public RateDialogOptions options = new RateDialogOptions();

    public RateManager(Context context) {
        // Keeping the application context rather than the given one stops the static instance from
        // holding an Activity alive.
        this.context = context.getApplicationContext();
    }
}
