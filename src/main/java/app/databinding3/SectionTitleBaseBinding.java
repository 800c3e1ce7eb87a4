/*
 * Declares the section title view and a nullable viewModel field for a subclass to fill. The
 * constructor only passes its first three arguments to ViewDataBinding, and setViewModel is left
 * abstract, so each subclass decides how assigning the item updates sectionTitle.
 */
package app.databinding3;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.items.SectionTitleItem;

public abstract class SectionTitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView sectionTitle;

    @Nullable
    public SectionTitleItem viewModel;

    protected SectionTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView sectionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionTitle = sectionTitle;
    }

    public abstract void setViewModel(@Nullable SectionTitleItem viewModel);
}
