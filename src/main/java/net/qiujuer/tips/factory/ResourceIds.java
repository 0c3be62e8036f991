/*
 * Holds fixed integer resource IDs in nested classes for layouts, one color, views and strings, so
 * code can refer to them by name, as TouchEffectLayout does with ColorIds.black_alpha_16. Every
 * value is a literal written here and nothing computes or checks it, so changing an ID means
 * changing its literal. Most fields are initialized inline, but some are blank finals that get
 * their values in a static block of their nested class. Within each nested class the values only
 * increase in declaration order, so no two fields of one group share an ID.
 */
package net.qiujuer.tips.factory;

/**
 * 资源ID管理器,方便使用,提供本地资源ID
 */
@SuppressWarnings("unused")
public final class ResourceIds {

    /**
     * Layout 资源ID管理器
     */
    public static final class LayoutIds {
        /**
         * The fields down to abc_select_dialog_material rise by exactly one each, from 2131361792
         * to 2131361817, 26 fields with no gap. After that run the values jump and gaps appear.
         */
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_menu_item_layout = 2131361794;
        public static final int abc_action_menu_layout = 2131361795;
        public static final int abc_action_mode_bar = 2131361796;
        public static final int abc_action_mode_close_item_material = 2131361797;
        public static final int abc_activity_chooser_view = 2131361798;
        public static final int abc_activity_chooser_view_list_item = 2131361799;
        public static final int abc_alert_dialog_button_bar_material = 2131361800;
        public static final int abc_alert_dialog_material = 2131361801;
        public static final int abc_alert_dialog_title_material = 2131361802;
        public static final int abc_dialog_title_material = 2131361803;
        public static final int abc_expanded_menu_layout = 2131361804;
        public static final int abc_list_menu_item_checkbox = 2131361805;
        public static final int abc_list_menu_item_icon = 2131361806;
        public static final int abc_list_menu_item_layout = 2131361807;
        public static final int abc_list_menu_item_radio = 2131361808;
        public static final int abc_popup_menu_header_item_layout = 2131361809;
        public static final int abc_popup_menu_item_layout = 2131361810;
        public static final int abc_screen_content_include = 2131361811;
        public static final int abc_screen_simple = 2131361812;
        public static final int abc_screen_simple_overlay_action_mode = 2131361813;
        public static final int abc_screen_toolbar = 2131361814;
        public static final int abc_search_dropdown_item_icons_2line = 2131361815;
        public static final int abc_search_view = 2131361816;
        public static final int abc_select_dialog_material = 2131361817;
        /**
         * These two are blank finals, so Java requires the static block below to assign each
         * exactly once. They are not constant expressions, so they cannot be switch case labels.
         * Reading one makes LayoutIds initialize, which reading an inline field does not.
         */
        public static final int layout_miss_widget;
        public static final int layout_miss_widget_list_item;
        /**
         * Ascending order continues after the static-block values 2131361852 and 2131361853. Later
         * numbers skip, for example from 2131361855 to 2131361862.
         */
        public static final int notification_action = 2131361854;
        public static final int notification_action_tombstone = 2131361855;
        public static final int notification_template_custom_big = 2131361862;
        public static final int notification_template_icon_group = 2131361863;
        public static final int notification_template_part_chronometer = 2131361867;
        public static final int notification_template_part_time = 2131361868;
        public static final int relation_view = 2131361869;
        public static final int select_dialog_item_material = 2131361870;
        public static final int select_dialog_multichoice_material = 2131361871;
        public static final int select_dialog_singlechoice_material = 2131361872;
        public static final int support_simple_spinner_dropdown_item = 2131361873;
        /**
         * At 2131361877, tooltip holds the highest layout ID, four above
         * support_simple_spinner_dropdown_item (2131361873).
         */
        public static final int tooltip = 2131361877;

        static {
            // Both values fall between abc_select_dialog_material (2131361817) and
            // notification_action (2131361854), which keeps the group ascending. Leaving out
            // either assignment, or assigning one twice, is a compile error.
            layout_miss_widget = 2131361852;
            layout_miss_widget_list_item = 2131361853;
        }
    }

    /**
     * Color 资源ID管理器
     */
    public static final class ColorIds {
        /**
         * This is the only color ID. TouchEffectLayout.initEffect looks it up with
         * getResources().getColor and hands the result to its effect object's c method, so
         * changing this value changes that color in every TouchEffectLayout.
         */
        public static final int black_alpha_16 = 2131034112;
    }

