package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

/**
 * Inflates a layout, or sets it as an activity's content, and creates the binding that belongs to it.
 */
public class DataBinder {

    public static <T extends DataBindingBase> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, layoutId, null);
    }

    public static <T extends DataBindingBase> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, null);
    }

    public static <T extends DataBindingBase> T setContentView(Activity activity, int layoutId, DataBindingComponent component) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId, component);
    }

    @SuppressWarnings("unchecked")
    private static <T extends DataBindingBase> T bind(View root, int layoutId, DataBindingComponent component) {
        switch (layoutId) {
            case R.layout.activity_barcode_list_title:
                return (T) BarcodeListTitleBinding.bind(root, component);
            case R.layout.activity_item_shop:
                return (T) ItemShopBinding.bind(root, component);
            case R.layout.activity_products_list_filter_item:
                return (T) ProductsListFilterItemBinding.bind(root, component);
            case R.layout.activity_products_list_result_item:
                return (T) ProductListResultItemBinding.bind(root, component);
            case R.layout.fragment_products_category_item:
                return (T) ProductsCategoryItemBinding.bind(root, component);
            case R.layout.fragment_products_feature_item:
                return (T) ProductsFeatureItemBinding.bind(root, component);
            case R.layout.activity_login:
                return (T) LoginBinding.bind(root, component);
            case R.layout.activity_registered:
                return (T) RegisteredBinding.bind(root, component);
            case R.layout.activity_my_infomation:
                return (T) MyInformationBinding.bind(root, component);
            default:
                throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
        }
    }
}
