/*
 * Shares an app invite link as text, creating and caching a short dynamic link when none is
 * stored. shareInvite first reads a saved link from TickledPrefs and, if one exists, shares it at
 * once. Otherwise it shows the optional progress dialog, builds a deep link from the user slug,
 * and asks createShortLink for a shortened link. On success the completion listener dismisses the
 * dialog, saves the new link and shares it. On failure the error is logged, reported to analytics
 * and answered with a generic invite message. findActivity walks a context's wrapper chain so the
 * callback can skip work once the hosting activity is gone.
 */
package app.prefs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.common2.ShareHelper;
import app.log.Logger;
import com.velvovan.app.R;

public class InviteLinkHelper {

    /**
     * Returns the Activity behind a context, or null. The Activity check must come before the
     * ContextWrapper check, because an Activity is itself a wrapper and would otherwise be
     * unwrapped past. Each recursion peels one layer through getBaseContext, so a wrapper around a
     * wrapper around an Activity resolves in two steps. A chain that ends in a non-Activity,
     * non-wrapper context returns null.
     */
    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        }

        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Builds the request for a shortened link whose deep link is the given string, with forced
     * redirect plus platform, analytics and social preview settings. The context supplies only the
     * preview title and description strings. It returns the pending Task without listeners, so the
     * caller decides how to handle success and failure.
     */
    public static Task<ShortDynamicLink> createShortLink(Context context, String link) {
        return FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(link))
            .setDomainUriPrefix("https://links.app.example/")
            .setNavigationInfoParameters(
                new DynamicLink.NavigationInfoParameters.Builder()
                    .setForcedRedirectEnabled(true)
                    .build()
            )
            .setAndroidParameters(
                new DynamicLink.AndroidParameters.Builder("com.example.app")
                    .setMinimumVersion(154)
                    .setFallbackUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app&referrer=utm_source%3Dfirebase-app-invite-fallback%26utm_medium%3Dandroid-invite%26utm_campaign%3Dandroid-invite"))
                    .build()
            )
            .setIosParameters(
                new DynamicLink.IosParameters.Builder("com.example.app")
                    .setAppStoreId("YOUR_APP_STORE_ID")
                    .setFallbackUrl(Uri.parse("https://itunes.apple.com/app/apple-store/idYOUR_APP_STORE_ID?pt=YOUR_PROVIDER_TOKEN&ct=firebase-app-invite-fallback&mt=8"))
                    .setMinimumVersion("1.0.1")
                    .build()
            )
            .setGoogleAnalyticsParameters(
                new DynamicLink.GoogleAnalyticsParameters.Builder()
                    .setSource("firebase-app-invite")
                    .setMedium("android-invite")
                    .setCampaign("android-invite")
                    .build()
            )
            .setItunesConnectAnalyticsParameters(
                new DynamicLink.ItunesConnectAnalyticsParameters.Builder()
                    .setProviderToken("YOUR_PROVIDER_TOKEN")
                    .setCampaignToken("firebase-app-invite")
                    .build()
            )
            .setSocialMetaTagParameters(
                new DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(context.getString(R.string.app_name))
                    .setDescription(context.getString(R.string.tapcore_label_app_invite))
                    .setImageUrl(
                        Uri.parse("https://assets.app.example/wp-content/uploads/sites/12/2016/02/cropped-default-2-192x192.png")
                    )
                    .build()
            )
            .buildShortDynamicLink();
    }

    public static void shareInvite(final Context context, final ProgressDialog progressDialog) {
        String firebaseInviteLink = TickledPrefs.getFirebaseInviteLink(context);

        // A stored link skips the network request, and TextUtils.isEmpty treats both null and
        // empty as missing.
        if (!TextUtils.isEmpty(firebaseInviteLink)) {
            String inviteMsg = context.getString(R.string.tapcore_label_app_invite) + " " + firebaseInviteLink;
            ShareHelper.shareText(context, context.getString(R.string.community_invite_friends), inviteMsg);
        } else {
            // Shown only if not already visible, so a dialog that is already up is left as is.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            String slug = TickledPrefs.getUserSlug(context);
            String inviteUrl = context.getString(R.string.community_invite_url);
            // The slug fills the placeholder in the invite URL format string to form the deep link
            // that gets shortened.
            String deepLink = String.format(inviteUrl, slug);

            createShortLink(context, deepLink)
                .addOnCompleteListener(
                    new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                            Activity activity = getActivity(context);
                            // Stops once the hosting activity is gone or finishing, so nothing is
                            // shared from an activity that is closing.
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            if (task.isSuccessful()) {
                                ShortDynamicLink shortDynamicLink = task.getResult();
                                // A successful task with no result ends here, after the dialog has
                                // already been dismissed.
                                if (shortDynamicLink == null) return;

                                Uri shortLink = shortDynamicLink.getShortLink();
                                String shortLinkUrl = shortLink.toString();

                                // Caching the short link makes later calls take the first branch
                                // and share without a request.
                                TickledPrefs.setFirebaseInviteLink(context, shortLinkUrl);

                                String inviteMsg = context.getString(R.string.tapcore_label_app_invite) + " " + shortLinkUrl;
                                ShareHelper.shareText(context, context.getString(R.string.community_invite_friends), inviteMsg);
                            } else {
                                // On failure both listeners run: this one logs and reports, and
                                // the failure listener shares a fallback. The exception text is
                                // appended and logged only when present, but the analytics report
                                // is sent either way.
                                String message = "Short link task failed.";
                                Exception e = task.getException();
                                if (e != null) {
                                    message += " " + e.getMessage();
                                    Logger.LoggerCompanion.error("FirebaseHelper", "FirebaseDynamicLinks onFailure: " + message, e);
                                }

                                AnalyticsTracker.INSTANCE.logApiError(message);
                            }
                        }
                    }
                )
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // With no short link available, the generic invite message serves as both
                        // the share title and its text.
                        ShareHelper.shareText(context, ShareHelper.getInviteMessage(context), ShareHelper.getInviteMessage(context));
                        Logger.LoggerCompanion.error("FirebaseHelper", "FirebaseDynamicLinks onFailure: ", e);
                    }
                })
            ;
        }
    }

    /**
     * Gives the same result as findActivity, and the completion callback uses this name.
     */
    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

}
