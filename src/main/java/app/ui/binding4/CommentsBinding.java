/*
 * Holds typed references to a comments screen's views and its two included layouts, a toolbar and
 * an error layout. It also holds two variables, a BaseErrorViewModel listener and a
 * BaseRecyclerViewModel view model. CommentReplyBinding extends it, fills these fields through the
 * constructor and supplies all of the binding logic, so this class only holds state.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import error.ErrorLayoutBinding;
import app.databinding5.ToolbarOnlyBindingBase;
import viewmodel.BaseErrorViewModel;
import app.viewmodel.BaseRecyclerViewModel;

public abstract class CommentsBinding extends ViewDataBinding {
  /**
   * toolbar and errorLayout are included-layout bindings, not views. CommentReplyBinding registers
   * them as contained bindings and runs their pending work from its own executeBindings.
   */
  @NonNull
  public final ToolbarOnlyBindingBase toolbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final AppCompatImageView stickerIcon;

  @NonNull
  public final MaterialCardView blockReplyCard;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final MaterialCardView replyCard;

  /**
   * recyclerView and stickerList share a type. Only their argument order in the constructor
   * decides which list is which.
   */
  @NonNull
  public final CustomRecyclerview recyclerView;

  @NonNull
  public final CustomRecyclerview stickerList;

  @NonNull
  public final AppCompatTextView blockReplyText;

  /**
   * Both variables start null and are assigned by subclass setters. CommentReplyBinding reads only
   * mViewModel when it binds.
   */
  public BaseErrorViewModel mListener;

  public BaseRecyclerViewModel mViewModel;

  public CommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarOnlyBindingBase toolbar, ConstraintLayout container, ImageButton button,
      AppCompatEditText input, AppCompatImageView avatar, ErrorLayoutBinding errorLayout,
      AppCompatImageView stickerIcon, MaterialCardView blockReplyCard, ConstraintLayout commentLayout,
      MaterialCardView replyCard, CustomRecyclerview recyclerView,
      CustomRecyclerview stickerList, AppCompatTextView blockReplyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
    this.button = button;
    this.input = input;
    this.avatar = avatar;
    this.errorLayout = errorLayout;
    this.stickerIcon = stickerIcon;
    this.blockReplyCard = blockReplyCard;
    this.commentLayout = commentLayout;
    this.replyCard = replyCard;
    this.recyclerView = recyclerView;
    this.stickerList = stickerList;
    this.blockReplyText = blockReplyText;
  }
}
