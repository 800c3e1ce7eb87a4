/*
 * Holds the views of a job header (an icon, a thumbnail, and title, subtitle, date, price,
 * location, status and count texts) together with a ProfileViewModel slot. The view references are
 * fixed at construction, while the view model can be replaced at any time.
 */
package app.vip.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

public abstract class AbstractJobHeaderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatImageView thumbnailImage;
    /**
     * Starts null because the constructor never sets it. Callers assign it directly, and this
     * class adds no setter or dirty-flag tracking for it.
     */
    public ProfileViewModel viewModel;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView locationText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView countText;
    /**
     * View arguments are stored as given. localFieldCount passes through to ViewDataBinding as the
     * observed-field count.
     */
    public AbstractJobHeaderBinding(Object bindingObject, View root, int localFieldCount, AppCompatImageView iconImage,
                                    AppCompatImageView thumbnailImage, AppCompatTextView titleText,
                                    AppCompatTextView subtitleText, AppCompatTextView dateText,
                                    AppCompatTextView priceText, AppCompatTextView locationText,
                                    AppCompatTextView statusText, AppCompatTextView countText) {
        super(bindingObject, root, localFieldCount);
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.locationText = locationText;
        this.statusText = statusText;
        this.countText = countText;
    }
}
