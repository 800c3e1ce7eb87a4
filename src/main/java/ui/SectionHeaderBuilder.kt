package ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.dynamicform.data.models.HeaderInfo

/**
 * Creates header and section-info views rendered above form fields.
 *
 * - [createSectionHeader] — inflates [row_sectionfield_header] and sets its title text.
 * - [createHeaderInfoView] — inflates [layout_header_info] and populates optional title,
 *   subtitle, and Glide image views that are hidden when their data is absent.
 */
object SectionHeaderBuilder {

    /**
     * Creates an inflated [row_sectionfield_header] view with [titleValue] set as its text.
     *
     * @param context Context used for inflation.
     * @param titleValue Text to display as the section header title.
     */
    fun createSectionHeader(context: Context, titleValue: String?): View {
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(LayoutRes.row_sectionfield_header, null)
        // The layout must contain txt_header, or the next line throws.
        val txtTitle = view.findViewById<View?>(Ids.txt_header) as TextView?
        txtTitle!!.text = titleValue
        return view
    }

    /**
     * Creates an inflated [layout_header_info] view with optional [headerInfo] fields.
     *
     * Each sub-view (title, subTitle, image) is shown only when the corresponding [HeaderInfo]
     * property is non-empty; otherwise the view is hidden.
     *
     * @param fragment Fragment the Glide image request is made with.
     * @param context Context used for inflation.
     * @param headerInfo Data including optional title, subtitle, and image URL.
     */
    fun createHeaderInfoView(
        fragment: Fragment,
        context: Context,
        headerInfo: HeaderInfo
    ): View {
        val mInflater = LayoutInflater.from(context)
        val view = mInflater.inflate(LayoutRes.layout_header_info, null)
        // All three views must exist in the layout; each !! below throws on a missing one when its
        // branch runs.
        val txtTitle = view.findViewById<View?>(Ids.txt_header_title) as TextView?
        val txtSubTitle = view.findViewById<View?>(Ids.txt_sub_title) as TextView?
        val imgHeader = view.findViewById<View?>(Ids.img_header) as ImageView?
        if (TextUtils.isEmpty(headerInfo.title)) {
            txtTitle!!.visibility = View.GONE
        } else {
            txtTitle!!.text = headerInfo.title
            // Visibility is set in both branches, so the layout's default never shows through.
            txtTitle.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(headerInfo.subTitle)) {
            txtSubTitle!!.visibility = View.GONE
        } else {
            txtSubTitle!!.text = headerInfo.subTitle
            txtSubTitle.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(headerInfo.image)) {
            imgHeader!!.visibility = View.GONE
        } else {
            // The same drawable is passed to both request-option calls below.
            val placeHolder: Int = DrawableRes.ic_placeholder_circle
            // Glide.with(fragment) ties the load to the fragment's lifecycle, so it stops when the
            // fragment does.
            Glide.with(fragment)
                .load(headerInfo.image)
                .apply(RequestOptions.circleCropTransform().error(placeHolder).placeholder(placeHolder))
                .into((imgHeader)!!)
            imgHeader.visibility = View.VISIBLE
        }
        return view
    }

}
