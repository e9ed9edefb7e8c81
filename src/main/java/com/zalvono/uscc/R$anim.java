/*
 * Holds integer identifiers of two animation resources for the app package.
 */
package com.zalvono.uscc;

public abstract class R$anim {
    public static int side_out = 2130772014;
    public static int slide_in = 2130772015;
}
