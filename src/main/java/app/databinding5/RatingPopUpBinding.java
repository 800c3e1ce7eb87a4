/*
 * Gives typed access to the rating popup's views. inflate inflates the layout, and the private
 * constructor casts the returned view to ScrollView, which getRoot returns, and finds the picture,
 * the rating bar, the feedback field with its TextInputLayout and the submit button beneath it by
 * id.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvovan.app.R;

/**
 * The views of fragment_new_rating_pop_up (RatingPopUpFragment): picture, stars, feedback, submit.
 */
public final class RatingPopUpBinding implements ViewBinding {
    public final ScrollView scrollView;
    public final ImageView ivRatingImage;
    public final AppCompatRatingBar ratingBar;
    public final TextInputLayout tilFeedback;
    public final TextInputEditText etFeedback;
    public final MaterialButton btnSubmit;

    private RatingPopUpBinding(View root) {
        // A root that is not a ScrollView makes this cast throw ClassCastException, so the view
        // passed in must be one.
        scrollView = (ScrollView) root;
        ivRatingImage = root.findViewById(R.id.iv_rating_image);
        ratingBar = root.findViewById(R.id.rating_bar);
        tilFeedback = root.findViewById(R.id.til_feedback);
        etFeedback = root.findViewById(R.id.et_feedback);
        btnSubmit = root.findViewById(R.id.btn_submit);
    }

    public static RatingPopUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RatingPopUpBinding(inflater.inflate(R.layout.fragment_new_rating_pop_up, parent, attach));
    }

    @Override
    public View getRoot() {
        return scrollView;
    }
}
