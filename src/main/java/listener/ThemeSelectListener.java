package listener;

/**
 * Told when a theme row or one of its keys is tapped; kind 1 back, 2 home, 3 recent, 4 the row.
 */
public interface ThemeSelectListener {
    /**
     * kind takes the IntEnums values 1 to 4.
     */
    void selectTheme(int kind, int position);
}
