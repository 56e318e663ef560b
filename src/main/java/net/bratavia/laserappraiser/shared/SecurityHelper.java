/*
 * Reduces a date string, a username and a server domain to a numeric code of at most six digits.
 * Digits and letters are read as base-36 values and folded into one running total kept below
 * 1,000,000. The two-argument entry point supplies today's date in yyyyMMdd form and treats a null
 * username as empty.
 */
package net.bratavia.laserappraiser.shared;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SecurityHelper {

    private static final int SECURITY_MULTIPLIER = 36;
    private static final int SECURITY_DIVISOR = 1000000;

    private static int appendToSecurity(int int_security, String seed) {

        int out = int_security;

        int l = seed.length();
        for (int i = 0; i < l; i++) {
            int ch = seed.charAt(i);
            if (ch >= '0' && ch <= '9') {
                // Digits count 0 to 9 and letters 10 to 35 in either case; other characters are
                // skipped. The total stays under 1,000,000, so multiplying it by 36 fits in an
                // int. Example: "1A" gives 1, then 1 * 36 + 10 = 46.
                out = (out * SECURITY_MULTIPLIER + ch - '0') % (SECURITY_DIVISOR);
            } else if (ch >= 'A' && ch <= 'Z') {
                out = (out * SECURITY_MULTIPLIER + ch + 10 - 'A') % (SECURITY_DIVISOR);
            } else if (ch >= 'a' && ch <= 'z') {
                out = (out * SECURITY_MULTIPLIER + ch + 10 - 'a') % (SECURITY_DIVISOR);
            }
        }

        return out;
    }

    public static String computeSecurity(String authUsername, String serverDomain) {
        if (authUsername == null) {
            authUsername = "";
        }

        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());

        return computeSecurity(date, authUsername, serverDomain);
    }

    public static String computeSecurity(String currentDate, String Username,
                                         String serverDomain) {
        int int_security = 0;

        int_security = appendToSecurity(int_security, currentDate);
        int_security = appendToSecurity(int_security, Username);
        int_security = appendToSecurity(int_security, serverDomain);

        return Integer.toString(int_security);
    }

}
