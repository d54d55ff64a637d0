/*
 * Holds the counters, key and list of Session entries for one ad session, and copies ranks into
 * another session's entries by matching titles. The static counter is shared by every instance and
 * is read by other classes as a flag.
 */
package com.alvolor.speech.text.translation.voicetranslator.ads2;

import java.util.ArrayList;

import com.alvolor.speech.text.translation.voicetranslator.model.Session;

public class AdSession {


    /**
     * AdManager and BatteryHelper copy this into a local at entry, and refreshAds raises it by one
     * when Logger.count is nonzero.
     */
    public static int counter;
    private int total;
    private int loaded;
    private int size;

    private String key = "";
    private ArrayList<Session> items = new ArrayList<>();
    private int index;
    private int limit;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * For each entry of the given session, it takes the rank of every entry here whose title
     * matches ignoring case, so the last match wins. A null session changes nothing, and a null
     * title throws, which is printed before the loop goes on.
     */
    public void syncRanks(AdSession session) {
        int counter1 = counter;
        if (session != null) {
            for (Session session1 : session.getItems()) {
                for (Session session2 : this.items) {
                    try {
                        if (session1.getTitle().equalsIgnoreCase(session2.getTitle())) {
                            session1.setRank(session2.getRank());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With counter at 0 every pair is compared; any other value returns after the
                    // first pair.
                    if (counter1 != 0) {
                        return;
                    }
                }
                if (counter1 != 0) {
                    return;
                }
            }
        }
    }


    public void setKey(String key) {
        this.key = key;
    }

    public void setItems(ArrayList<Session> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLoaded() {
        return loaded;
    }

    public void setLoaded(int loaded) {
        this.loaded = loaded;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public ArrayList<Session> getItems() {
        return items;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }

    public String getKey() {
        // A null key is replaced by an empty string and stored, so this getter never returns null.
        if (this.key == null) {
            this.key = "";
        }
        return this.key;
    }

    // Values the config parser sets; the key and items above are the name and the sessions.
    private int id, type, count;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Writes the same field as setKey, so the later of the two calls wins.
     */
    public void setName(String name) {
        this.key = name;
    }

    public void setSessions(ArrayList<Session> sessions) {
        this.items = sessions;
    }
}
