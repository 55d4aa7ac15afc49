/*
 * Shows CartItem rows in a RecyclerView and turns row taps and quantity edits into
 * QuantityListener calls. createHolder inflates a row binding and a ShopItemHolder that keeps the
 * listener set at that time; onBindViewHolder stores the row's index in the holder and binds the
 * CartItem as variable 18. Each holder's click and text handlers report the index stored at its
 * last bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.osw.R;

import java.util.ArrayList;

public class ShopItemAdapter extends RecyclerView.Adapter {
    /**
     * Raw list kept by reference from the constructor; rows are cast to CartItem when bound, and
     * its size is the row count.
     */
    private ArrayList items;
    private QuantityListener listener;
    private boolean isEdit = false;
    public static int selectedPosition = -1;

    public interface QuantityListener {
        public void setQuantity(boolean isIncrease, int position, boolean isDelete);

        public void clickAll(int position);

        public void changeQuantity(String container, int position);
    }

    /**
     * Must be called before rows are created: each holder copies the listener in its constructor,
     * so a later call does not reach existing holders.
     */
    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    public ShopItemAdapter(ArrayList<CartItem> items) {
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public static class ShopItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView cutQuantityText;
        private TextView increaseText;
        private RelativeLayout deleteLayout;
        private ImageButton deleteButton;
        private EditText quantityEdit;
        private RelativeLayout addToCartLayout;
        private QuantityListener listener;
        private DataBindingBase binding;
        /**
         * Updated on each bind and read by the handlers when an event fires, so events name the
         * row's current index.
         */
        private int position;
        public ShopItemAdapter adapter;

        public DataBindingBase getBinding() {
            return binding;
        }

        public void setBinding(DataBindingBase binding) {
            this.binding = binding;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ShopItemHolder(View itemView, QuantityListener listener, ShopItemAdapter adapter) {
            super(itemView);
            this.listener = listener;
            this.adapter = adapter;
            cutQuantityText = itemView.findViewById(R.id.cutQuantityTv);
            increaseText = itemView.findViewById(R.id.increaseTv);
            deleteLayout = itemView.findViewById(R.id.deleteRln);
            deleteButton = itemView.findViewById(R.id.deleteIbn);
            addToCartLayout = itemView.findViewById(R.id.addToShoppingCartLin);
            quantityEdit = itemView.findViewById(R.id.quantityEd);
            cutQuantityText.setOnClickListener(this);
            increaseText.setOnClickListener(this);
            deleteLayout.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            addToCartLayout.setOnClickListener(this);
            // Moves the cursor to the end of the text present at creation.
            quantityEdit.setSelection(quantityEdit.getText().toString().length());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping anywhere on the row sends clickAll with the stored index.
                    listener.clickAll(position);
                }
            });
            quantityEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Also fires when code sets the text, not only when the user types, and passes
                    // the raw string, which may be empty.
                    listener.changeQuantity(quantityEdit.getText().toString(), position);
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Minus lowers the quantity and plus raises it; both delete views send the same delete
            // request.
            switch (view.getId()) {
                case R.id.cutQuantityTv:
                    listener.setQuantity(false, position, false);
                    break;
                case R.id.increaseTv:
                    listener.setQuantity(true, position, false);
                    break;
                case R.id.deleteRln:
                    listener.setQuantity(false, position, true);
                    break;
                case R.id.deleteIbn:

                    listener.setQuantity(false, position, true);
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ShopItemHolder cartItemHolder = (ShopItemHolder) viewHolder;
        // Set before binding so the handlers already use the new index for this row.
        cartItemHolder.setPosition(i);
        // Throws ClassCastException if the list holds anything other than CartItem.
        CartItem cartItem = (CartItem) items.get(i);
        cartItemHolder.binding.setVariable(18, cartItem);
        cartItemHolder.binding.executePendingBindings();
    }

    public ShopItemHolder createHolder(ViewGroup parent, int viewType) {
        DataBindingBase binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.activity_item_shop, parent, false);
        // The holder keeps this listener for its lifetime.
        ShopItemHolder cartItemHolder = new ShopItemHolder(binding.getRoot(), listener, this);
        cartItemHolder.setBinding(binding);
        return cartItemHolder;
    }

    @Override
    public int getItemCount() {
        // Row count follows the list directly, so changes to it need an adapter notify call to
        // show.
        return items.size();
    }


}
