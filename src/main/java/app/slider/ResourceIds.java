/*
 * Holds int IDs as public static final fields, with no methods or instance state; callers read
 * them directly. Every field except vp_slider_layout and pager_indicator is a compile-time
 * constant. The compiler copies each such value into every class that uses it, so a changed value
 * only reaches those classes once they are recompiled.
 */
package app.slider;

public final class ResourceIds {
    /**
     * The fields from worm through swap share names with the AnimationType constants, but this
     * class does not map one to the other, so renaming either side leaves the other unchanged.
     */
    static final public int worm = 2131362607;
    static final public int thinWorm = 2131362462;
    /**
     * These two are blank finals set in the static block below, so they are not constant
     * expressions. Users read them at run time, which triggers this class's initialization, and
     * they cannot serve as switch case labels or annotation values.
     */
    static final public int vp_slider_layout;
    static final public int pager_indicator;
    static final public int color = 2131361969;

    static {
        // Java requires each blank final to be assigned exactly once in a static initializer.
        // Initializers run in source order, and none of the ones above reads these two fields.
        vp_slider_layout = 2131362604;
        pager_indicator = 2131362282;
    }


    final static public int none = 2131362268;
    final static public int progress_circular = 2131362296;
    final static public int progress_horizontal = 2131362298;
    final static public int wrap_content = 2131362609;

    public static final int drop = 2131362022;
    public static final int fill = 2131362038;
    public static final int scale = 2131362347;
    public static final int scale_down = 2131362348;
    public static final int slide = 2131362383;
    public static final int swap = 2131362422;
    public static final int back_and_forth = 2131361919;

