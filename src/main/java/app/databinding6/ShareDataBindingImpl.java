/*
 * Concrete binding for the share layout, which has no variables. mapBindings fills a sixteen-slot
 * array with the root ScrollView at index 0 and fifteen views found by id. The constructor passes
 * fifteen of them to AbstractShareDataBinding by position and keeps the root in its own scrollView
 * field. The dirty-flag cycle runs as usual, but a pass only clears the flag.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import com.velvovan.app.R;

public class ShareDataBindingImpl extends AbstractShareDataBinding  {

  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Values are indices into the bindings array, and several are passed on under other names. For
   * example, btnfacebook at 7 becomes facebookLoginButton, image at 5 becomes cardImage and
   * card_image at 4 becomes shareCard.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.baseContainer, 1);
    viewIdMap.put(R.id.toolbar, 2);
    viewIdMap.put(R.id.scaffolding, 3);
    viewIdMap.put(R.id.card_image, 4);
    viewIdMap.put(R.id.image, 5);
    viewIdMap.put(R.id.input_caption, 6);
    viewIdMap.put(R.id.btnfacebook, 7);
    viewIdMap.put(R.id.btnShare, 8);
    viewIdMap.put(R.id.text_after_publish, 9);
    viewIdMap.put(R.id.ll_social_icons, 10);
    viewIdMap.put(R.id.share_to_facebook, 11);
    viewIdMap.put(R.id.share_to_instagram, 12);
    viewIdMap.put(R.id.share_to_whatsapp, 13);
    viewIdMap.put(R.id.divider, 14);
    viewIdMap.put(R.id.btnSkip, 15);
  }
  // views
  @NonNull
  public final ScrollView scrollView;
  /**
   * Starts at -1 and is set to 0x1 by the constructor's invalidateAll.
   */
  public long dirtyFlags = -1;
  public ShareDataBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: index 0 for the root plus indices 1 through 15 from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16
      , includes, viewIdMap));
  }
  public ShareDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Purely positional. Index 3 (scaffolding) fills bottomDivider, index 14 (divider) fills
    // topDivider, and index 10 fills socialIconsLayout.
    super(bindingComponent, root, 0
      , (RelativeLayout) bindings[1]
      , (MaterialButton) bindings[8]
      , (MaterialButton) bindings[15]
      , (LoginButton) bindings[7]
      , (MaterialCardView) bindings[4]
      , (View) bindings[14]
      , (AppCompatImageView) bindings[5]
      , (TextInputEditText) bindings[6]
      , (LinearLayout) bindings[10]
      , (View) bindings[3]
      , (AppCompatImageView) bindings[11]
      , (AppCompatImageView) bindings[12]
      , (AppCompatImageView) bindings[13]
      , (AppCompatTextView) bindings[9]
      , (Toolbar) bindings[2]
      );
    // The base class has no field for the root ScrollView, so it is kept here.
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id and stores nothing.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // Clearing is the whole pass; no view is touched.
        this.dirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  // flag mapping
      // flag 0 (0x1L): null
  // end
}
