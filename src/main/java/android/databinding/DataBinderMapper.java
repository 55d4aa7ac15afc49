package android.databinding;

/**
 * Normally generated per app by data binding's build step. ViewDataBinding reads only TARGET_MIN_SDK
 * (from 14 up the binding is kept under the library's R.id.dataBinding tag); layouts are mapped to their
 * bindings by unnamed.DataBinder.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;
}
