/*
 * View binding for the login fragment layout, whose root is a ScrollView exposing an info graphic,
 * a title, a tab strip and a ViewPager2. inflate inflates the layout and passes the root to bind.
 * bind finds the four required children by id, reuses the root as scrollContainer and throws on
 * the first missing view.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.velvovan.app.R;

public final class FragmentLoginBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as scrollContainer; both point at the root ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatImageView imgInfoGraphic;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView imgInfoGraphic, @NonNull AppCompatTextView title1,
      @NonNull TabLayout tabLayout, @NonNull ScrollView scrollContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imgInfoGraphic = imgInfoGraphic;
    this.title1 = title1;
    this.tabLayout = tabLayout;
    this.scrollContainer = scrollContainer;
    this.viewPager = viewPager;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent gives only layout parameters to the inflated root. addView below attaches it when
    // asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the code after the block can name the first view that was
    // not found.
    missingId: {
      id = R.id.imgInfoGraphic;
      AppCompatImageView imgInfoGraphic = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgInfoGraphic == null) {
        break missingId;
      }

      id = R.id.lblTitle1;
      AppCompatTextView title1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // tabLayout is read from id lytTabs and viewPager from id viewpager; field names do not
      // decide the lookup.
      id = R.id.lytTabs;
      TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The scroll container needs no lookup: it is the root cast to ScrollView, and any other
      // root type throws ClassCastException.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.viewpager;
      ViewPager2 viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ScrollView) rootView, imgInfoGraphic, title1, tabLayout,
          scrollContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
