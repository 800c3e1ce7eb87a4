/*
 * Shared integer defaults: an offset of 0 and a limit of 5.
 */
package app.food;

public class DefaultValues {

    public static final int DEFAULT_OFFSET = 0;
    public static final int DEFAULT_LIMIT =5;

}
