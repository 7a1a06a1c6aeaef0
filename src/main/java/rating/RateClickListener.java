/*
 * Handles the rate button by first sending a view Intent for the store page, then running the
 * decline behaviour.
 */
package rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate button: opens this app's store page, then stops further prompts as the no button does.
 */
public class RateClickListener extends DeclineClickListener {

    public RateClickListener(RateDialogOptions options, Context context, RateButtonListener listener) {
        super(context, listener);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The link is built from the running package name, so it always points at the installed
        // application id.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // This runs only after startActivity returns. If startActivity throws, no flag is written
        // and the listener is not told.
        super.onClick(dialog, which);
    }
}
