package unnamed;

/**
 * Optional callbacks for a DataBindingBase instance.
 */
public abstract class BindingListener<T extends DataBindingBase> {
    /**
     * @return true unless a subclass decides otherwise.
     */
    public boolean accept(T binding) {
        return true;
    }

    /**
     * Both hooks default to no-op, so only the needed ones have to be overridden.
     */
    public void onAttach(T binding) {
    }

    public void onDetach(T binding) {
    }
}
