/*
 * Holds one integer view identifier constant for the lifecycle runtime library.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static int view_tree_lifecycle_owner = 2131296932;
}
