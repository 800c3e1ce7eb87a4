/*
 * Keeps a food item card in step with a FoodBigRow view model by tracking what changed in a bit
 * mask. setViewModel and invalidateAll mark bits and request a rebind, and the five observable
 * fields mark their own bits through onFieldChange. executeBindings then takes and clears the mask
 * under the object lock, reads only the values whose bits are set and writes them to the views.
 * The image, the nutrition text, up to four permission names and a reused click handler refresh
 * only when the whole view model changes. The name and the badges also refresh on their own field
 * changes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.engine.database.food.model.FoodEntity;
import app.engine.database.food.model.FoodPermissionEntity;
import app.ids.BR;
import com.velvovan.app.R;
import app.tracker.cards.FoodBigRow;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

/**
 * Binds a FoodBigRow to the food item card. Dirty bits: 0x1 name, 0x2 firstBadge, 0x4 secondBadge,
 * 0x8 thirdBadge and 0x10 fourthBadge are the five observed fields. 0x20 means the view model was replaced, and 0x40
 * means a full invalidation. Every mask tested in executeBindings includes 0x20 and 0x40.
 */
public class FoodItemBinding extends FoodItemBindingBase  {

    /**
     * Null: no included layouts are passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression get fixed slots 12 to 14 in the bindings
     * array, after the bound views in slots 0 to 11. The 15 passed to mapBindings is the total
     * slot count.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.first, 13);
        sViewsWithIds.put(R.id.second, 14);
    }

    // views
    @NonNull
    public final AppCompatTextView firstPermissionText;

    @NonNull
    public final AppCompatTextView thirdPermissionText;

    @NonNull
    public final MaterialCardView cardContainer;

    @NonNull
    public final AppCompatTextView fourthPermissionText;

    @NonNull
    public final AppCompatTextView secondPermissionText;
    /**
     * Created on the first bind with a non-null row and reused afterwards, so one listener object
     * serves every row this binding shows.
     */
    public FoodItemClickHandler clickHandler;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any binding runs.
     */
    public long dirtyFlags = -1L;

