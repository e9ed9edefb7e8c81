package androidx.recyclerview;

/**
 * The library's class files name R$attr, R$dimen and R$styleable as members of R.
 */
public final class R {
}
