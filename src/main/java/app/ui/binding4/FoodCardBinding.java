/*
 * Binds a FoodRow view model onto a food card: four icon drawables, a title, a nutrition heading,
 * four permission names, a thumbnail, a permission adapter on the card and a click handler.
 * Setters and field-change callbacks never touch views. They only OR bits into dirtyFlags under
 * the object's lock and ask for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose masks they hit. Bits 0x1 to 0x10 stand for the five observed
 * fields, 0x20 for a new view model and 0x40 for invalidateAll, so the last two reach every mask.
 * Observed fields are registered in slots 0 to 4 while executeBindings reads them, and
 * onFieldChange routes callbacks back to a handler by that slot.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FoodCardBinding extends FoodCardBindingBase  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array,
     * 12 to 16; slots 0 to 11 are the bound views that mapBindings finds through their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.velvovan.app.R.id.food_image, 12);
        sViewsWithIds.put(com.velvovan.app.R.id.separator, 13);
        sViewsWithIds.put(com.velvovan.app.R.id.first, 14);
        sViewsWithIds.put(com.velvovan.app.R.id.txt_sep_vertical, 15);
        sViewsWithIds.put(com.velvovan.app.R.id.second, 16);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView permissionThreeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView permissionZeroText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView permissionOneText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView permissionTwoText;
    /**
     * Created lazily on the first pass that has a non-null view model and then reused; each later
     * pass only points it at the current row.
     */
    public FoodCardBinding.FoodCardClickListener foodClickListener;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x40.
     */
    public long dirtyFlags = -1;

    public FoodCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 is the size of the bindings array, slots 0 to 16, which must cover every index
        // cast in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FoodCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching the five cases handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the tag that mapBindings used to locate each bound view.
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.iconTop.setTag(null);
        this.iconBottom.setTag(null);
        this.heading.setTag(null);
        // Slot 0 is the card itself, which later receives the click listener and the permission
        // adapter.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.permissionThreeText = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.permissionThreeText.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.permissionZeroText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.permissionZeroText.setTag(null);
        this.permissionOneText = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.permissionOneText.setTag(null);
        this.permissionTwoText = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.permissionTwoText.setTag(null);
        // Ties this binding to its root view so it can be found from that view later.
        setRootTag(root);
        // Schedules a first full pass; without it nothing is drawn until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are dropped; nothing is lost because
                // 0x40 is part of every mask tested in executeBindings.
                dirtyFlags = 0x40L;
        }
        // Asks the base class to schedule executeBindings; the bits stay set until that pass takes
        // them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and the cast throws ClassCastException if the object is
        // not a FoodRow. Any other id returns false, telling the caller the variable does not
        // belong to this layout.
        if (app.ids.BR.viewModel == variableId) {
            setViewModel((app.community.rows.FoodRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so case N handles the field
        // registered under slot N.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIcon1((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelIcon2((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelIcon0((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelIcon3((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to whole-field notices with id BR._all, which is how ObservableField reports
     * set(); any other id returns false and leaves the flags alone. A title change sets 0x1, and
     * only the 0x61 blocks use it.
     */
    public final boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * icon0 is registered in slot 3, not slot 0, and sets bit 0x8, which the 0x68 mask turns into
     * a new drawable on iconLeft.
     */
    public final boolean onChangeViewModelIcon0(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon0, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * icon1 in slot 1 sets 0x2. Only the 0x62 blocks match it, so the title, heading and
     * permission texts are left as they are.
     */
    public final boolean onChangeViewModelIcon1(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon1, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * icon2 in slot 2 sets 0x4, refreshing iconTop through the 0x64 mask.
     */
    public final boolean onChangeViewModelIcon2(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon2, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * icon3 in slot 4 sets 0x10, refreshing iconBottom through the 0x70 mask.
     */
    public final boolean onChangeViewModelIcon3(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon3, int fieldId) {
        if (fieldId == app.ids.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the row in state, which executeBindings reads, and sets 0x20 so every block runs on
     * the next pass. A null row is accepted: texts then get null and the card loses its click
     * listener.
     */
    public void setViewModel(app.community.rows.FoodRow ViewModel) {
        this.state = ViewModel;
        synchronized(this) {
                dirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(app.ids.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelFoodNutrition = null;
        java.lang.String permissionZeroName = null;
        java.lang.String permissionThreeName = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon2 = null;
        java.lang.String permissionOneName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle1 = null;
        com.dallenia.food.data.models.Food viewModelFood = null;
        java.util.List<com.dallenia.food.data.models.FoodPermission> viewModelFoodPermissions = null;
        int viewModelFoodNutritionIsEmptyViewVisiGone = 0;
        FoodCardBinding.FoodCardClickListener viewModelOnClickAndroidViewViewFoodCardHolderFoodCardClickListener = null;
        java.lang.String permissionTwoName = null;
        boolean viewModelFoodNutritionIsEmpty = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon3 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon0 = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIcon1 = null;
        android.graphics.drawable.Drawable viewModelIcon0Get = null;
        android.graphics.drawable.Drawable viewModelIcon1Get = null;
        android.graphics.drawable.Drawable viewModelIcon2Get = null;
        android.graphics.drawable.Drawable viewModelIcon3Get = null;
        com.dallenia.food.data.models.FoodPermission viewModelFoodPermissionsGet3 = null;
        com.dallenia.food.data.models.FoodPermission viewModelFoodPermissionsGet1 = null;
        com.dallenia.food.data.models.FoodPermission viewModelFoodPermissionsGet2 = null;
        com.dallenia.food.data.models.FoodPermission viewModelFoodPermissionsGet = null;
        // Read once into a local, so the whole pass works from the same row.
        app.community.rows.FoodRow viewModel = state;

        // 0x7f covers all seven request bits; when none are set, every block below is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61: the title is re-read when the title field changed, a new row was set or
            // everything was invalidated.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle1 = viewModel.getTitle();
                        }
                        // Moves slot 0's listener to the current title field, or drops it when
                        // that is null, so set() on a previous row's field no longer reaches this
                        // binding.
                        updateRegistration(0, viewModelTitle1);


                        // A null field leaves the title null, which clears titleText.
                        if (viewModelTitle1 != null) {
                            // read viewModel.title.get()
                            viewModelTitle = viewModelTitle1.get();
                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon1
                            viewModelIcon1 = viewModel.getIcon1();
                        }
                        updateRegistration(1, viewModelIcon1);


                        if (viewModelIcon1 != null) {
                            // read viewModel.icon1.get()
                            viewModelIcon1Get = viewModelIcon1.get();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon2
                            viewModelIcon2 = viewModel.getIcon2();
                        }
                        updateRegistration(2, viewModelIcon2);


                        if (viewModelIcon2 != null) {
                            // read viewModel.icon2.get()
                            viewModelIcon2Get = viewModelIcon2.get();
                        }
            }
            // icon0 uses mask 0x68 because it sits in slot 3 with bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon0
                            viewModelIcon0 = viewModel.getIcon0();
                        }
                        updateRegistration(3, viewModelIcon0);


                        if (viewModelIcon0 != null) {
                            // read viewModel.icon0.get()
                            viewModelIcon0Get = viewModelIcon0.get();
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon3
                            viewModelIcon3 = viewModel.getIcon3();
                        }
                        updateRegistration(4, viewModelIcon3);


                        if (viewModelIcon3 != null) {
                            // read viewModel.icon3.get()
                            viewModelIcon3Get = viewModelIcon3.get();
                        }
            }
            // The food itself is not observed, so nutrition, permissions and the listener refresh
            // only on a new row (0x20) or invalidateAll (0x40). A change to the food inside the
            // same row shows nothing until one of those happens.
            if ((dirtyFlags & 0x60L) != 0) {



                if (viewModel != null) {
                    // read viewModel.food
                    viewModelFood = viewModel.getFood();

                    // Reuses one listener object for the binding's whole life.
                    if (foodClickListener == null) {
                        foodClickListener = new FoodCardBinding.FoodCardClickListener();
                    }
                    // setViewModel returns null only for a null row; the row is non-null here, so
                    // the shared listener comes back.
                    viewModelOnClickAndroidViewViewFoodCardHolderFoodCardClickListener = foodClickListener.setViewModel(viewModel);
                }


                // A null food leaves nutrition and permissions null, so the heading is hidden and
                // all four permission texts are cleared.
                if (viewModelFood != null) {
                    // read viewModel.food.nutrition
                    viewModelFoodNutrition = viewModelFood.getNutrition();
                    // read viewModel.food.permissions
                    viewModelFoodPermissions = viewModelFood.getPermissions();
                }


                        // read (TextUtils.isEmpty(viewModel.food.nutrition)) ? (View.GONE) : (View.VISIBLE)
                        viewModelFoodNutritionIsEmptyViewVisiGone = ((android.text.TextUtils.isEmpty(viewModelFoodNutrition)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read (TextUtils.isEmpty(viewModel.food.nutrition))
                        viewModelFoodNutritionIsEmpty = android.text.TextUtils.isEmpty(viewModelFoodNutrition);
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelFoodNutritionIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // A non-null list must hold at least four entries: by the List contract get throws
                // IndexOutOfBoundsException for a shorter list, for example at get(3) on a list of
                // three. A null list skips these reads and leaves all four names null.
                if (viewModelFoodPermissions != null) {
                    // read viewModel.food.permissions.get(0)
                    viewModelFoodPermissionsGet = viewModelFoodPermissions.get(0);
                    // read viewModel.food.permissions.get(3)
                    viewModelFoodPermissionsGet3 = viewModelFoodPermissions.get(3);
                    // read viewModel.food.permissions.get(2)
                    viewModelFoodPermissionsGet2 = viewModelFoodPermissions.get(2);
                    // read viewModel.food.permissions.get(1)
                    viewModelFoodPermissionsGet1 = viewModelFoodPermissions.get(1);
                }


                        // read viewModel.food.permissions.get(0).name
                        permissionZeroName = viewModelFoodPermissionsGet != null ? viewModelFoodPermissionsGet.getName() : null;
                        // read viewModel.food.permissions.get(3).name
                        permissionThreeName = viewModelFoodPermissionsGet3 != null ? viewModelFoodPermissionsGet3.getName() : null;
                        // read viewModel.food.permissions.get(2).name
                        permissionTwoName = viewModelFoodPermissionsGet2 != null ? viewModelFoodPermissionsGet2.getName() : null;
                        // read viewModel.food.permissions.get(1).name
                        permissionOneName = viewModelFoodPermissionsGet1 != null ? viewModelFoodPermissionsGet1.getName() : null;
            }
        }
        // Icons go through FoodBigRow.bindDrawable: icon0 to iconLeft, icon1 to iconRight, icon2
        // to iconTop and icon3 to iconBottom. A null field passes a null drawable.
        if ((dirtyFlags & 0x68L) != 0) {

            app.tracker.cards.FoodBigRow.bindDrawable(this.iconLeft, viewModelIcon0Get);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            app.tracker.cards.FoodBigRow.bindDrawable(this.iconRight, viewModelIcon1Get);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            app.tracker.cards.FoodBigRow.bindDrawable(this.iconTop, viewModelIcon2Get);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            app.tracker.cards.FoodBigRow.bindDrawable(this.iconBottom, viewModelIcon3Get);
        }
        // Runs only on 0x20 or 0x40. For example, nutrition "" gives GONE, so the heading takes no
        // space; "120 kcal" gives VISIBLE with that text. TextUtils.isEmpty treats null the same
        // as "".
        if ((dirtyFlags & 0x60L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heading, viewModelFoodNutrition);
            this.heading.setVisibility(viewModelFoodNutritionIsEmptyViewVisiGone);
            // A null listener, from a null row, removes any earlier click handler from the card.
            this.cardView.setOnClickListener(viewModelOnClickAndroidViewViewFoodCardHolderFoodCardClickListener);
            // Both adapters get the whole row rather than a single value, so a null row reaches
            // them too.
            app.community.rows.FoodRow.bindPermissions(this.cardView, viewModel);
            app.community.rows.FoodRow.bindThumbnail(this.imageView, viewModel);
            // Permission names go by list index: permissionZeroText gets 0, permissionOneText
            // gets 1, permissionTwoText gets 2, permissionThreeText gets 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.permissionThreeText, permissionThreeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.permissionZeroText, permissionZeroName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.permissionOneText, permissionOneName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.permissionTwoText, permissionTwoName);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // titleText shows the row's observable title, refreshed by bit 0x1, not the food's
            // nutrition.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    /**
     * Click handler reused across passes. It holds the current row and forwards each click, with
     * the clicked view, to that row's onImageClick.
     */
    public static class FoodCardClickListener implements android.view.View.OnClickListener{
        public app.community.rows.FoodRow viewModel;
        /**
         * Returns itself only for a non-null row, so the caller can pass the result straight to
         * setOnClickListener and clear clicks with null.
         */
        public FoodCardClickListener setViewModel(app.community.rows.FoodRow value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Dereferences viewModel, so it depends on setViewModel having stored a non-null row;
            // the binding attaches it only in that case.
            viewModel.onImageClick(arg0);
        }
    }
}
