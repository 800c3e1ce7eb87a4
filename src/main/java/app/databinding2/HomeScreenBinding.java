/*
 * Abstract holder for the home screen's views: three buttons, a card, a heading, three dividers,
 * three CoordinatorLayout sheets and two CustomRecyclerview lists. It declares no bound variable.
 * The constructor only copies each supplied view into a final field, so code holding a concrete
 * binding can reach the views directly.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public abstract class HomeScreenBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final MaterialButton tertiaryButton;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final CoordinatorLayout bottomSheet;
    @NonNull
    public final CustomRecyclerview recipeList;
    @NonNull
    public final CoordinatorLayout filterSheet;
    @NonNull
    public final CustomRecyclerview cuisineList;
    @NonNull
    public final CoordinatorLayout cuisineSheet;
    @NonNull
    public final AppCompatTextView heading;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;

    /**
     * Views are assigned by parameter position to the field of the same name; several parameters
     * share a type, so a subclass that swaps two arguments of the same type would still compile
     * and expose the wrong view under each name.
     */
    public HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             MaterialButton primaryButton, MaterialButton secondaryButton,
                             MaterialButton tertiaryButton, MaterialCardView card,
                             CoordinatorLayout bottomSheet, CustomRecyclerview recipeList,
                             CoordinatorLayout filterSheet, CustomRecyclerview cuisineList,
                             CoordinatorLayout cuisineSheet, AppCompatTextView heading,
                             View divider1, View divider2, View divider3) {
        // _localFieldCount goes to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.card = card;
        this.bottomSheet = bottomSheet;
        this.recipeList = recipeList;
        this.filterSheet = filterSheet;
        this.cuisineList = cuisineList;
        this.cuisineSheet = cuisineSheet;
        this.heading = heading;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }
}
