/*
 * Shows a JSONArray of category objects, one row per element, each inflated from the category item
 * layout through DataBinder. On bind, a row's "name" goes to binding variable 19 and its "poster"
 * to variable 23. Clicks on a row reach the listener through CategoryViewHolder, together with the
 * row's adapter position. Each holder keeps the listener it was given when created. So
 * setOnCategoriesItemClickListener has to be called before the list builds its rows.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesAdapter extends RecyclerView.Adapter {

    private JSONArray categories;
    private OnCategoriesItemClickListener listener;

    public CategoriesAdapter(JSONArray categoriesArr){

        this.categories = categoriesArr;
    }

    @Override
    public int getItemCount() {
        return categories.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createCategoryViewHolder(parent, viewType);
    }

    public void setOnCategoriesItemClickListener(OnCategoriesItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Hands over the current listener. Holders made before a listener is set keep the old value.
     */
    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {

        DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_products_category_item, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(binding.getRoot(), listener);
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CategoryViewHolder viewHolder = (CategoryViewHolder)holder;

        try{

            // Each element is cast to JSONObject. getString throws JSONException when a key is
            // missing. The exception is printed, and the variables after the failing key are not
            // set for that row.
            JSONObject category = (JSONObject) categories.get(position);

            viewHolder.getBinding().setVariable(19, category.getString("name"));
            viewHolder.getBinding().setVariable(23, category.getString("poster"));
            
        }catch (JSONException e){
            e.printStackTrace();;
        }

    }

    public interface OnCategoriesItemClickListener {
        void onCategoriesItemClick(View view, int position);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        private DataBindingBase binding;
        private OnCategoriesItemClickListener listener;

        public CategoryViewHolder(View itemView, OnCategoriesItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            // The whole row view is clickable, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        public DataBindingBase getBinding() {
            return binding;
        }

        public void setBinding(DataBindingBase binding){
            this.binding = binding;
        }

        @Override
        public void onClick(View v) {

            // The position is read when the click happens, so it is the row's current place in the
            // adapter, not the place it was bound at.
            listener.onCategoriesItemClick(v, this.getAdapterPosition());
        }
    }
}
