package com.zalvono.uscc;

/**
 * Lets the source name R.layout.x reach the R$ classes, which hold the values. A static member
 * reached through one of these fields is read from its class; no value is copied here.
 */
public final class R {
    public static R$anim anim;
    public static R$attr attr;
    public static R$color color;
    public static R$drawable drawable;
    public static R$id id;
    public static R$layout layout;
    public static R$mipmap mipmap;
    public static R$string string;
}
