/*
 * Handles the rate dialog's decline button by turning off the prompt flag in the rate preferences.
 * It then passes the button code to an optional listener.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The no button: stops further prompts.
 */
public class DeclineClickListener implements DialogInterface.OnClickListener {

    public Context context;
    public RateButtonListener listener;

    public DeclineClickListener(Context context, RateButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes in the background. RateClickListener reaches this line through super, so
        // rating turns prompts off too.
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
        if (listener != null)
            listener.onClickButton(which);
    }
}
