package net.bratavia.laserappraiser.about.usecase;

import android.content.pm.PackageInfo;
import android.os.Build;

import javax.inject.Inject;

import net.bratavia.laserappraiser.shared.SharedPreferencesHelper;

public class GenerateAboutTextUseCase {

    private PackageInfo packageInfo;

    private SharedPreferencesHelper preferencesHelper;

    @Inject
    GenerateAboutTextUseCase(PackageInfo packageInfo, SharedPreferencesHelper preferencesHelper) {
        this.packageInfo = packageInfo;
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * Joins three lines with newlines. A null version name or device id shows as the text "null".
     * The Model line holds Build.MODEL.
     */
    public String generateAboutText() {
        return "Version: "
                + packageInfo.versionName
                + "\nDevice ID: "
                + preferencesHelper.getDeviceId()
                + "\nModel: "
                + Build.MODEL;
    }
}
