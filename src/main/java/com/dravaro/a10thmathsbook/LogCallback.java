/*
 * Receives the rate dialog's button callbacks and logs the pressed button's code under
 * MainActivity's class name.
 */
package com.dravaro.a10thmathsbook;

import android.util.Log;

import rating.RateButtonListener;

public final class LogCallback implements RateButtonListener {

    @Override
    public final void onClickButton(int which) {
        Log.d(MainActivity.class.getName(), Integer.toString(which));
    }

}
