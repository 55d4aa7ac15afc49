/*
 * Gives typed access to a promotion page's views: a top ImageView, a ProgressBar and a WebView,
 * each found through its id in sViewsWithIds. No data is bound, and executeBindings only clears
 * the dirty flags, so the public fields are the way to reach these views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.client.osw.R;

public class PromotionDetailBinding extends DataBindingBase {
  
    private static final IncludedLayouts sIncludes =  null;
    /**
     * Maps each view id to its slot in the bindings array, e.g. R.id.webView to slot 3; slot 0 is
     * the root, which has no entry.
     */
    private static final SparseIntArray sViewsWithIds =  new SparseIntArray();
    	    static {
			        sViewsWithIds.put(R.id.tabTop, 1);
        		        sViewsWithIds.put(R.id.myProgressBar, 2);
    		        sViewsWithIds.put(R.id.webView, 3);
    	    }
			      private final LinearLayout rootLayout;
      public final ProgressBar progressBar;
      public final ImageView tabTopIv;
      public final WebView webView;
  
    private long dirtyFlags = -1;
    public PromotionDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots cover indexes 0 to 3, one more than the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the child views are located by id.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.tabTopIv = (ImageView) bindings[1];
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x2, which keeps hasPendingBindings true until executeBindings runs.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 29 :
                return true;
            default:
                variableSet = false;
        }
            return variableSet;
    }
public void setViewModel(WebPageController ViewModel) {
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings turns false and no view
        // changes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Throws a RuntimeException naming the found tag when the view's tag is not this layout's tag.
     */
    public static PromotionDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_promotion_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PromotionDetailBinding(bindingComponent, view);
    }
}
