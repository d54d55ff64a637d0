/*
 * Shows one history entry sent by HistoryActivity.openHistoryDetail as extras: the source language
 * name with the input word, and the target language name with the translated word. The language
 * codes and "primaryId" are also sent but not read here; the toolbar icon goes back.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alvolor.speech.text.translation.voicetranslator.R;

/**
 * One saved translation: the input and the translation with both languages.
 */
public class HistoryDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_detail);
        // The extra keys must match the sender's spelling and case exactly; a mismatched key
        // leaves its view empty.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_detail_view_src_lang)).setText(intent.getStringExtra("srcLangName"));
        ((TextView) findViewById(R.id.tv_input_word_detail)).setText(intent.getStringExtra("inputWord"));
        ((TextView) findViewById(R.id.tv_detail_view_targetLang)).setText(intent.getStringExtra("tarLangName"));
        ((TextView) findViewById(R.id.tv_translated_word_detail)).setText(intent.getStringExtra("outputWord"));
        findViewById(R.id.iv_toolbar_detail).setOnClickListener(v -> onBackPressed());
    }
}
