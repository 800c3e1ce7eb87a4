/*
 * One int id, named for login and signup navigation.
 */
package app.res2;

public final class LoginNavIds {

    public static final int nav_login_signup = 2131755010;
}
