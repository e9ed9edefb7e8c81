/*
 * Holds integer identifiers of five custom attributes named for sticker border, icon display and
 * front placement.
 */
package com.zalvono.uscc;

public abstract class R$attr {
    public static int borderAlpha = 2130903159;
    public static int borderColor = 2130903160;
    public static int bringToFrontCurrentSticker = 2130903183;
    public static int showBorder = 2130904114;
    public static int showIcons = 2130904117;
}
