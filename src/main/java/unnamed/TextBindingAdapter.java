package unnamed;

import android.databinding.adapters.TextViewBindingAdapter;

/** The bindings' text setter: the data-binding adapters' TextViewBindingAdapter.setText. */
public class TextBindingAdapter extends TextViewBindingAdapter {
}
