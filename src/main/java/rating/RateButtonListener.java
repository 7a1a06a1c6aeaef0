/*
 * Callback told the dialog button code, such as BUTTON_POSITIVE (-1).
 */
package rating;

/**
 * Told which button of the rate dialog was clicked.
 */
public interface RateButtonListener {

    void onClickButton(int which);
}
