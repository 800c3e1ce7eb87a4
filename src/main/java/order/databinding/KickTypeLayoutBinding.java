/*
 * View binding for the layout_kick_type layout, whose LinearLayout root holds a FlowLayout, ten
 * text views and a separator view. inflate inflates the layout without attaching it, adds it to
 * the parent only when asked, then calls bind. bind looks up all twelve children by id in a fixed
 * order. It builds the binding only when every child is found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.nex3z.flowlayout.FlowLayout;

import telbedex.R;

public final class KickTypeLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final AppCompatTextView txtJabs;

  @NonNull
  public final AppCompatTextView txtKick;

  @NonNull
  public final AppCompatTextView txtOther;

  @NonNull
  public final AppCompatTextView txtPunch;

  @NonNull
  public final AppCompatTextView txtRolls;

  @NonNull
  public final AppCompatTextView txtSwishes;

  @NonNull
  public final AppCompatTextView txtTap;

  @NonNull
  public final AppCompatTextView txtTurn;

  @NonNull
  public final AppCompatTextView txtTwist;

  @NonNull
  public final AppCompatTextView txtVibrate;

  @NonNull
  public final View separatorView;

  public KickTypeLayoutBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flowLayout,
      @NonNull AppCompatTextView txtJabs, @NonNull AppCompatTextView txtKick,
      @NonNull AppCompatTextView txtOther, @NonNull AppCompatTextView txtPunch,
      @NonNull AppCompatTextView txtRolls, @NonNull AppCompatTextView txtSwishes,
      @NonNull AppCompatTextView txtTap, @NonNull AppCompatTextView txtTurn,
      @NonNull AppCompatTextView txtTwist, @NonNull AppCompatTextView txtVibrate,
      @NonNull View separatorView) {
    this.root = rootView;
    this.flowLayout = flowLayout;
    this.txtJabs = txtJabs;
    this.txtKick = txtKick;
    this.txtOther = txtOther;
    this.txtPunch = txtPunch;
    this.txtRolls = txtRolls;
    this.txtSwishes = txtSwishes;
    this.txtTap = txtTap;
    this.txtTurn = txtTurn;
    this.txtTwist = txtTwist;
    this.txtVibrate = txtVibrate;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout b() {
    // Returns the root passed to the constructor, typed as LinearLayout.
    return root;
  }

  @NonNull
  public static KickTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from that
    // parent without adding the view.
    View root = inflater.inflate(R.layout.layout_kick_type, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KickTypeLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the exact view that was
    // not found.
    int id;
    // Each break leaves this labeled block and skips the return, so control falls through to the
    // throw.
    missingId: {
      id = R.id.flow_layout;
      FlowLayout flowLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.txt_jabs;
      AppCompatTextView txtJabs = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtJabs == null) {
        break missingId;
      }

      id = R.id.txt_kick;
      AppCompatTextView txtKick = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtKick == null) {
        break missingId;
      }

      id = R.id.txt_other;
      AppCompatTextView txtOther = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txt_punch;
      AppCompatTextView txtPunch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPunch == null) {
        break missingId;
      }

      id = R.id.txt_rolls;
      AppCompatTextView txtRolls = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtRolls == null) {
        break missingId;
      }

      id = R.id.txt_swishes;
      AppCompatTextView txtSwishes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtSwishes == null) {
        break missingId;
      }

      id = R.id.txt_tap;
      AppCompatTextView txtTap = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTap == null) {
        break missingId;
      }

      id = R.id.txt_turn;
      AppCompatTextView txtTurn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTurn == null) {
        break missingId;
      }

      id = R.id.txt_twist;
      AppCompatTextView txtTwist = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtTwist == null) {
        break missingId;
      }

      id = R.id.txt_vibrate;
      AppCompatTextView txtVibrate = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtVibrate == null) {
        break missingId;
      }

      // The separator is looked up under the plain id R.id.view.
      id = R.id.view;
      View separatorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout fails
      // with a ClassCastException rather than a missing-view error.
      return new KickTypeLayoutBinding((LinearLayout) rootView, flowLayout, txtJabs, txtKick,
          txtOther, txtPunch, txtRolls, txtSwishes, txtTap, txtTurn, txtTwist, txtVibrate,
          separatorView);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the whole
    // resource id, such as the one for txt_tap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
