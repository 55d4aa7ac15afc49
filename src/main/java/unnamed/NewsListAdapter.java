/*
 * Shows NewsItem rows with loading on scroll. A null entry in the list stands for a loading
 * footer, and every other entry picks one of four layouts from its row state. The constructor
 * attaches a scroll listener only when the RecyclerView already has a LinearLayoutManager, so the
 * layout manager must be set before the adapter is built. When the last fully visible row comes
 * within loadThreshold of the end, onLoadMore is called and isLoading becomes true. No further
 * request is made until the caller calls setLoading(false).
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.client.osw.R;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter {

    private ArrayList items;
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * The view type returned for null list entries. onCreateViewHolder checks it before the
     * row-state types.
     */
    private final int viewTypeFooter = 0;
    private int totalCount;
    private int visibleEnd;
    /**
     * Blocks repeated load requests. The scroll listener sets it to true, and only setLoading
     * clears it.
     */
    private Boolean isLoading = false;

    /**
     * Counted in rows. A load starts when no more than this many rows lie past the last fully
     * visible one.
     */
    private int loadThreshold = 4;

    public void setLoading(Boolean isLoading) {
        this.isLoading = isLoading;
    }

    public NewsListAdapter(ArrayList<NewsItem> items, RecyclerView recyclerView){
        this.items = items;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                   // visibleEnd counts rows up to and including the last fully visible one.
                   // Example: with 20 rows and row 15 the last fully visible, visibleEnd is 16 and
                   // 20 <= 16 + 4, so a load starts. At row 14, visibleEnd is 15 and 20 <= 19 is
                   // false, so nothing happens.
                   totalCount = linearLayoutManager.getItemCount();
                    visibleEnd = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1;

                    // Ask for more items once the end of the list comes within the threshold
                    if(!isLoading && totalCount <= (visibleEnd + loadThreshold)) {

                        if(loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }

                        // Set even when no listener is registered. Without a later
                        // setLoading(false), onLoadMore is never called again.
                        isLoading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder viewHolder;

        // Footer rows use plain inflation with no binding, and they get their own holder type.
        if(viewType == viewTypeFooter) {
            View listFooterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_foot_loading, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(listFooterView);
            viewHolder = footerViewHolder;

        } else {

            DataBindingBase binding;

            // OnlyOne, MultiFirst and MultiMiddle each have their own layout. MultiLast and any
            // other row-state value fall to the multi_last layout.
            if(viewType == NewsItem.RowState.OnlyOne.getValue()){

                binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_news_list_item_only_one, parent, false);

            } else if(viewType == NewsItem.RowState.MultiFirst.getValue()) {

                binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_news_list_item_multi_first, parent, false);
            } else if(viewType == NewsItem.RowState.MultiMiddle.getValue()) {

                binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_news_list_item_multi_middle, parent, false);
            } else{

                binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_news_list_item_multi_last, parent, false);
            }

            // The item click listener is fixed when the holder is created, so
            // setOnItemClickListener must be called before rows exist.
            NewsViewHolder newsViewHolder =  new NewsViewHolder(binding.getRoot(), itemClickListener, this);
            newsViewHolder.setBinding(binding);
            viewHolder = newsViewHolder;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders that are not NewsViewHolder can only be footers here. Their progress bar is set
        // to indeterminate on each bind.
        if(holder instanceof NewsViewHolder) {

            final NewsViewHolder viewHolder = (NewsViewHolder) holder;
            NewsItem news = (NewsItem) items.get(position);
            viewHolder.getBinding().setVariable(18, news);
            viewHolder.getBinding().executePendingBindings();
        } else{

            ((FooterViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private DataBindingBase binding;
        private OnItemClickListener itemClickListener;

        public NewsListAdapter adapter;

        public NewsViewHolder(View itemView, OnItemClickListener itemClickListener, NewsListAdapter adapter) {
            super(itemView);

            this.itemClickListener = itemClickListener;
            this.adapter =  adapter;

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

            // Uses the position at click time, so the listener gets the row's current adapter
            // position.
            this.itemClickListener.onItemClick(v, this.getAdapterPosition());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the footer type only for a null entry. A caller shows the loading row by adding
        // null to the list, and removes that null to hide it.
        return items.get(position) != null ? ((NewsItem)items.get(position)).getRowState().getValue() : viewTypeFooter;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
