/*
 * Binds a RecipeTypeTwoViewModel to a selectable recipe card. The checkbox shows and toggles the
 * bookmark, the container opens the recipe, the image and title come from the item's recipe data,
 * and the subtitle shows the item's tags. setItem, onFieldChange and invalidateAll each set a bit
 * in dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose inputs changed. The tags and bookmarked
 * observables are registered as local fields 0 and 1 during binding, so their later changes come
 * back through onFieldChange without another setItem call.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.engine.database.recipe.model.LandingRecipeEntity;
import app.ids.BR;
import com.velvovan.app.R;
import app.recipe.viewmodel.RecipeTypeTwoViewModel;

import com.google.android.material.card.MaterialCardView;

public class ChoosableRecipeBinding extends SelectableRecipeCardBinding {
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps the card_image id to slot 5 of the six-slot bindings array, which is why the card is
     * handed to the base class as bindings[5].
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Created lazily and reused across rebinds; withItem points it at the current item instead of
     * allocating a new listener on each pass.
     */
    public ItemClickListener itemClick;
    public BookmarkClickListener bookmarkClick;
    // bit 0: tags, bit 1: bookmarked, bit 2: item, bit 3: full rebind
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;

    static {
        viewsWithIds.put(R.id.card_image, 5);
    }

    public ChoosableRecipeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root's views into a six-slot array (indices 0 to 5) and delegates to the
        // array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public ChoosableRecipeBinding(DataBindingComponent bindingComponent, View _root,
                                  Object[] bindings) {
        // The 2 is the count of observable local fields, matching registration slots 0 (tags) and
        // 1 (bookmarked) used by executeBindings and onFieldChange.
        super(bindingComponent, _root, 2
                , (MaterialCardView) bindings[5]
                , (AppCompatCheckBox) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        // Clears the tags of the views that were located through binding tags; the card in slot 5
        // is located by id and is not cleared here.
        this.checkBox.setTag(null);
        this.image.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(_root);
        // invalidateAll sets bit 3 alone, replacing the initial -1, so the first executeBindings
        // runs every branch.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 3 alone falls inside every mask in executeBindings
            // (0xc, 0xd, 0xe), so earlier bits add nothing.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 carries the tags field and 1 the
        // bookmarked flag, and any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTags((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeBookmarked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false so the caller knows it
        // was not applied.
        if (app.ids.BR.item == variableId) {
            setItem((app.recipe.viewmodel.RecipeTypeTwoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeBookmarked(ObservableBoolean bookmarked, int fieldId) {
        // Only BR.all notifications set bit 1. Others return false.
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTags(ObservableField<String> tags, int fieldId) {
        // Follows the same BR.all rule as onChangeBookmarked, but marks bit 0, so only the
        // subtitle is refreshed on the next pass.
        if (fieldId == BR.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setItem(app.recipe.viewmodel.RecipeTypeTwoViewModel item) {
        // The field is written before the bit is set, the change is announced and the rebind is
        // requested, so the pass that follows reads the new item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and zeroing under the same lock means bits raised while the views are being
            // updated survive for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LandingRecipeEntity recipe = null;
        String title = null;
        String tagsText = null;
        ItemClickListener recipeTypeTwoViewModelOnRecipeClickAndroidViewViewRef = null;
        ObservableField<String> tags = null;
        ObservableBoolean bookmarked = null;
        BookmarkClickListener recipeTypeTwoViewModelOnBookmarkClickAndroidViewViewRef = null;
        RecipeTypeTwoViewModel item = this.item;
        boolean bookmarkedGet = false;
        String tagsTextGet = null;

        // Each inner mask pairs one input bit with the item bit (0x4) and the full-rebind bit
        // (0x8), because a new item or a full rebind invalidates every value.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: setItem alone gives 0x4, which matches 0xc, 0xd and 0xe, so every view is
            // refreshed; a tags change alone gives 0x1, which matches only 0xd, so just the
            // subtitle is re-read and set.
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null item this block is skipped, the listener locals stay null, and the
                // click handlers are cleared further down.
                if (item != null) {
                    if (this.itemClick == null) {
                        this.itemClick = new ItemClickListener();
                    }
                    recipeTypeTwoViewModelOnRecipeClickAndroidViewViewRef = this.itemClick.withItem(item);
                    recipe = item.getRecipeData();
                    if (this.bookmarkClick == null) {
                        this.bookmarkClick = new BookmarkClickListener();
                    }
                    recipeTypeTwoViewModelOnBookmarkClickAndroidViewViewRef = this.bookmarkClick.withItem(item);
                }

                if (recipe != null) {
                    title = recipe.getLabel();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (item != null) {
                    tags = item.getTags();
                }
                // Runs even when tags is null, so slot 0 follows the current item's tags, or none,
                // before the text is read.
                updateRegistration(0, tags);

                if (tags != null) {
                    tagsTextGet = tags.get();
                }
                tagsText = tagsTextGet;
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (item != null) {
                    bookmarked = item.getBookmarked();
                }
                // Same as the tags registration, for slot 1 and the bookmarked flag.
                updateRegistration(1, bookmarked);

                if (bookmarked != null) {
                    bookmarkedGet = bookmarked.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // bookmarkedGet defaults to false, so a missing item or bookmarked value leaves the box
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, bookmarkedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Possibly null listeners are assigned directly, which removes the clicks when there
            // is no item; bindImage also receives a null item.
            this.checkBox.setOnClickListener(recipeTypeTwoViewModelOnBookmarkClickAndroidViewViewRef);
            RecipeTypeTwoViewModel.bindImage(this.image, item);
            this.container.setOnClickListener(recipeTypeTwoViewModelOnRecipeClickAndroidViewViewRef);
            TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Subtitle is set under its own mask so a tags change touches nothing else.
            TextViewBindingAdapter.setText(this.subtitle, tagsText);
        }
    }

    public static class ItemClickListener implements View.OnClickListener {
        public RecipeTypeTwoViewModel item;

        /**
         * Stores the item and returns this only for a non-null item, so the result can go straight
         * to setOnClickListener.
         */
        public ItemClickListener withItem(RecipeTypeTwoViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.item.onRecipeClick(view);
        }
    }

    public static class BookmarkClickListener implements View.OnClickListener {
        public RecipeTypeTwoViewModel item;

        /**
         * Same contract as ItemClickListener.withItem, but clicks go to the item's
         * onBookmarkClick.
         */
        public BookmarkClickListener withItem(RecipeTypeTwoViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.item.onBookmarkClick(view);
        }
    }
}
