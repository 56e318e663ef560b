/*
 * Returns the clipboard's first item as plain text, using the injected ClipboardManager.
 */
package net.bratavia.laserappraiser.main.usecase;

import android.content.ClipData;
import android.content.ClipboardManager;

import javax.inject.Inject;

public class CheckClipboardUseCase {

    private final ClipboardManager clipboard;

    @Inject
    CheckClipboardUseCase(ClipboardManager clipboard) {
        this.clipboard = clipboard;
    }

    /**
     * The first clip item as text, or null when the clipboard holds none.
     */
    public String checkClipboardContent() {
        ClipData clip = clipboard.getPrimaryClip();
        // Checked in this order so getItemAt(0) only runs on a non-empty clip; an item without
        // text, such as a URI-only item, also gives null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
