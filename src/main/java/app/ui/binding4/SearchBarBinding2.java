/*
 * Base binding for a search layout. It holds an editable query field and a hint field; clear,
 * search, mic and filter image buttons; a checkbox; two custom recycler views, one horizontal for
 * chips; top and bottom cards with their containers; left and right layouts; icons; a divider; and
 * three text views. The constructor forwards the binding component, root and observed-field count
 * to ViewDataBinding and stores the 27 view references. The abstract setViewModel lets code hand a
 * SearchViewModel to any concrete search binding through this base type.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding2  extends ViewDataBinding {

	/**
	 * Public and writable; setting it directly does not go through setViewModel, so any work a
	 * subclass does there is skipped.
	 */
	public app.community.rows.SearchViewModel viewModel;
	/**
	 * The four buttons share the AppCompatImageButton type, so the constructor cannot tell them
	 * apart and argument order alone decides which field each lands in.
	 */
	@NonNull public final androidx.appcompat.widget.AppCompatImageButton clearButton;
	@NonNull public final androidx.appcompat.widget.AppCompatImageButton searchButton;
	@NonNull public final androidx.appcompat.widget.AppCompatImageButton micButton;
	@NonNull public final androidx.appcompat.widget.AppCompatImageButton filterButton;
	@NonNull public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
	/**
	 * queryInput and hintInput are both emoji edit texts and sit next to each other in the
	 * constructor, so swapping them compiles.
	 */
	@NonNull public final androidx.emoji.widget.EmojiAppCompatEditText queryInput;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatEditText hintInput;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout searchContainer;
	/**
	 * chipRecycler is the horizontal recycler; recycler further down is a separate
	 * CustomRecyclerview with its own field.
	 */
	@NonNull public final com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView chipRecycler;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView leftIcon;
	@NonNull public final androidx.appcompat.widget.LinearLayoutCompat chipsLayout;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView rightIcon;
	@NonNull public final android.widget.HorizontalScrollView scrollView;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView closeIcon;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView searchIcon;
	@NonNull public final androidx.appcompat.widget.LinearLayoutCompat resultsLayout;
	/**
	 * Top and bottom each pair a MaterialCardView with a ConstraintLayout, passed in
	 * card-then-container order.
	 */
	@NonNull public final com.google.android.material.card.MaterialCardView topCard;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout topContainer;
	@NonNull public final com.google.android.material.card.MaterialCardView bottomCard;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout bottomContainer;
	@NonNull public final androidx.appcompat.widget.LinearLayoutCompat leftLayout;
	@NonNull public final androidx.appcompat.widget.LinearLayoutCompat rightLayout;
	@NonNull public final android.view.View divider;
	@NonNull public final com.dallenia.recycler.view.customviews.CustomRecyclerview recycler;
	/**
	 * The three text views share a type and close the constructor's argument list in title,
	 * subtitle, count order.
	 */
	@NonNull public final androidx.appcompat.widget.AppCompatTextView titleText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView subtitleText;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView countText;

	/**
	 * Arguments must follow this declared order, which matches the field order. Many of them share
	 * a type with a neighbour (buttons, edit texts, icons, layouts, cards), so a misplaced one
	 * still compiles and binds the wrong view.
	 */
	public SearchBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
	, androidx.appcompat.widget.AppCompatImageButton clearButton, androidx.appcompat.widget.AppCompatImageButton searchButton, androidx.appcompat.widget.AppCompatImageButton micButton, androidx.appcompat.widget.AppCompatImageButton filterButton, androidx.appcompat.widget.AppCompatCheckBox checkBox, androidx.emoji.widget.EmojiAppCompatEditText queryInput, androidx.emoji.widget.EmojiAppCompatEditText hintInput, androidx.constraintlayout.widget.ConstraintLayout searchContainer, com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView chipRecycler, androidx.appcompat.widget.AppCompatImageView leftIcon, androidx.appcompat.widget.LinearLayoutCompat chipsLayout, androidx.appcompat.widget.AppCompatImageView rightIcon, android.widget.HorizontalScrollView scrollView, androidx.appcompat.widget.AppCompatImageView closeIcon, androidx.appcompat.widget.AppCompatImageView searchIcon, androidx.appcompat.widget.LinearLayoutCompat resultsLayout, com.google.android.material.card.MaterialCardView topCard, androidx.constraintlayout.widget.ConstraintLayout topContainer, com.google.android.material.card.MaterialCardView bottomCard, androidx.constraintlayout.widget.ConstraintLayout bottomContainer, androidx.appcompat.widget.LinearLayoutCompat leftLayout, androidx.appcompat.widget.LinearLayoutCompat rightLayout, android.view.View divider, com.dallenia.recycler.view.customviews.CustomRecyclerview recycler, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView countText
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.clearButton = clearButton;
			this.searchButton = searchButton;
			this.micButton = micButton;
			this.filterButton = filterButton;
			this.checkBox = checkBox;
			this.queryInput = queryInput;
			this.hintInput = hintInput;
			this.searchContainer = searchContainer;
			this.chipRecycler = chipRecycler;
			this.leftIcon = leftIcon;
			this.chipsLayout = chipsLayout;
			this.rightIcon = rightIcon;
			this.scrollView = scrollView;
			this.closeIcon = closeIcon;
			this.searchIcon = searchIcon;
			this.resultsLayout = resultsLayout;
			this.topCard = topCard;
			this.topContainer = topContainer;
			this.bottomCard = bottomCard;
			this.bottomContainer = bottomContainer;
			this.leftLayout = leftLayout;
			this.rightLayout = rightLayout;
			this.divider = divider;
			this.recycler = recycler;
			this.titleText = titleText;
			this.subtitleText = subtitleText;
			this.countText = countText;
	}
	public abstract void setViewModel(app.community.rows.SearchViewModel viewModel);
}
