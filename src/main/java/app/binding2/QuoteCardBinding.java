/*
 * Abstract binding for a quote card with three icon images, a container layout, a quote text and a
 * custom title. It also holds the HealingQuoteModel presenter that the subclass reads when binding
 * the quote.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.rows.HealingQuoteModel;

import com.dallenia.tapassets.CustomTitleTextView;

public abstract class QuoteCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat containerLayout;
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatTextView quoteText;
    @NonNull
    public final CustomTitleTextView titleText;
    /**
     * Last presenter set through the subclass setter. When it is null, the subclass clears the
     * quote text and the click handler.
     */
    public HealingQuoteModel mPresenter;

    /**
     * Each view is assigned once into a final field, in the order the subclass passes them from
     * its bindings array.
     */
    public QuoteCardBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, LinearLayoutCompat containerLayout, AppCompatTextView quoteText, CustomTitleTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.containerLayout = containerLayout;
        this.quoteText = quoteText;
        this.titleText = titleText;
    }
}
