/*
 * Exposes one shared int constant, defaultValue, for use elsewhere.
 */
package app.constants;

public class DefaultValues {
    public static final int defaultValue = 13;
}
