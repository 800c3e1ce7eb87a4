/*
 * Holds a FlowLayout container and the TaggingCardItem whose tags are drawn into it; a concrete
 * subclass supplies the container and fills it from the model.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.tracker.rows.TaggingCardItem;

public abstract class FlowLayoutBinding extends ViewDataBinding {
    // variables
    public TaggingCardItem flowViewModel;
    @NonNull
    public final FlowLayout flowContainer;

    public FlowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlowLayout flowContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowContainer = flowContainer;
    }
}
