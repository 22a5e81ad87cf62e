/*
 * Lists menu items, each with a quantity stepper and an add-to-cart button. Each bind shows the
 * name and the price with its base quantity and unit, and resets the stepper to 1. Plus raises the
 * count with no upper limit, and minus lowers it but not below 1. The cart button opens a
 * GcmMessageDataSource and loads the cart saved under the table name held in PrefManager. It
 * refuses an item whose id is already there; otherwise it saves the item with the stepper's
 * quantity. The source is closed in a finally block.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanCartDB;
import com.mobile.waiterappforrestaurant.model.CategotyItemModel;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;
import com.mobile.waiterappforrestaurant.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.ViewHoler> {

    private String TAG = "CategoryItemAdapter";
    Context mContext;
    private List<CategotyItemModel> plist;
    /**
     * These hold values from whichever row was bound last, not from any one row. The click
     * handlers use the row's final model instead.
     */
    String product_id , product_qty , product_price;
    private GcmMessageDataSource gcmMessageDataSource;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String url1, pr_id,itemid, device_Id, cart_item , userid;
    /**
     * Replaced by the data source's list on each cart tap, so it only reflects the latest lookup.
     */
    private List<BeanCartDB> listcat = new ArrayList<>();


    /**
     * The list is stored as given. The data source is not created here but on a cart tap.
     */
    public CategoryItemAdapter(Context mContext, ArrayList<CategotyItemModel> plist) {
        this.mContext = mContext;
        this.plist = plist;


    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_product_list, viewGroup, false);
        ViewHoler viewHolder = new ViewHoler(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHoler holder, int position) {
        sharedPreferences = mContext.getSharedPreferences("LOGINPREF", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        final CategotyItemModel model = plist.get(position);
        String img = model.getItemimage().toString();
        itemid = model.getItem_id().toString();
        product_price = model.getItemprice().toString();
        product_qty = model.getBaseqty().toString();

        holder.product_name.setText(model.getItemname());
        // With price "40", base quantity "1" and base unit "plate", the label reads the currency
        // sign followed by "40 (1 plate)".
        holder.product_qty.setText("\u20b9" +product_price +" (" + product_qty +" " + model.getBaseunit() + ")");
        // A recycled row starts again at 1, not at the quantity chosen for its earlier item.
        holder.tv_qty_no.setText("1");



        Glide.with(mContext).load(Constants.IMG_PATH + img).into(holder.product_image);


        holder.imageplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count is read back from the text view, which is where the chosen quantity
                // lives. Text that does not parse as an int is printed and left unchanged.
                String s2 = holder.tv_qty_no.getText().toString().trim();
                int qty2 = 0;
                try {
                    qty2 = Integer.parseInt(s2);
                    qty2 = qty2 + 1;
                    holder.tv_qty_no.setText(String.valueOf(qty2));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        holder.imageminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s2 = holder.tv_qty_no.getText().toString().trim();
                int qty2 = 0;
                try {
                    qty2 = Integer.parseInt(s2);
                    // Decrementing only from 2 or more keeps the count at least 1, so "1" stays
                    // "1" and "2" becomes "1".
                    if (qty2 >= 2) {
                        qty2 = qty2 - 1;
                        holder.tv_qty_no.setText(String.valueOf(qty2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A failure in this handler is printed and shown, and nothing is added.
                try {

                    // The data source is opened for each cart tap and closed once the tap is
                    // handled.
                    if (gcmMessageDataSource == null) {
                        // The finally block below always resets the field to null, so on each tap
                        // this branch runs and a new source is opened.
                        gcmMessageDataSource = new GcmMessageDataSource(mContext);
                        gcmMessageDataSource.open();
                    }

                    // clear empties the previous result before the field is pointed at the list
                    // getCart returns for the current table name.
                    listcat.clear();
                    listcat = gcmMessageDataSource.getCart(PrefManager.getPref(mContext, PrefManager.PREF_TABLENAME));



                    // count is the number of cart rows whose item id equals this item's id after
                    // trimming and ignoring case. One match is enough to refuse the add.
                    int count = 0;
                    for (int i1 = 0; i1 < listcat.size(); i1++) {
                        BeanCartDB bcdb = listcat.get(i1);
                        String itmid2 = bcdb.getDbitem_id().trim();

                        // A cart id of " ab12 " matches a model id of "AB12", because both sides
                        // are trimmed and case is ignored.
                        if (model.getItem_id().trim().equalsIgnoreCase(itmid2)) {
                            count = count + 1;
                        }
                    }
                    if (count > 0) {
                        Toast.makeText(mContext, "Item allready in the Cart.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The source opened at the start of this tap is still open here, so this
                        // branch does not reopen it.
                        if (gcmMessageDataSource == null) {
                            gcmMessageDataSource = new GcmMessageDataSource(mContext);
                            gcmMessageDataSource.open();
                        }

                        double price = 0;
                        try {

                            // price is quantity times unit price: "3" and "40.5" give 121.5. If
                            // either value fails to parse, price stays 0.
                            price = Double.parseDouble(holder.tv_qty_no.getText()
                                    .toString())
                                    * Double.parseDouble(model.getItemprice());
                        } catch (Exception e) {
                        }




                        // Every field passed through trim() must be non-null, or the outer catch
                        // reports the error and nothing is saved. The quantity comes from the
                        // stepper text, and the table name comes from preferences.
                        gcmMessageDataSource.saveCart(
                                model.getItem_id().trim(),
                                model.getItemname().trim(),
                                model.getItemdescription().trim(),
                                model.getItemimage().trim(),
                                model.getItemprice(),
                                model.getItemtaxrate().trim(),
                                model.getBaseunit().trim(),
                                holder.tv_qty_no.getText().toString().trim(),
                                model.getCategory_id().trim(), "1", PrefManager.getPref(mContext, PrefManager.PREF_TABLENAME), "", "", "");


                        Toast.makeText(mContext, "Item added in the Cart successfully.", Toast.LENGTH_SHORT).show();

                        if (gcmMessageDataSource == null) {
                            gcmMessageDataSource = new GcmMessageDataSource(mContext);
                            gcmMessageDataSource.open();
                        }

                        // getCart is called here without a table name, and the size of that list
                        // is what gets logged.
                        List<BeanCartDB> cartList = gcmMessageDataSource.getCart();
                        Log.e(TAG , "cart item===>" + cartList.size());

                        String.valueOf(cartList.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Item not added in the Cart.", Toast.LENGTH_SHORT).show();
                } finally {
                    // Closing and nulling the field in finally runs after a save, a duplicate or
                    // an exception, which is why the next tap always starts by opening a new
                    // source.
                    if (gcmMessageDataSource != null) {
                        gcmMessageDataSource.close();
                        gcmMessageDataSource = null;
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list reports 0 rows instead of throwing.
        return (null != plist ? plist.size() : 0);
    }

    /**
     * Looks up the row's widgets once, when the view is inflated. The cart field is the
     * R.id.wishlist view, which is the add-to-cart tap target.
     */
    public class ViewHoler extends RecyclerView.ViewHolder {

        ImageView product_image;
        TextView product_name, product_qty, product_price ,tv_qty_no;
        ImageView cart, imageminus, imageplus;
        LinearLayout lin;

        public ViewHoler(View itemView) {
            super(itemView);

            product_image = itemView.findViewById(R.id.imageView);
            cart = itemView.findViewById(R.id.wishlist);
            product_name = itemView.findViewById(R.id.p_name);
            product_price = itemView.findViewById(R.id.p_price);
            product_qty = itemView.findViewById(R.id.p_qty);
            tv_qty_no = itemView.findViewById(R.id.tv_qty_no);
            imageminus = itemView.findViewById(R.id.imageminus);
            imageplus = itemView.findViewById(R.id.imageplus);

        }
    }
}
