/*
 * Turns a JSON configuration response into a SessionState. Scalar fields are filled directly, and
 * nested objects go to helpers that build an AdSession, a Settings2 with its TranslationItem list,
 * and an Info. Lists of Session with their Utterance entries move both ways: serialize writes them
 * to a JSON array string, and parseEntries reads such a string back, including the session array
 * nested in the ad-session object. loadConfig is the caller's entry point; it answers from the
 * config field of the shared instance or starts a TranslateTask on the thread pool. All JSON keys
 * and log texts come from the STRINGS table, which the static initializer fills once when the
 * class loads.
 */
package com.alvolor.speech.text.translation.voicetranslator.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.flurry.sdk.ky;
import com.alvolor.speech.text.translation.voicetranslator.ads.Info;
import com.alvolor.speech.text.translation.voicetranslator.ads2.AdSession;
import com.alvolor.speech.text.translation.voicetranslator.messaging.Logger;
import com.alvolor.speech.text.translation.voicetranslator.model.Session;
import com.alvolor.speech.text.translation.voicetranslator.model.Settings2;
import com.alvolor.speech.text.translation.voicetranslator.model.Utterance;
import com.alvolor.speech.text.translation.voicetranslator.models.TranslationItem;
import com.alvolor.speech.text.translation.voicetranslator.servicecontrol.SessionState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslationParser {

    /**
     * Most recent background load started by loadConfig. A later load replaces this reference
     * without cancelling the earlier task, so several tasks can run at once if loadConfig is
     * called repeatedly while config is still null.
     */
    private TranslateTask loadTask;
    /**
     * Cached result that loadConfig hands straight to the callback when non-null. Inside this
     * class it is only read, never assigned; because it is public, whoever sets it controls
     * whether a network load happens.
     */
    public SessionState config = null;

    /**
     * Shared instance created on the first getInstance call; loadConfig consults the config of
     * this instance, not of the receiver it was called on.
     */
    private static TranslationParser instance;

    /**
     * Lazily creates the single instance; the null check and creation are not synchronized, so
     * they rely on the calling threads not racing here.
     */
    public static TranslationParser getInstance() {
        if (instance == null){
            instance = new TranslationParser();
        }
        return instance;
    }

    /**
     * Static package-level bridge to the private buildConfig, so code in this package holding a
     * parser can turn a response body into a SessionState; it returns exactly what buildConfig
     * returns, including null.
     */
    static SessionState parseConfig(TranslationParser parser, String response, Context ctx) {
        return parser.buildConfig(response, ctx);
    }

    /**
     * Returns null when the response is null, empty or not a JSON object, and otherwise a fresh
     * SessionState. Each optional key is checked with has() and read in its own try block, so a
     * missing or mistyped value only leaves that one field at its default. For example, if the
     * entry read with getInt holds text that cannot be converted, the JSONException is printed and
     * the remaining keys are still read, so the result carries every other field.
     */
    private SessionState buildConfig(String response, Context ctx) {
        SessionState config;
        try {
            // Null and empty bodies log the same message. A whitespace-only body passes this test,
            // fails in the JSONObject constructor and ends in the outer catch, which logs two
            // messages instead of one.
            if (response == null) {
                Logger.getInstance().log(STRINGS[3]);
                return null;
            } else if (response.equalsIgnoreCase("")) {
                Logger.getInstance().log(STRINGS[3]);
                return null;
            }
            // This is the only step whose failure discards the whole result: a malformed body
            // throws here and the outer handler returns null. After this point failures are
            // confined to single fields.
            JSONObject jObj = new JSONObject(response);
            config = new SessionState();
            // Every scalar block below writes a different setter, so their relative order does not
            // affect the result.
            if (jObj.has(STRINGS[6])) {
                try {
                    config.setVersionCode(jObj.getInt(STRINGS[6]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[76])) {
                try {
                    config.setLaunchDelay(jObj.getInt(STRINGS[76]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[34])) {
                try {
                    config.setRateDelay(jObj.getInt(STRINGS[34]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[5])) {
                try {
                    config.setRefreshInterval(jObj.getInt(STRINGS[5]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[67])) {
                try {
                    config.setTimeout(jObj.getInt(STRINGS[67]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[50])) {
                try {
                    config.setMaxHistory(jObj.getInt(STRINGS[50]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[17])) {
                // The list exists before the array lookup, so if the key maps to something that is
                // not an array the catch below still leaves an empty list, and setLanguages
                // receives an empty list rather than never being called.
                ArrayList<String> langs = new ArrayList();
                try {
                    JSONArray jLangs = jObj.getJSONArray(STRINGS[17]);
                    int i = 0;
                    // The index advances even when getString rejects an element, so a bad element
                    // is skipped instead of stopping the loop. When NativeBridge.enabled is true
                    // the loop ends after the first element: a five-element array then yields a
                    // list of one.
                    while (i < jLangs.length()) {
                        try {
                            langs.add(jLangs.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        i++;
                        if (NativeBridge.enabled) {
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                config.setLanguages(langs);
            }
            if (jObj.has(STRINGS[44])) {
                // Same handling as the language list: a non-array value still produces an empty
                // list, rejected elements are skipped, and the flag limits the result to the first
                // element.
                ArrayList<String> morse = new ArrayList();
                try {
                    JSONArray jMorse = jObj.getJSONArray(STRINGS[44]);
                    int i = 0;
                    while (i < jMorse.length()) {
                        try {
                            morse.add(jMorse.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        i++;
                        if (NativeBridge.enabled) {
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                config.setMorseEntries(morse);
            }
            if (jObj.has(STRINGS[30])) {
                // Same handling again for the keyboard entries, with setKeyboardEntries always
                // called once the key is present.
                ArrayList<String> arkb = new ArrayList();
                try {
                    JSONArray jArkb = jObj.getJSONArray(STRINGS[30]);
                    int i = 0;
                    while (i < jArkb.length()) {
                        try {
                            arkb.add(jArkb.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        i++;
                        if (NativeBridge.enabled) {
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                config.setKeyboardEntries(arkb);
            }
            if (jObj.has(STRINGS[46])) {
                try {
                    config.setDisplayMode(jObj.getInt(STRINGS[46]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[40])) {
                try {
                    config.setInputMode(jObj.getInt(STRINGS[40]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[84])) {
                try {
                    config.setOutputMode(jObj.getInt(STRINGS[84]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[80])) {
                try {
                    config.setUpdatePolicy(jObj.getInt(STRINGS[80]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The nested object is turned back into text and parsed again by parsePhrase. If the
            // value is not an object, getJSONObject throws and the ad session is never set. If
            // parsePhrase fails to parse it, it returns null and that null is passed to
            // setAdSession.
            if (jObj.has(STRINGS[13])) {
                try {
                    config.setAdSession(parsePhrase(jObj.getJSONObject(STRINGS[13]).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Same round trip through text for the settings object; parseDictionary can return
            // null, for example when one element of its item array is not an object, and that null
            // is stored as the settings.
            if (jObj.has(STRINGS[75])) {
                try {
                    config.setSettings(parseDictionary(jObj.getJSONObject(STRINGS[75]).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Same round trip for the info object; parseLanguage returns null only when the text
            // is not a JSON object.
            if (jObj.has(STRINGS[81])) {
                try {
                    config.setInfo(parseLanguage(jObj.getJSONObject(STRINGS[81]).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jObj.has(STRINGS[86])) {
                try {
                    config.setMessage(jObj.getString(STRINGS[86]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The link is read last, so its early return when the key is absent cannot skip any
            // other field. From here every path returns the config built so far, even when reading
            // or storing the link fails.
            if (!jObj.has(STRINGS[52])) {
                return config;
            }
            try {
                config.setLink(jObj.getString(STRINGS[52]));
                return config;
            } catch (Exception e) {
                return config;
            }
        } catch (Exception e) {
            Logger.getInstance().log(STRINGS[42] + e.toString());
            Logger.getInstance().log(STRINGS[29]);
            return null;
        }
    }

    /**
     * Builds an AdSession from the text of the nested object. It returns null only when that text
     * does not parse as a JSON object; otherwise each present and readable key sets one field. The
     * nested session array is passed as text to parseEntries, which never returns null. A value
     * that is not an array throws in getJSONArray and leaves the sessions unset.
     */
    private AdSession parsePhrase(String response) {
        AdSession data = new AdSession();
        try {
            JSONObject phraseObj = new JSONObject(response);
            if (phraseObj.has(STRINGS[16])) {
                try {
                    data.setId(phraseObj.getInt(STRINGS[16]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (phraseObj.has(STRINGS[39])) {
                try {
                    data.setType(phraseObj.getInt(STRINGS[39]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (phraseObj.has(STRINGS[65])) {
                try {
                    data.setCount(phraseObj.getInt(STRINGS[65]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (phraseObj.has(STRINGS[45])) {
                try {
                    data.setName(phraseObj.getString(STRINGS[45]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (phraseObj.has(STRINGS[41])) {
                try {
                    data.setSessions(parseEntries(phraseObj.getJSONArray(STRINGS[41]).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a Settings2 from the text of the nested settings object. Scalars and the subscription
     * list are guarded one by one, but the item loop has no guard per element. A non-array item
     * value or a non-object element therefore reaches the outer catch, and the whole method
     * returns null, discarding the scalars already read. For example, an item array holding one
     * object followed by the number 7 fails at element 1 and yields null.
     */
    private Settings2 parseDictionary(String response) {
        try {
            JSONObject cfgObj = new JSONObject(response);
            Settings2 data = new Settings2();
            if (cfgObj.has(STRINGS[53])) {
                try {
                    data.setVersion(cfgObj.getInt(STRINGS[53]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[31])) {
                try {
                    data.setMinimumVersion(cfgObj.getInt(STRINGS[31]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[9])) {
                try {
                    data.setDelay(cfgObj.getInt(STRINGS[9]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[55])) {
                try {
                    data.setTargetLanguage(cfgObj.getInt(STRINGS[55]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[0])) {
                try {
                    data.setMode(cfgObj.getInt(STRINGS[0]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[58])) {
                try {
                    data.setLimit(cfgObj.getInt(STRINGS[58]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[83])) {
                try {
                    data.setTimeout(cfgObj.getInt(STRINGS[83]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[57])) {
                try {
                    data.setRetryCount(cfgObj.getInt(STRINGS[57]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[19])) {
                try {
                    data.setFrequency(cfgObj.getInt(STRINGS[19]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[11])) {
                try {
                    data.setPriority(cfgObj.getInt(STRINGS[11]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[82])) {
                try {
                    data.setTitle(cfgObj.getString(STRINGS[82]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[74])) {
                try {
                    data.setMessage(cfgObj.getString(STRINGS[74]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[26])) {
                try {
                    data.setStatus(cfgObj.getInt(STRINGS[26]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (cfgObj.has(STRINGS[54])) {
                // Same list handling as in buildConfig: a non-array value gives an empty list,
                // rejected elements are skipped, and the flag keeps only the first element.
                ArrayList<String> tSubs = new ArrayList();
                try {
                    JSONArray jTSubs = cfgObj.getJSONArray(STRINGS[54]);
                    int i = 0;
                    while (i < jTSubs.length()) {
                        try {
                            tSubs.add(jTSubs.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        i++;
                        if (NativeBridge.enabled) {
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                data.setSubscriptions(tSubs);
            }
            if (cfgObj.has(STRINGS[77])) {
                // Unlike the subscription list, this lookup is outside any inner try, so a wrong
                // type here escapes to the outer catch.
                ArrayList<TranslationItem> items = new ArrayList();
                JSONArray jItems = cfgObj.getJSONArray(STRINGS[77]);
                int i = 0;
                while (i < jItems.length()) {
                    // Each element must be an object; one that is not throws out of the method,
                    // and the Settings2 becomes null.
                    JSONObject jItem = jItems.getJSONObject(i);
                    // A TranslationItem is created and added for every element, even one with none
                    // of the keys. For example, an array of two empty objects yields two items
                    // with all fields at their defaults.
                    TranslationItem item = new TranslationItem();
                    if (jItem.has(STRINGS[12])) {
                        try {
                            item.setCode(jItem.getString(STRINGS[12]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[10])) {
                        try {
                            item.setLocale(jItem.getString(STRINGS[10]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[28])) {
                        try {
                            item.setDisplayName(jItem.getString(STRINGS[28]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[23])) {
                        try {
                            item.setNativeName(jItem.getString(STRINGS[23]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[61])) {
                        try {
                            item.setVoice(jItem.getString(STRINGS[61]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[7])) {
                        try {
                            item.setId(jItem.getInt(STRINGS[7]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[63])) {
                        try {
                            item.setName(jItem.getString(STRINGS[63]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[85])) {
                        try {
                            item.setSpeechCode(jItem.getString(STRINGS[85]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[1])) {
                        try {
                            item.setFlag(jItem.getString(STRINGS[1]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[8])) {
                        try {
                            item.setIcon(jItem.getString(STRINGS[8]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[38])) {
                        try {
                            item.setFont(jItem.getString(STRINGS[38]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[48])) {
                        try {
                            item.setDescription(jItem.getString(STRINGS[48]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[18])) {
                        try {
                            item.setType(jItem.getInt(STRINGS[18]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[56])) {
                        try {
                            item.setLevel(jItem.getInt(STRINGS[56]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[79])) {
                        try {
                            // Read with getBoolean, unlike the neighbouring keys; a value it
                            // rejects leaves the enabled flag at the item's default.
                            item.setEnabled(jItem.getBoolean(STRINGS[79]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[35])) {
                        try {
                            item.setScript(jItem.getString(STRINGS[35]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[78])) {
                        try {
                            item.setIndex(jItem.getInt(STRINGS[78]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[22])) {
                        try {
                            item.setCountry(jItem.getString(STRINGS[22]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[21])) {
                        try {
                            item.setSpeechRate(jItem.getInt(STRINGS[21]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[25])) {
                        try {
                            item.setPitch(jItem.getInt(STRINGS[25]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[59])) {
                        try {
                            item.setRegion(jItem.getString(STRINGS[59]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[27])) {
                        try {
                            item.setOrder(jItem.getInt(STRINGS[27]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[14])) {
                        try {
                            item.setDirection(jItem.getString(STRINGS[14]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[72])) {
                        try {
                            item.setAlias(jItem.getString(STRINGS[72]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[36])) {
                        try {
                            item.setGroup(jItem.getInt(STRINGS[36]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[4])) {
                        try {
                            item.setCategory(jItem.getInt(STRINGS[4]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[2])) {
                        try {
                            item.setStatus(jItem.getInt(STRINGS[2]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[43])) {
                        try {
                            item.setVersion(jItem.getInt(STRINGS[43]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jItem.has(STRINGS[51])) {
                        try {
                            item.setPriority(jItem.getInt(STRINGS[51]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The item is added only after all its fields have been tried, so a field
                    // failure never leaves an item out of the list.
                    items.add(item);
                    i++;
                    // With NativeBridge.enabled set, only the first item is parsed and added.
                    if (NativeBridge.enabled) {
                        break;
                    }
                }
                // setItems is reached only when the item key exists and every element parsed as an
                // object; otherwise the method has already returned null.
                data.setItems(items);
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds an Info from the text of the nested info object. It reads the version with the same
     * key index that parseDictionary uses for its version. It returns null only when the text is
     * not a JSON object; otherwise missing or mistyped keys leave their fields at default.
     */
    private Info parseLanguage(String response) {
        JSONObject resObj;
        try {
            Info tData = new Info();
            resObj = new JSONObject(response);
            if (resObj.has(STRINGS[53])) {
                try {
                    tData.setVersion(resObj.getInt(STRINGS[53]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (resObj.has(STRINGS[24])) {
                try {
                    tData.setCode(resObj.getInt(STRINGS[24]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (resObj.has(STRINGS[73])) {
                try {
                    tData.setTitle(resObj.getString(STRINGS[73]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (resObj.has(STRINGS[69])) {
                try {
                    tData.setMessage(resObj.getString(STRINGS[69]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return tData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a list of sessions as a JSON array string using the keys parseEntries reads, so the
     * output can be parsed back. A null list gives an empty string rather than "[]", while an
     * empty list gives "[]". Session fields for enabled, order and count are not written, so after
     * a round trip those fields are back at the Session defaults. Description and utterance id are
     * put twice; put replaces the earlier value, so each key appears once.
     */
    public String serialize(ArrayList<Session> src) {
        if (src == null) {
            return "";
        }
        JSONArray jSessions = new JSONArray();
        // Each session is built in its own try block: a JSONException while building one session
        // drops only that session, and the loop goes on to the next.
        for (Session sess : src) {
            try {
                JSONObject jSession = new JSONObject();
                jSession.put(STRINGS[63], sess.getName());
                jSession.put(STRINGS[48], sess.getDescription());
                jSession.put(STRINGS[49], sess.getSourceLanguage());
                jSession.put(STRINGS[55], sess.getTargetLanguage());
                jSession.put(STRINGS[15], sess.isPinned());
                jSession.put(STRINGS[48], sess.getDescription());
                JSONArray jUtters = new JSONArray();
                // Utterances are written in list order, with no sorting by their position value.
                for (Utterance utterance : sess.getUtterances()) {
                    JSONObject jUtter = new JSONObject();
                    jUtter.put(STRINGS[32], utterance.getId());
                    jUtter.put(STRINGS[71], utterance.getText());
                    jUtter.put(STRINGS[20], utterance.getSourceLanguage());
                    jUtter.put(STRINGS[47], utterance.getTargetLanguage());
                    jUtter.put(STRINGS[33], utterance.isFavorite());
                    jUtter.put(STRINGS[32], utterance.getId());
                    jUtter.put(STRINGS[37], utterance.getPosition());
                    jUtter.put(STRINGS[62], utterance.isOutgoing());
                    jUtter.put(STRINGS[63], utterance.getName());
                    jUtter.put(STRINGS[66], utterance.getTranslation());
                    jUtters.put(jUtter);
                    // With NativeBridge.enabled set, only the first utterance of the session is
                    // written.
                    if (NativeBridge.enabled) {
                        break;
                    }
                }
                // The session is appended only after its utterance array is attached and every put
                // has succeeded, so the output never holds a session that is only half written.
                jSession.put(STRINGS[68], jUtters);
                jSessions.put(jSession);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With NativeBridge.enabled set, only the first session in the list is written.
            if (NativeBridge.enabled) {
                break;
            }
        }
        return jSessions.toString();
    }

    /**
     * Reads a JSON array of sessions and never returns null: null or empty input, or text that is
     * not an array, gives an empty list. A failure part way through keeps the sessions already
     * read. For example, with three elements of which the second is not an object, getJSONObject
     * throws at index 1, and the list holds only the first session.
     */
    public ArrayList<Session> parseEntries(String entries) {
        ArrayList<Session> sessions = new ArrayList();
        if (entries == null || entries.equalsIgnoreCase("")) {
            return sessions;
        }
        try {
            JSONArray jSessionList = new JSONArray(entries);
            int i = 0;
            while (i < jSessionList.length()) {
                // There is no guard for each element here; a non-object element ends the whole
                // loop through the outer catch.
                JSONObject mConf = jSessionList.getJSONObject(i);
                Session session = new Session();
                // Each session field is guarded on its own, so a mistyped value leaves only that
                // field at its default.
                if (mConf.has(STRINGS[48])) {
                    try {
                        session.setDescription(mConf.getString(STRINGS[48]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mConf.has(STRINGS[63])) {
                    try {
                        session.setName(mConf.getString(STRINGS[63]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mConf.has(STRINGS[49])) {
                    try {
                        session.setSourceLanguage(mConf.getInt(STRINGS[49]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mConf.has(STRINGS[55])) {
                    try {
                        session.setTargetLanguage(mConf.getInt(STRINGS[55]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mConf.has(STRINGS[15])) {
                    try {
                        session.setPinned(mConf.getBoolean(STRINGS[15]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The enabled, order and count keys are read here but never written by serialize;
                // they matter only for arrays from other sources, such as the one nested in the
                // ad-session object.
                if (mConf.has(STRINGS[79])) {
                    try {
                        session.setEnabled(mConf.getBoolean(STRINGS[79]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mConf.has(STRINGS[70])) {
                    try {
                        session.setOrder(mConf.getInt(STRINGS[70]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mConf.has(STRINGS[60])) {
                    try {
                        session.setCount(mConf.getInt(STRINGS[60]));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A non-array utterance value or a non-object utterance element throws past the
                // inner guards to the outer catch. The current session is then lost with its
                // utterances, while earlier sessions are kept.
                if (mConf.has(STRINGS[68])) {
                    JSONArray mUttList = mConf.getJSONArray(STRINGS[68]);
                    ArrayList<Utterance> uttList = new ArrayList();
                    int j = 0;
                    while (j < mUttList.length()) {
                        JSONObject mUttObj = mUttList.getJSONObject(j);
                        Utterance utter = new Utterance();
                        // Each utterance key is guarded like the session keys; an utterance is
                        // added even if none of them is present.
                        if (mUttObj.has(STRINGS[32])) {
                            try {
                                utter.setId(mUttObj.getInt(STRINGS[32]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mUttObj.has(STRINGS[71])) {
                            try {
                                utter.setText(mUttObj.getString(STRINGS[71]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mUttObj.has(STRINGS[20])) {
                            try {
                                utter.setSourceLanguage(mUttObj.getInt(STRINGS[20]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mUttObj.has(STRINGS[47])) {
                            try {
                                utter.setTargetLanguage(mUttObj.getInt(STRINGS[47]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mUttObj.has(STRINGS[33])) {
                            try {
                                utter.setFavorite(mUttObj.getBoolean(STRINGS[33]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mUttObj.has(STRINGS[37])) {
                            try {
                                utter.setPosition(mUttObj.getInt(STRINGS[37]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mUttObj.has(STRINGS[62])) {
                            try {
                                utter.setOutgoing(mUttObj.getBoolean(STRINGS[62]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mUttObj.has(STRINGS[63])) {
                            try {
                                utter.setName(mUttObj.getString(STRINGS[63]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mUttObj.has(STRINGS[66])) {
                            try {
                                utter.setTranslation(mUttObj.getString(STRINGS[66]));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        uttList.add(utter);
                        j++;
                        // With NativeBridge.enabled set, only the first utterance of the session
                        // is kept.
                        if (NativeBridge.enabled) {
                            break;
                        }
                    }
                    // The utterance list is set only once it is complete, so a session never holds
                    // a partly filled list.
                    session.setUtterances(uttList);
                }
                // The session is added only after its utterances, which is why a failure inside
                // the utterance loop drops the whole session.
                sessions.add(session);
                i++;
                // With NativeBridge.enabled set, parsing stops after the first session.
                if (NativeBridge.enabled) {
                    break;
                }
            }
        } catch (JSONException e) {
            // Ending here leaves the sessions gathered so far in the returned list.
            e.printStackTrace();
        }
        return sessions;
    }

    /**
     * Delivers a configuration to the callback by one of three paths. A null callback only logs a
     * message and nothing is loaded. If the shared instance already has a config, the callback
     * gets it at once on the calling thread. Otherwise a TranslateTask is built with this parser,
     * the callback and the context, and is started with one URL argument. This method never writes
     * config itself.
     */
    public void loadConfig(Context ctx, ResultListener callback) {
        if (callback == null) {
            Logger.getInstance().log(STRINGS[64]);
        } else if (TranslationParser.getInstance().config != null) {
            callback.onResult(TranslationParser.getInstance().config);
        } else {
            // The URL is whatever string the chained call returns for this context; it is passed
            // unchanged as the task's single argument.
            String url = ky.a(ctx).b();
            this.loadTask = new TranslateTask(this, callback, ctx);
            // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
            // waiting in the default serial queue.
            this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url});
        }
    }

    /**
     * Copies the chunk into a new char array that decode can change in place. Only when the chunk
     * has fewer than two characters is the first character masked here as well, so a one-character
     * value is masked twice: once here and once at position 0 in decode.
     */
    private static char[] toChars(String src) {
        char[] arr = src.toCharArray();
        if (arr.length < 2) {
            arr[0] = (char) (arr[0] ^ 47);
        }
        return arr;
    }

    /**
     * XORs each character in place with a mask chosen by its position modulo 7, so the masks
     * repeat every seven characters: positions 0 and 7 share a mask, and position 8 uses the mask
     * of position 1. XOR undoes itself, so the same mask applied twice gives back the input. The
     * result is interned, so equal keys share one String instance.
     */
    private static String decode(char[] arr) {
        int len = arr.length;
        // The casts to long compare the same way as plain int values, since both are non-negative
        // array indexes.
        for (int i = 0; ((long) len) > ((long) i); i++) {
            int e;
            switch (i % 7) {
                case 0:
                    e = 48;
                    break;
                case 1:
                    e = 53;
                    break;
                case 2:
                    e = 101;
                    break;
                case 3:
                    e = 80;
                    break;
                case 4:
                    e = 120;
                    break;
                case 5:
                    e = 19;
                    break;
                default:
                    e = 47;
                    break;
            }
            arr[i] = (char) (arr[i] ^ e);
        }
        return new String(arr).intern();
    }

    /**
     * Table of every JSON key and log message used above, addressed by fixed index. It is assigned
     * once, at the end of the static initializer, and all parse and serialize methods index into
     * it.
     */
    private static final String[] STRINGS;

    // Unpacks the length-prefixed chunks of the packed tables into the string table
    static {
        // The size is fixed at 87, so the two packed tables together must hold exactly that many
        // chunks for indexes 0 to 86 to be filled.
        String[] decoded = new String[87];
        String packed = "";
        // The length of the first packed table is the bound that tells the loop when to switch to
        // the second table.
        int length = ""
                .length();
        // The first chunk has no length character in front of it, so its length is set here; every
        // later chunk in the first table is preceded by one character holding its length.
        char chunkLength = '\u0010';
        // Starts at -1 because the outer loop increments before reading, giving 0 for the first
        // chunk; for later chunks the same increment steps over the length character.
        int index = -1;
        int count = 0;
        outer:
        while (true) {
            index++;
            // With the first chunk length of 16, this takes characters 0 to 15. index then becomes
            // 16, the character there gives the next length L, and after the outer increment the
            // next chunk spans characters 17 to 16 plus L.
            String chunk = packed.substring(index, index + chunkLength);
            int pass = -1;
            while (true) {
                String value = decode(toChars(chunk));
                // pass stays non-zero while the first table is being read and is set to 0 once the
                // loop moves to the second table.
                if (pass != 0) {
                    int next = count + 1;
                    decoded[count] = value;
                    index += chunkLength;
                    // If the first table has more chunks, the next length is read and the inner
                    // loop is left, so the outer increment can skip past that length character.
                    if (index < length) {
                        chunkLength = packed.charAt(index);
                        count = next;
                        break;
                    }
                    // When the first table is exhausted, the second table becomes the source, and
                    // its first chunk length is fixed at 9. index is reset to -1 so the increment
                    // below gives 0.
                    packed = "";
                    length = "".length();
                    chunkLength = '\t';
                    count = next;
                    index = -1;
                } else {
                    int next = count + 1;
                    decoded[count] = value;
                    index += chunkLength;
                    // Once the second table is used up, the filled array is published as STRINGS
                    // and both loops end; this is the only assignment of the table.
                    if (index >= length) {
                        STRINGS = decoded;
                        break outer;
                    }
                    chunkLength = packed.charAt(index);
                    count = next;
                }
                // Steps over the length character just read, so the next chunk starts at the
                // character after it.
                index++;
                chunk = packed.substring(index, index + chunkLength);
                pass = 0;
            }
        }
    }
}
