package enums;

/**
 * Values of the key-kind enum, kept as ints: 1 back, 2 home, 3 recent, 4 the whole row.
 */
public final class IntEnums {
    public static int[] values(int count) {
        // e.g. count 4 gives {1, 2, 3, 4}, count 0 an empty array; a negative count throws.
        int[] kinds = new int[count];
        for (int i = 0; i < count; i++)
            kinds[i] = i + 1;
        return kinds;
    }
}
