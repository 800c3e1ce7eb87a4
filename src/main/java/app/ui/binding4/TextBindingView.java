/*
 * Binds a section title row by writing the TopicSectionTitleRow's title into a single
 * emoji-capable text view. setItem sets bit 1 and invalidateAll sets bit 2. executeBindings takes
 * and clears the mask under the lock, and if either bit was set it rereads the title and writes it
 * to the view. There are no observable fields, so a title change on an unchanged item is not
 * picked up until setItem or invalidateAll runs again.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.community.rows.TopicSectionTitleRow;

public class TextBindingView extends SimpleTextBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;

    public long dirtyFlags = -1L;

    public TextBindingView(DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS)
        );
    }

    public TextBindingView(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 0 is the root itself, passed to the parent as its text view; zero observable slots
        // are used.
        super(bindingComponent, root, 0, (EmojiAppCompatTextView) bindings[0]);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces the next pass to write the text even if no item was ever set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((TopicSectionTitleRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(TopicSectionTitleRow Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 1 marks a new model, so the next pass rereads its title.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        TopicSectionTitleRow item = this.item;

        // Mask 3 covers both bits. For example, after setItem the mask is 1, 1 & 3 is nonzero, and
        // the title is read; a null item leaves title null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.title
                    title = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null empties the text view, so clearing the item also clears the displayed
            // title.
            TextViewBindingAdapter.setText(this.text, title);
        }
    }
/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
