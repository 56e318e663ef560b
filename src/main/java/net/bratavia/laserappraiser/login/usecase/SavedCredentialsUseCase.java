/*
 * A thin pass-through to the preferences helper. It stores a username and password pair and reads
 * each value back separately, with no validation or transformation.
 */
package net.bratavia.laserappraiser.login.usecase;

import javax.inject.Inject;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public class SavedCredentialsUseCase {

    private final SharedPreferencesHelper sharedPreferencesHelper;

    @Inject
    SavedCredentialsUseCase(SharedPreferencesHelper sharedPreferencesHelper) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    /**
     * Both values go to the helper in a single call, while reading them back takes two separate
     * getters.
     */
    public void saveCredentials(String username, String password) {
        sharedPreferencesHelper.setSavedCredentials(username, password);
    }

    public String getSavedUsername() {
        return sharedPreferencesHelper.getSavedUsername();
    }

    public String getSavedPassword() {
        return sharedPreferencesHelper.getSavedPassword();
    }
}
