/*
 * Groups attribute identifiers into int arrays and gives the RecyclerView array named index
 * constants, each picking one position from it. The index fields start at zero and get their real
 * values only in the static initializer, so they are correct once the class is loaded. Reading
 * RecyclerView at an index constant yields the identifier at that position. The other arrays have
 * no index constants here.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static int RecyclerView_android_clipToPadding;
    public static int RecyclerView_android_descendantFocusability;
    public static int RecyclerView_android_orientation;
    public static int RecyclerView_fastScrollEnabled;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable;
    public static int RecyclerView_fastScrollVerticalThumbDrawable;
    public static int RecyclerView_fastScrollVerticalTrackDrawable;
    public static int RecyclerView_layoutManager;
    public static int RecyclerView_reverseLayout;
    public static int RecyclerView_spanCount;
    public static int RecyclerView_stackFromEnd;
    /**
     * Values in each array rise in numeric order from first to last entry.
     */
    public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903089, 2130903742};
    public static int[] FontFamily = {2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608};
    public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903600, 2130903609, 2130903610, 2130903611, 2130904368};
    public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] GradientColorItem = {16843173, 16844052};
    /**
     * Twelve entries, matching the index constants 0 through 11 set below; for example
     * RecyclerView_spanCount is 10, which selects 2130904137, the eleventh entry.
     */
    public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903755, 2130904078, 2130904137, 2130904148};

    static {
        // The declared field order differs from these assignments: orientation gets 0 and
        // clipToPadding 1. The assigned value, not where the field is declared, decides which
        // array slot each name reads.
        RecyclerView_android_orientation = 0;
        RecyclerView_android_clipToPadding = 1;
        RecyclerView_android_descendantFocusability = 2;
        RecyclerView_fastScrollEnabled = 3;
        RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        RecyclerView_fastScrollVerticalThumbDrawable = 6;
        RecyclerView_fastScrollVerticalTrackDrawable = 7;
        RecyclerView_layoutManager = 8;
        RecyclerView_reverseLayout = 9;
        RecyclerView_spanCount = 10;
        RecyclerView_stackFromEnd = 11;
    }
}
