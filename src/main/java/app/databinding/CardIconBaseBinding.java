/*
 * Abstract binding base holding a linear container and an icon image as final fields, with a
 * SkillsCard in viewModel that a subclass binds through static SkillsCard helpers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.SkillsCard;

public abstract class CardIconBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat containerLayout;

    @NonNull
    public final AppCompatImageView iconImage;


    /**
     * Null until set; read at the start of each binding pass.
     */
    public SkillsCard viewModel;


    public CardIconBaseBinding(Object localFieldCount, View root, int bindable, LinearLayoutCompat containerLayout, AppCompatImageView iconImage) {
        super(localFieldCount, root, bindable);
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
    }
}
