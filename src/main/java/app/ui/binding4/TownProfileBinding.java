/*
 * Base binding for a profile screen built around a collapsing app bar. It keeps the toolbar, tabs
 * and two pagers; header, body, footer and badge containers; name, bio, location, status and count
 * texts; follow and action buttons with progress bars; tag flow layouts; an empty state; two
 * LinearLayouts for normal and blocked users; and an included error-layout binding. It has no
 * view-model field and no binding logic. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and stores each of the 45 references it receives.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TownProfileBinding extends ViewDataBinding{

	@NonNull public final com.google.android.material.appbar.AppBarLayout appBar;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout badgeContainer;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout bodyContainer;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView bioText;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
	@NonNull public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView countText;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout footerContainer;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView locationText;
	@NonNull public final android.view.View overlay;
	@NonNull public final android.view.View secondDivider;
	@NonNull public final com.google.android.material.tabs.TabLayout tabs;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView timeText;
	@NonNull public final androidx.appcompat.widget.Toolbar toolbar;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView nameText;
	@NonNull public final android.view.View divider;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout emptyState;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView avatar;
	@NonNull public final com.google.android.material.button.MaterialButton followButton;
	@NonNull public final android.widget.ProgressBar loadingBar;
	@NonNull public final android.widget.ProgressBar pagingBar;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView statusText;
	@NonNull public final com.google.android.material.button.MaterialButton actionButton;
	/**
	 * toolbarInclude is a nested binding for an included layout, so its views are reached through
	 * that object rather than as fields here.
	 */
	@NonNull public final error.ErrorLayoutBinding toolbarInclude;
	@NonNull public final com.nex3z.flowlayout.FlowLayout tagsLayout;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView leftIcon;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView rightIcon;
	/**
	 * pager here and viewPager below are both ViewPagers, so callers must pick the one their
	 * layout means; the type does not tell them apart.
	 */
	@NonNull public final androidx.viewpager.widget.ViewPager pager;
	@NonNull public final android.widget.TextView subtitleText;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView titleText;

	/**
	 * Several fields from here on share a type with fields above: flowLayout with tagsLayout,
	 * btnFollowUnfollow with followButton and actionButton, btnProgress with loadingBar and
	 * pagingBar, and ivProfile with avatar.
	 */
	@NonNull public final com.nex3z.flowlayout.FlowLayout flowLayout;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView followersCount;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView followingsCount;
	@NonNull public final com.google.android.material.button.MaterialButton btnFollowUnfollow;
	@NonNull public final android.view.View toolbarSep;
	@NonNull public final android.widget.ProgressBar btnProgress;
	@NonNull public final android.widget.LinearLayout linearScrollEnter;
	/**
	 * lytNormalUser and lytBlockedUser are separate LinearLayout references, and nothing in this
	 * class switches between them.
	 */
	@NonNull public final android.widget.LinearLayout lytNormalUser;
	@NonNull public final android.widget.LinearLayout lytBlockedUser;
	@NonNull public final androidx.viewpager.widget.ViewPager viewPager;
	@NonNull public final android.widget.LinearLayout layoutTab;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView ivProfile;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView tvBadge;
	/**
	 * blockedUserProfile is yet another AppCompatImageView, distinct from avatar, ivProfile,
	 * leftIcon and rightIcon.
	 */
	@NonNull public final androidx.appcompat.widget.AppCompatImageView blockedUserProfile;

	/**
	 * The parameter order is not the field order. It starts with appBar, divider and
	 * contentContainer, puts toolbarInclude after the two icons, and ends with the fields of the
	 * second block in their declared order. Many parameters share a type: five
	 * AppCompatImageViews, three ProgressBars, three MaterialButtons, two ViewPagers, two
	 * FlowLayouts and four plain Views. A misplaced argument therefore compiles and leaves a field
	 * pointing at the wrong view, so callers must follow this list exactly.
	 */
	public TownProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
	, com.google.android.material.appbar.AppBarLayout appBar, android.view.View divider, androidx.constraintlayout.widget.ConstraintLayout contentContainer, androidx.appcompat.widget.AppCompatImageView avatar, com.google.android.material.button.MaterialButton followButton, android.widget.ProgressBar loadingBar, android.widget.ProgressBar pagingBar, com.google.android.material.button.MaterialButton actionButton, com.nex3z.flowlayout.FlowLayout tagsLayout, androidx.appcompat.widget.AppCompatImageView leftIcon, androidx.appcompat.widget.AppCompatImageView rightIcon  , error.ErrorLayoutBinding toolbarInclude,androidx.constraintlayout.widget.ConstraintLayout headerContainer, androidx.constraintlayout.widget.ConstraintLayout bodyContainer, androidx.constraintlayout.widget.ConstraintLayout footerContainer, androidx.constraintlayout.widget.ConstraintLayout badgeContainer, androidx.emoji.widget.EmojiAppCompatTextView titleText, android.view.View secondDivider, com.google.android.material.tabs.TabLayout tabs, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, android.view.View overlay, android.widget.TextView subtitleText, androidx.emoji.widget.EmojiAppCompatTextView nameText, androidx.emoji.widget.EmojiAppCompatTextView bioText, androidx.emoji.widget.EmojiAppCompatTextView locationText, androidx.emoji.widget.EmojiAppCompatTextView statusText, androidx.appcompat.widget.AppCompatTextView countText, androidx.appcompat.widget.AppCompatTextView timeText, androidx.constraintlayout.widget.ConstraintLayout emptyState, androidx.viewpager.widget.ViewPager pager, com.nex3z.flowlayout.FlowLayout flowLayout, androidx.appcompat.widget.AppCompatTextView followersCount, androidx.appcompat.widget.AppCompatTextView followingsCount, com.google.android.material.button.MaterialButton btnFollowUnfollow, android.view.View toolbarSep, android.widget.ProgressBar btnProgress, android.widget.LinearLayout linearScrollEnter, android.widget.LinearLayout lytNormalUser, android.widget.LinearLayout lytBlockedUser, androidx.viewpager.widget.ViewPager viewPager, android.widget.LinearLayout layoutTab, androidx.appcompat.widget.AppCompatImageView ivProfile, androidx.appcompat.widget.AppCompatTextView tvBadge, androidx.appcompat.widget.AppCompatImageView blockedUserProfile
	) {
    // ViewDataBinding is set up first; after that every field is final and is assigned exactly
    // once below.
    super(_bindingComponent, _root, _localFieldCount);
			this.appBar = appBar;
			this.divider = divider;
			this.contentContainer = contentContainer;
			this.avatar = avatar;
			this.followButton = followButton;
			this.loadingBar = loadingBar;
			this.pagingBar = pagingBar;
			this.actionButton = actionButton;
			this.tagsLayout = tagsLayout;
			this.leftIcon = leftIcon;
			this.rightIcon = rightIcon;
			this.toolbarInclude = toolbarInclude;
			// The four ConstraintLayout containers arrive as header, body, footer, badge, unlike
			// their declaration order.
			this.headerContainer = headerContainer;
			this.bodyContainer = bodyContainer;
			this.footerContainer = footerContainer;
			this.badgeContainer = badgeContainer;
			this.titleText = titleText;
			this.secondDivider = secondDivider;
			this.tabs = tabs;
			this.toolbar = toolbar;
			this.collapsingToolbar = collapsingToolbar;
			this.overlay = overlay;
			this.subtitleText = subtitleText;
			// Four emoji text views arrive as name, bio, location, status; titleText is a fifth of
			// the same type passed earlier.
			this.nameText = nameText;
			this.bioText = bioText;
			this.locationText = locationText;
			this.statusText = statusText;
			this.countText = countText;
			this.timeText = timeText;
			this.emptyState = emptyState;
			this.pager = pager;
			this.flowLayout = flowLayout;
			// followersCount and followingsCount share the AppCompatTextView type with countText,
			// timeText and tvBadge.
			this.followersCount = followersCount;
			this.followingsCount = followingsCount;
			this.btnFollowUnfollow = btnFollowUnfollow;
			this.toolbarSep = toolbarSep;
			this.btnProgress = btnProgress;
			this.linearScrollEnter = linearScrollEnter;
			this.lytNormalUser = lytNormalUser;
			this.lytBlockedUser = lytBlockedUser;
			this.viewPager = viewPager;
			this.layoutTab = layoutTab;
			this.ivProfile = ivProfile;
			this.tvBadge = tvBadge;
			this.blockedUserProfile = blockedUserProfile;
	}
}
