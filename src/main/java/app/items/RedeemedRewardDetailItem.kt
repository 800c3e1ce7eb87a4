/*
 * Backs the redeemed-reward detail screen. It sizes and loads the reward image at full screen
 * width, and hides the coupon block when no coupon code exists. It also copies a button's text to
 * the clipboard with a confirmation toast, and forwards close taps to a listener attached through
 * setListener.
 */
package app.items

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableInt
import base.BaseRowItem
import app.common2.ToastHelper
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.bumptech.glide.RequestManager
import com.velvovan.rewards.data.dtos.RewardRedeemResponseBean

class RedeemedRewardDetailItem(
        val mRedeemResponseBean: RewardRedeemResponseBean,
        val requestManager: RequestManager
) : BaseRowItem(){
    private var listener: DetailListener? = null
    var couponVisibility = ObservableInt(View.VISIBLE)

    interface DetailListener {
        fun onCloseRequested()
    }

    override fun getLayoutId() = LayoutRes.fragment_redeemed_reward_detail

    companion object {

        @BindingAdapter("app:rewardDetailImage")
        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, model: RedeemedRewardDetailItem) {

            // Image spans the screen width with a 4:3 aspect ratio
            val heightRatio = 0.75
            val width = imageView.context.resources.displayMetrics.widthPixels

            // E.g. a 1080px-wide screen gives an 810px height; sizing happens before the
            // empty-image check, so the space is kept even without an image.
            imageView.layoutParams.height = (width* (heightRatio)).toInt()
            imageView.layoutParams.width = width

            if (TextUtils.isEmpty(model.mRedeemResponseBean.imageBig)) return
            model.requestManager.load(model.mRedeemResponseBean.imageBig).into(imageView)
        }
    }

    init {
        // couponVisibility starts VISIBLE and goes GONE only for a null or empty code; nothing
        // sets it back.
        if (TextUtils.isEmpty(mRedeemResponseBean.couponCode))
            couponVisibility.set(View.GONE)
    }

    fun onCloseClick(view: View) {
        // Without a listener attached, a close tap does nothing.
        listener?.onCloseRequested()
    }

    fun onCopyClick(view: View) {
        val clipboardManager = view.context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the clicked button's own text, so this handler must be bound to an
        // AppCompatButton showing the code; the cast fails for any other view.
        val clipData = ClipData.newPlainText("label", (view as AppCompatButton).text)
        clipboardManager.setPrimaryClip(clipData)
        ToastHelper.showToast(view.context, view.context?.getString(StringRes.rewards_copied),
                3)
    }

    fun setListener(listener: DetailListener) {
        this.listener = listener
    }
}
