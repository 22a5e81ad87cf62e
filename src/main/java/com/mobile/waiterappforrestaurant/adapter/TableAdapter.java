/*
 * Shows the tables as tappable cards. Tapping one stores its name under PrefManager.PREF_TABLENAME
 * and opens TableInfoActivity. That stored name is the key QuickItemAdapter uses to read and save
 * cart rows, so a table must be picked here before items are added for it.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.activity.TableInfoActivity;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;

import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.CustomViewHolder> {
    private List<String> tablelist;
    private String TAG = "TableAdapter";
    private Context mContext;

    public TableAdapter(FragmentActivity mContext, List<String> tablelist) {
        this.mContext = mContext;
        this.tablelist = tablelist;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout params on row_table's root are dropped and
        // RecyclerView supplies default ones.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_table, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder customViewHolder, int i) {

        customViewHolder.tv_tablename.setText(tablelist.get(i));

        customViewHolder.card_tbale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is saved before the activity starts, so the next screen and later cart
                // reads see the table just tapped.
                PrefManager.savePref(mContext, PrefManager.PREF_TABLENAME,tablelist.get(i));
                mContext.startActivity(new Intent(mContext, TableInfoActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return (tablelist != null) ? tablelist.size() : 0;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private CardView card_tbale;

        private TextView tv_tablename;

        public CustomViewHolder(View view) {
            super(view);
            tv_tablename = view.findViewById(R.id.tv_tablename);
            // itemView is set by super(view), so this looks up the same view as the line above.
            card_tbale = itemView.findViewById(R.id.card_tbale);
        }

    }
}
