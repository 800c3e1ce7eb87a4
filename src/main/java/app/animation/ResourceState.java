/*
 * Three int state codes, assigned 0, 5 and 14 in the static block rather than inline.
 */
package app.animation;

public class ResourceState {

    public static final int STATE_NONE;

    public static final int STATE_PENDING;

    public static final int STATE_DONE;

    static {
        STATE_NONE = 0;
        STATE_PENDING = 5;
        STATE_DONE = 14;
    }

}
