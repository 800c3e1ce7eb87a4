/*
 * Base for quote cards. It holds three images, the title layout, a plain title text and a
 * CustomTitleTextView, all fixed at construction, and the HealingSnippetViewModel that
 * QuoteBinding sets and binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.tapassets.CustomTitleTextView;

public abstract class BaseQuoteBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView firstImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView secondImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView thirdImage;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat titleLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final CustomTitleTextView customTitle;

  /**
   * QuoteBinding.setViewModel writes this and sets dirty bit 0x2; assigning the field directly
   * schedules no rebind.
   */
  public app.tracker.cards.HealingSnippetViewModel viewModel;

  public BaseQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView firstImage,
      androidx.appcompat.widget.AppCompatImageView secondImage,
      androidx.appcompat.widget.AppCompatImageView thirdImage,
      androidx.appcompat.widget.LinearLayoutCompat titleLayout,
      androidx.appcompat.widget.AppCompatTextView titleText, CustomTitleTextView customTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.customTitle = customTitle;
  }
}
