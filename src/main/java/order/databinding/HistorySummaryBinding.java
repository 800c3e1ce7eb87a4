/*
 * Binds a SummaryItem's title and summary to two text views through the HandBinding base, which
 * receives the item class.
 */
package order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.binding.HandBinding;
import com.velvovan.app.R;
import telbedex.bindings.SummaryItem;

/** The kick history's summary row (layout_row_history_summary): the kicks reported and the start time. */
public class HistorySummaryBinding extends HandBinding<SummaryItem> {
    /**
     * Maps child view ids to their slots in the bindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_summary, 2);
    }
    @NonNull public final TextView txtTitle;
    @NonNull public final TextView txtSummary;
    @Nullable public SummaryItem viewModel;

    public HistorySummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HistorySummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, SummaryItem.class);
        txtTitle = (TextView) bindings[1];
        txtSummary = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The base decides whether the variable id is accepted, and only then is the item also
        // stored here.
        if (!super.setVariable(variableId, variable)) return false;
        viewModel = (SummaryItem) variable;
        return true;
    }

    @Override
    protected void bind(SummaryItem item) {
        txtTitle.setText(item.getTitle());
        txtSummary.setText(item.getSummary());
    }
}
