/*
 * Shows a JSONArray of featured entries, one row per element, each inflated from the feature item
 * layout. On bind, "itemId" goes to binding variable 19 and "poster" to variable 23. The "feature"
 * text then turns on at most one of two flags: variable 20 for NEW, variable 9 for HOT. Each
 * holder keeps the listener it was given when created, so setOnFeatureItemClickListener must come
 * before rows are created. Clicks are passed on with the row's adapter position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.client.osw.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturesAdapter extends RecyclerView.Adapter {

    private JSONArray features;
    public OnFeatureItemClickListener listener;

    public FeaturesAdapter(JSONArray featuresArr){

        this.features = featuresArr;
    }

    @Override
    public int getItemCount() {
        return features.length();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createFeatureViewHolder(parent, viewType);
    }

    public void setOnFeatureItemClickListener(OnFeatureItemClickListener listener) {
        this.listener = listener;
    }

    public FeatureViewHolder createFeatureViewHolder(ViewGroup parent, int viewType) {

        DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_products_feature_item, parent, false);
        // The listener at this moment is the one the holder keeps for good.
        FeatureViewHolder viewHolder = new FeatureViewHolder(binding.getRoot(), listener);
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final FeatureViewHolder viewHolder = (FeatureViewHolder)holder;

        try{

            JSONObject feature= (JSONObject) features.get(position);

            viewHolder.getBinding().setVariable(19, feature.getString("itemId"));
            viewHolder.getBinding().setVariable(23, feature.getString("poster"));
            // Both flags are cleared on every bind, so a recycled row that showed NEW or HOT does
            // not keep that badge for an entry that has none.
            viewHolder.getBinding().setVariable(20, false);
            viewHolder.getBinding().setVariable(9, false);


            String strFeature = feature.getString("feature");

            // The comparison ignores case: "new" becomes "NEW" and sets variable 20, "hot" sets
            // variable 9. An empty string or any other text, such as "Sale", leaves both flags
            // false.
            if(!TextUtils.isEmpty(strFeature)) {

                if(strFeature.toUpperCase().equals("NEW")) {
                    viewHolder.getBinding().setVariable(20, true);
                } else if(strFeature.toUpperCase().equals("HOT")) {
                    viewHolder.getBinding().setVariable(9, true);
                }
            }

        }catch (JSONException e){
            // A missing key stops binding at that key. Any variable set before it keeps its new
            // value.
            e.printStackTrace();;
        }

    }

    public interface OnFeatureItemClickListener {
        void onFeatureItemClick(View view, int position);
    }

    public static class FeatureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        private DataBindingBase binding;
        private OnFeatureItemClickListener listener;

        public FeatureViewHolder(View itemView, OnFeatureItemClickListener listener) {
            super(itemView);

            this.listener = listener;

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

            // Reads the position at click time, so the listener gets the row's current adapter
            // position.
            listener.onFeatureItemClick(v, this.getAdapterPosition());
        }
    }
}
