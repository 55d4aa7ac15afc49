package unnamed;

/** The component type that the bindings' factories take. */
public interface DataBindingComponent extends android.databinding.DataBindingComponent {
}
