/*
 * Two int ids named for navigation, inlined into callers as constants.
 */
package app.config;

public final class NavigationIds {

    public static final int navigation_mamac = 2131755015;

    public static final int navigation_articles = 2131755012;
}
