/*
 * Binds a layout of two linear containers, a wrapping tag row and two text views to two state
 * objects. The constructor passes the binding component, root view and slot count to
 * ViewDataBinding and keeps each child view in a final field. Both state objects arrive through
 * the two abstract setters, which a concrete subclass implements.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.community.rows.PrivaRioStateHolder;
import app.community.ui.LikeReactionModel;

public abstract class FlowTagsBinding extends ViewDataBinding {

    public PrivaRioStateHolder viewModel;
    public LikeReactionModel uiState;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final FlowLayout tagFlow;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    public FlowTagsBinding(
            Object object,
            View view,
            int localFieldCount,
            LinearLayout leftContainer,
            LinearLayout rightContainer,
            FlowLayout tagFlow,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        super(object, view, localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.tagFlow = tagFlow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * This setter is abstract here, so the subclass decides how a new uiState is applied to the
     * views.
     */
    public abstract void setUiState(LikeReactionModel uiState);
    public abstract void setViewModel(PrivaRioStateHolder viewModel);
}
