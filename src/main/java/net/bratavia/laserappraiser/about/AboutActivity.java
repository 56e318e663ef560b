/*
 * Runs the about screen. After injection the activity inflates its layout, attaches itself to the
 * presenter and asks it for the text, which the presenter passes back through setAboutText into
 * the version text view.
 */
package net.bratavia.laserappraiser.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import net.bratavia.laserappraiser.databinding.ActivityAboutBinding;

public class AboutActivity extends AppCompatActivity implements AboutView {

    @Inject
    AboutPresenter presenter;

    ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to run before super.onCreate so that the presenter field is already set
        // when the following lines use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding =  ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view must be attached before generateAboutText. The presenter calls
        // mView.setAboutText, which would throw on a null view.
        presenter.attachView(this);
        presenter.generateAboutText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity.
        presenter.detachView();
    }

    @Override
    public void setAboutText(String aboutText) {
        binding.versionText.setText(aboutText);
    }
}
