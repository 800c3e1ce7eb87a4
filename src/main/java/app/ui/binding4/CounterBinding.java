package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ToolGridElementModel;

/**
 * Holder for an icon with three labels. No setter is declared for counterState.
 */
public abstract class CounterBinding extends ViewDataBinding {
    public ToolGridElementModel counterState;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;

    /**
     * The three AppCompatTextViews are assigned first, second, third strictly in argument order.
     */
    public CounterBinding(
            Object object,
            View view,
            int localFieldCount,
            AppCompatImageView appCompatImageView,
            AppCompatTextView appCompatTextView,
            AppCompatTextView appCompatTextView2,
            AppCompatTextView appCompatTextView3
    ) {
        super(object, view, localFieldCount);
        this.iconImage = appCompatImageView;
        this.firstLabel = appCompatTextView;
        this.secondLabel = appCompatTextView2;
        this.thirdLabel = appCompatTextView3;
    }
}
