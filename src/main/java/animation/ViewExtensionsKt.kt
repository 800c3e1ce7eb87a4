/*
 * Extension helpers for Android views, fragments and activities: Glide image loading with
 * transition names, shared-element postponement, compound drawables and Palette backgrounds;
 * status and navigation bar colouring; margins, visibility and keyboard; expandable and HTML text;
 * and a snackbar with a custom layout. Most helpers are independent and act only on their
 * receiver. The status-bar helpers share one pattern: add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before
 * setting a bar colour, then adjust the decor view's light-bar flags on newer API levels.
 * bindAppBarStatusBarStyle connects AppBarLayout offset states to the two private toolbar setups.
 * loadImageWithPaletteBackground relies on SwatchComparator to choose a swatch.
 */
package animation

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import app.common2.AppBarOffsetListener
import app.common2.SpannableHelper
import app.common2.TextLinkifier
import app.common2.UrlLinkMovementMethod
import app.analytics2.AnalyticsTracker
import app.log.Logger
import app.resources.R
import java.util.Collections
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun ImageView.loadTransitionImage(
    requestManager: RequestManager,
    url: String?,
    cornerRadius: Int,
    placeholderId: Int,
    transitionName: String?
) {
    // The transition name is set before the load starts, so the view can be matched by a
    // shared-element transition even while the placeholder is still showing.
    this.transitionName = transitionName
    // RoundedCorners clips the loaded drawable's corners to cornerRadius pixels, and the
    // cross-fade blends the result in over the placeholder.
    requestManager
        .load(url)
        .placeholder(placeholderId)
        .transition(DrawableTransitionOptions.withCrossFade())
        .apply(
            RequestOptions()
                .transform(
                    RoundedCorners(cornerRadius)
                )
        )
        .into(this)
}

fun ImageView.loadImageAndPostponeTransition(
    fragment: Fragment,
    url: String?,
    placeholderId: Int,
    transitionName: String?
) {
    this.transitionName = transitionName

    // The fragment's enter transition is held until Glide reports either success or failure. Both
    // listener callbacks release it, so a failed load does not leave the transition postponed.
    fragment.postponeEnterTransition()
    // The thumbnail request loads the same url through the fragment's request manager. dontAnimate
    // and dontTransform keep the drawable from cross-fading or being reshaped while the shared
    // element animates.
    Glide.with(this)
        .load(url)
        .thumbnail(
            Glide.with(fragment)
                .load(url)
        )
        .placeholder(placeholderId)
        .centerCrop()
        .dontAnimate()
        .dontTransform()
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                fragment.startPostponedEnterTransition()
                // Returning false lets Glide go on to show the error or placeholder drawable on
                // the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                fragment.startPostponedEnterTransition()
                // Returning false lets Glide still set the drawable on this ImageView. The
                // listener only observes the load.
                return false
            }
        })
        .into(this)
}

fun <T : RecyclerView> T.clearItemDecorations() {
    // Decorations are removed at index 0 until none remain, because removing one shifts the
    // indices of the rest. The loop does nothing when the list is already empty.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

@Suppress("DEPRECATION")
fun Fragment.setFragmentNavigationBarColor(@ColorRes color: Int = R.color.black_800) {
    // Nothing happens when the fragment has no activity or window. requireContext throws if the
    // fragment is not attached.
    activity?.window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Above API O, black_800 is replaced by the requested colour. The xor flips the
        // light-navigation flag, so every call inverts its current state rather than setting it.
        navigationBarColor = ContextCompat.getColor(requireContext(), R.color.black_800)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            decorView.systemUiVisibility = decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            navigationBarColor = ContextCompat.getColor(requireContext(), color)
        }
    }
}

