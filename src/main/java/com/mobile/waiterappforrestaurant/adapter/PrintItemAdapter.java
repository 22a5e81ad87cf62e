/*
 * Lays out an order's items as bill rows of name, quantity and rate, plus an optional instruction
 * line, inside the receipt that OrderAdapter captures into a PDF. It shows no item id or image.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanCartDB;
import com.mobile.waiterappforrestaurant.model.BeanOrderItem;

import java.util.ArrayList;
import java.util.List;

public class PrintItemAdapter extends RecyclerView.Adapter<PrintItemAdapter.ViewHoler> {
    private String TAG = "PrintItemAdapter";
    Context mContext;

    /**
     * The list built by OrderAdapter.getItemList, stored as given.
     */
    private List<BeanOrderItem> plist;
    private List<BeanCartDB> listcat = new ArrayList<>();
    private GcmMessageDataSource gcmMessageDataSource;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String product_qty, url1, userid, product_price, itemid, cart_item, product_id, device_Id;
    String pr_id;

    /**
     * Looks up the four row views once, when the row is inflated.
     */
    public class ViewHoler extends RecyclerView.ViewHolder {

        TextView billtxtitem, billtxtqty, billtxtrate, instrucation;

        public ViewHoler(View itemView) {
            super(itemView);
            billtxtitem = itemView.findViewById(R.id.billtxtitem);
            billtxtqty = itemView.findViewById(R.id.billtxtqty);
            billtxtrate = itemView.findViewById(R.id.billtxtrate);
            instrucation = itemView.findViewById(R.id.instrucation);

        }
    }

    public PrintItemAdapter(Context mContext, ArrayList<BeanOrderItem> plist) {

        this.mContext = mContext;
        this.plist = plist;

    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_print_item_list, viewGroup, false);
        final ViewHoler viewHolder = new ViewHoler(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHoler holder, int position) {

        final BeanOrderItem model = plist.get(position);
        // Only these three fields appear on the bill. The "" prefix turns a null value into the
        // text null.
        holder.billtxtitem.setText("" + model.getItem_name());
        holder.billtxtqty.setText("" + model.getItemquantity());
        holder.billtxtrate.setText("" + model.getItem_price());
        // Logs each row's instruction every time the row is bound.
        Log.e(TAG, "getInstrucation  " + model.getInstrucation());
        // Null or empty hides the line with GONE, so the captured receipt has no blank gap.
        // VISIBLE is reset in the else branch because a recycled row may carry GONE from an
        // earlier item.
        if (TextUtils.isEmpty(model.getInstrucation())) {
            holder.instrucation.setVisibility(View.GONE);
        } else {
            holder.instrucation.setVisibility(View.VISIBLE);
            holder.instrucation.setText(model.getInstrucation());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (plist != null ? plist.size() : 0);
    }
}
