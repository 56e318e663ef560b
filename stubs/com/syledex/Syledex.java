package com.syledex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the barcode decoder maker's library, which no registry serves. Its licence check is
 * a licence server's stand-in and always refuses, so the decoder finds nothing; the VIN check is
 * done for real.
 */
public class Syledex {

    /**
     * Told the answer of the licence check.
     */
    public interface LicenseCheckListener {
        void LicenseCheckCompleted(boolean licensed, String message);
    }

    /**
     * A rectangle in percentages: left, top, width and height.
     */
    public static class BKRect {
        public float left;
        public float top;
        public float width;
        public float height;

        public BKRect(float left, float top, float width, float height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * A decoded code.
     */
    public static class Result {
        public String textualData;
    }

    /**
     * The decoder's settings for one session.
     */
    public static class Config {
        private BKRect regionOfInterest;

        public void ConfigInit() {
            regionOfInterest = new BKRect(0, 0, 100, 100);
        }

        public void SetRegionOfInterest(float left, float top, float width, float height) {
            regionOfInterest = new BKRect(left, top, width, height);
        }

        /**
         * Unlicensed, the decoder reads no code from a frame.
         */
        public Result DecodeImage(byte[] frame, int width, int height) {
            return null;
        }
    }

    private static final Map<Integer, Integer> globalOptions = new HashMap<>();

    private static final String VIN_LETTERS = "0123456789ABCDEFGHJKLMNPRSTUVWXYZ";
    private static final String VIN_VALUES = "012345678912345678123457923456789";
    private static final int[] VIN_WEIGHTS = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};

    /**
     * No key is valid here: the listener is always told that the licence was refused.
     */
    public static Config InitializeWithLicenseKey(Context context, String licenseKey,
                                                  LicenseCheckListener listener) {
        if (listener != null) {
            listener.LicenseCheckCompleted(false, "License key refused");
        }
        return new Config();
    }

    public static void SetGlobalOption(int option, int value) {
        globalOptions.put(option, value);
    }

    public static int GetGlobalOption(int option) {
        Integer value = globalOptions.get(option);
        return value == null ? 0 : value;
    }

    /**
     * A North American VIN: 17 characters of A-Z and 0-9 without I, O and Q, whose ninth
     * character is the check digit (0-9 or X) of the weighted sum of the others' values.
     */
    public static boolean IsStringVINCompliant(String vin, int mode) {
        if (vin == null || vin.length() != 17) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int index = VIN_LETTERS.indexOf(vin.charAt(i));
            if (index < 0) {
                return false;
            }
            sum += (VIN_VALUES.charAt(index) - '0') * VIN_WEIGHTS[i];
        }
        int check = sum % 11;
        return vin.charAt(8) == (check == 10 ? 'X' : (char) ('0' + check));
    }
}
