/*
 * Abstract binding base for the post and share screen layout. It holds fifteen final view
 * references, set once in the constructor from the subclass's mapped array. Eight of them are
 * exposed again through getters under the names the post screen uses. A field and its getter
 * return the same object. Which view lands in which field is decided only by argument position in
 * ShareDataBindingImpl.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractShareDataBinding extends ViewDataBinding {
  // views

  @NonNull
  public final RelativeLayout baseContainer;
  @NonNull
  public final MaterialButton shareButton;
  @NonNull
  public final MaterialButton skipButton;
  /**
   * The Facebook SDK login widget; getLoginButton returns this same instance.
   */
  @NonNull
  public final LoginButton facebookLoginButton;
  @NonNull
  public final MaterialCardView shareCard;
  /**
   * topDivider and bottomDivider are typed as plain View, so any view class in those slots
   * satisfies the cast in the subclass.
   */
  @NonNull
  public final View topDivider;
  @NonNull
  public final AppCompatImageView cardImage;
  @NonNull
  public final TextInputEditText captionInput;
  @NonNull
  public final LinearLayout socialIconsLayout;
  @NonNull
  public final View bottomDivider;
  @NonNull
  public final AppCompatImageView shareToFacebookIcon;
  @NonNull
  public final AppCompatImageView shareToInstagramIcon;
  @NonNull
  public final AppCompatImageView shareToWhatsappIcon;
  @NonNull
  public final AppCompatTextView textAfterPublish;
  @NonNull
  public final Toolbar toolbar;

  // constructor
  public AbstractShareDataBinding(Object bindingComponent, View root, int localFieldCount
      , RelativeLayout baseContainer, MaterialButton shareButton, MaterialButton skipButton
      , LoginButton facebookLoginButton, MaterialCardView shareCard, View topDivider
      , AppCompatImageView cardImage, TextInputEditText captionInput
      , LinearLayout socialIconsLayout, View bottomDivider, AppCompatImageView shareToFacebookIcon
      , AppCompatImageView shareToInstagramIcon, AppCompatImageView shareToWhatsappIcon
      , AppCompatTextView textAfterPublish, Toolbar toolbar) {
    // The ViewDataBinding constructor must run first. ShareDataBindingImpl passes localFieldCount
    // 0 because the layout has no observed fields.
    super(bindingComponent, root, localFieldCount);
    this.baseContainer = baseContainer;
    this.shareButton = shareButton;
    this.skipButton = skipButton;
    this.facebookLoginButton = facebookLoginButton;
    this.shareCard = shareCard;
    this.topDivider = topDivider;
    this.cardImage = cardImage;
    this.captionInput = captionInput;
    this.socialIconsLayout = socialIconsLayout;
    this.bottomDivider = bottomDivider;
    this.shareToFacebookIcon = shareToFacebookIcon;
    this.shareToInstagramIcon = shareToInstagramIcon;
    this.shareToWhatsappIcon = shareToWhatsappIcon;
    this.textAfterPublish = textAfterPublish;
    this.toolbar = toolbar;
  }

  // The names the post screen (PostPhotoActivity) reads them by
  public MaterialButton getBtnShare() { return shareButton; }
  public MaterialButton getBtnSkip() { return skipButton; }
  public LoginButton getLoginButton() { return facebookLoginButton; }
  public AppCompatImageView getImagePreview() { return cardImage; }
  public TextInputEditText getInputCaption() { return captionInput; }
  public AppCompatImageView getShareToFacebook() { return shareToFacebookIcon; }
  public AppCompatImageView getShareToInstagram() { return shareToInstagramIcon; }
  public AppCompatImageView getShareToWhatsapp() { return shareToWhatsappIcon; }
}
