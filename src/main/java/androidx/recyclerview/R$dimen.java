/*
 * Holds integer identifiers of three fast-scroll dimension resources for the RecyclerView library.
 */
package androidx.recyclerview;

public abstract class R$dimen {
    public static int fastscroll_default_thickness = 2131100458;
    public static int fastscroll_margin = 2131100459;
    public static int fastscroll_minimum_range = 2131100460;
}
