package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;

/** Base of the hand-kept bindings: the data-binding library's ViewDataBinding. */
public abstract class DataBindingBase extends ViewDataBinding {

    protected DataBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
