/*
 * Turns a layout id into its binding object. inflate and setContentView each produce a root view,
 * then hand it with the id to bind, which picks the binding class by a switch on the layout id and
 * lets that class find its child views. Callers choose the binding type by the variable they
 * assign to, as FolderListAdapter does with FragmentBarcodeItemBinding for fragment_barcode_item;
 * a mismatched type fails only at that assignment. A layout without a case in bind cannot be
 * bound, so a new layout needs a new case there.
 */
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

    /**
     * The component passed on to the binding is null here, so bindings made this way get no
     * component.
     */
    public static <T extends DataBindingBase> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps root as the layout's own
        // root; inflating with true would return the parent instead, and the binding would be
        // built on the wrong view. parent must not be null when attachToParent is true.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, layoutId, null);
    }

    /**
     * Same as the three-argument form, with no component.
     */
    public static <T extends DataBindingBase> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, null);
    }

    public static <T extends DataBindingBase> T setContentView(Activity activity, int layoutId, DataBindingComponent component) {
        activity.setContentView(layoutId);
        // The activity's content frame holds the layout just set as its first child, so child 0 is
        // the root the binding needs; this holds only right after setContentView, before anything
        // else is added to that frame.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId, component);
    }

    /**
     * The unchecked cast holds only when T matches the class of the chosen case; T is erased, so a
     * mismatch surfaces as a ClassCastException where the caller stores the result.
     */
    @SuppressWarnings("unchecked")
    private static <T extends DataBindingBase> T bind(View root, int layoutId, DataBindingComponent component) {
        switch (layoutId) {
            case R.layout.activity_barcode_list:
                return (T) ActivityBarcodeListBinding.bind(root, component);
            case R.layout.activity_barcode_list_item:
                return (T) BarcodeListItemBinding.bind(root, component);
            case R.layout.activity_barcode_list_title:
                return (T) BarcodeListTitleBinding.bind(root, component);
            case R.layout.activity_floder_name:
                return (T) FolderNameBinding.bind(root, component);
            case R.layout.activity_item_orders_detail:
                return (T) ItemOrdersDetailBinding.bind(root, component);
            case R.layout.activity_item_shop:
                return (T) ItemShopBinding.bind(root, component);
            case R.layout.activity_login:
                return (T) LoginBinding.bind(root, component);
            case R.layout.activity_my_infomation:
                return (T) MyInformationBinding.bind(root, component);
            case R.layout.activity_my_orders:
                return (T) ActivityMyOrdersBinding.bind(root, component);
            case R.layout.activity_news_detail:
                return (T) ActivityNewsDetailBinding.bind(root, component);
            case R.layout.activity_order_list_item:
                return (T) ActivityOrderListItemBinding.bind(root, component);
            case R.layout.activity_orders_detail:
                return (T) ActivityOrdersDetailBinding.bind(root, component);
            case R.layout.activity_product_detail:
                return (T) ProductDetailBinding.bind(root, component);
            case R.layout.activity_products_list:
                return (T) ProductsListBinding.bind(root, component);
            case R.layout.activity_products_list_filter_item:
                return (T) ProductsListFilterItemBinding.bind(root, component);
            case R.layout.activity_products_list_result_item:
                return (T) ProductListResultItemBinding.bind(root, component);
            case R.layout.activity_promotion_detail:
                return (T) PromotionDetailBinding.bind(root, component);
            case R.layout.activity_registered:
                return (T) RegisteredBinding.bind(root, component);
            case R.layout.activity_shop:
                return (T) ShopBinding.bind(root, component);
            case R.layout.activity_system_order_details:
                return (T) SystemOrderDetailsBinding.bind(root, component);
            case R.layout.activity_systemorder:
                return (T) SystemOrderBinding.bind(root, component);
            case R.layout.fragment_barcode:
                return (T) FragmentBarcodeBinding.bind(root, component);
            case R.layout.fragment_barcode_item:
                return (T) FragmentBarcodeItemBinding.bind(root, component);
            case R.layout.fragment_news_list:
                return (T) FragmentNewsListBinding.bind(root, component);
            case R.layout.fragment_news_list_item_multi_first:
                return (T) FragmentNewsListItemMultiFirstBinding.bind(root, component);
            case R.layout.fragment_news_list_item_multi_last:
                return (T) FragmentNewsListItemMultiLastBinding.bind(root, component);
            case R.layout.fragment_news_list_item_multi_middle:
                return (T) NewsListItemMultiMiddleBinding.bind(root, component);
            case R.layout.fragment_news_list_item_only_one:
                return (T) NewsListItemOnlyOneBinding.bind(root, component);
            case R.layout.fragment_products:
                return (T) ProductsBinding.bind(root, component);
            case R.layout.fragment_products_category_item:
                return (T) ProductsCategoryItemBinding.bind(root, component);
            case R.layout.fragment_products_feature_item:
                return (T) ProductsFeatureItemBinding.bind(root, component);
            case R.layout.fragment_promotions_list:
                return (T) PromotionsListBinding.bind(root, component);
            case R.layout.fragment_promotions_list_item:
                return (T) PromotionsListItemBinding.bind(root, component);
            case R.layout.fragment_shop:
                return (T) FragmentShopBinding.bind(root, component);
            default:
                // An id without a case ends here; the message names the layout by its resource
                // name rather than the bare number, so the missing case is easy to find.
                throw new IllegalArgumentException("No binding for layout " + root.getResources().getResourceName(layoutId));
        }
    }
}
