/*
 * Screen where text is entered and then turned by the presenter into a URL that opens in an
 * external browser or in the app's BrowserActivity. onCreate injects dependencies, shows the
 * layout and forwards every text change to the presenter, which answers through the KeyboardView
 * methods here. The key, backspace and clear handlers edit the text field directly, and each edit
 * reaches the presenter again through the watcher.
 */
package net.bratavia.laserappraiser.keyboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.databinding.ActivityKeyboardBinding;
import net.bratavia.laserappraiser.shared.SoundAndVibrationHelper;

public class KeyboardActivity extends AppCompatActivity implements KeyboardView {

    private static final String TAG = "KeyboardActivity";
    /**
     * Limits key presses only; text written by setInputText is not checked against it.
     */
    private static final int MAX_CHARS = 17;

    @Inject
    KeyboardPresenter presenter;
    @Inject
    MediaPlayer mediaPlayer;
    ActivityKeyboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so presenter and mediaPlayer are already set when the
        // rest of onCreate uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = ActivityKeyboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter.attachView(this);

        binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.afterTextChanged(s.toString());
            }
        });
    }

    public void onKeyClicked(View v) {
        if (binding.textInput.getText().length() < MAX_CHARS) {
            // The clicked view must be a Button, and its label is the text appended.
            String text = ((Button) v).getText().toString();
            binding.textInput.append(text);
        }
    }

    public void backspaceClicked(View v) {
        int length = binding.textInput.getText().length();

        if (length > 0) {
            // Removes only the last character, and an empty field is left unchanged.
            binding.textInput.getText().delete(length - 1, length);
        }
    }

    public void clearClicked(View v) {
        binding.textInput.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference and disposes its latest check, so later results
        // are not delivered to this destroyed activity.
        presenter.detachView();
    }

    @Override
    public void openUrlExternal(String url) {
        SoundAndVibrationHelper.playBeepSoundAndVibrate(this, mediaPlayer);

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());

        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Should never happen if there is an installed web browser
        }

        // Clearing the field fires afterTextChanged again with an empty string, leaving the
        // keyboard empty for the next entry.
        binding.textInput.setText("");
    }

    @Override
    public void openUrlInternal(String url) {
        SoundAndVibrationHelper.playBeepSoundAndVibrate(this, mediaPlayer);

        BrowserActivity.startBrowser(this, url);
        binding.textInput.setText("");
    }

    @Override
    public void setInputText(String vin) {
        binding.textInput.setText(vin);
    }
}
