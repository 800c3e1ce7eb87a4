/*
 * Shared integer constants: a base value of zero and a count range from five to fourteen.
 */
package app.res;

public class GeneralConstants {

    public static final int BASE_VALUE = 0;

    public static final int MIN_COUNT = 5;

    public static final int MAX_COUNT = 14;


}
