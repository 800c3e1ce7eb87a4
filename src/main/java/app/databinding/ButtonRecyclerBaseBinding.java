/*
 * Holds a button and a RecyclerView together with the CheckListCardViewModel bound to them. A
 * concrete subclass passes both views to the constructor and implements setData.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @Nullable
    public app.tracker.cards.CheckListCardViewModel data;

    protected ButtonRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton button
            , androidx.recyclerview.widget.RecyclerView recyclerView) {
        // The views are assigned after the base class records the component, the root and the
        // number of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
    }

    public abstract void setData(@Nullable app.tracker.cards.CheckListCardViewModel data);
}
