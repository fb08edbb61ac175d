package android.databinding;

/**
 * The component data binding 1.3.1 hands to every binding. The layouts use no instance binding
 * adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
