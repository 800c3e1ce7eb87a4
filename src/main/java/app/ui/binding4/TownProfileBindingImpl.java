/*
 * Binds the town profile layout. At construction it walks the inflated view tree once, places each
 * tagged or listed view into a 46-slot array, and passes the typed views to the superclass. The
 * layout declares no variables, so all binding work happens on the included layout held in
 * toolbarInclude, whose pending state and rebinds are folded into this binding's own. One long of
 * dirty bits, shared by invalidateAll, hasPendingBindings and executeBindings, records whether a
 * rebind is due; after construction it is read and written only under the object's lock.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velvovan.app.R;

public class TownProfileBindingImpl extends TownProfileBinding {
    /**
     * Records the single include: inside the root view (slot 0), the binding of layout_error goes
     * into slot 12 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 46 slots means slot 0 for the root and slots 1 to 45 for the views and the include,
        // matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0,
            new String[] {"layout_error"},
            new int[] {12},
            new int[] {R.layout.layout_error});
        // Maps each view id to its slot in the bindings array, skipping slot 12 because the
        // include fills it. For example, R.id.avatar lands in slot 4, which the constructor casts
        // to AppCompatImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.follow_button, 5);
        sViewsWithIds.put(R.id.loading_bar, 6);
        sViewsWithIds.put(R.id.paging_bar, 7);
        sViewsWithIds.put(R.id.action_button, 8);
        sViewsWithIds.put(R.id.tags_layout, 9);
        sViewsWithIds.put(R.id.left_icon, 10);
        sViewsWithIds.put(R.id.right_icon, 11);
        sViewsWithIds.put(R.id.header_container, 13);
        sViewsWithIds.put(R.id.body_container, 14);
        sViewsWithIds.put(R.id.footer_container, 15);
        sViewsWithIds.put(R.id.badge_container, 16);
        sViewsWithIds.put(R.id.title_text, 17);
        sViewsWithIds.put(R.id.second_divider, 18);
        sViewsWithIds.put(R.id.tabs, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.collapsing_toolbar, 21);
        sViewsWithIds.put(R.id.overlay, 22);
        sViewsWithIds.put(R.id.subtitle_text, 23);
        sViewsWithIds.put(R.id.name_text, 24);
        sViewsWithIds.put(R.id.bio_text, 25);
        sViewsWithIds.put(R.id.location_text, 26);
        sViewsWithIds.put(R.id.status_text, 27);
        sViewsWithIds.put(R.id.count_text, 28);
        sViewsWithIds.put(R.id.time_text, 29);
        sViewsWithIds.put(R.id.empty_state, 30);
        sViewsWithIds.put(R.id.pager, 31);
        sViewsWithIds.put(R.id.flow_layout, 32);
        sViewsWithIds.put(R.id.followers_count, 33);
        sViewsWithIds.put(R.id.followings_count, 34);
        sViewsWithIds.put(R.id.btn_follow_unfollow, 35);
        sViewsWithIds.put(R.id.toolbar_sep, 36);
        sViewsWithIds.put(R.id.btn_progress, 37);
        sViewsWithIds.put(R.id.linear_scroll_enter, 38);
        sViewsWithIds.put(R.id.lyt_normal_user, 39);
        sViewsWithIds.put(R.id.lyt_blocked_user, 40);
        sViewsWithIds.put(R.id.view_pager, 41);
        sViewsWithIds.put(R.id.layout_tab, 42);
        sViewsWithIds.put(R.id.iv_profile, 43);
        sViewsWithIds.put(R.id.tv_badge, 44);
        sViewsWithIds.put(R.id.blocked_user_profile, 45);
    }

    /**
     * Starts with every bit set, so a rebind counts as pending from creation until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public TownProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view class in the layout, or construction fails with
     * ClassCastException, and the argument order must follow the superclass constructor; the 1 is
     * the local field count.
     */
    private TownProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.nex3z.flowlayout.FlowLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (error.ErrorLayoutBinding) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[17]
            , (android.view.View) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[24]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[25]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[26]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.viewpager.widget.ViewPager) bindings[31]
            , (com.nex3z.flowlayout.FlowLayout) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (android.view.View) bindings[36]
            , (android.widget.ProgressBar) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.viewpager.widget.ViewPager) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
        );
        ((View) bindings[0]).setTag(null);
        // Marks toolbarInclude as contained in this binding, which the data binding library uses
        // to pass this binding's lifecycle owner down to it.
        setContainedBinding(this.toolbarInclude);
        // Stores this binding in the root view's tag, where DataBindingUtil.getBinding finds it.
        setRootTag(root);
        // Schedules the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Marks this binding dirty, invalidates the included binding too, then asks for a rebind on a
     * later frame rather than binding at once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding's flags are non-zero or the included binding has work pending, so
     * anything that waits for bindings also waits for the include.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout has no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable fields are watched, so a field change never causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are cleared first, under the lock, so an invalidate that arrives during binding
     * sets them again and is not lost; the included binding's pending work then runs.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
    }
}
