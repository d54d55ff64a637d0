/*
 * Plain holder filled through setters and read back through a smaller set of getters, which expose
 * the stored fields under placement names. For example, getPrimaryProvider returns name,
 * getPrimaryId returns code and getPrimaryKey returns locale. Fields that no getter reads, such as
 * category, pitch or priority, are only stored. Unset strings stay null and unset ints stay 0, so
 * getDismissDelay returns 0 when setLevel was never called.
 */
package com.alvolor.speech.text.translation.voicetranslator.models;

/**
 * One ad placement of the ad kit's config: its providers in waterfall order with their ids, and how it shows.
 */
public class TranslationItem {
    private String alias;
    private int category;
    private String code;
    private String country;
    private String description;
    private String direction;
    private String displayName;
    private boolean enabled;
    private String flag;
    private String font;
    private int group;
    private String icon;
    private int id;
    private int index;
    private int level;
    private String locale;
    private String name;
    private String nativeName;
    private int order;
    private int pitch;
    private int priority;
    private String region;
    private String script;
    private String speechCode;
    private int speechRate;
    private int status;
    private int type;
    private int version;
    private String voice;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public void setSpeechCode(String speechCode) {
        this.speechCode = speechCode;
    }

    public void setSpeechRate(int speechRate) {
        this.speechRate = speechRate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * type is returned as set; the class gives its values no meaning.
     */
    public int getType() {
        return type;
    }

    /**
     * The primary provider comes from name, so setName is what changes it.
     */
    public String getPrimaryProvider() {
        return name;
    }

    public String getPrimaryId() {
        return code;
    }

    public String getPrimaryKey() {
        return locale;
    }

    /**
     * The second provider and its id come from displayName and nativeName.
     */
    public String getSecondaryProvider() {
        return displayName;
    }

    public String getSecondaryId() {
        return nativeName;
    }

    /**
     * The third provider and its id come from voice and speechCode.
     */
    public String getTertiaryProvider() {
        return voice;
    }

    public String getTertiaryId() {
        return speechCode;
    }

    /**
     * getExtra returns alias, set through setAlias.
     */
    public String getExtra() {
        return alias;
    }

    /**
     * The ad space id comes from icon, and the tracking id below comes from flag.
     */
    public String getAdSpaceId() {
        return icon;
    }

    public String getTrackingId() {
        return flag;
    }

    /**
     * The delay comes from level; this class fixes no unit for it.
     */
    public int getDismissDelay() {
        return level;
    }
}
