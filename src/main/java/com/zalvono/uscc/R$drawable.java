/*
 * Holds integer identifiers of drawable resources for selection backgrounds, borders,
 * text-alignment icons and sticker control icons. The alignment icons come in pairs: a plain form
 * and a _select form for each of left, center and right. Each pair takes consecutive identifiers.
 */
package com.zalvono.uscc;

public abstract class R$drawable {
    public static int background_selected = 2131165315;
    public static int background_selected_color = 2131165316;
    public static int background_unslelected = 2131165317;
    public static int bc_sky_color_bottom = 2131165319;
    public static int bc_white_color_bottom = 2131165320;
    public static int border_black_view = 2131165326;
    public static int border_view = 2131165327;
    /**
     * Each alignment icon's _select twin holds the next identifier; for example
     * ic_format_align_center is 2131165385 and ic_format_align_center_select is 2131165386.
     */
    public static int ic_format_align_center = 2131165385;
    public static int ic_format_align_center_select = 2131165386;
    public static int ic_format_align_left = 2131165387;
    public static int ic_format_align_left_select = 2131165388;
    public static int ic_format_align_right = 2131165389;
    public static int ic_format_align_right_select = 2131165390;
    public static int ic_outline_center = 2131165403;
    public static int ic_outline_close = 2131165404;
    public static int ic_outline_edit = 2131165405;
    public static int ic_outline_flip = 2131165406;
    public static int ic_outline_rotate = 2131165407;
    public static int ic_outline_scale = 2131165408;
    public static int select_color = 2131165505;
    public static int select_gallery = 2131165506;
}
