package androidx.databinding;

/**
 * The component passed to the binding classes. No layout uses an instance binding adapter, so it
 * has no getters.
 */
public interface DataBindingComponent {
}
