/*
 * Holds integer identifiers of ten string resources, including ad unit, app name, contact and
 * privacy policy entries.
 */
package com.zalvono.uscc;

public abstract class R$string {
    /**
     * The three admob_ entries hold consecutive identifiers 2131886110 to 2131886112; each is only
     * a resource id, and the text it names is looked up separately.
     */
    public static int admob_banner = 2131886110;
    public static int admob_interstitial = 2131886111;
    public static int admob_native = 2131886112;
    public static int album = 2131886113;
    public static int app_name = 2131886116;
    public static int developer_name = 2131886158;
    public static int email = 2131886160;
    public static int image_chooser_message = 2131886185;
    public static int please_select_picture = 2131886309;
    public static int privacy_policy = 2131886310;
}
