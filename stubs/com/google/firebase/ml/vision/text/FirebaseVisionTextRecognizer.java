package com.google.firebase.ml.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in (see FirebaseVision): the luminance plane of the NV21 frame, turned upright by the
 * metadata's rotation, is written as a grey image and read by Debian's tesseract; its output is the
 * text. A failure of tesseract fails the task.
 */
public class FirebaseVisionTextRecognizer {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.call(executor, () -> new FirebaseVisionText(recognize(image)));
    }

    private static String recognize(FirebaseVisionImage image) throws IOException, InterruptedException {
        FirebaseVisionImageMetadata metadata = image.getMetadata();
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        byte[] luminance = image.getBytes();
        for (int turn = 0; turn < metadata.getRotation(); turn++) {
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + (height - 1 - y)] = luminance[y * width + x];
                }
            }
            luminance = turned;
            int swap = width;
            width = height;
            height = swap;
        }
        File pgm = File.createTempFile("frame", ".pgm");
        try {
            try (OutputStream out = Files.newOutputStream(pgm.toPath())) {
                out.write(("P5\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
                out.write(luminance, 0, width * height);
            }
            Process process = new ProcessBuilder("tesseract", pgm.getPath(), "stdout", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            process.getInputStream().transferTo(text);
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed with exit code " + process.exitValue());
            }
            return text.toString(StandardCharsets.UTF_8.name()).trim();
        } finally {
            pgm.delete();
        }
    }
}
