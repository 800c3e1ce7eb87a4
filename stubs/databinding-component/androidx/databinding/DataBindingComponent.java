// Stands in for the DataBindingComponent interface that the data binding compiler generates for
// the app; the binding classes here take one, and no binding adapter is an instance method.
package androidx.databinding;

public interface DataBindingComponent {
}
