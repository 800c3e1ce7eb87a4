/*
 * Holds two public int constants, zero and five, for shared use.
 */
package app.config;

public class Defaults {

    public static final int ZERO_VALUE = 0;

    public static final int FIVE_VALUE = 5;

}
