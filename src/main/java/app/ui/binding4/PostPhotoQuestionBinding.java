/*
 * Holds the views of a panel with a photo entry and a question entry. Each entry is made of a
 * ConstraintLayout, an image and a title, and the panel also has two separator views and the
 * LinearLayout that contains everything. No data field or setter is declared.
 * PostPhotoQuestionBindingImpl only maps these views and binds no data to them.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PostPhotoQuestionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View photoSeparator;

    @NonNull
    public final View questionSeparator;

    @NonNull
    public final AppCompatImageView postPhotoImage;

    @NonNull
    public final AppCompatTextView postPhotoTitle;

    @NonNull
    public final ConstraintLayout postPhotoLayout;

    @NonNull
    public final AppCompatImageView postQuestionImage;

    @NonNull
    public final AppCompatTextView postQuestionTitle;

    @NonNull
    public final ConstraintLayout postQuestionLayout;

    /**
     * After the root layout, the views come grouped by type: images, then layouts, then
     * photoSeparator, then titles, with questionSeparator last. Callers must follow this order.
     */
    public PostPhotoQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, AppCompatImageView postPhotoImage, AppCompatImageView postQuestionImage, ConstraintLayout postPhotoLayout, ConstraintLayout postQuestionLayout, View photoSeparator, AppCompatTextView postPhotoTitle, AppCompatTextView postQuestionTitle, View questionSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.postPhotoImage = postPhotoImage;
        this.postQuestionImage = postQuestionImage;
        this.postPhotoLayout = postPhotoLayout;
        this.postQuestionLayout = postQuestionLayout;
        this.photoSeparator = photoSeparator;
        this.postPhotoTitle = postPhotoTitle;
        this.postQuestionTitle = postQuestionTitle;
        this.questionSeparator = questionSeparator;
    }
}
