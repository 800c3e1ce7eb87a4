// Stand-in for the medium banner ad row's binding (the app's AdMob banner; no ad is shown).
package adbinding

import android.view.View
import androidx.databinding.ViewDataBinding
import adviewmodels.BannerAdViewModel

abstract class BannerAdBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {
    abstract fun setViewModel(viewModel: BannerAdViewModel?)
}
