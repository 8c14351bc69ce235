/*
 * Redraws the activity's screen when run, but only if delay is above zero; zero or a negative
 * value makes it do nothing.
 */
package app.ui;

import cloud.zenvito.paroso.MainActivity;

public final class RefreshRunnable implements Runnable {
    public final MainActivity activity;
    public final int delay;

    public RefreshRunnable(int i, MainActivity mainActivity) {
        this.delay = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        if (this.delay > 0) {
            this.activity.refreshScreen();
        }
    }}
