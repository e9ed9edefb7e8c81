/*
 * Holds integer identifiers of four mipmap icon resources, named for delete, flip, resize and top.
 */
package com.zalvono.uscc;

public abstract class R$mipmap {
    public static int icon_delete = 2131689475;
    public static int icon_flip = 2131689476;
    public static int icon_resize = 2131689477;
    public static int icon_top_enable = 2131689479;
}
