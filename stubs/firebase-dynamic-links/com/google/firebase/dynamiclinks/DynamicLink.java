// Stand-in for Firebase Dynamic Links (firebase-dynamic-links), which no registry serves: the link
// builder and its parameter groups. Each group adds its query parameters to the long link
// (<domain prefix>/?link=...&apn=...), which is what buildShortDynamicLink gives back.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private final Map<String, String> query = new LinkedHashMap<>();
        private String domainUriPrefix = "";

        Builder() {
        }

        public Builder setLink(Uri link) {
            query.put("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            domainUriPrefix = prefix;
            return this;
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setItunesConnectAnalyticsParameters(ItunesConnectAnalyticsParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            query.putAll(parameters.query);
            return this;
        }

        /**
         * The task is already complete when it is returned, and no link service is asked, unlike
         * Firebase, which shortens the link over the network. Without setDomainUriPrefix the task
         * still succeeds here, where Firebase throws IllegalArgumentException.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon();
            for (Map.Entry<String, String> e : query.entrySet()) uri.appendQueryParameter(e.getKey(), e.getValue());
            Uri longLink = uri.build();
            return Tasks.forResult(() -> longLink);
        }
    }

    public static final class NavigationInfoParameters {
        final Map<String, String> query;

        NavigationInfoParameters(Map<String, String> query) {
            this.query = query;
        }

        public static final class Builder {
            private final Map<String, String> query = new LinkedHashMap<>();

            public Builder setForcedRedirectEnabled(boolean enabled) {
                query.put("efr", enabled ? "1" : "0");
                return this;
            }

            public NavigationInfoParameters build() {
                return new NavigationInfoParameters(query);
            }
        }
    }

    public static final class AndroidParameters {
        final Map<String, String> query;

        AndroidParameters(Map<String, String> query) {
            this.query = query;
        }

        public static final class Builder {
            private final Map<String, String> query = new LinkedHashMap<>();

            public Builder(String packageName) {
                query.put("apn", packageName);
            }

            public Builder setMinimumVersion(int version) {
                query.put("amv", String.valueOf(version));
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                query.put("afl", url.toString());
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(query);
            }
        }
    }

    public static final class IosParameters {
        final Map<String, String> query;

        IosParameters(Map<String, String> query) {
            this.query = query;
        }

        public static final class Builder {
            private final Map<String, String> query = new LinkedHashMap<>();

            public Builder(String bundleId) {
                query.put("ibi", bundleId);
            }

            public Builder setAppStoreId(String id) {
                query.put("isi", id);
                return this;
            }

            public Builder setFallbackUrl(Uri url) {
                query.put("ifl", url.toString());
                return this;
            }

            public Builder setMinimumVersion(String version) {
                query.put("imv", version);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(query);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final Map<String, String> query;

        GoogleAnalyticsParameters(Map<String, String> query) {
            this.query = query;
        }

        public static final class Builder {
            private final Map<String, String> query = new LinkedHashMap<>();

            public Builder setSource(String source) {
                query.put("utm_source", source);
                return this;
            }

            public Builder setMedium(String medium) {
                query.put("utm_medium", medium);
                return this;
            }

            public Builder setCampaign(String campaign) {
                query.put("utm_campaign", campaign);
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(query);
            }
        }
    }

    public static final class ItunesConnectAnalyticsParameters {
        final Map<String, String> query;

        ItunesConnectAnalyticsParameters(Map<String, String> query) {
            this.query = query;
        }

        public static final class Builder {
            private final Map<String, String> query = new LinkedHashMap<>();

            public Builder setProviderToken(String token) {
                query.put("pt", token);
                return this;
            }

            public Builder setCampaignToken(String token) {
                query.put("ct", token);
                return this;
            }

            public ItunesConnectAnalyticsParameters build() {
                return new ItunesConnectAnalyticsParameters(query);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Map<String, String> query;

        SocialMetaTagParameters(Map<String, String> query) {
            this.query = query;
        }

        public static final class Builder {
            private final Map<String, String> query = new LinkedHashMap<>();

            public Builder setTitle(String title) {
                query.put("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                query.put("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri url) {
                query.put("si", url.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(query);
            }
        }
    }
}
