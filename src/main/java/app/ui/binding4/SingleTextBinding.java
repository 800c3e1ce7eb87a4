/*
 * Binds one text view to a CommunityHeaderRow. The model arrives through the abstract setModel,
 * and the constructor stores the view as label after the ViewDataBinding setup.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.CommunityHeaderRow;

public abstract class SingleTextBinding extends ViewDataBinding {

    public CommunityHeaderRow model;
    @NonNull
    public final AppCompatTextView label;

    public SingleTextBinding(
            Object object,
            View view,
            int localFieldCount,
            AppCompatTextView appCompatTextView
    ) {
        super(object, view, localFieldCount);
        // The one view passed in becomes label.
        this.label = appCompatTextView;
    }

    public abstract void setModel(CommunityHeaderRow model);
}
