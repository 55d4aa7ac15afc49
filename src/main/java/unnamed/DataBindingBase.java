package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ListenerUtil;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.client.osw.R;

/** Base of the hand-kept bindings: the data-binding library's ViewDataBinding. */
public abstract class DataBindingBase extends ViewDataBinding {

    protected DataBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Attaches the watcher in place of the one that this method attached to the view last time. */
    protected static void replaceTextWatcher(TextView view, TextWatcher watcher) {
        TextWatcher old = ListenerUtil.trackListener(view, watcher, R.id.textWatcher);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        view.addTextChangedListener(watcher);
    }
}
