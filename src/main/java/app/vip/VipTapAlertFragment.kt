/*
 * Keeps all TapAlertFragment behaviour but inflates a different layout. Only onCreateView is
 * overridden, so vip_tap_alert needs views with the same ids that bindViews looks up.
 */
package app.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common2.TapAlertFragment
import com.velvovan.app.R.layout as AppLayouts

class VipTapAlertFragment : TapAlertFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppLayouts.vip_tap_alert, container, false)
    }

    companion object Factory {
        fun newInstance(
            title: String? = null,
            message: String? = null,
            primary: String? = null,
            secondary: String? = null,
            image: Int = 0,
            image_url: String? = null,
            listener: ((String, Bundle?) -> Unit)? = null
        ) : TapAlertFragment {
            // Builds the same argument Bundle as TapAlertFragment.Factory but creates a
            // VipTapAlertFragment; the return type is the base class, so callers get the VIP
            // layout through the base type.
            return VipTapAlertFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                    putString("primary", primary)
                    putString("secondary", secondary)
                    putInt("image", image)
                    putString("image_url", image_url)
                }
                setListener(listener)
            }
        }
    }

}
