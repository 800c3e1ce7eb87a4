/*
 * Binds a recipe step row straight from its view model. The constructor finds the number text, the
 * image and the description by id through mapBindings, and setVariable stores the model, marks the
 * binding dirty and asks for a rebind. The rebind pass, executeBindings, clears the flag, reads
 * the model's step, writes its number and description to the two text views and passes the image
 * to the view model's bindImage.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.recipe.viewmodel.RecipeStepViewModel;
import com.dallenia.recipe.data.Step;
import com.velvovan.app.R;

/**
 * A recipe step row (row_step): its number, image and description, from the viewModel variable.
 */
public class RecipeStepBinding extends ViewDataBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.step_number_text, 1);
        viewIdMap.put(R.id.step_image, 2);
        viewIdMap.put(R.id.description_text, 3);
    }

    @NonNull
    public final AppCompatTextView stepNumberText;
    @NonNull
    public final AppCompatImageView stepImage;
    @NonNull
    public final AppCompatTextView descriptionText;
    private RecipeStepViewModel viewModel;
    /**
     * -1 sets all bits, so a pass counts as pending from construction on; any nonzero value means
     * the same.
     */
    private long dirtyFlags = -1;

    public RecipeStepBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 4, null, viewIdMap));
    }

    private RecipeStepBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        stepNumberText = (AppCompatTextView) views[1];
        stepImage = (AppCompatImageView) views[2];
        descriptionText = (AppCompatTextView) views[3];
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than viewModel are refused without touching any state.
        if (variableId != BR.viewModel) return false;
        viewModel = (RecipeStepViewModel) variable;
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
        // The flag is cleared before any view is written, so a setVariable that arrives during the
        // pass raises it again and leaves another pass pending.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Example: with a null model, or a model whose step is null, both text views are set to
        // null and so emptied. The image keeps what it had, because bindImage only runs for a
        // non-null model.
        Step step = viewModel != null ? viewModel.getStep() : null;
        stepNumberText.setText(step != null ? step.getStepNumber() : null);
        descriptionText.setText(step != null ? step.getDescription() : null);
        if (viewModel != null) RecipeStepViewModel.bindImage(stepImage, viewModel);
    }
}
