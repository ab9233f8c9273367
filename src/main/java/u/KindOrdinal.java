package u;

/**
 * Ordinal of a key kind kept as an int (see enums.IntEnums): kind 1 is ordinal 0.
 */
public final class KindOrdinal {
    /**
     * Kinds start at 1, so kind 3 gives ordinal 2 and kind 0 gives -1.
     */
    public static int of(int kind) {
        return kind - 1;
    }
}
