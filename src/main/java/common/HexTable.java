/*
 * One shared instance holds the sixteen lowercase hex digits, where index n gives the char for
 * value n.
 */
package common;

public final class HexTable {
    public static final HexTable instance = new HexTable();
    private final char[] digits = "0123456789abcdef".toCharArray();

    private HexTable() {
    }

    /**
     * Returns the shared array itself, so every caller sees the same chars.
     */
    public char[] digits() {
        return digits;
    }
}
