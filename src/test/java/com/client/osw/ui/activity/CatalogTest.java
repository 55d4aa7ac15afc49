/*
 * Covers browsing the catalog against the ServerTest server. It checks MainActivity's featured
 * products and categories, ProductsListActivity filtered by brand, and ProductDetailActivity's
 * price, stock, add-to-cart and datasheet link. It also checks the WebView screens for datasheets
 * and category pages. loaded waits until a list has an adapter and at least one laid-out row, and
 * texts reads the first text of each result row through a fixed view nesting.
 * FilterAdapter.selectedPosition and ResultAdapter.selectedPosition are static, so one selection
 * value is shared by every row and adapter instance.
 */
package com.client.osw.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.osw.R;
import com.client.osw.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataBinder;
import unnamed.FilterAdapter;
import unnamed.ProductDetailBinding;
import unnamed.ProductsFeatureItemBinding;
import unnamed.ResultAdapter;

public class CatalogTest extends ServerTest {

    /**
     * Returns its argument so a lookup can be wrapped directly, e.g.
     * loaded(activity.findViewById(...)).
     */
    private static RecyclerView loaded(RecyclerView list) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Relies on each row being nested as item, then its first child, then that child's
            // second child, then a TextView; any other layout makes these casts or lookups fail.
            ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getChildAt(1);
            texts.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theHomeTabOpensCategoriesAndMarksFeaturedProducts() throws Exception {
        // There is no signIn in this test, so tapping a featured product later leads to
        // LoginActivity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView features = loaded(activity.findViewById(R.id.featureProductsRecyclerView));
        ViewGroup hot = (ViewGroup) features.getChildAt(0);
        ViewGroup fresh = (ViewGroup) features.getChildAt(1);
        // The first tile shows child 1 and hides child 2, while the second tile shows child 2, so
        // each child index holds a separate flag view.
        assertEquals(View.VISIBLE, hot.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, hot.getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, fresh.getChildAt(2).getVisibility());

        RecyclerView categories = loaded(activity.findViewById(R.id.categoriesRecyclerView));
        ShadowActivity shadow = shadowOf(activity);
        // The first category opens the product list and passes its name as "currentCategoryName".
        categories.getChildAt(0).performClick();
        Intent list = shadow.getNextStartedActivity();
        assertEquals(ProductsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Inverters", list.getStringExtra("currentCategoryName"));
        // The fourth category is a page link, so it opens STCTrandingActivity with a site URL
        // instead of a list.
        categories.getChildAt(3).performClick();
        Intent page = shadow.getNextStartedActivity();
        assertEquals(STCTrandingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.site() + "/pages/trading-terms", page.getStringExtra("url"));

        // Without a session, tapping a featured tile starts LoginActivity for a result.
        features.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

        // a tile bound before its flags are set binds without them
        ProductsFeatureItemBinding tile = DataBinder.inflate(LayoutInflater.from(activity), R.layout.fragment_products_feature_item, features, false);
        tile.executePendingBindings();
    }

    @Test
    public void aCategoryListIsFilteredByBrand() throws Exception {
        Intent intent = new Intent().putExtra("currentCategoryName", "Inverters");
        ProductsListActivity activity = Robolectric.buildActivity(ProductsListActivity.class, intent).setup().visible().get();
        RecyclerView results = loaded(activity.findViewById(R.id.resultRecyclerView));
        // The Inverters category has 3 products before any filter is applied.
        assertEquals(3, results.getAdapter().getItemCount());

        RecyclerView filters = loaded(activity.findViewById(R.id.searchRecyclerView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchLn).getVisibility());
        // The third row may not be laid out yet, so the test scrolls and waits until its holder
        // exists before clicking it, which sets ResultAdapter's selection to 2.
        results.scrollToPosition(2);
        waitUntil(() -> results.findViewHolderForAdapterPosition(2) != null);
        results.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third brand filter leaves two of the three products, listed in the order asserted
        // below.
        filters.getChildAt(2).performClick();
        waitUntil(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(List.of("INV-8H", "INV-3K"), texts(loaded(results)));

        // a filter row made later, as the list scrolls, keeps the pick
        filters.getAdapter().createViewHolder(filters, 0);
        assertEquals(2, FilterAdapter.selectedPosition);
        // the shorter list takes a new pick
        results.getChildAt(0).performClick();
        assertEquals(0, ResultAdapter.selectedPosition);
    }

    @Test
    public void aProductIsShownAndAddedToTheCart() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("id", "102")).setup().get();
        ProductDetailBinding binding = binding(activity);
        TextView stock = activity.findViewById(R.id.inventoryStatusTv);
        // The stock text arrives with the loaded product, so the test waits for it before reading
        // the price views.
        waitUntil(() -> "Limited Stock".contentEquals(stock.getText()));
        // Flushes pending bindings so priceArea reflects the loaded product.
        binding.executePendingBindings();
        // The third child of priceArea holds the trade price as an amount view followed by a label
        // view.
        ViewGroup trade = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.priceArea)).getChildAt(2);
        assertEquals("$2,890.00", ((TextView) trade.getChildAt(0)).getText().toString());
        assertEquals("(Trade)", ((TextView) trade.getChildAt(1)).getText().toString());
        TextView count = activity.findViewById(R.id.shopCountTv);
        // The cart count is 2 before the add.
        assertEquals("2", count.getText().toString());

        // Adding one raises the shown count to 3.
        activity.findViewById(R.id.addToShoppingCartLin).performClick();
        waitUntil(() -> "3".contentEquals(count.getText()));

        // The first recorded broadcast carries the new count of 3.
        Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(3, broadcast.getIntExtra("count", -1));
        // Going to the cart passes the cart JSON, which contains the product's name, as
        // "shopCart".
        activity.findViewById(R.id.toShoppingCartLin).performClick();
        Intent cart = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(cart.getStringExtra("shopCart").contains("INV-8H"));
    }

    @Test
    public void theDatasheetAndACategoryPageOpen() throws Exception {
        signIn("ann@mail.example", "sunny-roof");
        ProductDetailActivity product = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("id", "101")).setup().get();
        ProductDetailBinding binding = binding(product);
        waitUntil(() -> {
            // Bindings are flushed on every poll because the datasheet layout's visibility only
            // changes through the binding.
            binding.executePendingBindings();
            return binding.datasheetLayout.getVisibility() == View.VISIBLE;
        });
        // The first child of the datasheet layout starts the viewer, passing the PDF's URL as
        // "datasheet".
        binding.datasheetLayout.getChildAt(0).performClick();
        Intent datasheet = shadowOf(product).getNextStartedActivity();
        assertEquals(server.site() + "/datasheets/INV-5K.pdf", datasheet.getStringExtra("datasheet"));
        ProductDetailDatasheetActivity viewer = Robolectric.buildActivity(ProductDetailDatasheetActivity.class, datasheet).setup().get();
        // The viewer loads HTML data that contains the PDF's name rather than loading the URL
        // directly.
        assertTrue(shadowOf((android.webkit.WebView) viewer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("INV-5K.pdf"));

        Intent page = new Intent().putExtra("url", server.site() + "/pages/trading-terms").putExtra("categoryName", "Trading Terms");
        STCTrandingActivity terms = Robolectric.buildActivity(STCTrandingActivity.class, page).setup().get();
        // The page screen loads its "url" extra directly into the WebView.
        assertEquals(server.site() + "/pages/trading-terms",
                shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        // a page whose certificate fails is not loaded, whether the dialog is answered or closed
        assertEquals("cancel", answerCertificateError(terms.findViewById(R.id.webView), R.id.continueTv));
        assertEquals("cancel", answerCertificateError(terms.findViewById(R.id.webView), 0));
    }
}
