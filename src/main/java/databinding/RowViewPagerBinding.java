package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velvovan.app.R;
import app.ui.binding.HandBinding;

/**
 * Binding of row_view_pager, the tracker's image gallery: the toolbar, the image pager, the week
 * shown, and the strip of week thumbnails with the frame of its centred thumbnail, found by id.
 */
public class RowViewPagerBinding extends HandBinding<Object> {
  @NonNull public final Toolbar toolbar;
  @NonNull public final ViewPager2 galleryImages;
  @NonNull public final TextView monTextView;
  @NonNull public final TextView weekIndicator;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final View singleImageView;

  public RowViewPagerBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, null);
    toolbar = root.findViewById(R.id.toolbar);
    galleryImages = root.findViewById(R.id.gallery_images);
    monTextView = root.findViewById(R.id.mon_text_view);
    weekIndicator = root.findViewById(R.id.week_indicator);
    recyclerView = root.findViewById(R.id.recycler_view);
    singleImageView = root.findViewById(R.id.single_image_view);
    root.setTag(null);
  }
}
