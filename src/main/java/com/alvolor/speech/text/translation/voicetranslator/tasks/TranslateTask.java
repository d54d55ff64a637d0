/*
 * Fetches the text at the first URL given to execute on a background thread, decoding it as UTF-8.
 * Back on the main thread it passes that text to TranslationParser.parseConfig, stores the result
 * in the parser's config field and hands the same value to the listener.
 */
package com.alvolor.speech.text.translation.voicetranslator.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Loads the ad kit's config from its URL, parses it and hands it on.
 */
public class TranslateTask extends AsyncTask<String, Void, String> {
    private final TranslationParser parser;
    private final ResultListener listener;
    private final Context context;

    public TranslateTask(TranslationParser parser, ResultListener listener, Context context) {
        this.parser = parser;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only urls[0] is read. Any failure to open or read the stream makes the result null, and
        // onPostExecute still runs with that null.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        parser.config = TranslationParser.parseConfig(parser, response, context);
        listener.onResult(parser.config);
    }
}