@Suppress("DEPRECATION")
fun Activity.setActivityStatusBarColor(@ColorRes color: Int) {
    window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // This uses the activity as the Context for resolving the colour resource.
        statusBarColor = ContextCompat.getColor(this@setActivityStatusBarColor, color)
        // The xor toggles the light-status flag on each call. For example, calling it twice
        // restores the original icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}

@Suppress("DEPRECATION")
fun Fragment.setFragmentStatusBarColor(@ColorRes color: Int) {
    activity?.window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(requireContext(), color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status flag is flipped on the same decor view that belongs to the window
            // configured above.
            activity?.window?.decorView?.run {
                systemUiVisibility =
                    systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}

fun TextView.loadCompoundDrawable(
    imageUrl: String, size: Int, position: Int, requestManager: RequestManager
) {
    // Glide is asked for a drawable decoded at size by size pixels, and it is applied only once it
    // is ready.
    requestManager
        .asDrawable()
        .load(imageUrl)
        .into(object : CustomTarget<Drawable>(size, size) {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // position: 1 = start, 2 = top, 3 = end, 4 = bottom
                when (position) {
                    2 -> {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null, resource, null, null
                        )
                    }
                    4 -> {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, resource
                        )
                    }
                    3 -> {
                        setCompoundDrawablesWithIntrinsicBounds(
                            null, null, resource, null
                        )
                    }
                    1 -> {
                        setCompoundDrawablesWithIntrinsicBounds(
                            resource, null, null, null
                        )
                    }
                }
            }
            // Clearing the request leaves the last drawable on the TextView, because this override
            // does nothing.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
}

@Suppress("DEPRECATION")
fun Activity.setActivityStatusBarLight(@ColorInt color: Int = R.color.icon_gray) {
    window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar is first coloured icon_gray. On API M and above it is then overwritten by
        // the colour chosen below.
        statusBarColor = ContextCompat.getColor(this@setActivityStatusBarLight, R.color.icon_gray)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.run {
                // Other systemUiVisibility flags are replaced, not merged. Above API O, the
                // navigation bar also switches to dark icons.
                systemUiVisibility = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O)
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                else
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

                // statusBarColor here resolves to the window's property. A color equal to the
                // icon_gray resource id, which is the default, gives white. Any other value is
                // written as a colour int.
                statusBarColor = if (color == R.color.icon_gray) {
                    ContextCompat.getColor(this@setActivityStatusBarLight, R.color.white)
                } else color
            }
        }
    }
}

@Suppress("DEPRECATION")
fun Fragment.setFragmentStatusBarLight(@ColorInt color: Int = R.color.icon_gray) {
    activity?.window?.run {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // This follows the same steps as setActivityStatusBarLight, but goes through the
        // fragment's activity. requireActivity and requireContext throw if the fragment is
        // detached.
        statusBarColor = ContextCompat.getColor(requireContext(), R.color.icon_gray)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().window.decorView.run {
                systemUiVisibility = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                // This compares against the resource id, just as the activity version does, so the
                // default argument gives a white status bar.
                statusBarColor = if (color == R.color.icon_gray) {
                    ContextCompat.getColor(requireContext(), R.color.white)
                } else color
            }
        }
    }
}

/**
 * The supportActionBar indicator is changed only when the activity has an action bar. The status
 * bar is always set to the light style with its default colour.
 */
private fun setupBackArrowToolbar(activity: AppCompatActivity) {
    activity.supportActionBar?.run {
        setHomeAsUpIndicator(R.drawable.ic_back_arrow)
    }
    activity.setActivityStatusBarLight()
}

private fun setupTransparentToolbar(activity: AppCompatActivity) {
    activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_background)
    activity.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // A transparent status bar, together with LAYOUT_FULLSCREEN below, lets content draw behind
    // it.
    activity.window?.statusBarColor = Color.TRANSPARENT
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
        // Assigning the whole flag set clears any light-status flag applied earlier by
        // setActivityStatusBarLight.
        activity.window
            ?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    } else {
        activity.window
            ?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

fun View.showKeyboard() {
    // SHOW_IMPLICIT asks for the keyboard without forcing it. The view usually needs focus for the
    // request to take effect.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.showNicerSnackBar(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String,
    callback: (View) -> Unit
) {
    // The snackbar's own text is empty, and its layout is made transparent and unpadded, so only
    // the inflated row_custom_toast view is visible.
    val snackBar = Snackbar.make(this, "", Snackbar.LENGTH_LONG)

    val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
    snackBarLayout.setBackgroundColor(Color.TRANSPARENT)
    // The layout is inflated with no parent, so its root layout params are not resolved against
    // the snackbar layout.
    val toastView = LayoutInflater
        .from(context)
        .inflate(R.layout.row_custom_toast, null)
    val toastTitle = toastView.findViewById<TextView>(R.id.title)
    val toastSubTitle = toastView.findViewById<TextView>(R.id.txtSubTitle)
    val img = toastView.findViewById<AppCompatImageView>(R.id.img)

    toastTitle.text = title
    toastSubTitle.text = subtitle

    snackBarLayout.setPadding(0, 0, 0, 0)
    // Index 0 places the custom view before the snackbar's built-in children.
    snackBarLayout.addView(toastView, 0)

    // The callback receives the view the snackbar was made from, not the toast view.
    toastView.setOnClickListener { callback.invoke(this) }

    img.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    snackBar.show()
}

fun View.setBottomMargin(margin: Int) {
    // The cast throws ClassCastException when the parent gives this view layout params that are
    // not margin params.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = margin
    // Reassigning layoutParams makes the view request a new layout, so the changed margin is
    // applied.
    layoutParams = params
}

fun View.setLeftMargin(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = margin
    layoutParams = params
}

fun View.setRightMargin(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.rightMargin = margin
    layoutParams = params
}

fun View.setTopMargin(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = margin
    layoutParams = params
}

fun View.hideWithTransition() {
    // The hard cast throws when the view has no parent or the parent is not a ViewGroup.
    // showWithTransition skips the animation in that case instead.
    val container = parent as ViewGroup
    // beginDelayedTransition must run before the visibility change so that TransitionManager
    // records the change and animates it.
    TransitionManager.beginDelayedTransition(container)
    visibility = View.GONE
    requestLayout()
}

fun View.showWithTransition() {
    (parent as? ViewGroup)?.run {
        TransitionManager.beginDelayedTransition(this)
    }
    visibility = View.VISIBLE
    requestLayout()
}

fun Toolbar.setBackArrowIcon() {
    navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_back_arrow, context.theme)
}

