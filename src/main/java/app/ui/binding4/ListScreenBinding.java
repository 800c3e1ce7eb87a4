/*
 * Abstract binding base for a list screen that holds a custom recycler, a progress bar and a
 * custom title view in final fields. The constructor assigns them after ViewDataBinding is
 * initialised.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.dallenia.tapassets.CustomTitleTextView;

import app.community.rows.BoothStoriesRow;

public abstract class ListScreenBinding extends ViewDataBinding {

  @NonNull
  public final CustomRecyclerview recycler;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTitleTextView titleView;

  /**
   * Mutable state reference that this class neither reads nor exposes through a setter.
   */
  public BoothStoriesRow state;

  public ListScreenBinding(Object bindingComponent, View root, int localFieldCount, CustomRecyclerview recycler,
      ProgressBar progressBar, CustomTitleTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.recycler = recycler;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }
}
