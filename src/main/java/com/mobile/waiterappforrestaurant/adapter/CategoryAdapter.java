/*
 * Displays category rows in a RecyclerView. Each bind puts the category name in the row's text
 * view and loads the row image with Glide from Constants.IMG_PATH followed by the category's image
 * name. Tapping the row's layout opens ProductItemActivity carrying the bound CategoryModel. The
 * adapter keeps the list it is given and reads it on every bind and count.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.activity.ProductItemActivity;
import com.mobile.waiterappforrestaurant.model.CategoryModel;
import com.mobile.waiterappforrestaurant.utils.Constants;

import java.util.List;

public class CategoryAdapter extends
        RecyclerView.Adapter<CategoryAdapter.CustomViewHolder> {

    private String TAG = "CategoryAdapter";
    private List<CategoryModel> categoryList;
    private Context mContext;

    /**
     * The activity is kept as the Context for both Glide and startActivity. The list reference is
     * stored as given, so later changes to it appear after the usual RecyclerView notify calls.
     */
    public CategoryAdapter(FragmentActivity context, List<CategoryModel> feedItemList) {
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

        // Held final so the click listener below captures this row's own model, rather than
        // reading the list again when the row is tapped.
        final CategoryModel model = categoryList.get(i);

        //Setting text view title
        customViewHolder.textView.setText(model.getCategoryname());
        // toString is called on the image name, the name and the id, so if any of them is null
        // this throws and the bind fails.
        String img = model.getCategoryimage().toString();
         String catnme = model.getCategoryname().toString();
         String catid = model.getCategory_id().toString();
        // The URL is plain concatenation, so an image name of "soup.png" loads IMG_PATH followed
        // directly by "soup.png".
        Glide.with(mContext).load(Constants.IMG_PATH+ img).into(customViewHolder.drawerImage);

        customViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, ProductItemActivity.class);
                // The whole model travels as the "category" extra, which putExtra accepts only if
                // CategoryModel is Serializable or Parcelable.
                intent.putExtra("category", model);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows instead of throwing.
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
