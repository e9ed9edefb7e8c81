/*
 * Holds integer identifiers of six color resources as static int fields, one per named color.
 */
package com.zalvono.uscc;

public abstract class R$color {
    public static int Camera = 2131034112;
    public static int colorPrimary = 2131034165;
    public static int colorPrimaryDark = 2131034166;
    public static int mainColor = 2131034663;
    public static int white = 2131034907;
    public static int whitesmoke = 2131034908;
}
