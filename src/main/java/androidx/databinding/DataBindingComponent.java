package androidx.databinding;

/**
 * The component the data-binding compiler would generate. The layouts use no binding adapters
 * that need an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