    public FoodItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FoodItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 5 is the number of observable local fields and matches ids 0 to 4 in onFieldChange.
        // Each slot may be null and is cast only when present.
        super(bindingComponent, root, 5
                , bindings[4] != null ? (AppCompatImageView) bindings[4] : null
                , bindings[6] != null ? (AppCompatImageView) bindings[6] : null
                , bindings[8] != null ? (AppCompatImageView) bindings[8] : null
                , bindings[10] != null ? (AppCompatImageView) bindings[10] : null
                , bindings[13] != null ? (LinearLayout) bindings[13] : null
                , bindings[1] != null ? (AppCompatImageView) bindings[1] : null
                , bindings[3] != null ? (AppCompatTextView) bindings[3] : null
                , bindings[14] != null ? (LinearLayout) bindings[14] : null
                , bindings[12] != null ? (View) bindings[12] : null
                , bindings[2] != null ? (AppCompatTextView) bindings[2] : null
        );
        // setTag(null) clears each bound view's lookup tag once mapBindings has used it.
        // setRootTag lets the root view be mapped back to this binding.
        this.firstBadge.setTag(null);
        this.secondBadge.setTag(null);
        this.thirdBadge.setTag(null);
        this.fourthBadge.setTag(null);
        this.foodImage.setTag(null);
        this.nutritionText.setTag(null);
        // Slot 0 is cast without a null check, and a missing view there fails on the following
        // setTag call. The same holds for slots 11, 5, 7 and 9.
        this.cardContainer = (MaterialCardView) bindings[0];
        this.cardContainer.setTag(null);
        this.fourthPermissionText = (AppCompatTextView) bindings[11];
        this.fourthPermissionText.setTag(null);
        this.firstPermissionText = (AppCompatTextView) bindings[5];
        this.firstPermissionText.setTag(null);
        this.secondPermissionText = (AppCompatTextView) bindings[7];
        this.secondPermissionText.setTag(null);
        this.thirdPermissionText = (AppCompatTextView) bindings[9];
        this.thirdPermissionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Issues the first full bind request: with 0x40 set, the next executeBindings refreshes
        // every view.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any finer bits already set, since 0x40 alone
            // makes every mask test in executeBindings pass.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the name
        // and 1 to 4 are the four badges. Any other id is not handled and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFirstBadge((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondBadge((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelThirdBadge((ObservableField<Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelFourthBadge((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. A value of another type fails the FoodBigRow cast with
        // ClassCastException, while null is accepted and clears the row.
        if (BR.viewModel == variableId) {
            setViewModel((FoodBigRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // Only a whole-field notification (BR._all, which ObservableField.set sends) marks the
        // name dirty; any other property id returns false and leaves the mask unchanged. The four
        // badge handlers below follow the same rule with bits 0x8, 0x2, 0x4 and 0x10.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelThirdBadge(ObservableField<Drawable> ViewModelThirdBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFirstBadge(ObservableField<Drawable> ViewModelFirstBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondBadge(ObservableField<Drawable> ViewModelSecondBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFourthBadge(ObservableField<Drawable> ViewModelFourthBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(FoodBigRow viewModel) {
        // The new row is stored before 0x20 is marked and a rebind is requested.
        // notifyPropertyChanged(BR.viewModel) informs listeners registered on this binding.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step, so marks made while views are being
        // written survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model field is read once for the whole pass, so every view is bound from the
        // same row even if setViewModel runs meanwhile.
        FoodBigRow viewModelGet = viewModel;
        int nutritionTextVisibility = 0;

        FoodItemClickHandler viewModelClickHandler = null;
        String viewModelFoodNutrition = null;
        String firstPermissionName = null;
        String secondPermissionName = null;
        String thirdPermissionName = null;
        String fourthPermissionName = null;
        String viewModelNameGetData = null;
        Drawable viewModelFirstBadgeGetData = null;
        Drawable viewModelSecondBadgeGetData = null;
        Drawable viewModelThirdBadgeGetData = null;
        Drawable viewModelFourthBadgeGetData = null;

        // 0x7f covers all seven bits in use. Every write test below is a subset of it, so with
        // nothing marked no value is read and no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x60 means the view model was replaced or everything was invalidated. Only then are
            // the food, nutrition, permissions and click handler read again.
            if ((dirtyFlags & 0x60L) != 0) {
                FoodEntity viewModelFood = null;
                List<FoodPermissionEntity> viewModelFoodPermissions = null;

                // With a null row the food, the click handler and all texts stay null, so the
                // later writes clear the views and remove the card's click listener.
                if (viewModelGet != null) {
                    viewModelFood = viewModelGet.getFood();
                    // the click listener is created once and rebound to the current view model
                    FoodItemClickHandler handler = clickHandler;
                    if (handler == null) {
                        handler = new FoodItemClickHandler();
                        clickHandler = handler;
                    }
                    // bind stores the row and returns the handler. When the row later becomes
                    // null, bind is not reached and the handler keeps the old row, but the card
                    // receives a null listener instead.
                    viewModelClickHandler = handler.bind(viewModelGet);
                }

                if (viewModelFood != null) {
                    viewModelFoodNutrition = viewModelFood.getNutrition();
                    viewModelFoodPermissions = viewModelFood.getPermissions();
                }

                // A null or empty nutrition hides nutritionText with GONE. Otherwise nutritionText
                // is VISIBLE.
                boolean viewModelFoodNutritionIsEmpty = TextUtils.isEmpty(viewModelFoodNutrition);
                if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModelFoodNutritionIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                FoodPermissionEntity firstPermission = null;
                FoodPermissionEntity secondPermission = null;
                FoodPermissionEntity thirdPermission = null;
                FoodPermissionEntity fourthPermission = null;
                // Only the first four entries are used. With six permissions, entries 4 and 5 are
                // ignored; with two, the third and fourth names stay null and those texts are
                // cleared. A null list leaves all four names null.
                if (viewModelFoodPermissions != null) {
                    int permissionCount = viewModelFoodPermissions.size();
                    firstPermission = permissionCount > 0 ? viewModelFoodPermissions.get(0) : null;
                    secondPermission = permissionCount > 1 ? viewModelFoodPermissions.get(1) : null;
                    thirdPermission = permissionCount > 2 ? viewModelFoodPermissions.get(2) : null;
                    fourthPermission = permissionCount > 3 ? viewModelFoodPermissions.get(3) : null;
                }

                nutritionTextVisibility = viewModelFoodNutritionIsEmpty ? View.GONE : View.VISIBLE;

                if (firstPermission != null) {
                    firstPermissionName = firstPermission.getPermissionName();
                }
                if (secondPermission != null) {
                    secondPermissionName = secondPermission.getPermissionName();
                }
                if (thirdPermission != null) {
                    thirdPermissionName = thirdPermission.getPermissionName();
                }
                if (fourthPermission != null) {
                    fourthPermissionName = fourthPermission.getPermissionName();
                }
            }
            // 0x61 is the name's own bit 0x1 plus the row-change bits 0x60.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModelGet != null) {
                    viewModelName = viewModelGet.getName();
                }
                // updateRegistration moves the slot-0 listener to the current name field, or
                // removes it when the field is null, so changes from a replaced row stop arriving.
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGetData = viewModelName.get();
                }
            }
            // Each badge block repeats the name pattern with its own bit and slot: first 0x2 with
            // slot 1, second 0x4 with slot 2, third 0x8 with slot 3 and fourth 0x10 with slot 4.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Drawable> viewModelFirstBadge = null;
                if (viewModelGet != null) {
                    viewModelFirstBadge = viewModelGet.getFirstBadge();
                }
                updateRegistration(1, viewModelFirstBadge);
                if (viewModelFirstBadge != null) {
                    viewModelFirstBadgeGetData = viewModelFirstBadge.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Drawable> viewModelSecondBadge = null;
                if (viewModelGet != null) {
                    viewModelSecondBadge = viewModelGet.getSecondBadge();
                }
                updateRegistration(2, viewModelSecondBadge);
                if (viewModelSecondBadge != null) {
                    viewModelSecondBadgeGetData = viewModelSecondBadge.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<Drawable> viewModelThirdBadge = null;
                if (viewModelGet != null) {
                    viewModelThirdBadge = viewModelGet.getThirdBadge();
                }
                updateRegistration(3, viewModelThirdBadge);
                if (viewModelThirdBadge != null) {
                    viewModelThirdBadgeGetData = viewModelThirdBadge.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Drawable> viewModelFourthBadge = null;
                if (viewModelGet != null) {
                    viewModelFourthBadge = viewModelGet.getFourthBadge();
                }
                updateRegistration(4, viewModelFourthBadge);
                if (viewModelFourthBadge != null) {
                    viewModelFourthBadgeGetData = viewModelFourthBadge.get();
                }
            }
        }

        // Example: a fourthBadge change alone sets 0x10. That passes only the 0x70 test, so only
        // fourthBadge is rebound.
        if ((dirtyFlags & 0x62L) != 0) {
            FoodBigRow.bindDrawable(this.firstBadge, viewModelFirstBadgeGetData);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            FoodBigRow.bindDrawable(this.secondBadge, viewModelSecondBadgeGetData);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            FoodBigRow.bindDrawable(this.thirdBadge, viewModelThirdBadgeGetData);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            FoodBigRow.bindDrawable(this.fourthBadge, viewModelFourthBadgeGetData);
        }
        // These views are written only on a row change or full invalidation, which matches where
        // their values were computed. A badge or name change alone leaves the image, nutrition,
        // permissions and listener untouched.
        if ((dirtyFlags & 0x60L) != 0) {
            // bindImage receives the whole row, which may be null.
            FoodBigRow.bindImage(this.foodImage, viewModelGet);
            TextViewBindingAdapter.setText(this.nutritionText, viewModelFoodNutrition);
            this.nutritionText.setVisibility(nutritionTextVisibility);
            this.cardContainer.setOnClickListener(viewModelClickHandler);
            TextViewBindingAdapter.setText(this.fourthPermissionText, fourthPermissionName);
            TextViewBindingAdapter.setText(this.firstPermissionText, firstPermissionName);
            TextViewBindingAdapter.setText(this.secondPermissionText, secondPermissionName);
            TextViewBindingAdapter.setText(this.thirdPermissionText, thirdPermissionName);
        }
        // Example: a name change alone gives 0x1. Since 0x1 & 0x61 is nonzero, only the title is
        // written here.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelNameGetData);
        }
    }
    // Listener Stub Implementations
    public static class FoodItemClickHandler implements android.view.View.OnClickListener {
        /**
         * The row that the next click is forwarded to; it is replaced each time bind is called.
         */
        public FoodBigRow viewModel;

        /**
         * Returns null for a null row, so the caller installs no listener; otherwise it returns
         * this same instance.
         */
        public FoodItemClickHandler bind(FoodBigRow value) {
            viewModel = value;
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {

            // Forwards the click unchanged. This handler is installed only after bind has stored a
            // non-null row, so the row is present whenever the listener is attached.
            viewModel.onClick(arg0);
        }
    }

}
