/*
 * Activity screen that shows a fixed, scrollable list of languages, lets the user hear a
 * language's name spoken, narrows the list by name, and hands a picked language back to the
 * calling screen. onCreate builds the entries into langList, wires the adapter with this activity
 * as its selector callback, and sets up the search view; filterLanguages pushes the matches from
 * langList into the adapter. A speak request from the adapter sets selectedPosition and
 * lastPosition, and speakInLanguage switches the TextToSpeech voice and speaks; the utterance
 * listener set in onInit then turns the row's isSelected flag on and off around playback. Choosing
 * a row puts the name, code, country code and position into a result Intent and finishes. The
 * engine is created in onCreate, recreated in onResume if onPause released it, and shut down in
 * onDestroy.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import app.ui.ids.ViewIds;
import app.adapters.LanguageAdapter;
import app.ui.ids.callback.LanguageSelectorInterface;
import app.conversation.adlist.SearchQueryListener;
import app.conversation.adlist.SearchViewListener;
import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;
import app.ui.ids.utils.LanguageUtils;
import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import unnamed.OcrClickListener;

/**
 * Implements the adapter's selector callbacks (pick, speak, loading) and the TextToSpeech init
 * callback, so the same instance receives both list events and engine readiness.
 */
public final class LanguagesOcr extends BaseActivity implements LanguageSelectorInterface, TextToSpeech.OnInitListener  {
    /**
     * Lazily created map from view id to the View found for it, filled by _$_findCachedViewById
     * and emptied by _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    /**
     * Index into langAdapter.modelList of the row whose speaker state the utterance listener
     * toggles; set together with lastPosition on each speak request.
     */
    public int selectedPosition;
    /**
     * Index of the row last asked to speak; onLanguageSpeak compares a new request against it so a
     * second tap on the same row only stops speech.
     */
    public int lastPosition;
    /**
     * Set from the chosen row in onLanguageSelected and sent back in the result Intent, as are
     * langCode and flagCode.
     */
    public String langName;
    public String langCode;
    public String flagCode;
    /**
     * True from an utterance's onStart until its onDone, or until onLanguageSpeak stops it;
     * decides whether a new speak request must interrupt first.
     */
    public boolean speaking;
    /**
     * Null only between onPause releasing a speaking engine and onResume creating a new one, which
     * is why most uses check for null.
     */
    public TextToSpeech tts;
    /**
     * Locale last built by speakInLanguage; the fr and zh branches use Locale constants and leave
     * this field unchanged.
     */
    public Locale locale;
    public LanguageAdapter langAdapter;
    /**
     * Full unfiltered list built in onCreate; filterLanguages always searches this rather than the
     * adapter's current list, so a shorter query can bring entries back.
     */
    public List<? extends LanguageModel> langList;



