/*
 * Finds a vehicle identification number in OCR text: the text is split into lines, and each line,
 * or each 17-character window of a longer line, is uppercased and passed to an imported VIN
 * compliance check, the first candidate that passes being returned. checkVinObs runs that search
 * off the main thread. prepareOcrTextForVinCheck separately normalizes raw OCR text by mapping
 * often-misread characters.
 */
package net.bratavia.laserappraiser.shared.usecase;

import com.syledex.Syledex;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CheckVinUseCase {

    @Inject
    public CheckVinUseCase() {}

    /**
     * The scan runs on the io scheduler and its result is delivered on the Android main thread;
     * when nothing matches it emits an empty string, not an error.
     */
    public Observable<String> checkVinObs(String ocrData) {
        return Observable.fromCallable(() -> checkVinExec(ocrData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public String prepareOcrTextForVinCheck(String ocrData) {
        return ocrData
                .replaceAll("[\\t ]", "")
                .replaceAll("l", "1")
                .replaceAll("q", "9")
                .replaceAll("g", "9")
                .replaceAll("w", "W")
                .replaceAll("y", "Y")
                .replaceAll("u", "U")
                .replaceAll("p", "P")
                .replaceAll("s", "S")
                .replaceAll("j", "J")
                .replaceAll("k", "K")
                .replaceAll("z", "Z")
                .replaceAll("x", "X")
                .replaceAll("c", "C")
                .replaceAll("v", "V")
                .replaceAll("m", "M")
                .replaceAll("[a-z]", ".")
                .replaceAll("O", "0")
                .replaceAll("Q", "0")
                .replaceAll("I", "1");
    }

    private String checkVinExec(String ocrData) {
        String[] lines = ocrData.split("\\n");
        String vinCandidate;
        for (String line : lines) {
            vinCandidate = line.trim();
            // The candidate is returned as found; only the copy handed to the check is uppercased.
            if (checkVin(vinCandidate)) {
                return vinCandidate;
            }
            // Lines of 17 characters or fewer are tested only whole; a 20-character line gives
            // windows at offsets 0 through 3.
            if (vinCandidate.length() > 17) {
                // Slide a 17-character window over the line looking for a VIN
                for (int i = 0; i <= vinCandidate.length() - 17; i++) {
                    String vinSubstring = vinCandidate.substring(i, i+17);
                    if (checkVin(vinSubstring)) {
                        return vinSubstring;
                    }
                }
            }
        }
        return "";
    }

    private boolean checkVin(String vinCandidate) {
        String vin = vinCandidate.toUpperCase();
        return Syledex.IsStringVINCompliant(vin, 0);
    }
}