fun Toolbar.tintBackArrowIcon() {
    navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_back_arrow, context.theme)
    // SRC_ATOP paints white over the icon's opaque pixels and keeps its shape.
    navigationIcon?.setColorFilter(
        ContextCompat.getColor(context, R.color.white),
        PorterDuff.Mode.SRC_ATOP
    )
}

fun TextView.setExpandableText(
    message: String,
    seeMoreLabel: String,
    textMaxLength: Int,
    onClickListener: View.OnClickListener? = null,
    trackClick: Boolean = false,
    targetSource: String = ""
) {
    val postFix = seeMoreLabel
    // initialLength is the smaller of message.length and textMaxLength. For example, a
    // 150-character message with a max of 100 gives 100, and an 80-character message gives 80.
    val initialLength = if (message.length < textMaxLength) message.length else textMaxLength
    var spannableString: SpannableString? = null

    // The label is added only when the message is at least textMaxLength characters long. Shorter
    // or empty messages are shown whole. For example, 150 characters with the label " more" shows
    // characters 0 to 99 followed by " more".
    if (message.isNotEmpty() && initialLength >= textMaxLength) {
        val endingText = message.substring(0, initialLength)
        val finalText = endingText + postFix
        spannableString = SpannableString(finalText)

        // LinkMovementMethod is needed to pass touches to the ClickableSpan.
        movementMethod = LinkMovementMethod.getInstance()
        linksClickable = true
        isClickable = true

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    // A supplied listener replaces the default expand behaviour, so the text stays
                    // truncated unless that listener changes it.
                    if (onClickListener != null) {
                        onClickListener.onClick(view)
                    } else {
                        if (trackClick) {
                            AnalyticsTracker.trackPtClick(targetSource)
                        }
                        spannableString?.removeSpan(this)
                        // The default click shows the full message in place of the truncated text
                        // and the label.
                        this@setExpandableText.text = message
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // The link colour is set before super, so the span's underline and text use
                    // blue_main.
                    ds.linkColor = ContextCompat.getColor(context, R.color.blue_main)
                    super.updateDrawState(ds)
                }
            },
            initialLength,
            initialLength + postFix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.text = spannableString ?: message
}

fun AppCompatTextView.setHtmlText(html: String?) {
    // A null or empty input leaves the existing text unchanged.
    if (html.isNullOrEmpty()) return
    val finalText = SpannableHelper.toSpannedHtml(html)
    val spannableString = SpannableString(finalText)
    // URLs are linkified in the spanned HTML, and UrlLinkMovementMethod makes those links respond
    // to clicks.
    TextLinkifier.linkifyUrls(context, spannableString, null, false)
    text = spannableString
    linksClickable = true
    movementMethod = UrlLinkMovementMethod()
}

