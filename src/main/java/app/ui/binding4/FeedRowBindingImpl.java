/*
 * Pushes a row model straight into the root view as soon as it is set, picking the target by the
 * model's runtime type, not by variable id. It keeps no dirty state, so the binding framework's
 * rebind cycle has nothing to run.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dallenia.community.viewholders.RelatedPostsHeaderRow;
import com.dallenia.community.viewholders.SectionAdapterItem;

/**
 * Binds the feed's one-view rows: a related-posts header (row_related_posts_header) and a banner
 * (row_parent_town_banner).
 */
public class FeedRowBindingImpl extends EmptyBinding {
  public FeedRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The variable id is ignored. A header row needs a TextView root and a banner item needs an
    // ImageView root, and a mismatched root throws ClassCastException. Null or any other type
    // returns false.
    if (variable instanceof RelatedPostsHeaderRow) {
      ((RelatedPostsHeaderRow) variable).bind((TextView) getRoot());
    } else if (variable instanceof SectionAdapterItem) {
      ((SectionAdapterItem) variable).bind((ImageView) getRoot());
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
