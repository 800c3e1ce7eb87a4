/*
 * Holds a single AppCompatRatingBar plus a PollViewModel slot in mViewModel. The constructor
 * passes the first three arguments to ViewDataBinding and stores the bar.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import app.community.rows.PollViewModel;

public abstract class RatingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatRatingBar ratingBar;

    public PollViewModel mViewModel;

    public RatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppCompatRatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
    }
}
