/*
 * Maps Android layout resource ids to data binding classes and back, so the data binding library
 * can build a ViewDataBinding for an inflated layout. The first call to the single-view
 * getDataBinder or to getLayoutId runs load. Load resolves each name pair in BINDINGS by
 * reflection and stores the results in three static tables that all instances share. getDataBinder
 * checks the root view's tag against the expected "layout/<name>_0" and then calls the binding's
 * (DataBindingComponent, View) constructor, while getLayoutId turns such a tag back into an id.
 * convertBrIdToString works on its own, scanning BR's fields without the tables.
 */
package com.velvovan.app;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import app.ids.BR;

/**
 * The app module's mapper, as the data binding compiler writes it for the app: the binding class of
 * each tagged layout of the app (the modules' layouts are in their own mappers). Layouts and binding
 * classes are looked up by name on first use, so an entry whose layout or binding class is not in
 * the build yet is skipped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /** Layout name, binding class: the layout's root carries the tag "layout/<name>_0". */
  private static final String[] BINDINGS = {
      "activity_settings", "settings.databinding.FragmentClearDataBinding",
      "booth_story_sticker_model", "app.ui.binding4.ImageOnlyBinding2Impl",
      "bottom_sheet_embed_url", "app.ui.binding4.SearchBarBindingImpl",
      "bottom_sheet_expert_faq", "app.ui.binding4.HeaderBinding2Impl",
      "bottom_sheet_optional_details", "app.ui.binding4.MultiRowBindingImpl",
      "bottom_sheet_question_tip", "app.ui.binding4.HeaderBinding3Impl",
      "bottom_sheet_similar_question", "app.ui.binding4.ConstraintListBindingImpl",
      "checklist_bottomsheet", "checklist.databinding.ChecklistBottomSheetBinding",
      "community_topic_select", "app.ui.binding4.GroupDetailActivityBinding",
      "fragment_add_kid_dialog", "app.ui.binding4.ProfileEditBindingImpl",
      "fragment_bookmarks", "app.ui.binding4.TabbedFragmentBinding",
      "fragment_booth_stories", "app.ui.binding4.StoryCommentBinding",
      "fragment_content_creator_detail", "app.vip.ui.WebPageBaseBindingImpl",
      "fragment_due_date_method_selection", "app.binding.FirstDayBindingImpl",
      "fragment_img_placeholder", "app.databinding2.BannerBindingImpl",
      "fragment_info", "app.binding.ChoiceDayBindingImpl",
      "fragment_just_recycler", "app.databinding.FragmentNotificationsBinding",
      "fragment_like_list_pager", "app.ui.binding4.TabbedBindingImpl",
      "fragment_photo_booth_stories_pager", "app.ui.binding4.StoryPagerBindingImpl",
      "fragment_post_question", "app.ui.binding4.PostComposerBinding",
      "fragment_recipe_details", "app.databinding2.PageLayoutBindingImpl",
      "fragment_search_fragment", "app.ui.binding4.MainLayoutBindingImpl",
      "fragment_user_detail_profile", "app.ui.binding4.TownProfileBindingImpl",
      "fragment_user_role_list", "app.ui.binding4.ProgressListBinding",
      "fragment_vip_credit_history", "app.vip.ui.AbstractMembersHomeBindingImpl",
      "layout_banner", "app.ui.binding4.LinearItemBindingImpl",
      "layout_brand_list", "app.databinding.HorizontalRecyclerBindingImpl",
      "layout_common_ad_bottom_view", "app.databinding8.AdAppInfoBindingImpl",
      "layout_common_media_view", "app.databinding8.CommonMediaViewBindingImpl",
      "layout_community_card_body", "app.ui.binding4.TopicItemBinding2",
      "layout_community_card_comment_box", "app.ui.binding4.ReplyRowBindingImpl",
      "layout_community_card_header", "app.ui.binding4.TopicItemBinding",
      "layout_community_card_image", "app.ui.binding4.ImageActionBinding",
      "layout_community_card_user_info", "app.ui.binding4.TopicHeaderBindingImpl",
      "layout_email_validation_info", "app.databinding4.LayoutEmailValidationInfoBindingImpl",
      "layout_empty_cart", "app.databinding7.HeaderButtonBinding",
      "layout_empty_order_history", "app.databinding7.HeaderBinding",
      "layout_error", "error.ErrorLayoutBindingImpl",
      "layout_feedback_bottom_sheet", "app.ui.binding4.CommentInputBindingImpl",
      "layout_header", "app.ui.binding.CardClickableBinding",
      "layout_horizontal_scroll_tool_box", "app.ui.binding4.ItemRecyclerBinding",
      "layout_ingredients", "app.ui.binding.IngredientsBindingImpl",
      "layout_order", "app.databinding7.OrderStatusBindingImpl",
      "layout_parent_promo_banner", "app.ui.binding4.BannerLayoutBindingImpl",
      "layout_product_affiliates_list_v2", "app.ui.binding.PromoCodeBinding",
      "layout_product_reviews", "app.ui.binding.ProductReviewBinding",
      "layout_product_reviews_list", "app.ui.binding.ActionButtonsBindingImpl",
      "layout_recommended_product", "app.databinding7.ProductCardBinding",
      "layout_related_product", "app.databinding.ActionCardBinding2",
      "layout_related_product_parent", "app.databinding.RecyclerBinding3",
      "layout_search_history", "app.ui.binding4.ItemHistoryBinding",
      "layout_search_no_result_view", "app.ui.binding4.MediaHeaderBindingImpl",
      "layout_search_widget", "app.databinding5.SearchBarBinding",
      "layout_title_with_delete", "app.ui.binding4.ProfileRowBindingImpl",
      "layout_trending", "app.ui.binding4.ImageTextBinding",
      "popup_layout_apply_confirmation", "app.vip.ui.VipDialogBinding",
      "row_above_the_fold_small_card_view_model", "app.databinding.DualCardBindingImpl",
      "row_add_kid_widget_view_model", "app.ui.binding4.ButtonItemBindingImpl",
      "row_add_pregnancy_baby", "app.ui.binding4.PregnancyBabyCardBinding",
      "row_article_community", "app.ui.binding4.HeaderImageTextBindingImpl",
      "row_be_the_first_reply", "app.ui.binding4.ActionButtonBinding",
      "row_billing_details", "app.databinding7.BillingInfoBinding",
      "row_booth_stories", "app.ui.binding4.ListScreenBindingImpl",
      "row_cart_header", "app.databinding7.ItemBinding",
      "row_cart_item", "app.databinding7.CartItemQuantityBinding",
      "row_checklist", "databinding.RowChecklistBinding",
      "row_checklist_item", "databinding.RowChecklistItemBinding",
      "row_checklist_summary", "databinding.RowChecklistSummaryBinding",
      "row_checkout_order_note", "app.databinding7.EditableFieldBinding",
      "row_checkout_order_summary", "app.databinding7.OrderSummaryBinding",
      "row_community_article", "app.ui.binding4.CardItemBinding2Impl",
      "row_community_article_v2", "app.ui.binding4.ReplyCardBindingImpl",
      "row_community_comment_privario_list", "app.ui.binding4.ListItemBindingImpl",
      "row_community_comment_reply", "app.ui.binding4.ItemFooterBindingImpl",
      "row_community_comment_v2", "app.ui.binding4.RecyclerListBinding2Impl",
      "row_community_feed_question", "app.ui.binding4.CommunityCardBinding3",
      "row_community_feed_question_v2", "app.ui.binding4.CardGridBindingImpl",
      "row_community_filter", "app.ui.binding4.FilterChipBinding",
      "row_community_header", "app.ui.binding4.SummaryRowBindingImpl",
      "row_community_load_more_comment", "app.ui.binding4.FooterBinding2Impl",
      "row_community_photo_booth_item", "app.ui.binding4.CommentItemBindingImpl",
      "row_community_photo_booth_item_v2", "app.ui.binding4.MediaActionBindingImpl",
      "row_community_photo_grid", "app.ui.binding4.AvatarRowBindingImpl",
      "row_community_poll_latest", "app.ui.binding4.PollOptionBindingImpl",
      "row_community_post_reply", "app.ui.binding4.ReplyListBindingImpl",
      "row_community_post_reply_sticker", "app.ui.binding4.ImageItemBindingImpl",
      "row_community_replies_title", "app.ui.binding4.SpinnerBindingImpl",
      "row_community_similar_title", "app.ui.binding4.CaptionBindingImpl",
      "row_community_stats", "app.ui.binding4.StoryHeaderBindingImpl",
      "row_community_stats_v2", "app.ui.binding4.ReplyPanelBindingImpl",
      "row_community_toolbox", "app.ui.binding4.RecyclerScreenBindingImpl",
      "row_community_topic_feed_question_v2", "app.ui.binding4.CloseableCardBindingImpl",
      "row_community_video", "app.ui.binding4.PostDetailBindingImpl",
      "row_community_video_v2", "app.ui.binding4.ProfileHeaderBindingImpl",
      "row_community_widget_view_model", "app.ui.binding4.RecyclerLayoutBinding2Impl",
      "row_cuisine_list", "app.databinding2.CuisineItemBinding",
      "row_cuisines", "app.databinding2.LandingCuisineItemBinding",
      "row_delivery_fees", "app.databinding7.ShippingMethodItemBinding",
      "row_group_grid", "app.ui.binding4.RadioItemBindingImpl",
      "row_group_question", "app.ui.binding4.FilterRowBindingImpl",
      "row_group_question_v2", "app.ui.binding4.RadioOptionBindingImpl",
      "row_healing", "app.databinding.ProfileLeaveBinding",
      "row_healing_snippet", "app.databinding.QuoteBinding",
      "row_healing_symptoms", "app.databinding.CardDataBinding",
      "row_horizontal_scroll_tool_element", "app.ui.binding4.ToolBinding",
      "row_image_view_model", "app.databinding.ImageLayoutBaseBindingImpl",
      "row_ingridients", "app.databinding2.IngredientCardBindingImpl",
      "row_kick_counter_view_model", "app.databinding.ButtonCardBaseBindingImpl",
      "row_like_list", "app.ui.binding4.LabelIconBindingImpl",
      "row_list_button", "app.databinding.RowListButtonBinding",
      "row_list_loading", "app.ui.binding4.EmptyBindingImpl",
      "row_load_more_answer", "app.ui.binding4.SimpleItemBinding3Impl",
      "row_load_more_booth_comments", "app.ui.binding4.ModelOnlyBindingImpl",
      "row_multi_choice_submit", "app.ui.binding4.ProgressButtonBindingImpl",
      "row_no_gif", "app.ui.binding4.NoGifBinding",
      "row_no_product_review", "app.ui.binding.TitleBinding",
      "row_no_product_reviews", "app.ui.binding.WriteReviewButtonBinding",
      "row_oder_summary_details", "app.databinding7.PriceSummaryBinding",
      "row_options_profile", "app.ui.binding4.SimpleTextBindingImpl",
      "row_order_billing_info", "app.databinding7.BillingInfoBindingImpl",
      "row_order_details", "app.databinding7.OrderDetailsBindingImpl",
      "row_order_header", "app.databinding7.ProductNameBinding",
      "row_order_note", "app.databinding7.TitleBinding",
      "row_order_payment_details", "app.databinding7.ProductInfoBinding",
      "row_order_shipping_info", "app.databinding7.ShippingDetailsBinding",
      "row_our_promise", "app.ui.binding.ImageBindingImpl",
      "row_poll_user_stats", "app.ui.binding4.ImageTitleBindingImpl",
      "row_product", "app.databinding7.ProductRowBinding",
      "row_product_details", "app.databinding7.OrderStatusItemBinding",
      "row_product_tag_search", "app.ui.binding4.HeaderItemBindingImpl",
      "row_profile_baby_view", "app.ui.binding4.ActionCardBindingImpl",
      "row_profile_change_language", "app.ui.binding4.ImageTextBinding2Impl",
      "row_profile_contest_list", "app.ui.binding4.HorizontalListBinding2Impl",
      "row_profile_toolbox_widget", "app.ui.binding4.RecyclerListBindingImpl",
      "row_profiles_babies", "app.ui.binding4.OptionCardBinding",
      "row_recipe_recommended_big", "app.databinding2.RecipeCardBindingImpl",
      "row_recipe_recommended_small", "app.databinding2.ProductCardBindingImpl",
      "row_recipe_type_two", "app.databinding2.ChoosableRecipeBinding",
      "row_recommended_food_item", "app.ui.binding4.FoodCardBinding",
      "row_recommended_poll", "app.databinding.PollCardBinding",
      "row_recommended_posts", "app.ui.binding4.RecyclerBindingImpl",
      "row_recommended_products", "app.databinding7.RecyclerSectionBinding",
      "row_recommended_recipe", "app.databinding2.FlowTagsBindingImpl",
      "row_related_questions", "app.databinding.RecyclerBinding2Impl",
      "row_reward_category", "app.databinding3.LoyaltyCategoryRewardsBinding",
      "row_rewards_unified_navtive_ad_view", "app.databinding8.NativeAdMediaBindingImpl",
      "row_search_food_result", "app.ui.binding4.CardRowBindingImpl",
      "row_search_result", "app.ui.binding4.PollOptionBinding2Impl",
      "row_search_result_activity", "app.ui.binding4.PhotoGridBindingImpl",
      "row_search_result_article", "app.ui.binding4.MaterialInfoCardBindingImpl",
      "row_search_result_medicine", "app.ui.binding4.StatsCardBindingImpl",
      "row_search_result_post", "app.ui.binding4.RecommendedPostBinding",
      "row_search_result_product", "app.ui.binding4.StoryItemBinding",
      "row_search_result_user", "app.ui.binding4.RecommendedUserBinding",
      "row_sep_div", "app.ui.binding4.TagViewBinding",
      "row_seperator", "app.databinding7.SimpleRowBinding",
      "row_settings", "settings.databinding.ItemSettingsSwitchBinding",
      "row_settings_blocked_users", "app.ui.binding4.CardActionBinding",
      "row_shipping_details", "app.databinding7.ShippingDetailsBindingImpl",
      "row_side_menu_genral_settings", "app.ui.binding4.TwoRowBindingImpl",
      "row_sub_total", "app.databinding7.SubtotalBinding",
      "row_suggested_topic_view_model", "app.ui.binding4.DialogButtonBindingImpl",
      "row_symptom", "app.databinding.ArrowBinding",
      "row_symptoms_item", "app.databinding.SymptomBindingImpl",
      "row_tenor_gif", "app.ui.binding4.ImageCardBinding2",
      "row_toolbox_grid_element", "app.ui.binding4.ThreeLabelBindingImpl",
      "row_toolbox_widget", "app.ui.binding4.RecyclerHeaderBindingImpl",
      "row_topic_section_title", "app.ui.binding4.TextBindingView",
      "row_tracker_card_baby", "app.databinding.TitleCardBaseBindingImpl",
      "row_tracker_card_editor_article", "app.databinding.ArticleCardBinding",
      "row_tracker_card_popular_checklist", "app.databinding.ChecklistBinding",
      "row_tracker_card_popular_checklist_new", "app.databinding.ItemTitleBindingImpl",
      "row_tracker_card_recipe", "app.databinding.RecyclerBindingImpl",
      "row_tracker_card_recipe_collection", "app.databinding.RecyclerOnlyBaseBindingImpl",
      "row_tracker_development_item", "app.databinding.SkillsCardBinding",
      "row_tracker_share_experience", "app.databinding.TitleCardBinding",
      "row_tracker_share_experience_v2", "app.databinding.ColorCardBinding",
      "row_tracker_skill_card", "app.databinding.CardIconBinding",
      "row_tracker_skill_item", "app.databinding.SymptomsHeaderBaseBindingImpl",
      "row_tracker_summary", "app.ui.binding4.CardArrowBinding",
      "row_tracker_unified_navtive_ad_view", "app.databinding8.NativeAdTitleBindingImpl",
      "row_generic_todo_child_item", "app.databinding.TodoChildItemBinding",
      "row_trans_sep", "app.ui.binding4.EmptyStateBindingImpl",
      "row_user_reacted_list", "app.ui.binding4.ProfileReactionBinding",
      "row_widget_post", "app.ui.binding4.LinearCardBindingImpl",
      "toolbar", "app.databinding5.ToolbarOnlyBinding",
      "toolbar_tabbed", "app.databinding5.HeaderBindingImpl",
      "url_preview_layout_v2", "app.ui.binding4.PreviewUrlBinding",
      // medicine
      "fragment_medicine_details", "app.ui.binding.MedicineDetailBinding",
      "row_intro", "app.ui.binding.MedicineIntroBinding",
      // No caller names a layout for these yet: the name follows the binding class.
      "abstract_address", "app.databinding7.AddressItemBinding",
      "abstract_app_bar", "app.databinding7.OrderHeaderBinding",
      "abstract_app_bar_2", "app.vip.ui.AppBarBinding",
      "abstract_card", "app.vip.ui.AbstractCardBindingImpl",
      "abstract_job_detail", "app.vip.ui.JobDetailBinding",
      "abstract_job_header", "app.vip.ui.AbstractJobHeaderBindingImpl",
      "abstract_native_ad_full", "app.databinding8.NativeAdFullBindingImpl",
      "abstract_native_ad_small", "app.databinding8.AbstractNativeAdSmallBindingImpl",
      "abstract_poll_item", "app.vip.ui.PollItemBinding",
      "abstract_text", "app.databinding7.TextBindingImpl",
      "action_button", "order.databinding.EmptyStateBinding",
      "action_buttons", "app.ui.binding4.BlockUserBinding",
      "action_card_base", "app.databinding.ActionCardBinding",
      "activity_stats", "app.ui.binding4.ActivityStatsBindingImpl",
      "app_bar", "app.ui.binding4.AppBarBindingImpl",
      "apply_vip_dialog_base", "app.vip.ui.ApplyVipDialogBinding",
      "article", "app.ui.binding4.ArticleBindingImpl",
      "article_base", "app.ui.binding4.RecommendedArticleBinding",
      "article_card", "app.ui.binding4.RecommendedPostBinding2",
      "article_card2", "app.ui.binding4.ArticleCardBinding2Impl",
      "article_item", "app.ui.binding4.ArticleItemRowBinding",
      "article_title", "app.ui.binding4.ArticleTitleRowBinding",
      "avatar", "app.ui.binding4.AvatarBindingImpl",
      "avatar2", "app.ui.binding4.AvatarBinding2Impl",
      "banner_collapsing_binding_base", "app.databinding5.BannerCollapsingBinding",
      "base_card_base", "app.databinding.BaseCardBinding",
      "button_base", "app.databinding.ButtonBinding",
      "button_base2", "app.databinding7.ContinueButtonBinding",
      "button_base_2", "app.databinding7.CheckoutButtonBinding",
      "button_panel", "app.ui.binding4.ButtonPanelBindingImpl",
      "button_recycler_base", "app.databinding.ButtonRecyclerBinding",
      "card", "app.ui.binding4.CardBindingImpl",
      "card_frame", "app.ui.binding4.CardFrameBindingImpl",
      "card_image", "app.ui.binding4.CardImageItemBinding",
      "card_item3", "app.ui.binding4.CardItemBinding3Impl",
      "card_list_item", "app.ui.binding4.CardListItemBindingImpl",
      "card_list_item2", "app.ui.binding4.CardListItemBinding2Impl",
      "cart_item_base", "app.databinding7.CartItemBinding",
      "checklist_pager_fragment", "com.dallenia.checklist.databinding.ChecklistPagerFragmentBinding",
      "check_list_item_base", "app.databinding.CheckListItemBinding",
      "collapsing_header", "app.ui.binding4.CollapsingHeaderBindingImpl",
      "collapsing_toolbar", "app.databinding2.CollapsingToolbarBindingImpl",
      "collapsing_toolbar_binding_base", "app.databinding5.CollapsingToolbarBinding",
      "comment_list", "app.ui.binding4.CommentListBindingImpl",
      "comments", "app.ui.binding4.CommentReplyBinding",
      "compact_post", "app.ui.binding4.CompactPostBindingImpl",
      "content_layout", "app.ui.binding4.ContentLayoutBindingImpl",
      "content_list", "app.ui.binding4.ContentListBindingImpl",
      "content_list2", "app.ui.binding4.ContentListBinding2Impl",
      "coordinator_progress", "app.binding2.CoordinatorProgressBindingImpl",
      "credit_balance_base", "app.vip.ui.CreditBalanceBinding",
      "detail_card", "app.ui.binding4.DetailCardBindingImpl",
      "download_item", "app.ui.binding4.DownloadItemBindingImpl",
      "dual_image", "app.ui.binding4.DualImageBindingImpl",
      "edit_profile_base", "app.vip.ui.EditProfileBinding",
      "empty_base", "app.databinding.EmptyBaseBindingImpl",
      "empty_state2", "app.ui.binding4.EmptyStateBinding2Impl",
      "error_screen_base", "order.databinding.LineChartScreenBinding",
      "expanded_card", "app.ui.binding4.ExpandedCardBindingImpl",
      "expanded_food", "app.databinding.ExpandedFoodBindingImpl",
      "feed_item", "app.ui.binding4.FeedItemBindingImpl",
      "feed_view_model", "app.ui.binding4.UserTagBinding",
      "flow_tags", "app.ui.binding4.FlowTagsBindingImpl",
      "food_item_base", "app.databinding.FoodItemBinding",
      "form", "app.ui.binding3.FormBindingImpl",
      "frame_toolbar_base", "app.ui.binding.FrameToolbarBinding",
      "full_post", "app.ui.binding4.FullPostBindingImpl",
      "gallery_card", "app.ui.binding4.GalleryCardBindingImpl",
      "header_list", "app.ui.binding4.HeaderListBindingImpl",
      "home_screen", "app.databinding2.HomeScreenBindingImpl",
      "horizontal_list", "app.ui.binding4.HorizontalListBindingImpl",
      "icon_text", "app.ui.binding4.TopicCardBinding",
      "icon_text_pair", "app.ui.binding4.IconTextPairBindingImpl",
      "image_base", "app.databinding7.ImageBinding",
      "image_only", "app.ui.binding4.ImageOnlyBindingImpl",
      "image_pair", "app.ui.binding4.ImagePairRowBinding",
      "item_card", "app.ui.binding4.ItemCardBindingImpl",
      "item_header2", "app.ui.binding4.ItemHeaderBinding2Impl",
      "item_info", "app.ui.binding4.ItemInfoBindingImpl",
      "item_row", "app.ui.binding4.ItemRowBindingImpl",
      "item_settings_text_base", "settings.databinding.ItemSettingsTextBinding",
      "landing_recipe", "app.databinding2.LandingRecipeItemBinding",
      "loading", "app.ui.binding4.LoadingBindingImpl",
      "loading_scroll", "app.ui.binding4.ProgressScreenBinding",
      "main_content", "app.ui.binding4.MainContentBindingImpl",
      "material_card", "app.ui.binding4.PollCardBindingImpl",
      "new_badge_base", "app.ui.binding4.NewBadgeBinding",
      "pager_loading", "app.ui.binding.PagerLoadingBindingImpl",
      "poll_card", "app.ui.binding4.CommunityCardBinding2",
      "post_card", "app.ui.binding4.PostCardBindingImpl",
      "post_photo_question", "app.ui.binding4.PostPhotoQuestionBindingImpl",
      "product_brands_base", "app.databinding.ProductBrandsItemBinding",
      "product_card", "app.ui.binding4.CommunityPollCardBinding",
      "product_card2", "app.ui.binding4.ProductCardBinding2Impl",
      "layout_product_brands", "app.databinding.ProductCardBinding",
      "product_detail", "app.ui.binding4.ProductDetailBindingImpl",
      "profile_card", "app.ui.binding4.ProfileCardBindingImpl",
      "profile_card2", "app.ui.binding4.ProfileCardBinding2Impl",
      "profile_card3", "app.ui.binding4.RecommendedPostsBinding",
      "progress_card_base", "app.databinding.ProgressCardBinding",
      "radio_card", "app.ui.binding4.RadioCardBindingImpl",
      "rating", "app.ui.binding4.RatingBindingImpl",
      "rating_card", "app.ui.binding4.RatingCardBindingImpl",
      "rating_card2", "app.ui.binding4.CommunityCardBinding4",
      "recycler2", "app.ui.binding4.RecyclerBinding2Impl",
      "row_tracker_card_recipe_v2", "app.databinding.RecyclerBinding",
      "recycler_card_base", "app.databinding.RecyclerCardBinding",
      "recycler_text", "app.ui.binding4.RecyclerTextBindingImpl",
      "redeem_credits_base", "app.vip.ui.RedeemCreditsBinding",
      "root_container", "app.ui.binding4.RootContainerBindingImpl",
      "screen_recycler", "app.ui.binding4.ScreenRecyclerBindingImpl",
      "search_bar2", "app.ui.binding4.SearchBarBinding2Impl",
      "section_title_base", "app.databinding3.RewardItemBinding",
      "simple_item2", "app.ui.binding4.SimpleItemBinding2Impl",
      "single_text", "app.ui.binding4.SingleTextBindingImpl",
      "spinner_label_base", "app.ui.binding.SpinnerLabelBinding",
      "status_card", "order.databinding.StatusCardBindingImpl",
      "story_card", "app.ui.binding4.CommunityCardBinding",
      "tag_flow", "app.ui.binding4.TagFlowBindingImpl",
      "tag_list", "app.ui.binding4.TagListBindingImpl",
      "text_avatar", "app.ui.binding4.ShapedCardBinding",
      "text_image", "app.ui.binding4.ParentTownReplyBinding",
      "text_item", "app.ui.binding4.TitleTextBinding2",
      "text_only", "app.databinding7.ActionItemBinding",
      "title_bar", "app.ui.binding4.TitleBarBindingImpl",
      "row_community_action", "app.ui.binding4.TitleRowBindingImpl",
      "title_text", "app.ui.binding4.TitleTextBindingImpl",
      "toolbar_frame", "order.databinding.ToolbarLayoutBinding",
      "toolbar_frame_base", "app.ui.binding.ToolbarFrameBinding",
      "toolbar_search_binding_base", "app.databinding5.ToolbarSearchBinding",
      "topic_points_base", "app.vip.ui.TopicPointsBinding",
      "town_item", "app.ui.binding4.TownItemBindingImpl",
      "trending_card_base", "app.databinding.TrendingCardBinding",
      "two_label", "app.ui.binding4.TwoLabelBindingImpl",
      // tracker: layouts of the tracker module's mapper whose bindings are in the build
      "fragment_symptoms", "app.binding2.CollapsingBannerBinding",
      "row_symptom_detail", "app.binding2.SymptomItemBindingImpl",
      "fragment_update_baby_status", "app.binding2.FragmentUpdateBabyStatusBinding",
      "layout_tracker_toolbar", "app.binding2.LayoutTrackerToolbarBinding",
      "row_task_completed", "app.databinding.ActionCardBinding",
      "row_trimester_duration", "app.databinding.ProgressCardBinding",
      "row_tracker_card_checklist", "app.databinding.ButtonRecyclerBinding",
      "row_tracker_card_checklist_new", "app.databinding.ButtonRecyclerBinding",
      "row_generic_todo_view_model", "app.databinding.RecyclerCardBinding",
      "row_generic_image_card_view_model", "app.binding2.ActionCardBindingImpl",
      "row_tracker_unified_navtive_ad_view", "app.databinding8.NativeAdTitleBindingImpl",
      // shopping: the address list's rows
      "row_shipping_address_add", "app.databinding7.ActionItemBinding",
      "row_shipping_address_option", "app.databinding7.AddressItemBinding",
      "row_shipping_address_title", "app.databinding7.TextBindingImpl",
      "row_generic_todo_child_item", "app.databinding.TodoChildItemBinding",
      // profile: a settings section (SettingsActivity inflates it as ItemSettingsTextBaseBinding)
      "row_settings_card", "settings.databinding.ItemSettingsTextBinding",
      // profile: the points history section label (SectionTitleItem)
      "row_points_history_section_title", "app.databinding3.RewardItemBinding",
      // analytics: the product review sort header
      "layout_product_review_sort", "app.ui.binding.SpinnerLabelBinding",
      // The contest list's row
      "row_contest_list", "databinding.RowContestListBinding",
      "row_form_field_options", "databinding.RowFormFieldOptionsBinding",
      // vip
      "row_phone_codes", "databinding.RowPhoneCodesBinding",
      "bottom_sheet_phone_codes", "databinding.BottomSheetPhoneCodesBinding",
      "row_field_options", "databinding.RowFieldOptionsBinding",
      "fragment_dialog_tiktok", "databinding.FragmentDialogTiktokBinding",
      "fragment_data_sharing_popup", "app.databinding5.FragmentDataSharingPopupBinding",
      // vip: the contest detail screen and its thank-you dialog
      "layout_contest_detail", "com.dallenia.app.contest.ui.ContestDetailBinding",
      "fragment_contest_rate_us_pop_up", "bindings.RateUsPopupBinding",
      // community2: the toolbox grid element (ToolboxGridRow)
      "row_toolbox_drawable_grid_element", "app.ui.binding4.NewBadgeBinding",
      // The related-products view-all entry, the brand row, the kick counter card's button bar, the healing mode leave dialog
      "layout_related_product_view_all", "app.databinding.ButtonBinding",
      "row_product_editors_choice", "app.databinding.ProductBrandsItemBinding",
      "button_bar", "app.databinding.ButtonBarBinding",
      "fragment_healing_mode_leave_dialog", "app.databinding.HealingModeLeaveBinding",
      // healing: the healing checklist's checklist and recovery cards
      "row_healing_checklist", "app.binding2.ChecklistCardBindingImpl",
      "row_healing_recovery_checklist", "app.databinding.ExpandedFoodBindingImpl",
      // shopping: the recipe details header, a recipe property, ingredient, step and recipe cards, the filter sheet's rows, the landing's sections
      "recipe_detail_content", "app.databinding2.RecipeDetailContentBindingImpl",
      "recipe_properties", "app.databinding2.RecipePropertyBindingImpl",
      "row_ingredients_bullet", "app.databinding2.IngredientCardBindingImpl",
      "row_step", "app.databinding2.RecipeStepBinding",
      "row_recipe_type_one", "app.databinding2.ChoosableRecipeBinding",
      "row_recipe_type_three", "app.databinding2.ChoosableRecipeBinding",
      "row_filter_label_row", "app.databinding2.FilterLabelBinding",
      "row_filters_checkbox", "app.databinding2.FilterCheckboxBinding",
      "row_filters_progressbar", "app.databinding2.FilterRangeBinding",
      "row_section_header", "app.databinding2.SectionHeaderBinding",
      "row_recipe_search", "app.databinding2.SectionHeaderBinding",
      // A checklist pager page
      "fragment_checklist_item", "app.databinding.FragmentChecklistItemBinding",
      // The tracker message dialog, for a pregnancy and for a kid
      "fragment_tracker_dialog", "app.databinding.TrackerDialogBinding",
      "fragment_tracker_kid", "app.databinding.TrackerKidBinding",
      // The healing mode's share-experience form
      "fragment_share_experience", "app.databinding.FragmentShareExperienceBinding",
      // The tracker feed's basic, bullet and section title cards, and a bullet's row
      "row_tracker_card_basic", "app.databinding.BasicCardBinding",
      "row_tracker_card_bulllet", "app.databinding.BulletCardBinding",
      "row_tracker_card_section_title", "app.databinding.SectionTitleBinding",
      "row_txt_bullet", "app.databinding.RowTxtBulletBinding",
      // The followers/likes sheet (FollowListBottomSheet)
      "dialog_list", "app.ui.binding4.ScreenRecyclerBindingImpl",
      // A community role (UserRolesBottomSheet)
      "row_user_role_types", "binding.ThreeTextBaseBindingImpl",
      // The feed's related-posts header and banner rows
      "row_related_posts_header", "app.ui.binding4.FeedRowBindingImpl",
      "row_parent_town_banner", "app.ui.binding4.FeedRowBindingImpl",
      // The alert sheet (TapAlertBottomSheet)
      "fragment_tap_alert_bottomsheet", "app.databinding5.TapAlertBottomsheetBinding",
      "row_tracker_card_navigation", "app.databinding.NavigationCardBinding",
      "row_tracker_card_recommended_article", "app.databinding.RecommendedArticleBinding",
      "row_baby_nutrition", "app.databinding.BabyNutritionBinding",
      "row_nutrition_property", "app.databinding.NutritionPropertyBinding",
      "row_pregnancy_trimester", "app.databinding.PregnancyTrimesterBinding",
      // The kick history's empty state and kick rows, a reminder's time
      "layout_no_logs_found", "order.databinding.EmptyStateBinding",
      "layout_row_history", "order.databinding.StatusCardBindingImpl",
      "layout_row_time", "app.databinding.ReminderTimeBinding",
      // kick: the kick history summary row
      "layout_row_history_summary", "order.databinding.HistorySummaryBinding",
      // A recipe of the day (the tracker recipe card's rows)
      "row_recommended_recipe_of_the_day", "app.databinding.RecipeOfTheDayBinding",
      // The add/edit kid form's host
      "activity_form", "app.binding2.ContentFrameErrorBindingImpl",
      // The due date action sheet and calculator
      "fragment_due_date_action", "app.binding.DueDateActionBinding",
      "fragment_calculate_due_date", "app.binding.CalculateDueDateBinding",
      // The pregnancy loss dialog of the update baby status screen
      "fragment_healing_from_loss_dialog", "app.binding2.ActionButtonsBindingImpl",
      // The healing onboarding
      "fragment_healing_onboarding", "app.binding2.FragmentHealingOnboardingBinding",
      // shopping: the products landing, its category and subcategory rows, its help sheet, a subcategory's details rows
      "fragment_product_affiliates", "app.ui.binding.ProductAffiliatesBinding",
      "products_help_bottom_sheet", "app.ui.binding.ProductsHelpBottomSheetBinding",
      "layout_products_category", "app.ui.binding.ProductCategoryBinding",
      "layout_sub_category", "app.ui.binding.ProductSubCategoryBinding",
      "layout_childview_title_label", "app.ui.binding.ChildViewTitleBinding",
      "layout_sub_category_product_detail_v2", "app.ui.binding.SubCategoryProductBinding",
      "layout_row_product_sub_category_v2", "app.ui.binding.SubCategoryProductListBinding",
      "row_layout_related_product_articles", "app.ui.binding.RelatedArticleBinding",
      "layout_product_bought", "app.ui.binding.BoughtProductBinding",
      "row_contest_winner_banner", "app.ui.binding.WinnerBannerBinding",
      // vip: the report screen's reason and comment rows
      "row_report_reason", "app.ui.binding.ReportReasonBinding",
      "row_report_comment", "app.ui.binding.ReportCommentBinding",
      // vip: a campaign's page and its submission page
      "activity_campaign_details", "app.ui.binding.ActivityCampaignDetailsBinding",
      "activity_vip_webview", "app.ui.binding.ActivityVipWebviewBinding",
      // vip: the VIP home's job type cards, promo banners and a job type's details sheet
      "row_vip_job_new_design", "app.ui.binding.VipJobHomeBinding",
      "layout_vip_parent_promo_banner", "app.ui.binding.VipPromoBannerBinding",
      "fragment_vip_home_info_bottom_sheet", "databinding.FragmentVipHomeInfoBottomSheetBinding",
      // vip: a VIP job of the campaign and panel lists
      "row_campaign_list", "app.ui.binding.VipCampaignBinding",
      // vip: a VIP update and a VIP profile section
      "row_vip_updates", "app.ui.binding.VipUpdateBinding",
      "row_vip_edit_profile_job", "app.vip.ui.EditProfileBinding",
      // profile: the VIP job list's unlock card and its onboarding cards
      "row_unlock_job_card", "app.ui.binding.UnlockJobCardBinding",
      "row_complete_profile", "app.ui.binding.CompleteProfileCardBinding",
      // shopping: the cart's checkout button
      "layout_proceed_checkout", "app.databinding7.CheckoutButtonBinding",
      // shopping: a product's details rows and footers
      "row_our_promises_list", "app.ui.binding.OurPromisesListBinding",
      "layout_product_image_view_pager", "app.ui.binding.ProductImagePagerBinding",
      "layout_product_affiliate", "app.ui.binding.ProductAffiliateBinding",
      "layout_affiliate_divider", "app.ui.binding.AffiliateDividerBinding",
      "layout_product_affiliates", "app.ui.binding.AffiliateItemBinding",
      "layout_product_detail_short_infos", "app.ui.binding.ProductShortInfoBinding",
      "layout_product_information", "app.ui.binding.ProductInfoBinding",
      "layout_variations_list", "app.ui.binding.VariationsListBinding",
      "layout_specifications", "app.ui.binding.LayoutVariationsBinding",
      "layout_variation_button", "app.ui.binding.VariationButtonBinding",
      "layout_variation_color", "app.ui.binding.VariationColorBinding",
      "layout_add_buy", "binding.LayoutAddBuyBinding",
      "layout_shop_from", "binding.LayoutShopFromBinding",
      "row_write_review", "app.ui.binding.WriteReviewLayoutBinding",
      // reviews: a review on a product's reviews screen
      "layout_product_reviews_v2", "app.ui.binding.LayoutProductReviewsV2Binding",
      "fragment_img_placeholder2", "app.ui.binding.FragmentImgPlaceholder2Binding",
      // review: writing a product's review
      "fragment_add_review", "databinding.FragmentAddReviewBinding",
      // checkout: the address list's Continue button
      "layout_shipping_address_continue", "app.databinding7.LayoutShippingAddressContinueBinding",
      // tracker: the kick reminder's time sheet, the reminders' heading row, the walk-through sheet
      "fragment_update_reminder", "order.databinding.FragmentUpdateReminderBinding",
      "fragment_set_daily_reminder", "order.databinding.DailyReminderBinding",
      "fragment_walk_through_bottom_sheet", "order.databinding.FragmentWalkThroughBottomSheetBinding",
      // food: the food screen's intro, category and food rows
      "row_food_intro", "app.ui.binding.FoodIntroBinding",
      "row_food_category", "app.ui.binding.FoodCategoryBinding",
      "row_food_item", "app.ui.binding.FoodItemRowBinding",
      // search: a search suggestion ("<words> In Posts")
      "layout_search_category", "app.ui.binding4.ArticleTitleRowBinding",
      // topics: the post details' reply card
      "layout_bottom_reply_card", "app.ui.binding4.FeedItemBindingImpl",
      // topics: the search landing's section titles
      "layout_title", "app.ui.binding4.TitleTextBinding2",
      "layout_topics_to_follow", "app.ui.binding4.HeaderListBindingImpl",
      // rewards: the rewards list, a reward's card and detail, redeeming, the points history
      "fragment_rewardlist", "app.databinding3.RewardListBinding",
      "row_loyaltyreward", "app.databinding3.LoyaltyRewardBinding",
      "row_loyaltyreward_history", "app.databinding3.LoyaltyRewardBinding",
      "fragment_reward_detail", "databinding.FragmentRewardDetailBinding",
      "fragment_reward_dialog", "app.databinding3.FragmentRewardDialogBinding",
      "fragment_redeemed_reward_detail", "app.databinding3.FragmentRedeemedRewardDetailBinding",
      "fragment_points_history", "app.databinding3.FragmentPointsHistoryBinding",
      "row_points_history_data", "app.databinding3.PointsHistoryDataBinding",
      // content: a points task
      "row_points", "app.databinding3.PointsTaskBinding",
      // content: an article in a tab's list
      "row_articles_list_one", "app.ui.binding.ArticleRowBinding",
      "row_articles_list_two", "app.ui.binding.ArticleRowBinding",
      "row_articles_list_three", "app.ui.binding.ArticleRowBinding",
      // bindings: the writer block a booth row includes
      "user", "app.ui.binding4.UserBinding",
      // The tracker's deep link pager
      "fragment_tracker_profile_deep_link", "app.databinding.FragmentTrackerProfileDeepLinkBinding",
      "layout_tracker_create_profile", "databinding.TrackerCreateProfileBinding",
      "row_view_pager", "databinding.RowViewPagerBinding",
      // The VIP panel job page and its survey result popup
      "fragment_panel_detail", "app.vip.ui.PanelDetailBinding",
      "popup_panel_submission", "app.vip.ui.PanelSubmissionBinding",
      // The VIP job list's poll job and the page an empty job list shows
      "row_vip_polls", "app.ui.binding.VipPollsBinding",
      "row_fallback_url", "app.ui.binding.FallbackUrlBinding",
      // The VIP job board's landing text and section label
      "row_vip_static_info_banner", "app.ui.binding.VipStaticInfoBinding",
      "sticky_header_label", "app.ui.binding.StickyHeaderBinding",
      // An e-voucher's page
      "fragment_e_voucher_details", "app.vip.ui.FragmentEVoucherDetailsBinding",
      // A content creator job's terms
      "fragment_terms_condition", "app.vip.ui.TermsConditionBinding",
      // A VIP credit history entry
      "row_vip_credit_history", "app.ui.binding.CreditHistoryBinding",
      // The community's poll rows (PollRowModel), a card for each option count (the counts with no card of their own
      // take CardFrameBindingImpl's nine slots)
      "row_community_opinions_1_poll_v2_latest", "app.ui.binding4.CardFrameBindingImpl",
      "row_community_opinions_2_poll_v2_latest", "app.ui.binding4.CardFrameBindingImpl",
      "row_community_opinions_3_poll_v2_latest", "app.ui.binding4.ProfileCardBindingImpl",
      "row_community_opinions_4_poll_v2_latest", "app.ui.binding4.GalleryCardBindingImpl",
      "row_community_opinions_5_poll_v2_latest", "app.ui.binding4.ExpandedCardBindingImpl",
      "row_community_opinions_6_poll_v2_latest", "app.ui.binding4.CompactPostBindingImpl",
      "row_community_opinions_7_poll_v2_latest", "app.ui.binding4.ProductDetailBindingImpl",
      "row_community_opinions_8_poll_v2_latest", "app.ui.binding4.ProductCardBinding2Impl",
      "row_community_opinions_9_poll_v2_latest", "app.ui.binding4.CardFrameBindingImpl",
      "row_community_opinions_10_poll_v2_latest", "app.ui.binding4.CardFrameBindingImpl",
      // A question like the one being asked, in the ask form's similar questions sheet
      "row_similar_question", "app.ui.binding.SimilarQuestionRowBinding",
      // The image option polls (types 6 and 7) of the feed and of the post's page, and the star polls of the post's page and the feed
      "row_community_opinion_poll", "app.ui.binding4.CardListItemBindingImpl",
      "row_community_opinion_poll_old", "app.ui.binding4.PostCardBindingImpl",
      "row_community_star_opinion_poll_details", "app.ui.binding4.RatingCardBindingImpl",
      "row_community_star_opinion_poll", "app.ui.binding4.RatingCardBinding2Impl",
      // The post page's poll rows (PollRow), a card for each option count (6 and 8, with no card of their own,
      // take those of 7 and 9)
      "row_community_opinions_1_poll_details_v2", "app.ui.binding4.ProductCardBindingImpl",
      "row_community_opinions_2_poll_details_v2", "app.ui.binding4.MaterialCardBindingImpl",
      "row_community_opinions_3_poll_details_v2", "app.ui.binding4.CardListItemBinding2Impl",
      "row_community_opinions_4_poll_details_v2", "app.ui.binding4.StoryCardBindingImpl",
      "row_community_opinions_5_poll_details_v2", "app.ui.binding4.ProfileCardBinding2Impl",
      "row_community_opinions_6_poll_details_v2", "app.ui.binding4.ContentListBinding2Impl",
      "row_community_opinions_7_poll_details_v2", "app.ui.binding4.ContentListBinding2Impl",
      "row_community_opinions_8_poll_details_v2", "app.ui.binding4.ArticleCardBinding2Impl",
      "row_community_opinions_9_poll_details_v2", "app.ui.binding4.ArticleCardBinding2Impl",
      "row_community_opinions_10_poll_details_v2", "app.ui.binding4.FullPostBindingImpl",
      // activities: the activities screen, its rows and info sheet, and an activity's page
      "activity_activities", "activities.databinding.ActivitiesBinding",
      "row_activity", "activities.databinding.ActivityRowBinding",
      "row_activity_category", "activities.databinding.ActivityCategoryRowBinding",
      "fragment_activity_bottom_sheet", "activities.databinding.ActivityBottomSheetBinding",
      "fragment_activity_detail", "activities.databinding.FragmentActivityDetailBinding",
      // The photo booth's post screen
      "activity_post_photo_2", "app.databinding6.ShareDataBindingImpl",
      // the photo booth's frames screen: a frame
      "row_frame", "app.databinding6.FrameRowBinding",
      // picker: the photo picker (screen 22) and its grid's images
      "activity_photo_booth_v2", "app.databinding6.PermissionDataBindingImpl",
      "row_photo_gallery_grid", "app.databinding6.PhotoGalleryGridRowBinding",
      // the photo booth's sticker editor, the rows of its category and frame strips and a sticker of its grid
      "activity_stickers_v2", "app.databinding6.AbstractPrivaRioDataBindingImpl",
      "row_sticker_category", "app.databinding6.StickerCategoryRowBinding",
      "row_sticker", "app.databinding6.StickerRowBinding",
      "row_no_frame", "app.databinding6.NoFrameRowBinding",
      "row_more_frames", "app.databinding6.MoreFramesRowBinding",
      "sticker_item", "app.databinding6.ImageDataBindingImpl",
  };

  /**
   * Maps a layout resource id to the public (DataBindingComponent, View) constructor of its
   * binding class. It stays null until load first runs, and load treats a non-null value as the
   * sign that the build is done. An id gets an entry only if its R.layout field, its class and its
   * constructor all resolved. A missing key therefore means this mapper has nothing for that
   * layout.
   */
  private static SparseArray<Constructor<? extends ViewDataBinding>> sBinders;

  /**
   * Maps a layout resource id to the tag its root view must carry, built from the layout name; for
   * "layout_error" this is "layout/layout_error_0". It holds the same ids as sBinders, because
   * both are written in the same loop step, after every reflective lookup for the pair has
   * succeeded. That is why getDataBinder can read it without a null check.
   */
  private static SparseArray<String> sTags;

  /**
   * The inverse of sTags, from tag string to layout id, read only by getLayoutId. If a layout name
   * appears twice in BINDINGS, the later put replaces the earlier one. Both resolve through the
   * same R.layout field, so the stored id does not change.
   */
  private static HashMap<String, Integer> sLayoutIds;

  /**
   * Builds the three tables once, on first use, from BINDINGS. Being static synchronized, it holds
   * the class lock for the whole build. A second thread that calls it during the build waits, then
   * sees the finished tables rather than half-filled ones. Every reader of the unsynchronized
   * static fields calls this first and so takes the same lock, which also makes the filled tables
   * visible to that thread.
   */
  private static synchronized void load() {
    // sBinders is assigned at the start of the build, and the lock is held until the build ends.
    // So any later caller that finds it non-null returns at once to completed tables, and the
    // reflection cost below is paid by the first lookup only.
    if (sBinders != null) {
      return;
    }
    // The tables are created before the loop, so even if no pair resolves they exist, empty, and
    // the guard above keeps the build from running again; lookups then simply find nothing.
    sBinders = new SparseArray<>();
    // Filled in step with sBinders, so that an id present in one table is present in the other.
    sTags = new SparseArray<>();
    // Keyed by the same tag strings that go into sTags, giving a reverse lookup without scanning
    // sTags.
    sLayoutIds = new HashMap<>();
    // Walks BINDINGS two slots at a time: index i holds the layout name and i + 1 its binding
    // class name. For i = 0 that is "activity_settings" and the settings binding class. The array
    // length must be even; otherwise the last step reads BINDINGS[i + 1] past the end and throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < BINDINGS.length; i += 2) {
      // Each pair is tried on its own, so a failed lookup drops only that pair and the loop moves
      // on to the next one.
      try {
        // Reads the static int field of R.layout named after the layout, which is the layout's
        // resource id; getInt(null) needs no instance because the field is static. A name with no
        // such field throws NoSuchFieldException, a ReflectiveOperationException, and the pair is
        // skipped. The name must therefore match the layout file's name exactly, underscores
        // included.
        int layoutId = R.layout.class.getField(BINDINGS[i]).getInt(null);
        // Loads the binding class by its full name and looks up its public constructor taking
        // (DataBindingComponent, View). Both lookups are arguments of put, so they run before put
        // does. A ClassNotFoundException or NoSuchMethodException therefore leaves no entry for
        // this id in any table. asSubclass types the stored constructor as one that builds a
        // ViewDataBinding. A class named by several layouts gets one entry per layout id.
        sBinders.put(layoutId, Class.forName(BINDINGS[i + 1]).asSubclass(ViewDataBinding.class)
            .getConstructor(DataBindingComponent.class, View.class));
        // Stores the tag the root view must carry: "layout/", then the layout name, then "_0". For
        // "toolbar" this is "layout/toolbar_0". It is written only after the constructor was
        // stored, which keeps sTags and sBinders in step.
        sTags.put(layoutId, "layout/" + BINDINGS[i] + "_0");
        // The same string maps back to the id. getLayoutId works only as long as this string and
        // the one stored in sTags are built the same way.
        sLayoutIds.put("layout/" + BINDINGS[i] + "_0", layoutId);
      } catch (ReflectiveOperationException e) {
        // The layout or the binding is not in the build yet.
      }
    }
  }

  /**
   * Builds the binding for one inflated layout root. It returns null when this mapper has no
   * binding for the id and throws when the root's tag does not match. Otherwise it returns a new
   * binding instance on each call; nothing is cached per view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tables are built on demand, so the first binding request pays for resolving every pair
    // in BINDINGS.
    load();
    // SparseArray.get returns null for an id that was never put. That covers layouts of other
    // mappers as well as pairs that failed to resolve in load.
    Constructor<? extends ViewDataBinding> binder = sBinders.get(layoutId);
    if (binder == null) {
      // Returning null rather than throwing reports that this mapper does not know the layout id;
      // no tag check is done for such ids.
      return null;
    }
    // The root view's tag names the layout the view was inflated from. It is compared below with
    // the tag this mapper built for layoutId.
    Object tag = view.getTag();
    if (tag == null) {
      // A root with no tag cannot be matched to a layout. So this fails with a RuntimeException
      // instead of returning null, unlike the unknown-id case above.
      throw new RuntimeException("view must have a tag");
    }
    // sTags.get cannot return null here, because sTags has an entry for each id in sBinders.
    // String.equals also rejects a tag that is not a String. Example: for layout_error the only
    // accepted tag is "layout/layout_error_0"; a root tagged "layout/layout_error_1" or
    // "layout-land/layout_error_0" is rejected.
    if (!sTags.get(layoutId).equals(tag)) {
      // The message gives both the expected and the received tag, which shows which layout and
      // which root did not match.
      throw new IllegalArgumentException("The tag for " + sTags.get(layoutId) + " is invalid. Received: " + tag);
    }
    // The binding is built by calling its constructor through reflection, so anything that
    // constructor throws comes back wrapped and is unwrapped below.
    try {
      // Passes the component and the root view in the order of the constructor signature that load
      // looked up; a fresh instance is returned each time.
      return binder.newInstance(component, view);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException) {
        // A RuntimeException thrown inside the binding's constructor is rethrown as it is. Callers
        // see the original exception type and stack trace rather than an
        // InvocationTargetException.
        throw (RuntimeException) e.getCause();
      }
      // Any other cause, a checked exception or an Error, is wrapped in a RuntimeException because
      // this method declares no checked exceptions; the cause is kept for its stack trace.
      throw new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      // Catches the remaining reflective failures, such as InstantiationException or
      // IllegalAccessException. This clause must come after the InvocationTargetException one:
      // that class extends ReflectiveOperationException, and Java rejects a catch block that an
      // earlier, broader catch has already covered.
      throw new RuntimeException(e);
    }
  }

  /**
   * The overload for layouts whose binding spans several root views. This mapper maps no such
   * layout, so it answers every request with null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null for every layout id, even ids present in sBinders; load is not called on this path.
    return null;
  }

  /**
   * Turns a root view tag back into its layout resource id, the reverse of the tag check in
   * getDataBinder. A null tag and an unknown tag both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The same on-demand build as getDataBinder, so either method can be the first call and the
    // result is the same.
    load();
    // A null tag is handled before the map is read. Example: "layout/toolbar_0" gives
    // R.layout.toolbar's id if that pair resolved in load, while "layout/toolbar_1" is no key and
    // gives null.
    Integer layoutId = tag == null ? null : sLayoutIds.get(tag);
    // 0 stands for no layout. Android never assigns 0 as a resource id, so callers can tell a miss
    // from a real id. The Integer is unboxed only in the non-null branch, so a miss cannot throw
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Turns a binding variable id back into its field name in the imported BR class. Unlike the
   * other lookups it keeps no table and does not call load, so every call scans BR's public fields
   * again.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // getFields returns BR's public fields, inherited ones included, in no set order. If two
    // fields held the same value, which of their names comes back is not defined.
    for (Field field : BR.class.getFields()) {
      try {
        // The first field whose static int value equals localId ends the search. Example: if a
        // field named item holds 5, a call with 5 returns "item".
        if (field.getInt(null) == localId) {
          // Returns the Java field name itself, as it is spelled in BR.
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // A field that cannot be read ends the whole search with null, even if a later field would
        // have matched.
        return null;
      }
    }
    // Reached when no public field of BR holds localId, or BR has no public fields at all; the id
    // then has no name here.
    return null;
  }
}
