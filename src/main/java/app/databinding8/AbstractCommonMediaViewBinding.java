/*
 * Base binding that exposes a MediaView, a MaterialCardView and the root ConstraintLayout of a
 * media layout as final fields, each set once by the constructor.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.card.MaterialCardView;

public abstract class AbstractCommonMediaViewBinding extends ViewDataBinding {

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The argument order is media, root, card, which differs from the field order, so a subclass
   * must pass its views in exactly this sequence.
   */
  public AbstractCommonMediaViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaView mediaView, ConstraintLayout rootLayout,
      MaterialCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaView = mediaView;
    this.rootLayout = rootLayout;
    this.cardView = cardView;
  }
}
