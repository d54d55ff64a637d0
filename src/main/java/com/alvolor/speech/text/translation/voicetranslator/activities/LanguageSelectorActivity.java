/*
 * Lets the user pick a source or target language from a searchable list, hear a language spoken,
 * and return the choice to the calling screen. onCreate reads the required "from" extra into
 * origin, which picks the toolbar title and is sent back in the result, then posts a
 * SetupRecyclerTask about 100 ms later; setupRecyclerView fills the adapter, and filterLanguages
 * narrows what it shows. Speech uses a TextToSpeech engine created in each onResume, configured in
 * onInit and shut down in onPause, whose progress callbacks mark the row at selectedPosition. A
 * pick trims and resets the stored recent languages, inserts the new one and finishes with result
 * code 3. Users without the premium flag also get a native ad and a fallback interstitial helper.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LanguageAdapter;
import app.ads.AdManager;
import app.ads.AdPlacement;
import app.ads.AdType;
import app.ads.FacebookAdsUtils;
import app.ui.ids.ViewIds;
import app.conversation.adlist.NativeAdListener;
import app.conversation.adlist.SetupRecyclerTask;
import app.conversation.db.dao.LanguageDao;
import app.ui.ids.callback.LanguageSelectorInterface;
import app.ui.ids.utils.PreferenceHelper;
import app.ui.ids.utils.LanguageUtils;
import app.ui.ids.utils.PreferenceHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;
import com.alvolor.speech.text.translation.voicetranslator.models.LanguageModel;
import com.alvolor.speech.text.translation.voicetranslator.views.MaterialSearchView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import androidx.core.view.ViewCompat;

/**
 * Serves as the adapter's row callback, the speech engine's init listener and the listener for
 * both ad helpers; several of those interface methods have empty bodies.
 */
public final class LanguageSelectorActivity extends BaseActivity implements LanguageSelectorInterface, TextToSpeech.OnInitListener, AdManager.InterstitialListener2, FacebookAdsUtils.Listener {
    public Locale currentLocale;
    public PreferenceHelper settings;
    public String selectedLangName;
    public String selectedLangCode;
    public String selectedCountryCode;
    /**
     * Holds the full list from LanguageUtils; filtering replaces only the adapter's list and
     * leaves this one as it was.
     */
    public List<? extends LanguageModel> languageList;
    /**
     * Must be non-null by the time a language is picked, or onLanguageSelected throws; its first
     * entry is the one dropped when three are stored.
     */
    public List<LanguageModel> recentLangs;
    public LiveData<List<LanguageModel>> languagesLiveData;
    public TextToSpeech tts;
    /**
     * Set by the engine's onStart callback and cleared by onDone or by onLanguageSpeak; it decides
     * whether a tap stops speech or starts it.
     */
    public boolean isSpeaking;
    /**
     * Both positions are row indexes into the adapter's current list, not into languageList, and
     * only onLanguageSpeak assigns them.
     */
    public int selectedPosition;
    public int previousPosition;
    public String origin;
    public AppDataBase database;
    public AdManager adMobUtils;

    /**
     * Map from view id to the view found for it, created on first use by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Null until setupRecyclerView assigns it, so filterLanguages, onLanguageSpeak and the speech
     * callbacks all depend on that having run.
     */
    public LanguageAdapter langAdapter;

