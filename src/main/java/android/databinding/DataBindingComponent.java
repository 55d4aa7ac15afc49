package android.databinding;

/**
 * The app's binding component, which data binding's build step normally generates: the bindings here
 * need no injected adapters, so it declares none.
 */
public interface DataBindingComponent {
}
