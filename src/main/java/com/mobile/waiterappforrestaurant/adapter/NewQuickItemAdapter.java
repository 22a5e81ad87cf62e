/*
 * Shows a searchable list of menu items; each row has its own quantity stepper and a cart icon
 * that opens a dialog for adding that item to the cart of the table whose name is stored in
 * preferences. The dialog fills a spinner with saved instructions from the local data source,
 * takes a quantity and a note, and on submit checks the table's cart for the same item id before
 * saving a row. getFilter hands out one lazily built filter that matches names against fullList
 * and swaps plist, which binding and getItemCount read. The data source field is shared: it is
 * opened when a dialog opens (or on submit if it is null), and closed and nulled when the dialog
 * is dismissed.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanCartDB;
import com.mobile.waiterappforrestaurant.model.BeanInstrucation;
import com.mobile.waiterappforrestaurant.model.newmodel.ItemModel;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;
import com.mobile.waiterappforrestaurant.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class NewQuickItemAdapter extends RecyclerView.Adapter<NewQuickItemAdapter.ViewHoler>{

    private String TAG = "NewQuickItemAdapter";
    Context mContext;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private GcmMessageDataSource gcmMessageDataSource;
    /**
     * Built on the first getFilter call and reused afterwards, so every search goes through the
     * same RecordFilter.
     */
    private Filter fRecords;

    /**
     * Same list object as plist until the first published search; it is the source for every
     * search.
     */
    private List<ItemModel> fullList;

    /**
     * Holds the rows returned by getCart for the current table; each submit replaces it.
     */
    private List<BeanCartDB> listcat = new ArrayList<>();

    /**
     * Shared by all dialogs. Each dialog open clears and refills it before it is handed to the
     * spinner adapter.
     */
    private ArrayList<BeanInstrucation> listinstrucation = new ArrayList<>();

    private List<ItemModel> plist;

    String userid;
    String pr_id;
    String cart_item;
    String url1;

    String device_Id;

    /**
     * Reassigned each time a dialog opens. The spinner listener and the submit handler both read
     * this field rather than a local.
     */
    EditText et_name;
    String product_id;
    String product_qty;
    String product_price;


    String itemid;

    /**
     * plist is what is displayed and gets replaced by filtering. fullList keeps the original
     * list as the search source.
     */
    public NewQuickItemAdapter(Context con, ArrayList<ItemModel> plist) {
        this.mContext = con;
        this.plist = plist;
        this.fullList = plist;
    }


    @Override
    public ViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_item, viewGroup, false);
        ViewHoler viewHolder = new ViewHoler(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHoler customViewHolder, int i) {

        // The listeners below capture this model, so each click acts on the item bound at this
        // position.
        ItemModel model = plist.get(i);
        customViewHolder.tv_itemname.setText(model.getItemname());
        customViewHolder.tv_catname.setText(model.getCatname());

        customViewHolder.tv_itemprice.setText(mContext.getString(R.string.currency) + " " + model.getItemprice());
        // A recycled row starts again at 1, not at the quantity chosen for its earlier item.
        customViewHolder.tv_qty_no.setText("1");


        customViewHolder.imageplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is not an integer makes the click only print a stack trace; the shown
                // quantity stays unchanged.
                String qty = customViewHolder.tv_qty_no.getText().toString().trim();
                try {
                    int qty22 = Integer.parseInt(qty);
                    qty22++;
                    customViewHolder.tv_qty_no.setText(String.valueOf(qty22));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        customViewHolder.imageminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qty = customViewHolder.tv_qty_no.getText().toString().trim();
                try {
                    int qty22 = Integer.parseInt(qty);
                    // The floor is 1. For example, 3 becomes 2, while at 1 the click does nothing.
                    if (qty22 >= 2) {
                        qty22--;
                        customViewHolder.tv_qty_no.setText(String.valueOf(qty22));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        customViewHolder.cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets only the model and keeps its own quantity field; the count on
                // this row is not passed to it.
                dialogAddtoCart(model);
            }
        });

    }

    private void dialogAddtoCart(ItemModel model) {
        final Dialog dialogCartDetails = new Dialog(mContext);
        dialogCartDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialogCartDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCartDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_quickaddtocart, null);
        dialogCartDetails.setContentView(dialogView);
        // Back press and outside touches do not close the dialog. Only Cancel or a successful
        // submit dismiss it, and both run the dismiss listener that closes the data source.
        dialogCartDetails.setCancelable(false);

        dialogCartDetails.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogCartDetails.show();
        Button btnSubmit = dialogCartDetails.findViewById(R.id.btnSubmit);
        Button btnCancel = dialogCartDetails.findViewById(R.id.btnCancel);

        Spinner spinner_instrucation = dialogCartDetails.findViewById(R.id.spinner_instrucation);
        ImageView imageView = dialogCartDetails.findViewById(R.id.imageView);
        ImageView imageminus = dialogCartDetails.findViewById(R.id.imageminus);
        ImageView imageplus = dialogCartDetails.findViewById(R.id.imageplus);
        TextView tvItemName = dialogCartDetails.findViewById(R.id.tvItemName);
        TextView tvPrice = dialogCartDetails.findViewById(R.id.tvPrice);
        et_name = dialogCartDetails.findViewById(R.id.et_name);
        EditText tv_qty_no = dialogCartDetails.findViewById(R.id.tv_qty_no);


        tvItemName.setText(model.getItemname());
        // Uses a fixed currency sign here, while the list row builds its price from
        // R.string.currency.
        tvPrice.setText("\u20b9 " + model.getItemprice());

        // The image URL is Constants.IMG_PATH joined directly to the item's image name.
        Glide.with(mContext)
                .load(Constants.IMG_PATH + model.getItemimage()).into(imageView);
        // Any exception while opening the source or loading instructions is swallowed. The dialog
        // is already shown, so it stays open, possibly with an empty spinner.
        try {

            // The data source is opened with the dialog, used by its submit, and closed when
            // the dialog is dismissed.
            if (gcmMessageDataSource == null) {
                gcmMessageDataSource = new GcmMessageDataSource(mContext);
                gcmMessageDataSource.open();
            }
            dialogCartDetails.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    gcmMessageDataSource.close();
                    gcmMessageDataSource = null;
                }
            });
            // Index 0 is always a placeholder with id 0 and the text "Select Instrucation".
            // The selection listener below compares against that exact text so it is not copied
            // into the note, so the two strings must stay identical.
            listinstrucation.clear();
            BeanInstrucation beanInstrucation = new BeanInstrucation();
            beanInstrucation.setDbautoid(0);
            beanInstrucation.setDb_i_name("Select Instrucation");

            listinstrucation.add(beanInstrucation);
            listinstrucation.addAll(gcmMessageDataSource.getInstrucation());
            // The placeholder guarantees a size of at least 1 once getInstrucation returns, so the
            // adapter and listener are set whenever that call succeeds.
            if (listinstrucation.size() > 0) {
                InstrucationAdapter stadapter = new InstrucationAdapter(mContext, R.layout.spinner, listinstrucation);
                spinner_instrucation.setAdapter(stadapter);
                spinner_instrucation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Copy the chosen instruction into the note field, skipping the placeholder
                        // entry. It replaces rather than appends the note text, leaving the chosen
                        // instruction followed by a newline. It runs when the selection changes,
                        // not each time the spinner is drawn, so a note typed after it stays.
                        // et_name points at the field of the most recently opened dialog.
                        String name = ((BeanInstrucation) parent.getItemAtPosition(position)).getDb_i_name();
                        if (!name.equalsIgnoreCase("Select Instrucation")) {
                            et_name.setText(name + "\n");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

        } catch (Exception e) {
        }


        imageminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is an EditText, so it can also be typed. The submit handler parses
                // and checks it again.
                String qty = tv_qty_no.getText().toString().trim();
                try {
                    int qty22 = Integer.parseInt(qty);
                    // Same floor of 1 as the row stepper.
                    if (qty22 >= 2) {
                        qty22--;
                        tv_qty_no.setText(String.valueOf(qty22));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imageplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parse failures, such as an emptied field, leave the text as it is and only print
                // the stack trace.
                String qty = tv_qty_no.getText().toString().trim();
                try {
                    int qty22 = Integer.parseInt(qty);
                    qty22++;
                    tv_qty_no.setText(String.valueOf(qty22));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing runs the dismiss listener, which closes the data source and sets the
                // field to null.
                dialogCartDetails.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    // Reopens the source if the field is null when the user presses submit.
                    if (gcmMessageDataSource == null) {
                        gcmMessageDataSource = new GcmMessageDataSource(mContext);
                        gcmMessageDataSource.open();
                    }
                    // The clear only empties the previous list object, because the next line swaps
                    // in the list returned by getCart.
                    listcat.clear();
                    // The cart is looked up by the table name stored in preferences, so duplicate
                    // detection is per table.
                    listcat = gcmMessageDataSource.getCart(PrefManager.getPref(mContext, PrefManager.PREF_TABLENAME));
                    int count = 0;
                    for (int i = 0; i < listcat.size(); i++) {

                        BeanCartDB bcdb = listcat.get(i);

                        String itmid22 = bcdb.getDbitem_id().trim();
                        // Ids are compared as trimmed strings, ignoring case. For example, item id
                        // 12 matches a stored "12 ". A match refuses the add rather than merging
                        // quantities.
                        if (String.valueOf(model.getItemid()).trim().equalsIgnoreCase(itmid22)) {
                            count = count + 1;

                        }
                    }
                    if (count > 0) {
                        Toast.makeText(mContext, "Item allready in the Cart.", Toast.LENGTH_SHORT).show();
                    } else {
                        double qty = 0;
                        double price = 0;
                        try {
                            // For example, "2" parses to 2.0. Text such as "" or "abc" throws,
                            // leaving qty at 0, so the check below refuses it.
                            qty = Double.parseDouble(tv_qty_no.getText().toString());
                            price = qty * Double.parseDouble(model.getItemprice());

                        } catch (Exception e) {
                        }
                        // A cleared, zero or unreadable quantity is refused and the dialog stays.
                        if (qty < 1) {
                            Toast.makeText(mContext, "Enter valid quantity", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The stored quantity is the trimmed text from the field, not the parsed
                        // double. The note is the current text of et_name, untrimmed, and may hold
                        // an instruction picked from the spinner.
                        gcmMessageDataSource.saveCart(String.valueOf(model.getItemid()).trim(),
                                model.getItemname().trim(),
                                "",
                                model.getItemimage().trim(),
                                model.getItemprice(),
                                "",
                                "",
                                tv_qty_no.getText().toString().trim(),
                                String.valueOf(model.getCatid()).trim(),
                                "1",
                                PrefManager.getPref(mContext, PrefManager.PREF_TABLENAME),
                                et_name.getText().toString(), "", "");
                        Toast.makeText(mContext, "Item added in the Cart successfully.", Toast.LENGTH_SHORT).show();
                        // Dismissal happens only here on the save path. A duplicate item or an
                        // invalid quantity leaves the dialog open.
                        dialogCartDetails.dismiss();

                    }
                } catch (Exception e) {
                    // A failure inside getCart or saveCart only prints the stack trace; the dialog
                    // stays open with no message.
                    e.printStackTrace();
                }
            }



        });


    }

    @Override
    public int getItemCount() {
        // A null plist reports zero rows instead of throwing.
        return (null != plist ? plist.size() : 0);
    }


    /**
     * Caches the row views once per inflated row, so onBindViewHolder only sets text and attaches
     * listeners.
     */
    public class ViewHoler extends RecyclerView.ViewHolder {

        ImageView cart;
        ImageView imageminus, imageplus;
        private TextView tv_itemname, tv_catname, tv_itemprice, tv_qty_no;
        ImageView product_image;


        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            tv_itemname = itemView.findViewById(R.id.tv_itemname);
            tv_catname = itemView.findViewById(R.id.tv_catname);
            tv_itemprice = itemView.findViewById(R.id.tv_itemprice);
            tv_qty_no = itemView.findViewById(R.id.tv_qty_no);
            cart = itemView.findViewById(R.id.ivcart);


            imageminus = itemView.findViewById(R.id.imageminus);
            imageplus = itemView.findViewById(R.id.imageplus);

        }
    }

    /**
     * Renders instruction names in the spinner. The closed view reuses ArrayAdapter's TextView,
     * while each drop-down row is inflated from R.layout.spinner.
     */
    public class InstrucationAdapter extends ArrayAdapter<BeanInstrucation> {

        private Context activity;
        private List<BeanInstrucation> data;
        LayoutInflater inflater;

        public InstrucationAdapter(Context context, int textViewResourceId, List<BeanInstrucation> values) {
            super(context, textViewResourceId, values);
            /********** Take passed values **********/
            activity = context;
            data = values;

            /***********  Layout inflater for the row layout **********************/
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // ArrayAdapter with only a layout id requires that layout to be a TextView, which is
            // what makes this cast hold. Its default text is then overwritten below.
            TextView v = (TextView) super.getView(position, convertView, parent);

            v.setPadding(0, 5, 0, 5);
            v.setTextColor(Color.parseColor("#000000"));
            // Concatenating with an empty string shows a null name as the text "null" instead of
            // throwing.
            v.setText("" + data.get(position).getDb_i_name());

            return v;


        }


        // This funtion called for each row ( Called data.size() times )
        public View getCustomView(final int position, View convertView, ViewGroup parent) {


            /********** Inflate spinner.xml file for each row ************/
            View row = inflater.inflate(R.layout.spinner, parent, false);
            /***** Get each Model object from Arraylist ********/
            String tempValues = data.get(position).getDb_i_name();
            TextView label = row.findViewById(R.id.spinnerTarget);
            label.setText(tempValues.trim());


            return row;
        }


    }

    public Filter getFilter() {

        // Not synchronized; it is intended for calls from the UI thread.
        if (fRecords == null)
            fRecords = new RecordFilter();
        return fRecords;
    }

    private class RecordFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // The null check comes first, so equals is never called on null. A constraint equal to
            // the String "-" also returns the full list unchanged.
            if ((constraint == null) || (constraint.equals("-"))) {
                List<ItemModel> fRecords = fullList;
                results.values = fRecords;
                results.count = fRecords.size();
            } else {
                List<ItemModel> fRecords = new ArrayList<>();

                for (ItemModel s : fullList) {

                    // Matching is a case-insensitive substring test. For example, "pan" keeps
                    // "Paneer Tikka", and an empty constraint keeps every item, because
                    // contains("") is always true.
                    if (s.getItemname().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        fRecords.add(s);
                    }
                }
                results.values = fRecords;
                results.count = fRecords.size();
            }

            return results;
        }


        @SuppressWarnings("unchecked")
        // Invoked by the Filter class to publish the filtered results
        @Override
        protected void publishResults(CharSequence constraint,
                                      Filter.FilterResults results) {
            // Both branches do the same thing. A search with no match still replaces plist with an
            // empty list, so the list shows no rows until a later search matches.
            if (results.count == 0) {
                // The cast holds because performFiltering only yields ArrayLists: the full list
                // came in through the constructor's ArrayList parameter, and matches are collected
                // into a new ArrayList. fullList is never reassigned, so every search starts
                // from the complete list.
                plist = (ArrayList<ItemModel>) results.values;
                notifyDataSetChanged();
            } else {
                plist = (ArrayList<ItemModel>) results.values;
                notifyDataSetChanged();
            }

        }

    }

}