    // Sets up the language list and fills it with every available language.
    public static final void setupRecyclerView(LanguageSelectorActivity activity) {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) activity._$_findCachedViewById(ViewIds.recyclerLanguage);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off both on the view and through ViewCompat, so the list does
        // not pass scroll distance to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        activity.langAdapter = new LanguageAdapter();
        recyclerView.setAdapter(activity.langAdapter);
        LanguageAdapter adapter = activity.langAdapter;
        adapter.selectorInterface = activity;
        // The callback was assigned on the line before, so this check always passes; setLoading
        // has an empty body in this activity.
        LanguageSelectorInterface selectorInterface = adapter.selectorInterface;
        if (selectorInterface != null) {
            selectorInterface.setLoading(true);
        }
        adapter.notifyDataSetChanged();
        ArrayList<LanguageModel> list = LanguageUtils.getLanguages();
        // Here the adapter and languageList share one list object, so row positions match
        // languageList until a filter hands the adapter a new list.
        activity.languageList = list;
        adapter.modelList = list;
        adapter.notifyDataSetChanged();
        // Logs each name and country code at verbose level and has no other effect.
        for (LanguageModel model : activity.languageList) {
            Log.v("Language", " Name -> " + model.langName + " : Country Code ->" + model.countryCode);
        }
        RelativeLayout layout = (RelativeLayout) activity._$_findCachedViewById(ViewIds.layout_all_langs);
        // The list container is shown only after the adapter has its data.
        layout.setVisibility(View.VISIBLE);
    }

    // Shows only the languages whose lower-cased name contains the lower-cased query.
    public static final void filterLanguages(LanguageSelectorActivity activity, String query) {
        // Every match goes into a new list, so the adapter never holds languageList itself. Later
        // position-based lookups therefore go through the adapter's list, the one shown.
        ArrayList<LanguageModel> list = new ArrayList<>();
        for (LanguageModel model : activity.languageList) {
            String langName = model.langName;
            String name = langName.toLowerCase();
            String lowerQuery = query.toLowerCase();
            // Both sides are lower-cased with the default locale before a case-sensitive contains,
            // so the query "EN" matches "English" and also "French"; an empty query matches every
            // name.
            if (StringsKt.contains(name, lowerQuery, false)) {
                list.add(model);
            }
            // The adapter gets the match list and is notified after every model is checked, so it
            // ends with all matches; if languageList is empty the loop body never runs and the
            // adapter keeps its earlier list.
            LanguageAdapter adapter = activity.langAdapter;
            adapter.modelList = list;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts through the database's LanguageDao and returns true; the only other outcome is the
     * exception when database has not been assigned.
     */
    public final boolean insertLanguage(LanguageModel languageModel) {
        AppDataBase appDataBase = this.database;
        if (appDataBase != null) {
            appDataBase.languageDao().insert(languageModel);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myDataBase");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selector);
        // Assigned first because insertLanguage and onLanguageSelected throw when database is
        // null.
        AppDataBase instance = AppDataBase.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(instance, "AppDataBase.getInstance(this)");
        this.database = instance;
        Bundle bundle = new Bundle();
        FirebaseAnalytics.getInstance(this).logEvent("activity_language_selection", bundle);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // The launching intent must carry extras with a non-null "from" string; with no extras or
        // no such key these checks throw and onCreate stops.
        Intrinsics.checkNotNull(extras);
        String string = extras.getString("from");
        Intrinsics.checkNotNull(string);
        this.origin = string;
        ((ImageView) _$_findCachedViewById(ViewIds.ivToolbarIcon)).setImageResource(R.drawable.ic_back);
        // origin was just set to a checked string, so the null branch cannot run; only an exact
        // match with "Translate From" gives the from title, and every other value gives the to
        // title.
        if (this.origin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("origin");
            throw null;
        } else if (Intrinsics.areEqual(this.origin, "Translate From")) {
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.title_toolbar);
            Intrinsics.checkNotNullExpressionValue(textView, "title_toolbar");
            textView.setText(getResources().getString(R.string.translate_from));
        } else {
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.title_toolbar);
            Intrinsics.checkNotNullExpressionValue(textView, "title_toolbar");
            textView.setText(getResources().getString(R.string.translate_to));
        }
        // Ads load only when the stored is_premium flag is false; a missing flag counts as false.
        if (!PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false)) {
            this.adMobUtils = new AdManager(this);
            AdManager adManager2 = new AdManager(this, this, AdType.INTER_AM);
            this.adMobUtils = adManager2;
            // The native ad goes into the admob_layout_languages frame, and the listener built
            // from that same container is attached right after the load call.
            adManager2.loadTopNativeAd((FrameLayout) _$_findCachedViewById(ViewIds.admob_layout_languages), R.layout.native_ad, AdPlacement.NATIVE_LANGUAGES);
            AdManager adManager3 = this.adMobUtils;
            if (adManager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adMobUtils");
                throw null;
            } else {
                adManager3.listener = new NativeAdListener(findViewById(ViewIds.admob_layout_languages));
            }
        }
        // new Handler() binds to the calling thread's looper, here the main thread, so the task
        // runs on it about 100 ms after onCreate returns.
        new Handler().postDelayed(new SetupRecyclerTask(this), 100);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_filter)).setOnClickListener(new ClickAction(0, this));
        ((ImageView) _$_findCachedViewById(ViewIds.ivToolbarIcon)).setOnClickListener(new ClickAction(1, this));
    }

    /**
     * Empty body: the loading state the adapter reports has no visible effect in this activity.
     */
    @Override
    public void setLoading(boolean isLoading) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh engine bound to the named engine package is made on every resume, after onPause
        // shut the previous one down; it can't be configured until onInit reports success.
        this.tts = new TextToSpeech(this, this, "com.google.android.tts");
    }

    @Override
    public void onInit(int status) {
        // On failure the engine keeps its default rate, pitch and language, and no progress
        // listener is set, so rows never show the speaking state.
        if (status == TextToSpeech.SUCCESS) {
            if (this.tts != null) {
                // Speech runs at 0.7 times the normal rate, and pitch 1.0 is the normal pitch.
                this.tts.setSpeechRate(0.7f);
            }
            if (this.tts != null) {
                this.tts.setPitch(1.0f);
            }
            if (this.tts != null) {
                // Progress callbacks arrive off the main thread, so each handler that touches the
                // adapter or shows a toast posts its work with runOnUiThread.
                this.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {
                        super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount);
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        LanguageSelectorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                LanguageSelectorActivity activity = LanguageSelectorActivity.this;
                                // selectedPosition is read when the Runnable runs, not when speech
                                // ended; that row's isSelected goes back to 0 and only that item
                                // is redrawn.
                                activity.langAdapter.modelList.get(activity.selectedPosition).isSelected = 0;
                                activity.langAdapter.notifyItemChanged(activity.selectedPosition);
                                activity.isSpeaking = false;
                            }
                        });
                    }

                    @Override
                    public void onError(String utteranceId) {
                        LanguageSelectorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                LanguageSelectorActivity activity = LanguageSelectorActivity.this;
                                // Both onError overloads show the same device error toast and
                                // leave the row mark and isSpeaking as they were.
                                String string = activity.getResources().getString(R.string.tts_error_device);
                                LanguageUtils.showToast(activity, string);
                            }
                        });
                    }

                    @Override
                    public void onStart(String utteranceId) {
                        LanguageSelectorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                LanguageSelectorActivity activity = LanguageSelectorActivity.this;
                                // isSpeaking is set before the row is marked, so a tap during
                                // speech takes the stop path in onLanguageSpeak.
                                activity.isSpeaking = true;
                                activity.langAdapter.modelList.get(activity.selectedPosition).isSelected = 1;
                                activity.langAdapter.notifyItemChanged(activity.selectedPosition);
                            }
                        });
                    }

                    @Override
                    public void onStop(String utteranceId, boolean interrupted) {
                        super.onStop(utteranceId, interrupted);
                    }

                    @Override
                    public void onError(String utteranceId, int errorCode) {
                        super.onError(utteranceId, errorCode);
                        LanguageSelectorActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                LanguageSelectorActivity activity = LanguageSelectorActivity.this;
                                String string = activity.getResources().getString(R.string.tts_error_device);
                                LanguageUtils.showToast(activity, string);
                            }
                        });
                    }
                });
            }
            if (this.tts != null) {
                // US English stays the engine language until speakText sets another one.
                this.tts.setLanguage(Locale.US);
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onLanguageSelected(String langName, String langCode, String countryCode, String langMean, int position) {
        // String.valueOf turns a null argument into the text "null", so these three fields are
        // never null afterwards and the later null checks on them do not throw.
        this.selectedLangName = String.valueOf(langName);
        this.selectedLangCode = String.valueOf(langCode);
        this.selectedCountryCode = String.valueOf(countryCode);
        LanguageModel languageModel = new LanguageModel();
        if (this.selectedLangName != null) {
            languageModel.langName = this.selectedLangName;
            if (this.selectedLangCode != null) {
                languageModel.langCode = this.selectedLangCode;
                // Unlike the other arguments, countryCode and langMean must be non-null; a null
                // throws here before anything is stored.
                Intrinsics.checkNotNull(countryCode);
                languageModel.countryCode = countryCode;
                Intrinsics.checkNotNull(langMean);
                languageModel.langMean = langMean;
                if (this.origin != null) {
                    languageModel.origin = this.origin;
                    List<LanguageModel> languageModels = this.recentLangs;
                    // A null recentLangs throws here, before any database change.
                    if (languageModels == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recentLangs");
                        throw null;
                    } else if (languageModels.size() >= 3) {
                        // Drops the oldest recent language once three are stored.
                        String oldestName = languageModels.get(0).langName;
                        Intrinsics.checkNotNullExpressionValue(oldestName, "recentLangs[0].langName");
                        AppDataBase appDataBase = this.database;
                        if (appDataBase != null) {
                            LanguageDao languageDao = appDataBase.languageDao();
                            languageDao.delete(oldestName);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("myDataBase");
                            throw null;
                        }
                    }
                    // Example: with recent languages A, B and C, A was deleted by name above, then
                    // A, B and C each get resetLangStatus, and only after that is the new model
                    // inserted.
                    List<LanguageModel> recentLangs2 = this.recentLangs;
                    if (recentLangs2 != null) {
                        for (LanguageModel next : recentLangs2) {
                            AppDataBase appDataBase2 = this.database;
                            if (appDataBase2 != null) {
                                LanguageDao languageDao2 = appDataBase2.languageDao();
                                languageDao2.resetLangStatus(next.langName);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("myDataBase");
                                throw null;
                            }
                        }
                        // The stored model carries origin, so it keeps the "from" value this
                        // screen was opened with.
                        insertLanguage(languageModel);
                        ((MaterialSearchView) _$_findCachedViewById(ViewIds.search_view)).closeSearch();
                        Intent intent = new Intent();
                        if (this.origin != null) {
                            intent.putExtra("source", this.origin);
                            if (this.selectedLangName != null) {
                                intent.putExtra("language_name", this.selectedLangName);
                                if (this.selectedLangCode != null) {
                                    intent.putExtra("language_code", this.selectedLangCode);
                                    if (this.selectedCountryCode != null) {
                                        intent.putExtra("country_code", this.selectedCountryCode);
                                        intent.putExtra("language_position", position);
                                        // Returns result code 3 with origin, name, language code,
                                        // country code and the position exactly as the caller
                                        // passed it, then closes the screen.
                                        setResult(3, intent);
                                        finish();
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("flagCode");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("langCode");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("langName");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("origin");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recentLangs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("origin");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("langCode");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("langName");
            throw null;
        }
    }

    /**
     * Sets the engine language from langCode, then speaks text and drops any queued speech. Each
     * case compares the exact string, because different strings can share a hashCode.
     */
    public final void speakText(String text, String langCode) {
        // A case whose code does not match falls through to the generic locale below.
        switch (langCode.hashCode()) {
            // Example: "en" hashes to 101 * 31 + 110 = 3241, so it lands here and gets en-US; an
            // unlisted code such as "de" reaches default and gets a Locale with only a language.
            case 3241:
                if (langCode.equals("en")) {
                    Locale locale = new Locale("en", "US");
                    this.currentLocale = locale;
                    if (this.tts != null) {
                        this.tts.setLanguage(locale);
                    }
                    break;
                }
            case 3276:
                // The fr and zh cases set a fixed platform locale but, unlike the others, leave
                // currentLocale unchanged.
                if (langCode.equals("fr")) {
                    if (this.tts != null) {
                        this.tts.setLanguage(Locale.FRANCE);
                    }
                    break;
                }
            case 3355:
                if (langCode.equals("id")) {
                    Locale locale = new Locale("id", "ID");
                    this.currentLocale = locale;
                    if (this.tts != null) {
                        this.tts.setLanguage(locale);
                    }
                    break;
                }
            case 3678:
                if (langCode.equals("sq")) {
                    Locale locale = new Locale("sq", "AL");
                    this.currentLocale = locale;
                    if (this.tts != null) {
                        this.tts.setLanguage(locale);
                    }
                    break;
                }
            case 3704:
                if (langCode.equals("tl")) {
                    // The code "tl" is spoken with the "fil" language tag and the Philippines as
                    // region.
                    Locale locale = new Locale("fil", "PH");
                    this.currentLocale = locale;
                    if (this.tts != null) {
                        this.tts.setLanguage(locale);
                    }
                    break;
                }
            case 3886:
                if (langCode.equals("zh")) {
                    if (this.tts != null) {
                        this.tts.setLanguage(Locale.CHINA);
                    }
                    break;
                }
            default:
                Locale locale = new Locale(langCode);
                this.currentLocale = locale;
                if (this.tts != null) {
                    this.tts.setLanguage(locale);
                }
        }
        HashMap hashMap = new HashMap();
        // The same utterance id is used on every call; with this params form the progress listener
        // reports only utterances that carry an id, so row marking relies on it.
        hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
        if (this.tts != null) {
            this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, hashMap);
        }
    }

    @Override
    public void onLanguageSpeak(String langMean, String langCode, int position) {
        // Works as a toggle. Example: with row 2 speaking, a tap on row 5 stops speech, clears row
        // 2 and speaks row 5, while a second tap on row 2 only stops it.
        if (this.isSpeaking) {
            if (this.tts != null) {
                this.tts.stop();
            }
            this.isSpeaking = false;
            List<? extends LanguageModel> list = this.langAdapter.modelList;
            if (list != null) {
                // previousPosition and selectedPosition always hold the same value here, because
                // this method is their only writer and sets both together, so the cleared row and
                // the redrawn row match.
                list.get(this.previousPosition).isSelected = 0;
                LanguageAdapter languageAdapter = this.langAdapter;
                if (languageAdapter != null) {
                    languageAdapter.notifyItemChanged(this.selectedPosition);
                    if (this.previousPosition != position) {
                        this.selectedPosition = position;
                        this.previousPosition = position;
                        // String.valueOf turns null arguments into "null", so speakText never
                        // receives a null code.
                        speakText(String.valueOf(langMean), String.valueOf(langCode));
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("langAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("langList");
            throw null;
        }
        this.selectedPosition = position;
        this.previousPosition = position;
        speakText(String.valueOf(langMean), String.valueOf(langCode));
    }

    @Override
    public void onBackPressed() {
        MaterialSearchView materialSearchView = (MaterialSearchView) _$_findCachedViewById(ViewIds.search_view);
        Intrinsics.checkNotNullExpressionValue(materialSearchView, "search_view");
        // With the search open, back only closes it; the normal back handling runs on a later
        // press once search is closed.
        if (materialSearchView.isSearchOpen()) {
            ((MaterialSearchView) _$_findCachedViewById(ViewIds.search_view)).closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The interstitial load, close and open callbacks have empty bodies.
     */
    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onInterstitialAdClose() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onInterstitialAdFailed() {
        // When the INTER_AM interstitial fails, a FacebookAdsUtils of type INTER_FB is built with
        // this activity as listener; the instance is not kept, and the Fb callbacks below have
        // empty bodies.
        new FacebookAdsUtils(this, this, AdType.INTER_FB);
    }

    @Override
    public void onFbInterstitialAdLoaded() {
    }

    @Override
    public void onFbInterstitialAdClose() {
    }

    @Override
    public void onFbInterstitialAdFailed() {
    }

    @Override
    public void onPause() {
        super.onPause();
        TextToSpeech textToSpeech = this.tts;
        // Intrinsics.checkNotNull throws when the engine is null. That happens if onPause runs
        // before any onResume has created it.
        Boolean valueOf = textToSpeech != null ? Boolean.valueOf(textToSpeech.isSpeaking()) : null;
        Intrinsics.checkNotNull(valueOf);
        // Speech still running is stopped before the engine is shut down; onResume creates a new
        // engine afterwards.
        if (valueOf.booleanValue() && textToSpeech != null) {
            textToSpeech.stop();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A view that findViewById can't find is stored as null, and get returns null for it too,
        // so that lookup repeats on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing drops only the cached references; the next lookup for each id calls
        // findViewById again.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
