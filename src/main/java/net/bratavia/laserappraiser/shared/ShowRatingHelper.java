/*
 * Decides when to ask the user to rate the app, using a show flag, the time of the last prompt and
 * a run counter, all stored through SharedPreferencesHelper. updateShowRating adds one run once
 * two days have passed. shouldShowRateDialog returns true when the flag is set, two whole days
 * have passed and at least three runs are counted; it then restarts the clock and sets the counter
 * to 1.
 */
package net.bratavia.laserappraiser.shared;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ShowRatingHelper {

    private SharedPreferencesHelper preferencesHelper;

    private static final int RATE_WAIT_DAYS = 2; // days to wait since the popup was last shown
    private static final int RATE_WAIT_EXECUTIONS = 3; // executions counted before the popup is shown

    @Inject
    ShowRatingHelper(SharedPreferencesHelper preferencesHelper){
        this.preferencesHelper = preferencesHelper;
    }

    public void updateShowRating() {
        if (preferencesHelper.getShouldShowRatePopup()) {
            long lastShown = preferencesHelper.getLastRatePopup();

            // The limit is 1000 * 60 * 60 * 24 * 2 = 172,800,000 ms, which fits in an int.
            if ((System.currentTimeMillis() - lastShown) > (1000 * 60 * 60 * 24 * RATE_WAIT_DAYS)) {
                preferencesHelper.setRateAppExecutionsCount(preferencesHelper.getRateAppExecutionsCount() + 1);
            }
        }
    }

    public boolean shouldShowRateDialog() {
        if (!preferencesHelper.getShouldShowRatePopup()) {
            return false;
        }

        long lastShown = preferencesHelper.getLastRatePopup();

        // TimeUnit truncates, so 47 hours count as one day and this returns false.
        if (RATE_WAIT_DAYS > TimeUnit.DAYS.convert(System.currentTimeMillis() - lastShown, TimeUnit.MILLISECONDS)) {
            return false;
        }

        if (preferencesHelper.getRateAppExecutionsCount() >= RATE_WAIT_EXECUTIONS) {
            preferencesHelper.setLastRatePopup(System.currentTimeMillis());
            preferencesHelper.setRateAppExecutionsCount(1);

            return true;
        }

        return false;
    }


}
