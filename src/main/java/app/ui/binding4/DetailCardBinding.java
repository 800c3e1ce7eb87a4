/*
 * Base binding for a detailed card layout with a cover, avatar, caption, divider and container,
 * eight PollOptionBinding chips, and nested header, meta, footer, actions, menu and extra
 * bindings, along with a DetailViewModel slot. Like the other bindings in this package, it only
 * forwards the binding component, root and observed-field count to ViewDataBinding and stores what
 * it is given.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailCardBinding extends ViewDataBinding {

	/**
	 * Public mutable slot with no setter in this class; nothing here reads it.
	 */
	public app.community.rows.DetailViewModel viewModel;
	@NonNull public final androidx.appcompat.widget.LinearLayoutCompat container;
	@NonNull public final ImageTitleBinding menu;
	@NonNull public final AbstractPreviewBinding actions;
	@NonNull public final ProgressButtonBinding extra;
	@NonNull public final ReplyPanelBinding footer;
	@NonNull public final com.google.android.material.card.MaterialCardView card;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView captionText;
	@NonNull public final com.google.android.material.imageview.ShapeableImageView avatar;
	@NonNull public final com.google.android.material.imageview.ShapeableImageView cover;
	@NonNull public final android.view.View footerDivider;
	@NonNull public final ItemHeaderBinding meta;
	/**
	 * The eight chips are separate fields, not an array, so code that walks them must name each of
	 * chip1 to chip8.
	 */
	@NonNull public final PollOptionBinding chip1;
	@NonNull public final PollOptionBinding chip2;
	@NonNull public final PollOptionBinding chip3;
	@NonNull public final PollOptionBinding chip4;
	@NonNull public final PollOptionBinding chip5;
	@NonNull public final PollOptionBinding chip6;
	@NonNull public final PollOptionBinding chip7;
	@NonNull public final PollOptionBinding chip8;
	@NonNull public final StoryHeaderBinding header;

	/**
	 * Callers must follow this argument order (card, avatar, cover, header and so on), which does
	 * not match the field declarations. Many parameters share a type, including the eight
	 * PollOptionBinding chips and the two ShapeableImageViews, so a swapped argument would still
	 * compile and bind the wrong view.
	 */
	public DetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount
	, com.google.android.material.card.MaterialCardView card, com.google.android.material.imageview.ShapeableImageView avatar, com.google.android.material.imageview.ShapeableImageView cover, StoryHeaderBinding header, ReplyPanelBinding footer, AbstractPreviewBinding actions, androidx.emoji.widget.EmojiAppCompatTextView captionText, PollOptionBinding chip1, PollOptionBinding chip2, PollOptionBinding chip3, PollOptionBinding chip4, PollOptionBinding chip5, PollOptionBinding chip6, PollOptionBinding chip7, PollOptionBinding chip8, ItemHeaderBinding meta, ImageTitleBinding menu, android.view.View footerDivider, ProgressButtonBinding extra, androidx.appcompat.widget.LinearLayoutCompat container
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.card = card;
			this.avatar = avatar;
			this.cover = cover;
			this.header = header;
			this.footer = footer;
			this.actions = actions;
			this.captionText = captionText;
			this.chip1 = chip1;
			this.chip2 = chip2;
			this.chip3 = chip3;
			this.chip4 = chip4;
			this.chip5 = chip5;
			this.chip6 = chip6;
			this.chip7 = chip7;
			this.chip8 = chip8;
			this.meta = meta;
			this.menu = menu;
			this.footerDivider = footerDivider;
			this.extra = extra;
			this.container = container;
	}
}
