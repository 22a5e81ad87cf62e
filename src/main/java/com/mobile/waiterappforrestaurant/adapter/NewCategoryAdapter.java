/*
 * Shows category rows with only the category name filled in, and logs that name on each bind. A
 * tap on the row layout opens NewProductItemActivity with the bound CatModel as the "category"
 * extra. It inflates the same row_category layout as CategoryAdapter, so its view holder looks up
 * the same widget ids. getItemCount treats a null list as empty.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.activity.newactivity.NewProductItemActivity;
import com.mobile.waiterappforrestaurant.model.newmodel.CatModel;

import java.util.List;

public class NewCategoryAdapter extends
        RecyclerView.Adapter<NewCategoryAdapter.CustomViewHolder> {

    private String TAG = "NewCategoryAdapter";
    private List<CatModel> categoryList;
    private Context mContext;

    /**
     * The activity is the Context used for startActivity, and the list reference is kept as given
     * rather than copied.
     */
    public NewCategoryAdapter(FragmentActivity context, List<CatModel> feedItemList) {
        this.mContext = context;
        this.categoryList = feedItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_category, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {

        // Held final so the listener keeps this row's model. The name is logged at error level on
        // every bind, including rebinds of recycled rows.
        final CatModel model = categoryList.get(i);
        Log.e(TAG, "getCatname  " + model.getCatname() );
        //Setting text view title
        customViewHolder.textView.setText(model.getCatname());

        customViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, NewProductItemActivity.class);
                // putExtra accepts CatModel here only if it is Serializable or Parcelable. It is
                // passed under the key "category".
                intent.putExtra("category", model);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows rather than an exception.
        return (null != categoryList ? categoryList.size() : 0);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private ImageView drawerImage;
        private TextView textView;
        private LinearLayout linearLayout;
        private CardView cardView;

        public CustomViewHolder(View view) {
            super(view);
            this.drawerImage = view.findViewById(R.id.drawerImage);
            this.textView = view.findViewById(R.id.drawerText);
            this.linearLayout = itemView.findViewById(R.id.rel);
            this.cardView = itemView.findViewById(R.id.card);
        }
    }
}
