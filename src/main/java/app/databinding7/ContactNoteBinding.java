/*
 * Gives typed access to the contact note bottom sheet layout: an option container, note and
 * policies text views and a plain view, under a LinearLayoutCompat root. Both inflate overloads
 * end in bind, which requires all four children and throws a NullPointerException naming the first
 * one whose id is not found.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.velvovan.app.R;

/**
 * A view binding class for the layout {@code res/layout/bottom_sheet_contact_note.xml}.
 */
public final class ContactNoteBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout optionContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtNote;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtPolicies;

  @NonNull
  public final View view;

  public ContactNoteBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull LinearLayout optionContainer, @NonNull androidx.appcompat.widget.AppCompatTextView 
              txtNote, @NonNull androidx.appcompat.widget.AppCompatTextView txtPolicies,
      @NonNull View view) {
    this.rootView = rootView;
    this.optionContainer = optionContainer;
    this.txtNote = txtNote;
    this.txtPolicies = txtPolicies;
    this.view = view;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNoteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand keeps the returned view the
    // inflated root, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_contact_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNoteBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order and stop at the first miss. Because id is assigned
    // before each search, after a break it names the missing view; for example, it holds
    // lytOptionContainer if the option container is absent.
    missingId: {
      id = R.id.lytOptionContainer;
      LinearLayout optionContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.txtNote;
      androidx.appcompat.widget.AppCompatTextView txtNote = (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtPolicies;
      androidx.appcompat.widget.AppCompatTextView txtPolicies = (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPolicies == null) {
        break missingId;
      }

      id = R.id.view;
      View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast to LinearLayoutCompat, so binding a view of another root type fails with
      // ClassCastException even after all children were found.
      return new ContactNoteBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, optionContainer,
          txtNote, txtPolicies, view);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
