/*
 * Drives the manual VIN key pad under Robolectric. setUp makes the beep playable and selects the
 * CAMERON config, whose base is the localhost address the page URLs below are checked against.
 * press feeds one Button per character to onKeyClicked, and field reads the text input back. The
 * tests cover the 17-character cap, backspace and clear, a valid VIN opening its browser page with
 * a beep and vibration, checks that finish after the screen is destroyed, and a VIN pulled out of
 * surrounding text.
 */
package net.bratavia.laserappraiser.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import net.bratavia.laserappraiser.Host;
import net.bratavia.laserappraiser.browser.BrowserActivity;
import net.bratavia.laserappraiser.shared.UrlConfigEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Manual VIN entry on the key pad.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    private KeyboardActivity keyboard;

    @Before
    public void setUp() {
        Host.beepPlayable();
        Host.preferences().setCurrentUrlConfig(UrlConfigEnum.CAMERON);
        keyboard = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
    }

    /**
     * Each key goes through a new, unattached Button whose text is that one character, so
     * onKeyClicked reads the key from the view it is handed.
     */
    private void press(String keys) {
        for (char key : keys.toCharArray()) {
            Button button = new Button(keyboard);
            button.setText(String.valueOf(key));
            keyboard.onKeyClicked(button);
        }
    }

    private String field() {
        return keyboard.binding.textInput.getText().toString();
    }

    @Test
    public void keysFillUpToSeventeenAndBackspaceAndClearWork() {
        // Twenty keys are pressed but only the first 17 land, so H, J and K past the cap are
        // dropped and the text is not shifted.
        press("1234567890ABCDEFGHJK");
        assertEquals("1234567890ABCDEFG", field());
        keyboard.backspaceClicked(null);
        assertEquals("1234567890ABCDEF", field());
        keyboard.clearClicked(null);
        assertEquals("", field());
        // Backspace on an already empty field leaves it empty instead of failing.
        keyboard.backspaceClicked(null);
        assertEquals("", field());
        // The field held 17 characters at one point, yet that text opened no page; the assertion
        // runs only after this wait returns.
        Host.await(() -> true);
        assertNull(shadowOf(keyboard).getNextStartedActivity());
    }

    @Test
    public void validVinBeepsAndOpensItsPage() {
        press("1HGCM82633A004352");
        Intent page = Host.nextStarted(keyboard);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url_extra").startsWith("http://localhost:8080/waviswrk/wdVinData.jsp?"));
        assertTrue(page.getStringExtra("url_extra").contains("&vin=1HGCM82633A004352&"));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(keyboard.mediaPlayer).getState());
        assertTrue(((ShadowVibrator) shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(android.os.Vibrator.class))).isVibrating());
        // Once the page has been started, the field is emptied for the next entry.
        assertEquals("", field());
    }

    @Test
    public void checksThatAnswerAfterLeavingReachNoScreen() {
        Host.withoutRxErrors(() -> {
            // A valid VIN is replaced at once by a 16-character text, and then the screen is
            // destroyed. After a second has passed, no page may have started from either text.
            ActivityController<KeyboardActivity> screen = Robolectric.buildActivity(KeyboardActivity.class).setup();
            screen.get().binding.textInput.setText("1HGCM82633A004352");
            screen.get().binding.textInput.setText("1HGCM82633A00435");
            screen.pause().stop().destroy();
            Host.pass(1000);
            assertNull(shadowOf(screen.get()).getNextStartedActivity());
        });
    }

    @Test
    public void vinInsideOtherTextIsPutIntoTheField() {
        keyboard.binding.textInput.setText("Vin: 1HGCM82633A004353 (typo)");
        // Only the 17-character run is written back into the field. This run opens no page, while
        // the VIN below does, so the screen checks more than length and characters.
        Host.await(() -> field().equals("1HGCM82633A004353"));
        assertNull(shadowOf(keyboard).getNextStartedActivity());
        keyboard.binding.textInput.setText("Vin: 1HGCM82633A004352");
        assertTrue(Host.nextStarted(keyboard).getStringExtra("url_extra").contains("&vin=1HGCM82633A004352&"));
        // Text that holds no VIN candidate stays exactly as it was typed.
        keyboard.binding.textInput.setText("no vehicle in here");
        Host.await(() -> true);
        assertEquals("no vehicle in here", field());
    }
}
