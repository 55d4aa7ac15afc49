/*
 * Wraps an inflated news-detail layout. The constructor finds the root, top image, progress bar
 * and web view through mapBindings() and exposes three of them as fields, but nothing is ever
 * bound to them. The dirty flag only records whether executeBindings() has run since the last
 * invalidateAll(). Callers go through bind() so the root tag is checked before construction.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.client.osw.R;

public class ActivityNewsDetailBinding extends DataBindingBase {

    private static final DataBindingBase.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabTop, 1);
        sViewsWithIds.put(R.id.myProgressBar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ProgressBar myProgressBar;
    public final android.widget.ImageView tabTop;
    public final android.webkit.WebView webView;

    private long dirtyFlags = -1;

    public ActivityNewsDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers slot 0 for the root plus the three ids mapped to slots 1 to 3 in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myProgressBar = (android.widget.ProgressBar) bindings[2];
        this.tabTop = (android.widget.ImageView) bindings[1];
        this.webView = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // whether bindings are waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // sets a layout variable by id; true if the id is known
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Id 29 is accepted and reported as set, but the value is dropped, just as
                // setViewModel() drops its argument.
                case 29 :
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(NotificationWebPresenter viewModel) {
    }

    // called when an observed field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    // applies the pending bindings to the views
    @Override
    protected void executeBindings() {
        // The local copy is never read; the swap only resets the shared flags under the lock, so
        // hasPendingBindings() turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityNewsDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects a view not inflated from this layout before the constructor's
        // casts run on its children.
        if (!"layout/activity_news_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewsDetailBinding(bindingComponent, view);
    }

}
