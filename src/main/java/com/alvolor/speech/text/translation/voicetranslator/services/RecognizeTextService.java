package com.alvolor.speech.text.translation.voicetranslator.services;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Reads the screen for the floating translator: it keeps the active window's node tree, in
 * which the bubble looks for the text under it.
 */
public class RecognizeTextService extends AccessibilityService {
    /**
     * Static so the bubble can read it without binding; written on each event.
     */
    public static AccessibilityNodeInfo rootNode;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        // A null root leaves the previous tree in place, so readers see the last window that gave
        // one.
        if (root != null) {
            rootNode = root;
        }
    }

    @Override
    public void onInterrupt() {
    }
}
