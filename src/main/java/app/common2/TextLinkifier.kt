/*
 * Turns hashtags and web URLs inside a SpannableString into clickable spans, locating matches by
 * regex either in a separate text or in the spannable itself. Hashtag clicks are handed to an
 * optional HashTagListener, while URL clicks go through onUrlSpanClicked to openUrl, which tries
 * DeepLinkLauncher first and otherwise opens a Custom Tab. With useSourceProFont set, each linked
 * range also gets a TypefaceSpan and a 0.9 RelativeSizeSpan.
 */
package app.common2

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.util.Patterns
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import app.deeplink2.DeepLinkLauncher
import timber.log.Timber
import com.velvovan.app.R.font as FontResources
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextLinkifier {
    /**
     * Matches '#' followed by one or more word characters; the greedy inner \w+ takes the whole
     * word, so "hi #kids-run" yields "#kids" at offsets 3 to 8, and a lone "#" matches nothing.
     */
    @JvmField
    val hashTagPattern: Pattern = Pattern.compile("#(\\w+)+?")

    @JvmStatic
    fun linkifyHashTags(
        context: Context,
        spannableString: SpannableString,
        text: String?,
        useSourceProFont: Boolean = false,
        listener: HashTagListener? = null
    ) {

        // Match offsets come from text but are applied to spannableString, so both must share
        // positions; offsets past the spannable's end are clipped rather than thrown by setSpan.
        val string: String = spannableString.toString()
        val spannedLength: Int = string.length
        val matcher: Matcher = hashTagPattern.matcher(text)
        while (matcher.find()) {
            // The captured text keeps the leading '#', so the listener receives "#kids", not
            // "kids".
            val hashTagInput: String = matcher.group();
            var end: Int
            if (spannedLength <  matcher.end()) {
                end = spannedLength; //to avoid crash
            } else {
                end = matcher.end();
            }
            val start: Int = matcher.start();
            // A match starting at or past the spannable's end is skipped; with length 10, a match
            // at 8 to 12 gets a span over 8 to 10.
            if (start < spannedLength) {
                Timber.tag("UniversalCard").d("start < spannedLength");
                spannableString.setSpan(object :
                    ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keeps the link colour set by the base span but drops the underline.
                        ds.isUnderlineText = false
                    }
                    override fun onClick(widget: View) {
                        // With no listener the hashtag still looks like a link, but a tap does
                        // nothing.
                        listener?.onHashTagClicked(hashTagInput);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (useSourceProFont) {
                    try {
                        // getFont may return null; the !! then throws, and the generic catch below
                        // logs it.
                        val sourceSerifFace: Typeface? = ResourcesCompat.getFont(
                            context,
                            FontResources.source_sans_pro
                        )
                        spannableString.setSpan(
                            TypefaceSpan(sourceSerifFace!!),
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace();

                        Timber.tag("UniversalCard")
                            .w("Source sans pro font not found!!")
                        Timber.tag("UniversalCard").e(e)
                    } catch (e: Exception) {
                        e.printStackTrace()

                        Timber.tag("UniversalCard")
                            .w("Exception while applying Source sans pro font!!")
                        Timber.tag("UniversalCard").e(e)
                    }
                    // Applied after the try, so the 0.9 size still takes effect when the font
                    // lookup failed.
                    spannableString.setSpan(
                        RelativeSizeSpan(0.9f),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    @JvmStatic
    fun linkifyUrls(
        context: Context?,
        spannableString: SpannableString,
        inputValue: String? = null,
        useSourceProFont: Boolean = true
    ) {
        var matcher: Matcher;
        if (inputValue != null) {
            // A separate inputValue is scanned when given, otherwise the spannable's own text; in
            // the first case offsets only line up if both strings share positions.
            matcher = Patterns.WEB_URL.matcher(inputValue);
        } else {
            matcher = Patterns.WEB_URL.matcher(spannableString);
        }

        val string:String =
            spannableString.toString()
        val spannedLength = string.length
        while (matcher.find()) {
            val urlInput: String = matcher.group()

            var end: Int = spannedLength
            if (spannedLength < matcher.end()) {
                end = spannedLength; //to avoid crash
            } else {
                end = matcher.end();
            }
            if (urlInput.startsWith("http://") || urlInput.startsWith("https://") || urlInput.startsWith(
                    "www."
                )
            ) { // only allow valid prefixes
                Timber.tag("UniversalCard").d("URL extracted: %s", urlInput)
                val start: Int = matcher.start()
                if (start < spannedLength) {
                    Timber.tag("UniversalCard").d("start < spannedLength");
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            onUrlSpanClicked(view, urlInput);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (useSourceProFont) {
                        try {
                            // Font styling is on by default here, so a null context makes !!
                            // throw; the generic catch logs it and the size span is still applied.
                            val sourceSerifFace: Typeface? = ResourcesCompat.getFont(
                                context!!,
                                FontResources.source_sans_pro
                            )
                            spannableString.setSpan(
                                TypefaceSpan(sourceSerifFace!!),
                                start,
                                end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } catch (e: Resources.NotFoundException) {

                            e.printStackTrace()
                            Timber.tag("UniversalCard")
                                .w("Source sans pro font not found!!")
                            Timber.tag("UniversalCard").e(e)
                        } catch (e: Exception) {
                            e.printStackTrace()

                            Timber.tag("UniversalCard")
                                .w("Exception while applying Source sans pro font!!")
                            Timber.tag("UniversalCard").e(e)
                        }
                        spannableString.setSpan(
                            RelativeSizeSpan(0.9f),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    // Reached when a URL match starts at or beyond the spannable's length, so it
                    // gets no span.
                    Timber.tag("UniversalCard").d("Not setting clickable span for URL %s", urlInput)
                }
            }
        }
    }

    fun openUrl(context: Context, urlInput: String) {
        //Call deep linking first
        val isDeepLinked = DeepLinkLauncher.openDeepLink(urlInput, context)
        if (!isDeepLinked) {
            var url = urlInput
            if (url.startsWith("www.")) {
                url = "http://$url"
            }
            // Open the link in a Custom Tab
            val customTabIntent: CustomTabsIntent = CustomTabsIntent.Builder().build()
            customTabIntent.launchUrl(context, Uri.parse(url))
        }
    }

    @JvmStatic
    fun onUrlSpanClicked(view: View, urlInput: String) {
        // The tapped view supplies the context, so callers need not keep one.
        val context: Context = view.context
        openUrl(context, urlInput);
    }

    /**
     * Implemented by callers of linkifyHashTags to react to taps; it is called from
     * ClickableSpan.onClick on the main thread.
     */
    interface HashTagListener {
        fun onHashTagClicked(hashTag: String)
    }
}
