package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent

/** The products landing's panes (fragment_product_affiliates): the category menu and the subcategories. */
class ProductAffiliatesBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null)
