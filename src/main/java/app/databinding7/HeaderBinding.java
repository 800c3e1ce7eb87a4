/*
 * Binds a header row made of a constraint layout and one header text view. The assigned row item
 * is only stored, because the binding pass writes no view. The dirty flags still follow the shared
 * protocol, so hasPendingBindings stays true from invalidateAll until executeBindings runs.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.EmptyOrderHistoryRow;

public class HeaderBinding extends AbstractHeaderBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// The header text has no binding tag and is found by id into slot 1, so the constructor
		// does not clear its tag.
		viewsWithIds.put(R.id.txt_header, 1);
	}

	@NonNull
	public final ConstraintLayout rootLayout;

	public long dirtyFlags = -1;

	public HeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Two slots: the tagged root at 0 and the id-matched header at 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.data == variableId) {
			setHeader((EmptyOrderHistoryRow) variable);
		} else {
			variableSet = false;
		}
		return variableSet;

	}

	@Override
	public void executeBindings() {
		// nothing in this layout is bound to the header item
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	public HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Only stores the row; it sets no dirty bit and requests no rebind.
	 */
	public void setHeader(EmptyOrderHistoryRow header) {
		this.headerItem = header;
	}
}
