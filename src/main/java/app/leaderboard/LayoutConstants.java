/*
 * Two int constants, 0 and 5, set in a static block. Because of that, they are not constant
 * expressions.
 */
package app.leaderboard;

public class LayoutConstants {
    public static final int FIRST_INDEX;
    public static final int MAX_COUNT;

    static {
        FIRST_INDEX = 0;
        MAX_COUNT = 5;
    }
}
