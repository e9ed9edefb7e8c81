/*
 * Holds integer view identifiers, one static int per named view. The fields run in ascending
 * numeric order that follows the character order of their names, with uppercase before underscore
 * before lowercase. A new identifier's place in the list can therefore be checked against its
 * neighbours. Names fall into families by prefix, such as ad_, btn_, img, txt, rl_, seekbar and
 * recycler.
 */
package com.zalvono.uscc;

public abstract class R$id {
    /**
     * The nine ad_ identifiers run without gaps from 2131296333 to 2131296341, one per named part
     * of an advertisement view such as headline, body and call to action.
     */
    public static int ad_advertiser = 2131296333;
    public static int ad_app_icon = 2131296334;
    public static int ad_body = 2131296335;
    public static int ad_call_to_action = 2131296336;
    public static int ad_headline = 2131296337;
    public static int ad_media = 2131296338;
    public static int ad_price = 2131296339;
    public static int ad_stars = 2131296340;
    public static int ad_store = 2131296341;
    public static int add_text_edit_text = 2131296343;
    /**
     * admob_banner_container, at 2131296346, stands apart from the ad_ run; the values between are
     * assigned to no field of this class.
     */
    public static int admob_banner_container = 2131296346;
    public static int auto_clear_button = 2131296376;
    /**
     * The five btn_ identifiers are consecutive from 2131296395 to 2131296399, and btnok and
     * btnsave continue the run at 2131296400 and 2131296401.
     */
    public static int btn_camera = 2131296395;
    public static int btn_gallery = 2131296396;
    public static int btn_more = 2131296397;
    public static int btn_recent = 2131296398;
    /**
     * btn_save is 2131296399 and btnsave is 2131296401, so the two spellings never refer to the
     * same view.
     */
    public static int btn_save = 2131296399;
    public static int btnok = 2131296400;
    public static int btnsave = 2131296401;
    public static int card = 2131296406;
    public static int cardview = 2131296407;
    public static int checkbox_background = 2131296418;
    public static int constraint_layout_wrapper_font_item = 2131296431;
    public static int constraint_layout_wrapper_square_view = 2131296432;
    public static int contain_layout = 2131296433;
    public static int done = 2131296476;
    public static int drawView = 2131296485;
    public static int drawViewLayout = 2131296486;
    public static int fl_adplaceholder = 2131296515;
    public static int frame_main = 2131296521;
    public static int frame_main_final = 2131296522;
    public static int gestureView = 2131296526;
    public static int imageFrame = 2131296554;
    /**
     * imageViewAlignCenter, Left and Right hold 2131296555 to 2131296557, one per alignment
     * option, alongside the ic_format_align drawables.
     */
    public static int imageViewAlignCenter = 2131296555;
    public static int imageViewAlignLeft = 2131296556;
    public static int imageViewAlignRight = 2131296557;
    public static int image_view_adjust = 2131296558;
    public static int image_view_color = 2131296559;
    public static int image_view_keyboard = 2131296560;
    public static int image_view_save_change = 2131296561;
    public static int imageintent = 2131296562;
    public static int imageview = 2131296563;
    /**
     * The six img identifiers here pair by suffix with the txt identifiers further down:
     * Background, Eraser, Magic, Opacity, Sticker and Zoom. The two members of a pair are distinct
     * ids; for example imgZoom is 2131296571 and txtZoom is 2131296916.
     */
    public static int imgBack = 2131296564;
    public static int imgBackground = 2131296565;
    public static int imgEraser = 2131296566;
    public static int imgMagic = 2131296567;
    public static int imgOpacity = 2131296568;
    public static int imgSticker = 2131296570;
    public static int imgZoom = 2131296571;
    public static int img_delete = 2131296573;
    public static int img_main = 2131296574;
    public static int img_save = 2131296578;
    public static int imgcreation = 2131296580;
    public static int linear_layout_edit_text_tools = 2131296603;
    public static int linear_layout_preview = 2131296604;
    public static int listSticker = 2131296606;
    public static int listview = 2131296608;
    /**
     * llltoolbar, lltoolbar and ltoolbar differ only in their number of leading l characters and
     * hold 2131296610 to 2131296612, so each names a separate view.
     */
    public static int llltoolbar = 2131296610;
    public static int lltoolbar = 2131296611;
    public static int ltoolbar = 2131296612;
    public static int main_dialog = 2131296614;
    public static int manual_clear_button = 2131296615;
    public static int manual_clear_settings_layout = 2131296616;
    public static int photo_editor_view = 2131296728;
    /**
     * Five list identifiers share the recycler stem but differ in case and underscores; for
     * example recyclerViewBg is 2131296740 and recyclerview is 2131296744, two distinct views.
     */
    public static int recyclerViewBg = 2131296740;
    public static int recyclerViewColor = 2131296741;
    public static int recycler_view_fonts = 2131296742;
    public static int recycler_view_shadow = 2131296743;
    public static int recyclerview = 2131296744;
    public static int redo = 2131296745;
    public static int relative = 2131296748;
    public static int relativeLayoutBg = 2131296749;
    /**
     * The twelve rl_ identifiers form one unbroken run from 2131296757 to 2131296768.
     */
    public static int rl_background = 2131296757;
    public static int rl_contact = 2131296758;
    public static int rl_facebook = 2131296759;
    public static int rl_intagram = 2131296760;
    public static int rl_moreapp = 2131296761;
    public static int rl_opacity = 2131296762;
    public static int rl_privacy = 2131296763;
    public static int rl_rate = 2131296764;
    public static int rl_share = 2131296765;
    public static int rl_sticker = 2131296766;
    public static int rl_text = 2131296767;
    public static int rl_whatsapp = 2131296768;
    public static int scroll_view_change_color_adjust = 2131296781;
    public static int scroll_view_change_font_layout = 2131296782;
    /**
     * Two naming styles of slider identifier coexist. camelCase seekbarHeight (2131296797) and
     * seekbar_height (2131296802) are different ids, as are seekbarRadius and seekbar_radius, so
     * the spellings cannot be swapped.
     */
    public static int seek_brightness = 2131296794;
    public static int seekbarBackground = 2131296795;
    public static int seekbarColor = 2131296796;
    public static int seekbarHeight = 2131296797;
    public static int seekbarRadius = 2131296798;
    public static int seekbarSize = 2131296799;
    public static int seekbarWith = 2131296800;
    public static int seekbar_background_opacity = 2131296801;
    public static int seekbar_height = 2131296802;
    public static int seekbar_radius = 2131296803;
    public static int seekbar_text_opacity = 2131296804;
    public static int seekbar_text_size = 2131296805;
    public static int seekbar_width = 2131296806;
    public static int splash_icon = 2131296827;
    public static int strokeBar = 2131296846;
    public static int textViewBg = 2131296871;
    public static int textViewColor = 2131296872;
    public static int textViewFont = 2131296873;
    public static int textViewShadow = 2131296874;
    public static int text_view_font_item = 2131296878;
    public static int text_view_preview_effect = 2131296879;
    public static int toolbar_title = 2131296892;
    public static int toolbarr = 2131296893;
    public static int tutorial = 2131296906;
    public static int txtBackground = 2131296911;
    public static int txtEraser = 2131296912;
    public static int txtMagic = 2131296913;
    public static int txtOpacity = 2131296914;
    public static int txtSticker = 2131296915;
    public static int txtZoom = 2131296916;
    public static int txt_data = 2131296917;
    public static int txt_no = 2131296918;
    public static int txt_rateus = 2131296919;
    public static int txt_yes = 2131296920;
    /**
     * undo is 2131296922 and redo is 2131296745; they sit far apart because placement follows name
     * order, not feature.
     */
    public static int undo = 2131296922;
    public static int view_selected = 2131296930;
    public static int zoom_button = 2131296948;
    public static int zoomin_out = 2131296949;
}
