/*
 * Shows an order's parsed items as rows in the view-more dialog, each with id, name, quantity,
 * price, an optional instruction line and an image loaded through Glide.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanCartDB;
import com.mobile.waiterappforrestaurant.model.BeanOrderItem;
import com.mobile.waiterappforrestaurant.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ViewHoler> {
    private String TAG = "OrderItemAdapter";
    Context mContext;

    /**
     * The list built by OrderAdapter.getItemList, stored as given.
     */
    private List<BeanOrderItem> plist;
    private List<BeanCartDB> listcat = new ArrayList<>();
    private GcmMessageDataSource gcmMessageDataSource;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String product_qty,url1,userid,product_price, itemid,cart_item, product_id,device_Id;
    String pr_id;

    /**
     * Looks up each row view once, when the row is inflated.
     */
    public class ViewHoler extends RecyclerView.ViewHolder {
        TextView cartiteqty1;
        TextView cartiteprc1,tvinstrucation;
        TextView cartitemprice1, cartitemno1, cartitemname1;
        ImageView cart,itemimage1;
        LinearLayout lin;

        public ViewHoler(View itemView) {
            super(itemView);
            tvinstrucation=itemView.findViewById(R.id.tvinstrucation);
            itemimage1 = itemView.findViewById(R.id.itemimage1);
            cartitemname1 = itemView.findViewById(R.id.cartitemname1);
            cartiteprc1 = itemView.findViewById(R.id.cartiteprc1);
            cartiteqty1 = itemView.findViewById(R.id.cartiteqty1);
            cartitemprice1 = itemView.findViewById(R.id.cartitemprice1);
            cartitemno1 = itemView.findViewById(R.id.cartitemno1);

        }
    }

    public OrderItemAdapter(Context mContext, ArrayList<BeanOrderItem> plist) {

        this.mContext = mContext;
        this.plist = plist;

    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_product_item_list, viewGroup, false);
        final ViewHoler viewHolder = new ViewHoler(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHoler holder, int position) {

        final BeanOrderItem model = plist.get(position);

        // Prefixing with "" turns each value into a String for setText, so a null value shows as
        // the text null.
        holder.cartitemno1.setText("" + model.getItem_id());
        holder.cartitemname1.setText("" + model.getItem_name());
        holder.cartiteqty1.setText("" + model.getItemquantity());
        holder.cartitemprice1.setText("" + model.getItem_price());
        // TextUtils.isEmpty treats null and "" alike, and GONE removes the line's space. The else
        // branch sets VISIBLE again because a recycled row may have been hidden for an earlier
        // item.
        if (TextUtils.isEmpty(model.getInstrucation())) {
            holder.tvinstrucation.setVisibility(View.GONE);
        } else {
            holder.tvinstrucation.setVisibility(View.VISIBLE);
            holder.tvinstrucation.setText("" + model.getInstrucation());
        }
        // The image address is Constants.IMG_PATH followed by the item's image name. Loading into
        // a recycled ImageView replaces any load still pending for that view.
        Glide.with(mContext).load(Constants.IMG_PATH + model.getItem_image()).into(holder.itemimage1);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (plist != null ? plist.size() : 0);
    }
}
