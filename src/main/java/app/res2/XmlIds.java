/*
 * Int ids for eleven entries named for XML configurations, each public static final, so javac
 * copies each value into the code that reads it.
 */
package app.res2;

public final class XmlIds {

    /**
     * The five standalone_badge ids take the top values, 2132148233 to 2132148237, with _offset
     * last alphabetically.
     */
    public static final int standalone_badge = 2132148233;

    public static final int standalone_badge_offset = 2132148237;

    public static final int standalone_badge_gravity_bottom_end = 2132148234;

    public static final int standalone_badge_gravity_bottom_start = 2132148235;

    public static final int standalone_badge_gravity_top_start = 2132148236;

    public static final int provider_paths = 2132148231;

    public static final int ga_ad_services_config = 2132148225;

    public static final int gma_ad_services_config = 2132148226;

    public static final int remote_config_defaults = 2132148232;

    public static final int image_share_filepaths = 2132148227;

    public static final int appsflyer_backup_rules = 2132148224;
}
