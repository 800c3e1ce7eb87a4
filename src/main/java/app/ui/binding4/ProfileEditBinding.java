/*
 * Abstract binding for an edit form inside a ScrollView, holding back and clear icons, a submit
 * button, header and subtitle texts, and two TextInputEditText fields, each with its own
 * TextInputLayout. All eleven view fields are final and are set once by the constructor, and there
 * is no data variable, so any reading of or writing to the inputs happens through these references
 * from outside this class.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final TextInputLayout descriptionLayout;

  public ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIcon, MaterialButton submitButton, ConstraintLayout formLayout,
      TextInputEditText titleInput, TextInputEditText descriptionInput,
      AppCompatImageView clearIcon, ScrollView scrollView, AppCompatTextView headerText,
      AppCompatTextView subtitleText, TextInputLayout titleLayout, TextInputLayout descriptionLayout) {
    // ViewDataBinding receives the component, the root and the observable-field count before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.submitButton = submitButton;
    this.formLayout = formLayout;
    // The title and description inputs are kept separately from their TextInputLayout wrappers,
    // stored as titleLayout and descriptionLayout below.
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.clearIcon = clearIcon;
    this.scrollView = scrollView;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.titleLayout = titleLayout;
    this.descriptionLayout = descriptionLayout;
  }
}
