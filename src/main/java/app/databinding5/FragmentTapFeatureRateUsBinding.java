/*
 * Gives typed access to the rate-us popup's views. inflate inflates the layout, and the private
 * constructor takes the returned view as the ScrollView root and finds the background, the banner,
 * the two texts and the button beneath it by id. getRoot returns that same ScrollView.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

/**
 * The views of fragment_tap_feature_rate_us (RateUsPopupFragment): banner, texts and action.
 */
public final class FragmentTapFeatureRateUsBinding implements ViewBinding {
    public final ScrollView scrollView;
    public final ImageView imgBackground;
    public final ImageView imgBanner;
    public final TextView titleText;
    public final TextView subTitleText;
    public final MaterialButton btnAction;

    private FragmentTapFeatureRateUsBinding(View root) {
        // The cast requires the view passed in to be a ScrollView; otherwise construction throws
        // ClassCastException.
        scrollView = (ScrollView) root;
        imgBackground = root.findViewById(R.id.img_background);
        imgBanner = root.findViewById(R.id.img_banner);
        titleText = root.findViewById(R.id.title_text);
        subTitleText = root.findViewById(R.id.sub_title_text);
        btnAction = root.findViewById(R.id.btn_action);
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static FragmentTapFeatureRateUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentTapFeatureRateUsBinding(inflater.inflate(R.layout.fragment_tap_feature_rate_us, parent, attach));
    }

    @Override
    public View getRoot() {
        return scrollView;
    }
}
