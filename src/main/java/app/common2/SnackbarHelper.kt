/*
 * Builds transient messages. These are a custom toast, snackbars carrying an inflated custom row,
 * and plain snackbars with a retry or settings action. The custom variants share one recipe: make
 * a snackbar with empty text, clear the SnackbarLayout background and padding, inflate a row
 * layout, fill it, and insert it at index 0. Reward snackbars go through bindRewardToast, which
 * also pushes point totals to user properties. Typed toasts go through showToastByType, which
 * picks colors and an icon for showStyledToast.
 */
package app.common2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.dallenia.utils.network.RewardUpdate

import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.id as IdIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.drawable as ResDrawable
import com.velvovan.app.R.string as ResString

import app.analytics.UserProperties
import app.prefs.AnalyticsTracker

object SnackbarHelper {

    // ── Text-only toast ────────────────────────────────────────────────────

    @JvmStatic
    fun createToast(context: Context?, text: String?): Toast {
        // Inflated without a parent, so the root layout params of the row are not applied; padding
        // is then zeroed so the row fills the toast.
        val parentView = LayoutInflater.from(context).inflate(LayoutIds.custom_snackbar, null, false)
        parentView.findViewById<TextView>(IdIds.title).text = text
        parentView.setPadding(0, 0, 0, 0)
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        // The custom view replaces the default toast text; the toast is returned unshown and the
        // caller must call show().
        toast.view = parentView
        return toast
    }

    // ── Custom snackbar with bookmark icon ─────────────────────────────────

    @JvmStatic
    fun showCustomSnackbar(
        view: View,
        title: String?,
        subTitle: String?,
        listener: View.OnClickListener?,
    ) {
        // Empty message text, because all visible content comes from the row inflated below.
        val snackbar =
            Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val snackbarLayout = snackbar.view as SnackbarLayout
        // A transparent snackbar background lets only the inflated row's own styling show.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        val inflater = LayoutInflater.from(view.context)
        val parentView = inflater
                .inflate(LayoutIds.row_custom_toast,
                    null
                )
        // The listener receives the inflated row as its view argument, not the anchor view.
        parentView.setOnClickListener(listener)
        val imgThumb = parentView
               .findViewById<AppCompatImageView>(
                   IdIds.img)
        imgThumb.setImageResource(
            ResDrawable.ic_bookmark_drawer_icon)
        val txtTitle = parentView
               .findViewById<TextView>(
                   IdIds.title)
        txtTitle.text = title
        val txtSubTitle = parentView
                .findViewById<TextView>(
                    IdIds.txtSubTitle)
        txtSubTitle.text = subTitle
        snackbarLayout.setPadding(0, 0, 0, 0)
        // Index 0 places the row before the snackbar's own content view inside SnackbarLayout.
        snackbarLayout.addView(parentView, 0)
        snackbar.show()
    }

    // ── Reward toast ───────────────────────────────────────────────────────

    @JvmStatic
    fun showRewardSnackbar(
        rootView: View?,
        rewardUpdate: RewardUpdate?,
        listener: View.OnClickListener,
    ) {
        // With no root view there is nothing to make the snackbar from, so nothing is shown.
        if (null == rootView) return
        val snackbar = Snackbar.make(rootView!!, "", Snackbar.LENGTH_LONG)
        bindRewardToast(rootView, snackbar, rewardUpdate, listener)
    }

    /**
     * Same as showRewardSnackbar, except the snackbar is anchored to rootView and so appears above
     * that view rather than at the bottom of its parent.
     */
    @JvmStatic
    fun showRewardSnackbarPersistent(
        rootView: View?,
        rewardUpdate: RewardUpdate?,
        listener: View.OnClickListener,
    ) {
        if (null == rootView) return
        val snackbar =
            Snackbar.make(rootView!!, "", Snackbar.LENGTH_LONG)
        snackbar.setAnchorView(rootView)
        bindRewardToast(rootView, snackbar, rewardUpdate, listener)
    }

    // ── Settings snackbar ──────────────────────────────────────────────────

    fun createSettingsSnackbar(
        messageId: Int,
        view: View,
        listener: View.OnClickListener?,
    ): Snackbar =
        Snackbar
            .make(view,
                view.context.getString(messageId),
                Snackbar.LENGTH_INDEFINITE)
            .also { snackbar ->
                val textView =
                    snackbar.view.findViewById<View>(
                        R.id.snackbar_action) as TextView
                // The action button is found by the Material library's snackbar_action id and
                // keeps the string's own case. The snackbar is indefinite, so it stays until
                // dismissed or replaced, and it is returned unshown.
                textView.setAllCaps(false)
            }
            .setAction(ResString.community_menu_settings, listener)

    // ── No-internet / error snackbar ──────────────────────────────────────

