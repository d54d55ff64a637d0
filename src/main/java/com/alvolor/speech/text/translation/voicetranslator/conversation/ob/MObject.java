package com.alvolor.speech.text.translation.voicetranslator.conversation.ob;

/**
 * The "more apps" entry from the remote config: name, description, icon and cover URLs, package.
 */
public class MObject {
    /**
     * Gson fills these by field name; any member missing from the config stays null.
     */
    private String name;
    private String des;
    private String icon;
    private String cover;
    private String pkn;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public String getCover() {
        return cover;
    }

    public String getPkn() {
        return pkn;
    }
}
