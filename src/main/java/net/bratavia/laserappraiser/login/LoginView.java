/*
 * Callbacks LoginPresenter uses to update the login screen without knowing the activity class.
 */
package net.bratavia.laserappraiser.login;

public interface LoginView {

    void openUrlInternal(String url);

    void showProgressBar();

    void hideProgressBar();

    void showErrorText(String message);

    void startMainActivity();

    void hideBiometricButton();

    void showBiometricButton();
}
