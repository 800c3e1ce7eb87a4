package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.article.list.ArticleItemViewModel
import com.velvovan.app.R

/** An article in a tab's list (row_articles_list_one, _two, _three): its label, title and images; a tap opens it. */
class ArticleRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ArticleItemViewModel>(component, root, ArticleItemViewModel::class.java) {
    override fun bind(row: ArticleItemViewModel) {
        root.findViewById<TextView>(R.id.txt_label).text = row.featuredLabel.get()
        root.findViewById<TextView>(R.id.txt_title).text = row.getSpannedTitle()
        listOf(R.id.img_article, R.id.img_article_2, R.id.img_article_3).forEach { id ->
            root.findViewById<ImageView?>(id)?.let { ArticleItemViewModel.loadImage(it, row) }
        }
        root.setOnClickListener(row::onItemClick)
    }
}
