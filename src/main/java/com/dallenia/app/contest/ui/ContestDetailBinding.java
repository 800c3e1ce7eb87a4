/*
 * Finds the contest screen's views by id once in the constructor and exposes them as final fields.
 * setContestItem fills the title, dates, image and join label from a ContestItem and keeps the
 * item for getContestItem. The form rows, footer, invite button, progress bar and toolbar are left
 * to the caller. Values are read once, so a changed item needs another setContestItem call.
 */
package com.dallenia.app.contest.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

import app.contest.ui.ContestItem;
import app.ui.binding.HandBinding;

/**
 * Binding of layout_contest_detail: the contest's image, title, dates and description, its form
 * rows, and the join and invite buttons.
 */
public class ContestDetailBinding extends HandBinding<Object> {
  @NonNull public final AppBarLayout appBar;
  @NonNull public final Toolbar toolbar;
  @NonNull public final AppCompatImageView imgContest;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final AppCompatTextView lblTitle;
  @NonNull public final AppCompatTextView lblDates;
  @NonNull public final AppCompatTextView lblFullDescriptionLegacy;
  @NonNull public final LinearLayoutCompat lytContestFields;
  @NonNull public final View lytFooterButtons;
  @NonNull public final MaterialButton btnJoin;
  @NonNull public final MaterialButton btnInvite;
  @NonNull public final ProgressBar progressBar;
  /**
   * The last item passed to setContestItem, which may be null.
   */
  @Nullable private ContestItem contestItem;

  public ContestDetailBinding(DataBindingComponent component, @NonNull View root) {
    super(component, root, null);
    appBar = root.findViewById(R.id.app_bar);
    toolbar = root.findViewById(R.id.toolbar);
    imgContest = root.findViewById(R.id.img_contest);
    scrollView = root.findViewById(R.id.scroll_view);
    lblTitle = root.findViewById(R.id.lbl_title);
    lblDates = root.findViewById(R.id.lbl_dates);
    lblFullDescriptionLegacy = root.findViewById(R.id.lbl_full_description_legacy);
    lytContestFields = root.findViewById(R.id.lyt_contest_fields);
    lytFooterButtons = root.findViewById(R.id.lyt_footer_buttons);
    btnJoin = root.findViewById(R.id.btn_join);
    btnInvite = root.findViewById(R.id.btn_invite);
    progressBar = root.findViewById(R.id.progress_bar);
  }

  /** Shows the contest's title, dates and image, and the join button's text for its state. */
  public void setContestItem(@Nullable ContestItem item) {
    contestItem = item;
    // A null item is stored but leaves the views showing whatever they held before.
    if (item == null) return;
    lblTitle.setText(item.getContest().getTitle());
    // Emptied before ContestItem.bindDates runs, so this method leaves no earlier item's dates
    // unless bindDates writes new ones.
    lblDates.setText("");
    ContestItem.bindDates(lblDates, item);
    ContestItem.bindImage(imgContest, item);
    String text = item.getButtonText().get();
    // A null button text keeps the button's current label, whether the layout's or an earlier
    // item's.
    if (text != null) btnJoin.setText(text);
  }

  @Nullable
  public ContestItem getContestItem() {
    return contestItem;
  }
}
