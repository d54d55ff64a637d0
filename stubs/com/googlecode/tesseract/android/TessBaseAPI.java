// Stand-in for the Tesseract OCR library for Android (its native build cannot run here): it hands
// the picture to the machine's tesseract program (Debian's tesseract-ocr) in the language given to
// init and returns what it reads.
package com.googlecode.tesseract.android;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TessBaseAPI {
    private String language;
    private File image;

    /** The language is tesseract's three-letter name, such as "eng" or "fra". */
    public boolean init(String dataPath, String language) {
        this.language = language;
        return true;
    }

    public void setImage(File file) {
        image = file;
    }

    public String getUTF8Text() {
        try {
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", language)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return process.waitFor() == 0 ? text.trim() : "";
        } catch (IOException | InterruptedException e) {
            return "";
        }
    }

    public void end() {
        image = null;
    }
}