fun LottieAnimationView.setLottieFailureLogger(tag: String, url: String) {
    // Failures are only logged with the url. The view is given no fallback.
    setFailureListener {
        Logger.e(tag, "Lottie animation failed for this url: $url")
        Logger.exception(tag, "Lottie animation onFailure: ", it)
    }
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is hidden for this view's window. If the view is not attached, windowToken is
    // null.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun ImageView.loadImageWithTransitionName(
    requestManager: RequestManager,
    url: String?,
    placeholderId: Int = 0,
    transitionName: String? = null
) {
    // placeholderId defaults to 0 and transitionName to null, which clears any previous name.
    this.transitionName = transitionName
    
    requestManager
        .load(url)
        .placeholder(placeholderId)
        .into(this)
}

/** The image at imgUrl with the default transition name, the placeholder shown until it loads. */
fun ImageView.loadImageWithTransitionNameDefault(glide: RequestManager, imgUrl: String?, placeholder: Int = 0) =
    loadImageWithTransitionName(glide, imgUrl, placeholder)

/**
 * Java sees this top-level wrapper as loadImageDefault. It takes the view as an explicit argument
 * and forwards to the extension.
 */
@JvmName("loadImageDefault")
fun loadImageWithTransitionNameDefault(view: ImageView, glide: RequestManager, imgUrl: String?, placeholder: Int = 0) =
    view.loadImageWithTransitionNameDefault(glide, imgUrl, placeholder)

/**
 * Loads url into this view and paints the separate background view with the colour of the least
 * populated Palette swatch.
 */
fun ImageView.loadImageWithPaletteBackground(
    background: AppCompatImageView,
    url: String?,
    placeholderId: Int = 0,
    transitionName: String? = null
) {
    this.transitionName = transitionName
    // The existing layout params are changed in place and not reassigned, so the new size applies
    // at the next layout pass.
    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

    Glide
        .with(this)
        .asBitmap()
        .load(url)
        .placeholder(placeholderId)
        .dontTransform()
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                this@loadImageWithPaletteBackground.background
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {

                resource?.let {
                    Palette
                        .from(it)
                        .generate { palette ->
                            val swatchPaletteColor = palette?.swatches
                            // When no swatches are found, the background view keeps its current
                            // colour.
                            if (!swatchPaletteColor.isNullOrEmpty()) {
                                background.setBackgroundColor(
                                    Collections
                                        .min(swatchPaletteColor, SwatchComparator)
                                        .rgb
                                )
                            }
                        }
                }
                // Returning false lets Glide still put the bitmap into this ImageView.
                return false
            }
        })
        .into(this)
}

fun ImageView.loadBlurredImage(
    requestManager: RequestManager,
    url: String?,
    placeholderId: Int = R.drawable.ic_placeholder_circle,
    transitionName: String? = null,
    defaultErrorUrl: Boolean = false
) {
    this.transitionName = transitionName

    // The flag adds BlurTransformation(25) ahead of CenterCrop. MultiTransformation applies its transformations in
    // the order given.
    val multi = if (defaultErrorUrl) {
        MultiTransformation(BlurTransformation(25), CenterCrop())
    } else {
        MultiTransformation(CenterCrop())
    }
    // The cross-fade blends the transformed image in over the placeholder, which defaults to
    // ic_placeholder_circle.
    requestManager
        .load(url)
        .placeholder(placeholderId)
        .apply(RequestOptions().transform(multi))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun View.setBackgroundDrawableRes(@DrawableRes res: Int) {
    // Passing 0 or an unknown id makes getDrawable either throw or return null, which would clear
    // the background.
    background = ContextCompat.getDrawable(context, res)
}

fun TextView.setTextColorRes(@ColorRes res: Int) {
    setTextColor(ContextCompat.getColor(context, res))
}

fun ImageView.setImageDrawableRes(@DrawableRes res: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, res))
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * Binds the status bar color behavior to [AppBarLayout] offset changes.
 * Expanded: applies a transparent toolbar.
 * Collapsed: switches to the back-arrow toolbar and light status bar.
 */
fun AppBarLayout.bindAppBarStatusBarStyle(activity: AppCompatActivity) {
    // Only the expanded and collapsed states trigger a change. Any other state reported by the
    // listener leaves the bars as they are.
    addOnOffsetChangedListener(object : AppBarOffsetListener(){
        override fun onStateChanged(appBarLayout: AppBarLayout, state: Int) {
            when (state) {
                expandedState -> setupTransparentToolbar(activity)
                collapsedState -> setupBackArrowToolbar(activity)
            }
        }
    })
}

/**
 * Each call creates a LayoutInflater from this Context through LayoutInflater.from.
 */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
