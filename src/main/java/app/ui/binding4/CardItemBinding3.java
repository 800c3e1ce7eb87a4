/*
 * Base binding for a card item layout. It keeps the card, frame, container, caption text and two
 * shaped images, plus seven nested bindings for included layouts (header, footer, actions, stats,
 * badge, menu, extra) and a CardViewModel slot. The constructor hands the binding component, root
 * and observed-field count to ViewDataBinding, then stores each reference.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding3  extends ViewDataBinding {

	/**
	 * Public and mutable with no setter in this class, so filling it is left to the caller or a
	 * subclass.
	 */
	public app.community.rows.CardViewModel viewModel;
	@NonNull public final androidx.appcompat.widget.LinearLayoutCompat container;
	/**
	 * Included layouts are held as binding objects of their own, so their views are reached
	 * through these fields rather than stored here directly.
	 */
	@NonNull public final ImageTitleBinding menu;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView captionText;
	@NonNull public final com.google.android.material.card.MaterialCardView card;
	@NonNull public final com.google.android.material.imageview.ShapeableImageView thumbnail;
	@NonNull public final AbstractPreviewBinding actions;
	@NonNull public final ReplyRowBinding stats;
	@NonNull public final ProgressButtonBinding extra;
	@NonNull public final PollOptionBinding badge;
	@NonNull public final ItemHeaderBinding header;
	@NonNull public final ReplyPanelBinding footer;
	@NonNull public final android.widget.FrameLayout frame;
	@NonNull public final com.google.android.material.imageview.ShapeableImageView avatar;

	/**
	 * Callers must pass arguments in this constructor order, which differs from the field order;
	 * avatar and thumbnail share a type, so swapping them would still compile.
	 */
	public CardItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
	, com.google.android.material.card.MaterialCardView card, android.widget.FrameLayout frame, ItemHeaderBinding header, com.google.android.material.imageview.ShapeableImageView avatar, com.google.android.material.imageview.ShapeableImageView thumbnail, ReplyPanelBinding footer, AbstractPreviewBinding actions, ReplyRowBinding stats, androidx.emoji.widget.EmojiAppCompatTextView captionText, PollOptionBinding badge, ImageTitleBinding menu, ProgressButtonBinding extra, androidx.appcompat.widget.LinearLayoutCompat container
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.card = card;
			this.frame = frame;
			this.header = header;
			this.avatar = avatar;
			this.thumbnail = thumbnail;
			this.footer = footer;
			this.actions = actions;
			this.stats = stats;
			this.captionText = captionText;
			this.badge = badge;
			this.menu = menu;
			this.extra = extra;
			this.container = container;
	}
}
