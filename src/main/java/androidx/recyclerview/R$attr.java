/*
 * Holds the integer identifier of the recyclerViewStyle theme attribute for RecyclerView.
 */
package androidx.recyclerview;

public abstract class R$attr {
    public static int recyclerViewStyle = 2130904072;
}