    @JvmStatic
    fun createNoInternetSnackbar(
        view: View,
        listener: View.OnClickListener?,
    ): Snackbar =
        Snackbar.make(
            view,
            view.context.getString(ResString.recycler_internet_msg),
            Snackbar.LENGTH_INDEFINITE,
        )
            .setAction(ResString.tapcore_try_again, listener)

    // ── Custom text snackbar ───────────────────────────────────────────────

    fun createCustomSnackbar(rootView: View, text: String?): Snackbar {
        // Same custom-row recipe as showCustomSnackbar but with the plain custom_snackbar layout
        // and no click handling. The snackbar is returned unshown, so the caller must call show().
        val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG)
        val snackbarlayout = snackbar.view as SnackbarLayout
        snackbarlayout.setBackgroundColor(Color.TRANSPARENT)
        val inflater = LayoutInflater.from(rootView.context)
        val parentView: View = inflater.inflate(LayoutIds.custom_snackbar, null)
        val txtTitle = parentView.findViewById<View>(IdIds.title) as TextView
        txtTitle.text = text
        snackbarlayout.setPadding(0, 0, 0, 0)
        snackbarlayout.addView(parentView, 0)
        return snackbar
    }

    // ── Retry snackbars ────────────────────────────────────────────────────

    fun createErrorSnackbar(
        view: View,
        listener: View.OnClickListener?,
    ): Snackbar =
        Snackbar.make(view, view.context.getString(ResString.recycler_something_went_wrong), Snackbar.LENGTH_LONG)
            .setAction(ResString.tapcore_try_again, listener)


    /**
     * Same message and retry action as createErrorSnackbar, but indefinite, so it stays on screen
     * until dismissed or replaced; returned unshown.
     */
    @JvmStatic
    fun createSomethingWrongSnackbar(
        view: View,
        listener: View.OnClickListener?,
    ): Snackbar =
        Snackbar.make(view,
            view.context.getString(ResString.recycler_something_went_wrong),
            Snackbar.LENGTH_INDEFINITE)
            .setAction(ResString.tapcore_try_again, listener)

    /**
     * Indefinite retry snackbar whose text comes from a caller-supplied string resource id.
     */
    fun createRetrySnackbarWithMessage(
        messageId: Int,
        view: View,
        listener: View.OnClickListener?,
    ): Snackbar =
        Snackbar.make(view,
            view.context.getString(messageId),
            Snackbar.LENGTH_INDEFINITE)
            .setAction(ResString.tapcore_try_again, listener)


    // ── Styled toast — generic title + subtitle + icon + colors ────────────

    fun showStyledToast(
        view: View?,
        title: String?,
        subTitle: String?,
        colorTxt: Int,
        colorSubTitle: Int,
        bg: Int,
        imgRes: Int,
        listener: View.OnClickListener?,
    ) {
        // Nothing is shown without a view, a context, or a non-empty title. colorTxt,
        // colorSubTitle, bg and imgRes are resource ids resolved through the view's context, not
        // raw color values.
        if (null == view || null == view.context || TextUtils.isEmpty(title)) return
        val snackbar = Snackbar.make(view!!, "", Snackbar.LENGTH_LONG)
        val snackbarLayout = snackbar.view as SnackbarLayout
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        val inflater = LayoutInflater.from(view.context)
        val parentView: View = inflater.inflate(LayoutIds.item_custom_toast_v2, null)
        val container = parentView.findViewById<View>(IdIds.container_toast) as ConstraintLayout
        val txtTitle  = parentView.findViewById<View>(IdIds.tvTitle) as TextView
        val txtSub    = parentView.findViewById<View>(IdIds.tvSubTitle) as TextView
        val imgState  = parentView.findViewById<View>(IdIds.img_state) as AppCompatImageView
        container.background = androidx.core.content.ContextCompat.getDrawable(view.context, bg)
        txtTitle.text = title
        txtTitle.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, colorTxt))
        imgState.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(view.context, imgRes))
        // A null or empty subtitle is set to GONE so it takes no space; otherwise it gets its
        // text, color and is made visible.
        if (!TextUtils.isEmpty(subTitle)) {
            txtSub.text = subTitle
            txtSub.setTextColor(androidx.core.content.ContextCompat.getColor(view.context, colorSubTitle))
            txtSub.visibility = View.VISIBLE
        } else {
            txtSub.visibility = View.GONE
        }
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(parentView, 0)
        // The listener is called with the view passed in, not the tapped row; a null listener
        // makes the tap do nothing.
        parentView.setOnClickListener { invokeClickListener(listener, view) }
        snackbar.show()
    }

    // ── Type-based toast — picks colors/icon by type ───────────────────────

    fun showToastByType(
        view: View?,
        title: String?,
        toastType: Int,
        subTitle: String?,
        listener: View.OnClickListener?,
    ) {
        // Type 1 uses the orange warning style, 2 the red error style and 3 the green success
        // style. Any other value falls back to the red error style. All types use the white
        // resource for the subtitle and the same background drawable.
        when (toastType) {
            1 -> showStyledToast(view, title, subTitle,
                ColorIds.toast_orange, ColorIds.white,
                ResDrawable.custom_toast_background,
                ResDrawable.ic_toast_warning, listener)
            2 -> showStyledToast(view, title, subTitle,
                ColorIds.toast_red, ColorIds.white,
                ResDrawable.custom_toast_background,
                ResDrawable.ic_toast_error, listener)
            3 -> showStyledToast(view, title, subTitle,
                ColorIds.toast_green, ColorIds.white,
                ResDrawable.custom_toast_background,
                ResDrawable.ic_toast_success, listener)
            else -> showStyledToast(view, title, subTitle,
                ColorIds.toast_red, ColorIds.white,
                ResDrawable.custom_toast_background,
                ResDrawable.ic_toast_error, listener)
        }
    }

    // ── Shared reward toast binder ─────────────────────────────────────────

    fun bindRewardToast(
        rootView: View,
        snackbar: Snackbar,
        rewardUpdate: RewardUpdate?,
        listener: View.OnClickListener,
    ) {
        // Returns before showing anything when the context is null, rewardUpdate is null, or its
        // title is null or empty, so the caller's snackbar stays unshown in those cases.
        val context = rootView!!.context ?: return
        if (null == rewardUpdate || TextUtils.isEmpty(rewardUpdate!!.title)) return
        val snackbarlayout = snackbar.view as SnackbarLayout
        snackbarlayout.setBackgroundColor(Color.TRANSPARENT)
        val inflater = LayoutInflater.from(context)
        val parentView: View = inflater
            .inflate(LayoutIds.row_custom_toast, null)
        val txtTitle = parentView
            .findViewById<View>(IdIds.title) as TextView
        val txtSubTitle = parentView
            .findViewById<View>(IdIds.txtSubTitle) as TextView
        val cardView = parentView
            .findViewById<View>(IdIds.card_view) as MaterialCardView
        val img = parentView
            .findViewById<View>(IdIds.img) as AppCompatImageView
        // Drops any drawable the layout sets, so the image stays empty until Glide or the fallback
        // below fills it.
        img.setImageDrawable(null)

        // Colors are optional strings read by Color.parseColor, so they must be in a form it
        // accepts, such as "#RRGGBB"; an empty value keeps the layout's color.
        if (!TextUtils.isEmpty(rewardUpdate!!.toastBgColour)) {
            cardView.setCardBackgroundColor(Color.parseColor(rewardUpdate!!.toastBgColour))
        }
        // One text color is applied to both title and subtitle.
        if (!TextUtils.isEmpty(rewardUpdate!!.toastTextColour)) {
            txtTitle.setTextColor(Color.parseColor(rewardUpdate!!.toastTextColour))
            txtSubTitle.setTextColor(Color.parseColor(rewardUpdate!!.toastTextColour))
        }
        txtTitle.text = rewardUpdate!!.title
        txtSubTitle.text = rewardUpdate!!.subTitle
        snackbarlayout.setPadding(0, 0, 0, 0)
        snackbarlayout.addView(parentView, 0)

        // Taps first log an analytics event and then call the listener with rootView.
        parentView.setOnClickListener { view -> handleActionClick(listener, rootView, view) }

        // A non-empty toastImage is loaded by Glide with fit-center scaling, and ic_save_money is
        // shown if the load fails. Without an image, the same drawable is set directly.
        if (!TextUtils.isEmpty(rewardUpdate!!.toastImage)) {
            Glide.with(rootView!!.getContext())
                .load(rewardUpdate!!.toastImage)
                .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                    .error(ResDrawable.ic_save_money))
                .into(img)
        } else {
            img.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(rootView.context, ResDrawable.ic_save_money))
        }
        // The snackbar is shown before the points update, and the update runs only when rewards is
        // non-null.
        snackbar.show()

        val rewards = rewardUpdate!!.rewards
        if (null != rewards)
            UserProperties.setPointsAndBadge(rewards.activePoints, rewards.totalPoints, rewards.levelName)
    }

    // ── Shared click handler ───────────────────────────────────────────────

    private fun handleActionClick(
        listener: View.OnClickListener?,
        view: View,
        viewClick: View,
    ) {
        // Logged on every reward-row tap, before the listener runs.
        AnalyticsTracker.logPointsToastClick()
        invokeClickListener(listener, view)
    }

    /**
     * A null listener means the tap does nothing.
     */
    private fun invokeClickListener(listener: View.OnClickListener?, view: View) {
        listener?.onClick(view)
    }


}