    /**
     * From here to the end, names run in ASCII order and values rise with them. Capitals sort
     * before underscores and lowercase, so listMode precedes list_item. There are gaps where the
     * sequence skips numbers, as action_divider 2131361848 is followed by action_image 2131361850.
     */
    public static final int accessibility_action_clickable_span = 2131361806;
    /**
     * The 32 custom action IDs follow the text order of their suffix, not numeric order. _1 is
     * 2131361808, _10 is 2131361809 and _2 is 2131361819, so action N cannot be computed as the _0
     * value plus N.
     */
    public static final int accessibility_custom_action_0 = 2131361807;
    public static final int accessibility_custom_action_1 = 2131361808;
    public static final int accessibility_custom_action_10 = 2131361809;
    public static final int accessibility_custom_action_11 = 2131361810;
    public static final int accessibility_custom_action_12 = 2131361811;
    public static final int accessibility_custom_action_13 = 2131361812;
    public static final int accessibility_custom_action_14 = 2131361813;
    public static final int accessibility_custom_action_15 = 2131361814;
    public static final int accessibility_custom_action_16 = 2131361815;
    public static final int accessibility_custom_action_17 = 2131361816;
    public static final int accessibility_custom_action_18 = 2131361817;
    public static final int accessibility_custom_action_19 = 2131361818;
    public static final int accessibility_custom_action_2 = 2131361819;
    public static final int accessibility_custom_action_20 = 2131361820;
    public static final int accessibility_custom_action_21 = 2131361821;
    public static final int accessibility_custom_action_22 = 2131361822;
    public static final int accessibility_custom_action_23 = 2131361823;
    public static final int accessibility_custom_action_24 = 2131361824;
    public static final int accessibility_custom_action_25 = 2131361825;
    public static final int accessibility_custom_action_26 = 2131361826;
    public static final int accessibility_custom_action_27 = 2131361827;
    public static final int accessibility_custom_action_28 = 2131361828;
    public static final int accessibility_custom_action_29 = 2131361829;
    public static final int accessibility_custom_action_3 = 2131361830;
    public static final int accessibility_custom_action_30 = 2131361831;
    public static final int accessibility_custom_action_31 = 2131361832;
    public static final int accessibility_custom_action_4 = 2131361833;
    public static final int accessibility_custom_action_5 = 2131361834;
    public static final int accessibility_custom_action_6 = 2131361835;
    public static final int accessibility_custom_action_7 = 2131361836;
    public static final int accessibility_custom_action_8 = 2131361837;
    public static final int accessibility_custom_action_9 = 2131361838;
    public static final int action_bar = 2131361839;
    public static final int action_bar_activity_content = 2131361840;
    public static final int action_bar_container = 2131361841;
    public static final int action_bar_root = 2131361842;
    public static final int action_bar_spinner = 2131361843;
    public static final int action_bar_subtitle = 2131361844;
    public static final int action_bar_title = 2131361845;
    public static final int action_container = 2131361846;
    public static final int action_context_bar = 2131361847;
    public static final int action_divider = 2131361848;
    public static final int action_image = 2131361850;
    public static final int action_menu_divider = 2131361851;
    public static final int action_menu_presenter = 2131361852;
    public static final int action_mode_bar = 2131361853;
    public static final int action_mode_bar_stub = 2131361854;
    public static final int action_mode_close_button = 2131361855;
    public static final int action_text = 2131361856;
    public static final int actions = 2131361858;
    public static final int activity_chooser_view_content = 2131361859;
    public static final int add = 2131361891;
    public static final int alertTitle = 2131361904;
    public static final int async = 2131361913;
    public static final int auto = 2131361914;
    public static final int blocking = 2131361924;
    public static final int buttonPanel = 2131361950;
    public static final int checkbox = 2131361961;
    public static final int checked = 2131361962;
    public static final int chronometer = 2131361964;
    public static final int content = 2131361977;
    public static final int contentPanel = 2131361978;
    public static final int custom = 2131361993;
    public static final int customPanel = 2131361994;
    public static final int decor_content_parent = 2131361998;
    public static final int default_activity_button = 2131361999;
    public static final int dialog_button = 2131362008;
    public static final int edit_query = 2131362026;
    public static final int expand_activities_button = 2131362033;
    public static final int expanded_menu = 2131362034;
    public static final int forever = 2131362051;
    public static final int group_divider = 2131362059;
    public static final int home = 2131362065;
    public static final int horizontal = 2131362068;
    public static final int icon = 2131362071;
    public static final int icon_group = 2131362073;
    public static final int image = 2131362078;
    public static final int info = 2131362081;
    public static final int italic = 2131362085;
    public static final int left = 2131362221;
    public static final int line1 = 2131362224;
    public static final int line3 = 2131362225;
    public static final int listMode = 2131362227;
    public static final int list_item = 2131362228;
    public static final int message = 2131362233;
    public static final int multiply = 2131362242;
    public static final int normal = 2131362269;
    public static final int notification_background = 2131362270;
    public static final int notification_main_column = 2131362271;
    public static final int notification_main_column_container = 2131362272;
    public static final int off = 2131362276;
    public static final int on = 2131362277;
    public static final int parentPanel = 2131362285;
    public static final int radio = 2131362304;
    public static final int right = 2131362323;
    public static final int right_icon = 2131362324;
    public static final int right_side = 2131362325;
    public static final int screen = 2131362349;
    public static final int scrollIndicatorDown = 2131362351;
    public static final int scrollIndicatorUp = 2131362352;
    public static final int scrollView = 2131362353;
    public static final int search_badge = 2131362357;
    public static final int search_bar = 2131362358;
    public static final int search_button = 2131362359;
    public static final int search_close_btn = 2131362360;
    public static final int search_edit_frame = 2131362361;
    public static final int search_go_btn = 2131362362;
    public static final int search_mag_icon = 2131362364;
    public static final int search_plate = 2131362365;
    public static final int search_src_text = 2131362366;
    public static final int search_voice_btn = 2131362369;
    public static final int select_dialog_listview = 2131362372;
    public static final int shortcut = 2131362377;
    public static final int spacer = 2131362392;
    public static final int split_action_bar = 2131362399;
    public static final int src_atop = 2131362403;
    public static final int src_in = 2131362404;
    public static final int src_over = 2131362405;
    public static final int submenuarrow = 2131362416;
    public static final int submit_area = 2131362417;
    public static final int tabMode = 2131362429;
    /**
     * The tag_ IDs run from 2131362438 to 2131362446 but skip 2131362443, so they cannot be
     * treated as a contiguous range.
     */
    public static final int tag_accessibility_actions = 2131362438;
    public static final int tag_accessibility_clickable_spans = 2131362439;
    public static final int tag_accessibility_heading = 2131362440;
    public static final int tag_accessibility_pane_title = 2131362441;
    public static final int tag_screen_reader_focusable = 2131362442;
    public static final int tag_transition_group = 2131362444;
    public static final int tag_unhandled_key_event_manager = 2131362445;
    public static final int tag_unhandled_key_listeners = 2131362446;
    public static final int text = 2131362450;
    public static final int text2 = 2131362451;
    public static final int textSpacerNoButtons = 2131362452;
    public static final int textSpacerNoTitle = 2131362453;
    public static final int time = 2131362463;
    public static final int title = 2131362464;
    public static final int titleDividerNoCustom = 2131362465;
    public static final int title_template = 2131362469;
    public static final int topPanel = 2131362482;
    /**
     * Declaration order does not affect these constants, so a new entry may go anywhere, though
     * only entries placed in name order keep the ordering above intact.
     */
    public static final int unchecked = 2131362582;
    public static final int uniform = 2131362583;
    public static final int up = 2131362585;
    public static final int vertical = 2131362587;

}
