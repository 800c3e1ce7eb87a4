/*
 * Abstract binding base for a header row with a linear container, start and end icons and a title,
 * paired with a DevelopmentSkillItem in viewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.DevelopmentSkillItem;

public abstract class SymptomsHeaderBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat containerLayout;

    @NonNull
    public final AppCompatImageView startIcon;

    @NonNull
    public final AppCompatImageView endIcon;

    @NonNull
    public final AppCompatTextView titleText;


    /**
     * Starts null; nothing in this class assigns it.
     */
    public DevelopmentSkillItem viewModel;


    public SymptomsHeaderBaseBinding(Object localFieldCount, View root, int bindable, LinearLayoutCompat containerLayout, AppCompatImageView startIcon, AppCompatImageView endIcon, AppCompatTextView titleText) {
        super(localFieldCount, root, bindable);
        this.containerLayout = containerLayout;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
    }

    /**
     * Abstract so that code holding this base type can set the item, while a concrete subclass
     * decides how to store it and rebind.
     */
    public abstract void setViewModel(DevelopmentSkillItem viewModel);

}
