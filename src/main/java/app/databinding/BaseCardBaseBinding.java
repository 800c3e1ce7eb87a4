/*
 * Holds the views of a development card (button, skills container, image, description and a custom
 * title view) together with the DevelopmentCardModel bound to them. A concrete subclass supplies
 * the five views through the constructor and implements setData, so the layout variable is data
 * rather than viewModel.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat skillsLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView cardImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;

    @NonNull
    public final com.dallenia.tapassets.CustomTitleTextView title;

    @Nullable
    public app.tracker.cards.DevelopmentCardModel data;

    protected BaseCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton button
            , androidx.appcompat.widget.LinearLayoutCompat skillsLayout
            , androidx.appcompat.widget.AppCompatImageView cardImage
            , androidx.appcompat.widget.AppCompatTextView description
            , com.dallenia.tapassets.CustomTitleTextView title) {
        // The view fields are assigned after the base class is set up with the component, the root
        // and the count of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.skillsLayout = skillsLayout;
        this.cardImage = cardImage;
        this.description = description;
        this.title = title;
    }

    public abstract void setData(@Nullable app.tracker.cards.DevelopmentCardModel data);
}
