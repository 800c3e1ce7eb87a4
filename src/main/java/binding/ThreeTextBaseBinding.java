/*
 * Holds three text views for a contact, an email and a name, plus the UserRoleItem they describe.
 * The views are final and fixed by the constructor, while mItem is a public field this class never
 * assigns.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.profile.rewards.UserRoleItem;

public abstract class ThreeTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtName;

  public UserRoleItem mItem;

  public ThreeTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtContact, TextView txtEmail, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtContact = txtContact;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
  }
}