    /**
     * Picks a voice for the language code, then speaks text, which onLanguageSpeak passes as the
     * language's name. For example code "tl" gives Locale("fil", "PH"), while a code with no case,
     * such as "de", reaches default and becomes new Locale("de"). The hashCode switch with equals
     * checks acts as a switch on the string. QUEUE_FLUSH drops anything still queued, so only the
     * newest request plays.
     */
    public final void speakInLanguage(String text, String lang) {
        // Each case falls through to the next one when the code does not match, ending in the generic locale
        switch (lang.hashCode()) {
            case 3241:
                if (lang.equals("en")) {
                    locale = new Locale("en", "US");
                    if (tts != null) {
                        tts.setLanguage(locale);
                    }
                    break;
                }
            case 3276:
                if (lang.equals("fr")) {
                    if (tts != null) {
                        tts.setLanguage(Locale.FRANCE);
                    }
                    break;
                }
            case 3355:
                if (lang.equals("id")) {
                    locale = new Locale("id", "ID");
                    if (tts != null) {
                        tts.setLanguage(locale);
                    }
                    break;
                }
            case 3678:
                if (lang.equals("sq")) {
                    locale = new Locale("sq", "AL");
                    if (tts != null) {
                        tts.setLanguage(locale);
                    }
                    break;
                }
            case 3704:
                if (lang.equals("tl")) {
                    locale = new Locale("fil", "PH");
                    if (tts != null) {
                        tts.setLanguage(locale);
                    }
                    break;
                }
            case 3886:
                if (lang.equals("zh")) {
                    if (tts != null) {
                        tts.setLanguage(Locale.CHINA);
                    }
                    break;
                }
            default:
                locale = new Locale(lang);
                if (tts != null) {
                    tts.setLanguage(locale);
                }
                break;
        }
        // The utterance id is what makes the engine report progress to the listener set in onInit;
        // every call uses the same id, and the listener tracks the row through selectedPosition
        // instead.
        HashMap<String, String> myHashRender = new HashMap<String, String>();
        myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
        if (tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, myHashRender);
        }
    }

    /**
     * Required by the selector interface; onCreate calls it through the adapter and it has no
     * effect here.
     */
    @Override
    public void setLoading(boolean isLoading) {
    }

        /**
         * Called by the adapter when a row is picked. String.valueOf turns a null argument into
         * the text "null" rather than storing null. The search view is closed before the screen
         * ends, and the caller receives result code 8 with the extras language_name,
         * language_code, country_code and language_position.
         */
        @Override
        public void onLanguageSelected(String name, String code, String countryCode, String countryName, int position) {
            this.langName = String.valueOf(name);
            this.langCode = String.valueOf(code);
            this.flagCode = String.valueOf(countryCode);

            ((MaterialSearchView) _$_findCachedViewById(ViewIds.search_view)).closeSearch();
            Intent intent = new Intent();
            intent.putExtra("language_name", this.langName);
            intent.putExtra("language_code", this.langCode);
            intent.putExtra("country_code", this.flagCode);
            intent.putExtra("language_position", position);
            setResult(8, intent);
            finish();
        }

    /**
     * Back first closes an open search and keeps the screen; only a press with search closed
     * leaves, and that path does not call setResult.
     */
    @Override
    public void onBackPressed() {
        MaterialSearchView mSearchView = (MaterialSearchView)_$_findCachedViewById(ViewIds.search_view);
        if (mSearchView.isSearchOpen()) {
            mSearchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages_ocr);
        // The third argument asks for the engine with that package name; onInit on this activity
        // runs when it is ready or has failed.
        tts = new TextToSpeech(this, this, "com.google.android.tts");

        ArrayList arrayList = new ArrayList();
        // Unlike the other entries, this one is made with the no-argument constructor and only
        // langName and isSelected are set.
        LanguageModel languageModel = new LanguageModel();
        languageModel.langName = "ad";;
        languageModel.isSelected = 0;//if 0 = not selected, if 1 show speaker
        arrayList.add(new LanguageModel("af", "Afrikanns","Afrikaans","ZA"));
        arrayList.add(new LanguageModel("sq", "Albanian","shqiptar","AL"));
        // List order is display order, and positions sent back by the adapter index into the
        // shown list, this one until a search filters it. Adding, removing or reordering entries
        // shifts every later position.
        arrayList.add(languageModel);
        arrayList.add(new LanguageModel("az", "Azerbaijani","Azərbaycan","AZ"));
        arrayList.add(new LanguageModel("eu", "Basque","Euskal","ES"));
        arrayList.add(new LanguageModel("bs", "Bosnian","bosanski","BA"));
        arrayList.add(new LanguageModel("ca", "Catalan","Català","ES"));
        arrayList.add(new LanguageModel("ceb", "Cebuano","Cebuano","PH"));
        arrayList.add(new LanguageModel("co", "Corsican","Corsu","FR"));
        arrayList.add(new LanguageModel("hr", "Croatian","Hrvatski","HR"));
        arrayList.add(new LanguageModel("cs", "Czech", "\u010ce\u0161tina", "CZ"));
        arrayList.add(new LanguageModel("da", "Danish","Dansk","DK"));
        arrayList.add(new LanguageModel("nl", "Dutch", "Nederlands", "NL"));
        arrayList.add(new LanguageModel("en", "English","English","US"));
        arrayList.add(new LanguageModel("eo", "Esperanto","Esperanto" ,"AAE"));
        arrayList.add(new LanguageModel("et", "Estonian", "Eesti","EE"));
        arrayList.add(new LanguageModel("fi", "Finnish","Suomi","FI"));
        arrayList.add(new LanguageModel("fr", "French","Français","FR"));
        arrayList.add(new LanguageModel("fy", "Frisian", "Frysk","DE"));
        arrayList.add(new LanguageModel("gl", "Galician", "Galego","ES"));
        arrayList.add(new LanguageModel("de", "German", "Deutsch","DE"));
        arrayList.add(new LanguageModel("ht", "Haitian Creole", "Haitian Creole Version","HT"));
        arrayList.add(new LanguageModel("ha", "Hausa", "Hausa","NG"));
        arrayList.add(new LanguageModel("haw", "Hawaiian", "\u02bb .lelo Hawai\u02bbi","AAH"));
        arrayList.add(new LanguageModel("he", "Hebrew", "עברית","IL"));
        arrayList.add(new LanguageModel("hmn", "Hmong", "Hmong","CN"));
        arrayList.add(new LanguageModel("hu", "Hungarian", "Magyar","HU"));
        arrayList.add(new LanguageModel("is", "Icelandic", "Íslensku","IS"));
        arrayList.add(new LanguageModel("ig", "Igbo", "Ndi Igbo","NG"));
        arrayList.add(new LanguageModel("id", "Indonesian", "Indonesia","ID"));
        arrayList.add(new LanguageModel("ga", "Irish", "Gaeilge","IE"));
        arrayList.add(new LanguageModel("it", "Italian", "Italiano","IT"));
        arrayList.add(new LanguageModel("jw", "Javanese", "Basa jawa","ID"));
        arrayList.add(new LanguageModel("ku", "Kurdish", "Kurdî","IQ"));
        arrayList.add(new LanguageModel("la", "Latin", "Latine" ,"IT"));
        arrayList.add(new LanguageModel("lv", "Latvian", "Latvie\u0161u valoda","LV"));
        arrayList.add(new LanguageModel("lt", "Lithuanian", "Lietuvių","LT"));
        arrayList.add(new LanguageModel("lb", "Luxembourgish", "Lëtzebuergesch","LU"));
        arrayList.add(new LanguageModel("mg", "Malagasy", "Malagasy","MG"));
        arrayList.add(new LanguageModel("ms", "Malay", "Bahasa Melayu","MY"));
        arrayList.add(new LanguageModel("mt", "Maltese", "Il-Malti","MT"));
        arrayList.add(new LanguageModel("mi", "Maori", "Maori","NZ"));
        arrayList.add(new LanguageModel("pl", "Polish", "Polski","PL"));
        arrayList.add(new LanguageModel("pt", "Portuguese", "Português","PT"));
        arrayList.add(new LanguageModel("ro", "Romanian", "Rom\u00e2n\u0103","RO"));
        arrayList.add(new LanguageModel("gd", "Scots Gaelic", "Gàidhlig na h-Alba","GB"));
        arrayList.add(new LanguageModel("sn", "Shona", "Shona","ZW"));
        arrayList.add(new LanguageModel("sk", "Slovak", "Slovenský","SK"));
        arrayList.add(new LanguageModel("sl", "Slovenian", "Slovenščina","SI"));
        arrayList.add(new LanguageModel("so", "Somali", "Soomaali","SO"));
        arrayList.add(new LanguageModel("es", "Spanish","Español","ES"));
        arrayList.add(new LanguageModel("su", "Sundanese", "Urang Sunda","ID"));
        arrayList.add(new LanguageModel("sw", "Swahili", "Kiswahili","CD"));
        arrayList.add(new LanguageModel("tr", "Turkish", "Türk","TR"));
        arrayList.add(new LanguageModel("uz", "Uzbek", "O'zbek","UZ"));
        arrayList.add(new LanguageModel("vi", "Vietnamese", "Tiếng Việt","VN"));
        arrayList.add(new LanguageModel("cy", "Welsh", "Cymraeg","GB"));
        arrayList.add(new LanguageModel("yo", "Yoruba", "Yoruba","NG"));
        arrayList.add(new LanguageModel("zu", "Zulu", "IsiZulu","ZA"));

        langList = arrayList;
        ImageView imageView = (ImageView)_$_findCachedViewById(ViewIds.ivToolbarIcon);
        imageView.setImageResource(R.drawable.ic_back);
        TextView title_toolbar = (TextView)_$_findCachedViewById(ViewIds.title_toolbar);
        title_toolbar.setText(getResources().getString(R.string.ocr_language));


        // The list scrolls top to bottom and is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerLanguage = (RecyclerView)_$_findCachedViewById(ViewIds.recyclerLanguage);
        recyclerLanguage.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off both directly and through ViewCompat, so the list does
        // not pass its scrolling on to a parent.
        recyclerLanguage.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(recyclerLanguage, false);
        langAdapter = new LanguageAdapter();
        recyclerLanguage.setAdapter(langAdapter);
        langAdapter.selectorInterface = this;
        LanguageSelectorInterface selectorInterface = langAdapter.selectorInterface;
        if (selectorInterface != null) {
            // The interface was set just above, so this call reaches this activity's setLoading,
            // which does nothing.
            selectorInterface.setLoading(true);
        }
        // The adapter has no list yet at this point; setList further down is what gives it the
        // entries.
        langAdapter.notifyDataSetChanged();

        MaterialSearchView mSearchView = (MaterialSearchView)_$_findCachedViewById(ViewIds.search_view);
        mSearchView.setVoiceSearch(false);
        mSearchView.setHint(getString(R.string.search_language));
        mSearchView.setHintTextColor(ContextCompat.getColor(this, R.color.search_hint));
        mSearchView.setCursorDrawable(R.drawable.search_cursor);
        mSearchView.setBackgroundColor(Color.WHITE);
        mSearchView.setEllipsize(true);
        mSearchView.setOnQueryTextListener(new SearchQueryListener(this));
        mSearchView.setOnSearchViewListener(new SearchViewListener());

        // The full list reaches the adapter only after the search view is configured.
        langAdapter.setList(langList);
        ((ImageView)_$_findCachedViewById(ViewIds.iv_filter)).setOnClickListener(new OcrClickListener(0, this));
        ((ImageView)_$_findCachedViewById(ViewIds.ivToolbarIcon)).setOnClickListener(new OcrClickListener(1, this));

    }


    /**
     * Runs once per engine instance. On success it sets a slower than normal rate of 0.7 and
     * normal pitch, registers the progress listener and starts on US English; an unavailable US
     * voice is only logged, since speakInLanguage sets a language before each utterance anyway. On
     * failure only a log line is written.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            if (tts != null) {
                tts.setSpeechRate(0.7f);
            }
            if (tts != null) {
                tts.setPitch(1.0f);
            }
            if (tts != null) {
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                public void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {
                    super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount);
                    Log.i("tts onBeginSynthesis", "" + utteranceId);
                }

                public void onStart(String utteranceId) {
                    // Progress callbacks arrive off the main thread, so the row update is posted
                    // with runOnUiThread; it sets isSelected to 1 on the row at selectedPosition,
                    // which by onCreate's note shows the speaker.
                    runOnUiThread(new Runnable() {
                        public final void run() {
                            speaking = true;
                            List<? extends LanguageModel> list = langAdapter.modelList;
                            list.get(selectedPosition).isSelected = 1;
                            langAdapter.notifyItemChanged(selectedPosition);
                        }
                    });
                }

                public void onDone(String utteranceId) {
                    runOnUiThread(new Runnable() {
                        public final void run() {
                            // Clears the speaker on the same row when playback ends on its own,
                            // then allows a new request to start without interrupting.
                            List<? extends LanguageModel> list = langAdapter.modelList;
                            list.get(selectedPosition).isSelected = 0;
                            langAdapter.notifyItemChanged(selectedPosition);
                            speaking = false;
                        }
                    });
                }

                // A stop leaves speaking and the row as they are here; onLanguageSpeak resets both
                // itself when it interrupts.
                public void onStop(String utteranceId, boolean interrupted) {
                    super.onStop(utteranceId, interrupted);
                    Log.d("tts Stop", "" + utteranceId);
                }

                // Both error overloads show the same toast on the main thread; the one with a code
                // logs only the utterance id, not the code.
                public void onError(String utteranceId) {
                    Log.e("tts error", "" + utteranceId);
                    runOnUiThread(new Runnable() {
                        public final void run() {
                            String string = getResources().getString(R.string.tts_error_device);
                            LanguageUtils.showToast(LanguagesOcr.this, string);
                        }
                    });
                }

                public void onError(String utteranceId, int errorCode) {
                    super.onError(utteranceId, errorCode);
                    Log.e("tts error with code", "" + utteranceId);
                    runOnUiThread(new Runnable() {
                        public final void run() {
                            String string = getResources().getString(R.string.tts_error_device);
                            LanguageUtils.showToast(LanguagesOcr.this, string);
                        }
                    });

                }
            });
            }
            // result stays 0 when tts is null, which matches neither failure constant, so nothing
            // is logged in that case.
            int result = 0;
            if (tts != null) {
                result = tts.setLanguage(Locale.US);

            }
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }


    @Override // androidx.fragment.app.FragmentActivity
    public void onPause() {
        super.onPause();
        // The engine is stopped and shut down only if it is still speaking when the screen pauses;
        // onResume then makes a new one. Otherwise it stays usable after resume.
        if (tts.isSpeaking()) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * A new engine runs onInit again, which re-registers the listener and resets the language to
     * US.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tts == null) {
            tts = new TextToSpeech(this, this, "com.google.android.tts");
        }
    }

    /**
     * Releases the engine as the activity ends; later lifecycle calls do not use it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.shutdown();
        }
    }


    /**
     * Works as a toggle. While speaking, it stops the engine, clears the flag on the row at
     * lastPosition, and returns if that same row was tapped; otherwise the new row starts.
     * Example: while row 17 (French) speaks, tapping 17 again only stops, while tapping 13
     * (English) stops French and speaks "English" with Locale("en", "US"). stop() raises onStop
     * rather than onDone, so this cleanup is what removes the old highlight.
     */
    @Override
    public void onLanguageSpeak(String name, String code, int position) {

        if (speaking) {
            if (tts != null) {
                tts.stop();
            }
            speaking = false;
            List<? extends LanguageModel> list = langAdapter.modelList;
            list.get(lastPosition).isSelected = 0;
            // selectedPosition and lastPosition are only ever assigned together, so this refreshes
            // the same row just cleared.
            langAdapter.notifyItemChanged(selectedPosition);
            if (lastPosition == position) {
                return;
            }
            selectedPosition = position;
            lastPosition = position;
            speakInLanguage(String.valueOf(name), String.valueOf(code));
            return;
        }
        selectedPosition = position;
        lastPosition = position;
        speakInLanguage(String.valueOf(name), String.valueOf(code));
    }

    /**
     * Empties the view cache so later lookups call findViewById again; does nothing if the cache
     * was never created.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached View for id, calling findViewById on a miss and storing the result. A
     * null lookup is stored too but reads back as a miss, so an id with no view is searched each
     * time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Rebuilds the shown list from langList, keeping entries whose langName contains the query
     * with case ignored. Example: "GER" becomes "ger" and keeps only German; an empty query keeps
     * every entry. Matches go into a new ArrayList, so langList itself is not changed.
     */
    public static final void filterLanguages(LanguagesOcr languagesOcr, String query) {
        ArrayList arrayList = new ArrayList();
        for (LanguageModel lang : languagesOcr.langList) {
            String name = lang.langName.toLowerCase();
            String lowerQuery = query.toLowerCase();
            if (StringsKt.contains(name, lowerQuery, false)) {
                arrayList.add(lang);
            }
            // setList runs after each entry with the same growing list, so the adapter ends with
            // all matches; if langList were empty it would not run at all and the adapter would
            // keep its previous list.
            languagesOcr.langAdapter.setList(arrayList);
        }
    }
}
