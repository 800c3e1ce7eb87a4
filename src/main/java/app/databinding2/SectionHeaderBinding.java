/*
 * Binds one row of the recipes landing, whose variable can be either of two types. setVariable
 * stores whatever arrives under the viewModel id and asks for a rebind, and executeBindings then
 * acts on the type. A section header model fills the title, shows or hides "See all", wires its
 * click and passes the list to the model's setData. A search item only makes the whole row
 * clickable.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.recipe.viewmodel.RecipeSearchItem;
import app.recipe.viewmodel.RecipeSectionHeaderViewModel;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

/**
 * A section of the recipes landing (row_section_header): its title, "See all" and its cards in a
 * horizontal list; or (row_recipe_search, no list) the search bar that opens the search screen.
 */
public class SectionHeaderBinding extends ViewDataBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_text, 1);
        viewIdMap.put(R.id.see_all_text, 2);
        viewIdMap.put(R.id.recycler_view, 3);
    }

    /**
     * These three fields can be null when the inflated layout lacks their ids, because mapBindings
     * leaves unmatched slots empty. The search branch touches none of them.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView seeAllText;
    public final CustomRecyclerview recyclerView;
    /**
     * Slot 0 of the mapped array, the layout's root view, kept so that the search branch can put a
     * click listener on the whole row.
     */
    private final View root;
    /**
     * Typed as Object because two unrelated item types share this binding.
     */
    private Object item;
    private long dirtyFlags = -1;

    public SectionHeaderBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, viewIdMap));
    }

    private SectionHeaderBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        this.root = (View) views[0];
        titleText = (AppCompatTextView) views[1];
        seeAllText = (AppCompatTextView) views[2];
        recyclerView = (CustomRecyclerview) views[3];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.viewModel) return false;
        item = variable;
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Any other value, null included, matches neither branch and leaves the views as they
        // were, including listeners set for an earlier item.
        if (item instanceof RecipeSectionHeaderViewModel) {
            RecipeSectionHeaderViewModel section = (RecipeSectionHeaderViewModel) item;
            titleText.setText(section.getPageSection().getLabel());
            // getSeeAll true gives VISIBLE and false gives GONE, so a hidden link also gives up
            // its space in the layout.
            seeAllText.setVisibility(section.getPageSection().getSeeAll() ? View.VISIBLE : View.GONE);
            seeAllText.setOnClickListener(section::onClick);
            RecipeSectionHeaderViewModel.setData(recyclerView, section);
        } else if (item instanceof RecipeSearchItem) {
            root.setOnClickListener(((RecipeSearchItem) item)::onOpenSearchClick);
        }
    }
}
