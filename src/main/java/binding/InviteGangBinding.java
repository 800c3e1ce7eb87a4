/*
 * Binds an InviteGangRowModel to a card with a title, a subtitle and an arrow image.
 * executeBindings reads the model's InviteGang and copies its title and subtitle into the two text
 * views. It also installs a reusable click listener on the whole card that forwards to
 * onInviteClick. As in the other bindings here, dirtyFlags bit 0x1 marks a new model and 0x2 a
 * full refresh, and either one triggers the whole bind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.profile.data.dtos.InviteGang;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.profile.rewards.InviteGangRowModel;

public class InviteGangBinding extends InviteGangBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The arrow image has no binding tag, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.img_arrow, 3);
    }

    /**
     * All bits are set initially; the constructor's invalidateAll narrows this to 0x2.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final MaterialCardView cardView;

    /**
     * Lazily created and reused, so each rebind retargets the same listener object.
     */
    public InviteGangClickListener clickListener;

    public InviteGangBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the card root, 1 the title, 2 the subtitle and 3 the arrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public InviteGangBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the arrow, title and subtitle in that order, matching slots
        // 3, 1 and 2.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[3], (EmojiAppCompatTextView)bindings[1], (EmojiAppCompatTextView)bindings[2]);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; other ids report false so the caller can tell the
        // variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((InviteGangRowModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(InviteGangRowModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String inviteGangTitle = null;
        java.lang.String inviteGangSubTitle = null;
        InviteGangRowModel viewModel = this.viewModel;
        InviteGang inviteGang = null;
        binding.InviteGangBinding.InviteGangClickListener viewModelViewAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves inviteGang and the listener null, which clears both texts'
            // sources and removes the card's click handler.
            if (viewModel != null) {
                // read viewModel.inviteGang
                inviteGang = viewModel.getInviteGang();
                if(clickListener == null)
                    clickListener = new InviteGangClickListener();
                viewModelViewAndroidViewViewOnClickListener = clickListener.setViewModel(viewModel);
            }


            // A model without an InviteGang still gets its click listener, but title and subtitle
            // are bound with null.
            if (inviteGang != null) {
                // read viewModel.inviteGang.title
                inviteGangTitle = inviteGang.getTitle();
                // read viewModel.inviteGang.getSubTitle()
                inviteGangSubTitle = inviteGang.getSubTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The listener goes on the card root, so a tap anywhere on the card reaches
            // onInviteClick.
            this.cardView.setOnClickListener(viewModelViewAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.title, inviteGangTitle);
            TextViewBindingAdapter.setText(this.subtitle, inviteGangSubTitle);
        }
    }

    public static class InviteGangClickListener implements View.OnClickListener {
        public InviteGangRowModel viewModel;

        /**
         * Returns null for a null model, so the card ends up with no click handler rather than a
         * listener pointing at nothing.
         */
        public InviteGangClickListener setViewModel(InviteGangRowModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onInviteClick(arg0);
        }
    }

}
