/*
 * Holds the views of a card with a button, a card container and a recycler view for a concrete
 * subclass to fill from a GenericTodoCard. The constructor passes the binding component, root and
 * watched-field count to ViewDataBinding and keeps the three views in final fields. The data field
 * stays mutable and may be null.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final com.dallenia.recycler.view.customviews.CustomRecyclerview recyclerView;

    @Nullable
    public app.tracker.cards.GenericTodoCard data;

    protected RecyclerCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton button
            , com.google.android.material.card.MaterialCardView cardView
            , com.dallenia.recycler.view.customviews.CustomRecyclerview recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable app.tracker.cards.GenericTodoCard viewModel);
}
