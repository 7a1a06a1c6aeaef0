/*
 * Plain holder of dialog settings. The listener sits behind a Reference whose get() may return
 * null.
 */
package rating;

import java.lang.ref.Reference;

/**
 * What the rate dialog shows and whom it tells of a click.
 */
public class RateDialogOptions {

    public boolean showNeutralButton;
    public Reference<RateButtonListener> listenerReference;
}
