package androidx.lifecycle.runtime;

/**
 * The library's class files name R$id as a member of R.
 */
public final class R {
}