    /**
     * View控件的ID
     */
    public static final class ViewIds {
        /**
         * View IDs run from 2131230740 here up to 2131231072 for wrap_content, with gaps. For
         * example, 2131230746 for action_bar_title is followed by 2131230748 for action_container.
         */
        public static final int action_bar = 2131230740;
        public static final int action_bar_activity_content = 2131230741;
        public static final int action_bar_container = 2131230742;
        public static final int action_bar_root = 2131230743;
        public static final int action_bar_spinner = 2131230744;
        public static final int action_bar_subtitle = 2131230745;
        public static final int action_bar_title = 2131230746;
        public static final int action_container = 2131230748;
        public static final int action_context_bar = 2131230749;
        public static final int action_divider = 2131230750;
        public static final int action_image = 2131230752;
        public static final int action_menu_divider = 2131230753;
        public static final int action_menu_presenter = 2131230754;
        public static final int action_mode_bar = 2131230755;
        public static final int action_mode_bar_stub = 2131230756;
        public static final int action_mode_close_button = 2131230757;
        public static final int action_text = 2131230762;
        public static final int actions = 2131230764;
        public static final int activity_chooser_view_content = 2131230765;
        public static final int add = 2131230768;
        public static final int alertTitle = 2131230769;
        public static final int all = 2131230770;
        public static final int always = 2131230771;
        public static final int async = 2131230772;
        public static final int auto = 2131230773;
        public static final int blocking = 2131230775;
        public static final int bottom = 2131230776;
        /**
         * This blank final is set in the static block to 2131230785. That falls between bottom
         * (2131230776) and buttonPanel (2131230787), so the ascending order holds across inline
         * and static-block fields.
         */
        public static final int btn_start_activity;
        public static final int buttonPanel = 2131230787;
        public static final int calendar_view_select_day_Picker = 2131230789;
        public static final int calendar_view_select_month_Picker = 2131230790;
        public static final int calendar_view_select_year_Picker = 2131230791;
        public static final int checkbox = 2131230795;
        public static final int chronometer = 2131230796;
        public static final int circle = 2131230797;
        public static final int click = 2131230798;
        public static final int contentPanel = 2131230842;
        public static final int custom = 2131230843;
        public static final int customPanel = 2131230844;
        public static final int decor_content_parent = 2131230845;
        public static final int default_activity_button = 2131230846;
        public static final int ease = 2131230863;
        public static final int edit_query = 2131230871;
        public static final int expand_activities_button = 2131230884;
        public static final int expanded_menu = 2131230885;
        public static final int food_list = 2131230886;
        public static final int forever = 2131230887;
        public static final int home = 2131230892;
        public static final int icon = 2131230894;
        public static final int icon_group = 2131230895;
        public static final int image = 2131230897;
        public static final int info = 2131230903;
        public static final int italic = 2131230908;
        public static final int left = 2131230929;
        public static final int line = 2131230930;
        public static final int line1 = 2131230931;
        public static final int line3 = 2131230932;
        public static final int listMode = 2131230933;
        public static final int list_item = 2131230934;
        /**
         * The static block gives list_miss_widget 2131230935, one above list_item (2131230934). A
         * switch over view IDs can use list_item as a case label but not list_miss_widget.
         */
        public static final int list_miss_widget;
        public static final int longClick = 2131230938;
        public static final int message = 2131230941;
        public static final int multiply = 2131230943;
        public static final int none = 2131230945;
        public static final int normal = 2131230946;
        public static final int notification_background = 2131230947;
        public static final int notification_main_column = 2131230948;
        public static final int notification_main_column_container = 2131230949;
        public static final int parentPanel = 2131230950;
        public static final int press = 2131230951;
        public static final int progress_circular = 2131230952;
        public static final int progress_horizontal = 2131230953;
        public static final int radio = 2131230955;
        /**
         * The relation_ fields form an unbroken run from 2131230960 to 2131230978, one ID per
         * field, 19 in all.
         */
        public static final int relation_radioGroup_gender = 2131230960;
        public static final int relation_radioGroup_gender_man = 2131230961;
        public static final int relation_radioGroup_gender_woman = 2131230962;
        public static final int relation_rdoBtn_boyfriend_and_girlfriend = 2131230963;
        public static final int relation_rdoBtn_children = 2131230964;
        public static final int relation_rdoBtn_client = 2131230965;
        public static final int relation_rdoBtn_colleague = 2131230966;
        public static final int relation_rdoBtn_contemporaries = 2131230967;
        public static final int relation_rdoBtn_elder = 2131230968;
        public static final int relation_rdoBtn_elder_brother_and_sister = 2131230969;
        public static final int relation_rdoBtn_friend = 2131230970;
        public static final int relation_rdoBtn_junior = 2131230971;
        public static final int relation_rdoBtn_leader = 2131230972;
        public static final int relation_rdoBtn_man_and_wife = 2131230973;
        public static final int relation_rdoBtn_parents = 2131230974;
        public static final int relation_rdoBtn_schoolmate = 2131230975;
        public static final int relation_rdoBtn_sworn_followers = 2131230976;
        public static final int relation_rdoBtn_teacher = 2131230977;
        public static final int relation_rdoBtn_younger_brother_and_sister = 2131230978;
        public static final int right = 2131230979;
        public static final int right_icon = 2131230980;
        public static final int right_side = 2131230981;
        public static final int ripple = 2131230982;
        public static final int screen = 2131230983;
        public static final int scrollIndicatorDown = 2131230984;
        public static final int scrollIndicatorUp = 2131230985;
        public static final int scrollView = 2131230986;
        public static final int search_badge = 2131230987;
        public static final int search_bar = 2131230988;
        public static final int search_button = 2131230990;
        public static final int search_close_btn = 2131230991;
        public static final int search_edit_frame = 2131230992;
        public static final int search_go_btn = 2131230993;
        public static final int search_mag_icon = 2131230996;
        public static final int search_plate = 2131230997;
        public static final int search_src_text = 2131230998;
        public static final int search_voice_btn = 2131231005;
        public static final int select_dialog_listview = 2131231006;
        public static final int shortcut = 2131231021;
        public static final int slide = 2131231026;
        public static final int spacer = 2131231027;
        public static final int split_action_bar = 2131231028;
        public static final int src_atop = 2131231029;
        public static final int src_in = 2131231030;
        public static final int src_over = 2131231031;
        public static final int submenuarrow = 2131231035;
        public static final int submit_area = 2131231036;
        public static final int tabMode = 2131231037;
        public static final int tag_transition_group = 2131231038;
        public static final int text = 2131231039;
        public static final int text2 = 2131231040;
        public static final int textSpacerNoButtons = 2131231041;
        public static final int textSpacerNoTitle = 2131231042;
        public static final int time = 2131231044;
        public static final int title = 2131231046;
        public static final int titleDividerNoCustom = 2131231047;
        public static final int title_template = 2131231048;
        public static final int top = 2131231050;
        public static final int topPanel = 2131231051;
        /**
         * The three txt_ fields are blank finals as well. The static block gives them 2131231054,
         * 2131231056 and 2131231057, which places them between topPanel (2131231051) and uniform
         * (2131231066).
         */
        public static final int txt_color_circle;
        public static final int txt_event_distance_days;
        public static final int txt_event_label;
        public static final int uniform = 2131231066;
        public static final int up = 2131231067;
        /**
         * At 2131231072, wrap_content holds the largest view ID in this class.
         */
        public static final int wrap_content = 2131231072;

