package com.alvolor.speech.text.translation.voicetranslator;

import org.junit.rules.ExternalResource;

import translation.TranslationServer;

/**
 * Runs the translation stand-in server on this machine for a test class, with the app pointed at
 * it.
 */
public class TranslationServerRule extends ExternalResource {
    private TranslationServer server;

    @Override
    protected void before() throws Throwable {
        // As a ClassRule this runs once per test class, before the first test.
        server = TranslationServer.start();
    }

    @Override
    protected void after() {
        // Runs once after the last test of the class.
        server.stop();
    }
}
