/*
 * Navigation callbacks the splash presenter drives once the account check decides where to go.
 */
package net.bratavia.laserappraiser.splash;

public interface SplashView {
    void startMainActivity(long delay, boolean showSignUpNowMessage);

    void startLoginActivity(boolean offerTrial, boolean offerSignUp, long delay);

    void openUrlInternal(String url);
}