        static {
            // Each of the five blank finals must be assigned here exactly once. The block runs
            // when ViewIds is first initialized, and reading any of these five fields triggers
            // that. Reading an inline field such as action_bar does not.
            btn_start_activity = 2131230785;
            list_miss_widget = 2131230935;
            txt_color_circle = 2131231054;
            txt_event_distance_days = 2131231056;
            txt_event_label = 2131231057;
        }
    }

    /**
     * 字符串ID管理器
     */
    public static final class StringIds {
        /**
         * The first 29 string IDs rise by one, from 2131558400 to 2131558428. From action_settings
         * (2131558433) onward the values keep rising, but with gaps.
         */
        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_up_description = 2131558401;
        public static final int abc_action_menu_overflow_description = 2131558402;
        public static final int abc_action_mode_done = 2131558403;
        public static final int abc_activity_chooser_view_see_all = 2131558404;
        public static final int abc_activitychooserview_choose_application = 2131558405;
        public static final int abc_capital_off = 2131558406;
        public static final int abc_capital_on = 2131558407;
        public static final int abc_font_family_body_1_material = 2131558408;
        public static final int abc_font_family_body_2_material = 2131558409;
        public static final int abc_font_family_button_material = 2131558410;
        public static final int abc_font_family_caption_material = 2131558411;
        public static final int abc_font_family_display_1_material = 2131558412;
        public static final int abc_font_family_display_2_material = 2131558413;
        public static final int abc_font_family_display_3_material = 2131558414;
        public static final int abc_font_family_display_4_material = 2131558415;
        public static final int abc_font_family_headline_material = 2131558416;
        public static final int abc_font_family_menu_material = 2131558417;
        public static final int abc_font_family_subhead_material = 2131558418;
        public static final int abc_font_family_title_material = 2131558419;
        public static final int abc_search_hint = 2131558420;
        public static final int abc_searchview_description_clear = 2131558421;
        public static final int abc_searchview_description_query = 2131558422;
        public static final int abc_searchview_description_search = 2131558423;
        public static final int abc_searchview_description_submit = 2131558424;
        public static final int abc_searchview_description_voice = 2131558425;
        public static final int abc_shareactionprovider_share_with = 2131558426;
        public static final int abc_shareactionprovider_share_with_application = 2131558427;
        public static final int abc_toolbar_collapse_description = 2131558428;
        public static final int action_settings = 2131558433;
        public static final int app_name = 2131558436;
        public static final int calendar_year_str = 2131558444;
        public static final int contacts_relation_man = 2131558447;
        public static final int contacts_relation_woman = 2131558448;
        public static final int g_font_file = 2131558451;
        public static final int hello_world = 2131558452;
        public static final int miss_widget_list_item_day = 2131558453;
        public static final int search_menu_title = 2131558456;

