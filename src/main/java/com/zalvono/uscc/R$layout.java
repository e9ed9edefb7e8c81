/*
 * Holds integer identifiers of seventeen layout resources, listed in ascending numeric order that
 * follows name order.
 */
package com.zalvono.uscc;

public abstract class R$layout {
    public static int activity_photo_edit = 2131492893;
    public static int ad_unified = 2131492894;
    public static int alert_dialog_loading = 2131492896;
    public static int dilog = 2131492919;
    public static int exit_dailog_1 = 2131492921;
    public static int fragment_texts = 2131492923;
    public static int image_save_activity = 2131492924;
    public static int item_color_texts = 2131492925;
    public static int item_fonts = 2131492926;
    public static int main_activity = 2131492932;
    public static int moreapp = 2131492947;
    /**
     * Values are not consecutive; for example new_save_adapter is 2131492980 right after moreapp
     * at 2131492947, so an identifier cannot be worked out from a neighbour.
     */
    public static int new_save_adapter = 2131492980;
    public static int save_activity = 2131492987;
    public static int show_full_image_fragment = 2131492992;
    public static int splashscreen_activty = 2131492994;
    public static int start_activitynew = 2131492995;
    public static int viewitem_square = 2131492998;
}
