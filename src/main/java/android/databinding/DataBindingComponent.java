package android.databinding;

/**
 * What the data binding compiler generates for a project: the holder of instance binding
 * adapters. This project's layouts use only static adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
