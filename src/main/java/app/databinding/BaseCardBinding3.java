/*
 * Abstract data-binding base for a card layout. It holds an image, a linear container and a title
 * view as final fields, plus a SymptomsViewModel that a subclass's setViewModel assigns before it
 * schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.tapassets.CustomTitleTextView;

import app.tracker.cards.SymptomsViewModel;

public abstract class BaseCardBinding3 extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView cardImage;

    @NonNull
    public final LinearLayoutCompat cardContainer;

    @NonNull
    public final CustomTitleTextView titleText;


    /**
     * Null until a variable is set; a subclass reads it once at the start of each binding pass.
     */
    public SymptomsViewModel viewModel;


    public BaseCardBinding3(Object localFieldCount, View root, int bindable, ShapeableImageView cardImage, LinearLayoutCompat cardContainer, CustomTitleTextView titleText) {
        super(localFieldCount, root, bindable);
        this.cardImage = cardImage;
        this.cardContainer = cardContainer;
        this.titleText = titleText;
    }
}
