/*
 * Checks the related-products and brand rows of the tracker list. The bind helper fills a row the
 * way the list adapter does: it inflates the row's own layout, sets the row as the viewModel
 * variable, runs pending bindings and idles the main looper. Both rows list their items followed
 * by one view-all entry. The view-all button passes the row's source type to the screen it opens.
 */
package app.tracker.cards

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import adapter.ObservableListAdapter
import app.databinding.ButtonBinding
import app.databinding.RecyclerBinding3
import app.ids.BR
import base.BaseRowItem
import com.velvovan.app.R
import com.dallenia.trackerx.data.models.ProductBrands
import com.dallenia.trackerx.data.models.RelatedProducts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The related-products card, bound to its layout as the tracker list binds it. */
@RunWith(RobolectricTestRunner::class)
class RelatedProductsCardTest {
    /**
     * The view-all click is read back from the intents this activity records as started.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val context = ContextThemeWrapper(activity, R.style.AppTheme)

    private fun <T : ViewDataBinding> bind(row: BaseRowItem): T {
        // The layout is inflated with attachToRoot false into a throwaway parent, so its layout
        // params are built for a FrameLayout.
        val binding: T = DataBindingUtil.inflate(LayoutInflater.from(context), row.getLayoutId(), FrameLayout(context), false)
        binding.setVariable(BR.viewModel, row)
        binding.executePendingBindings()
        // Idling lets work that the binding posted to the main looper run before the test reads
        // the views.
        shadowOf(Looper.getMainLooper()).idle()
        return binding
    }

    @Test
    fun productsAreListedThenAViewAllEntryThatOpensTheProductsLandingWithTheSource() {
        // Two products plus the view-all entry give the three rows expected below.
        val products = arrayListOf(RelatedProducts(categoryId = 1), RelatedProducts(categoryId = 2))

        val card = RelatedProductsModel(products, 7, null)
        val binding = bind<RecyclerBinding3>(card)

        @Suppress("UNCHECKED_CAST")
        val rows = (binding.recyclerView.adapter as ObservableListAdapter<BaseRowItem>).itemCount
        val models = card.listApi.getModels()
        assertEquals(3, rows)
        // Each product model carries its own index in the list.
        assertEquals(listOf(0, 1), models.take(2).map { (it as RelatedProductViewModel).position })
        val viewAll = models.last()
        assertTrue(viewAll is RelatedProductViewAllViewModel)

        bind<ButtonBinding>(viewAll).actionButton.performClick()

        val started = shadowOf(activity).nextStartedActivity
        // The 7 passed as the card's source type is sent under "source_type"; a result of -1 would
        // mean the extra is missing.
        assertEquals(7, started.getIntExtra("source_type", -1))
    }

    @Test
    fun theBrandRowListsItsBrandsThenAViewAllEntry() {
        val brands = arrayListOf(ProductBrands(brandTitle = "A"), ProductBrands(brandTitle = "B"))
        val card = BrandListViewModel(brands, 4, null)
        val recycler = androidx.recyclerview.widget.RecyclerView(context)
        recycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        recycler.adapter = ObservableListAdapter(androidx.databinding.ObservableArrayList<BaseRowItem>().apply { add(card) })
        // A raw 1000 is used as both measure specs; its mode bits are zero, so both specs are
        // UNSPECIFIED with size 1000.
        recycler.measure(1000, 1000)
        recycler.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idle()

        // The brand card is the first child of the outer list, and its nested horizontal list is
        // reached through its binding.
        val binding = DataBindingUtil.getBinding<app.databinding.HorizontalRecyclerBinding>(recycler.getChildAt(0))!!
        @Suppress("UNCHECKED_CAST")
        val rows = binding.recyclerView.adapter as ObservableListAdapter<BaseRowItem>
        assertEquals(3, rows.itemCount)
        // The third row's view type equals the view-all layout id, so the adapter uses layout ids
        // as view types.
        assertEquals(RelatedProductViewAllViewModel(4).getLayoutId(), rows.getItemViewType(2))
    }
}