        // status
        public static final int status_account_bind_failed;
        /**
         * Most status_ fields are blank finals filled in by the static block below. Of the 29
         * status_ fields, only status_account_login_expire and
         * status_bar_notification_info_overflow are inline constants. Together the 29 cover
         * 2131558458 through 2131558486 with no gap.
         */
        public static final int status_account_bind_running;
        public static final int status_account_bind_succeed;
        public static final int status_account_email_incorrect;
        public static final int status_account_email_null;
        public static final int status_account_login_account_error;
        /**
         * The inline 2131558464 sits between status_account_login_account_error (2131558463) and
         * status_account_login_need (2131558465). Both neighbours are set in the static block, so
         * the numbers stay consecutive across the two kinds of initialization.
         */
        public static final int status_account_login_expire = 2131558464;
        public static final int status_account_login_need;
        public static final int status_account_login_password_error;
        public static final int status_account_login_running;
        public static final int status_account_password_incorrect;
        public static final int status_account_password_not_confirm;
        public static final int status_account_phone_unbind;
        public static final int status_account_register_error;
        public static final int status_account_register_have_email;
        public static final int status_account_register_not_email;
        public static final int status_account_register_running;
        public static final int status_app_info_error;
        /**
         * Also inline, at 2131558476, between status_app_info_error (2131558475) and
         * status_error_un_know (2131558477). Like status_account_login_expire, it can serve as a
         * switch case label while its blank-final neighbours cannot.
         */
        public static final int status_bar_notification_info_overflow = 2131558476;
        public static final int status_error_un_know;
        public static final int status_network_error;
        public static final int status_network_unlink;
        public static final int status_opt_delete_error;
        public static final int status_opt_delete_ok;
        public static final int status_opt_save_error;
        public static final int status_opt_save_ok;
        public static final int status_server_error;
        public static final int status_sync_failed;
        public static final int status_sync_succeed;
        /**
         * After the status_ run, the values jump to 2131558504 here. The five txt_share_platform
         * fields then take 2131558592 to 2131558596, one apart.
         */
        public static final int title_activity_wxentry = 2131558504;
        public static final int txt_share_platform = 2131558592;
        public static final int txt_share_platform_qq = 2131558593;
        public static final int txt_share_platform_sina = 2131558594;
        public static final int txt_share_platform_wechat = 2131558595;
        public static final int txt_share_platform_wechatfriends = 2131558596;

        static {
            // There are 27 assignments here, one for each blank status_ field, in ascending ID
            // order starting at 2131558458. A missed or repeated assignment keeps the class from
            // compiling.
            status_account_bind_failed = 2131558458;
            status_account_bind_running = 2131558459;
            status_account_bind_succeed = 2131558460;
            status_account_email_incorrect = 2131558461;
            status_account_email_null = 2131558462;
            status_account_login_account_error = 2131558463;
            // status_account_login_need is 2131558465. The list skips 2131558464 because
            // status_account_login_expire receives that value inline.
            status_account_login_need = 2131558465;
            status_account_login_password_error = 2131558466;
            status_account_login_running = 2131558467;
            status_account_password_incorrect = 2131558468;
            status_account_password_not_confirm = 2131558469;
            status_account_phone_unbind = 2131558470;
            status_account_register_error = 2131558471;
            status_account_register_have_email = 2131558472;
            status_account_register_not_email = 2131558473;
            status_account_register_running = 2131558474;
            status_app_info_error = 2131558475;
            // status_error_un_know takes 2131558477, right after the inline
            // status_bar_notification_info_overflow (2131558476). That is why the assignments jump
            // from 2131558475 to 2131558477.
            status_error_un_know = 2131558477;
            status_network_error = 2131558478;
            status_network_unlink = 2131558479;
            status_opt_delete_error = 2131558480;
            status_opt_delete_ok = 2131558481;
            status_opt_save_error = 2131558482;
            status_opt_save_ok = 2131558483;
            status_server_error = 2131558484;
            status_sync_failed = 2131558485;
            // The last value, 2131558486, closes the status_ run. Every status_ field is assigned
            // by this point, inline or here, as Java requires for a static final.
            status_sync_succeed = 2131558486;
        }
    }
}
