package unnamed;

import android.databinding.adapters.ViewBindingAdapter;

/** The bindings' background setter: the data-binding adapters' ViewBindingAdapter.setBackground. */
public class ViewAdapters extends ViewBindingAdapter {
}
