/*
 * Handles the remind-later button by writing the click time into the rate preferences. It then
 * passes the button code to an optional listener.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

/**
 * The remind-later button: stores now as the remind date, so the prompt waits remindInterval days.
 */
public class RemindLaterClickListener implements DialogInterface.OnClickListener {

    public Context context;
    public RateButtonListener listener;

    public RemindLaterClickListener(Context context, RateButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value saved under the interval key is a timestamp in epoch milliseconds, not a day
        // count. RatePromptTest checks that it is at least the time taken before the click.
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit().putLong("android_rate_remind_interval", new Date().getTime()).apply();
        if (listener != null)
            listener.onClickButton(which);
    }
}
