package rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate button: opens this app's store page and stops further prompts.
 */
public class RateClickListener implements DialogInterface.OnClickListener {

    public Context context;
    public RateButtonListener listener;

    public RateClickListener(RateDialogOptions options, Context context, RateButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        context.getSharedPreferences("android_rate_pref_file", 0).edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
        if (listener != null)
            listener.onClickButton(which);
    }
}
