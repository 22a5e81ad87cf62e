/*
 * Shows menu items in a list and lets the waiter add one to the current table's cart.
 * onBindViewHolder fills each card from plist. Tapping a card opens dialogAddtoCart, which loads
 * instructions into a spinner, lets the quantity be stepped up and down, and on submit writes a
 * cart row through the shared GcmMessageDataSource. Cart rows are keyed by the table name stored
 * under PrefManager.PREF_TABLENAME, so that preference must be set before items are added.
 * RecordFilter replaces plist with name-matched rows taken from fullList and refreshes the list.
 */
package com.mobile.waiterappforrestaurant.adapter;

import android.app.Dialog;
import android.content.Context;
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mobile.waiterappforrestaurant.R;
import com.mobile.waiterappforrestaurant.database.GcmMessageDataSource;
import com.mobile.waiterappforrestaurant.model.BeanCartDB;
import com.mobile.waiterappforrestaurant.model.BeanInstrucation;
import com.mobile.waiterappforrestaurant.model.CategotyItemModel;
import com.mobile.waiterappforrestaurant.prefrence.PrefManager;
import com.mobile.waiterappforrestaurant.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class QuickItemAdapter extends RecyclerView.Adapter<QuickItemAdapter.ViewHoler> {
    Context mContext;


    private String TAG = "QuickItemAdapter";
    private List<CategotyItemModel> plist;
    private Filter fRecords;
    /**
     * Opened lazily the first time a dialog loads instructions or submits. It is then kept and
     * reused by every later dialog from this adapter.
     */
    private GcmMessageDataSource gcmMessageDataSource;
    /**
     * Cart rows of the current table. It is replaced by the result of getCart on each submit and
     * only used for the duplicate check.
     */
    private List<BeanCartDB> listcat = new ArrayList<BeanCartDB>();
    /**
     * Scratch values overwritten on every bind, so they hold the last bound row rather than any
     * particular card. That is why the click handlers read the captured model instead.
     */
    String product_qty, product_id, product_price, pr_id, itemid;
    String url1;
    SharedPreferences sharedPreferences;
    String device_Id, userid, cart_item;
    private List<CategotyItemModel> fullList;
    /**
     * Rebuilt each time a dialog opens: a placeholder at index 0, then the instructions read from
     * the database.
     */
    private ArrayList<BeanInstrucation> listinstrucation = new ArrayList<BeanInstrucation>();
    SharedPreferences.Editor editor;
    /**
     * Reassigned each time a dialog opens. The spinner listener and the submit handler therefore
     * write and read the note field of the most recently opened dialog.
     */
    EditText et_name;


    public QuickItemAdapter(Context mContext, ArrayList<CategotyItemModel> plist) {
        this.mContext = mContext;
        this.plist = plist;
        // fullList keeps the full, unfiltered list that every search runs over. plist is what is
        // displayed, and publishResults replaces it. Both start as the same list object.
        this.fullList = plist;
    }


    @NonNull
    @Override
    public QuickItemAdapter.ViewHoler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_quick_product_list, viewGroup, false);
        QuickItemAdapter.ViewHoler viewHolder = new QuickItemAdapter.ViewHoler(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull QuickItemAdapter.ViewHoler holder, int position) {
      // Captured by the click listener below, so each card opens the dialog for its own item.
      CategotyItemModel model = plist.get(position);

        String img = model.getItemimage().toString();
        itemid = model.getItem_id().toString();
        product_price = model.getItemprice().toString();
        product_qty = model.getBaseqty().toString();
        holder.product_name.setText(model.getItemname());
        // Example: price "120", base quantity "1" and unit "plate" display as "₹120 (1 plate)".
        holder.product_qty.setText("\u20B9" + product_price + " (" + product_qty + " " + model.getBaseunit() + ")");
        // The stored image value is a relative name and is appended to the shared base path.
        Glide.with(mContext).load(Constants.IMG_PATH + img).into(holder.product_image);

        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddtoCart(model);
            }
        });

    }

    private void dialogAddtoCart(CategotyItemModel model) {
        Dialog dialogCartDetails = new Dialog(mContext);
        // Dims the list behind the dialog while it is open.
        dialogCartDetails.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogCartDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCartDetails.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_quickaddtocart, null);
        dialogCartDetails.setContentView(dialogView);
        // Back presses and outside taps do not close it. Only Cancel or a successful submit
        // dismisses the dialog.
        dialogCartDetails.setCancelable(false);
        dialogCartDetails.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogCartDetails.show();

        final Button btnSubmit = dialogCartDetails.findViewById(R.id.btnSubmit);
        final Button btnCancel = dialogCartDetails.findViewById(R.id.btnCancel);
        final Spinner spinner_instrucation = dialogCartDetails.findViewById(R.id.spinner_instrucation);

        final ImageView imageView = dialogCartDetails.findViewById(R.id.imageView);
        final ImageView imageminus = dialogCartDetails.findViewById(R.id.imageminus);
        final ImageView imageplus = dialogCartDetails.findViewById(R.id.imageplus);
        final TextView tvItemName = dialogCartDetails.findViewById(R.id.tvItemName);
        final TextView tvPrice = dialogCartDetails.findViewById(R.id.tvPrice);
        et_name = dialogCartDetails.findViewById(R.id.et_name);
        final EditText tv_qty_no = dialogCartDetails.findViewById(R.id.tv_qty_no);

        tvItemName.setText(model.getItemname());
        tvPrice.setText("\u20B9 " + model.getItemprice());

        Glide.with(mContext).load(Constants.IMG_PATH + model.getItemimage()).into(imageView);

        try

        {
            if (gcmMessageDataSource == null) {
                gcmMessageDataSource = new GcmMessageDataSource(mContext);
                gcmMessageDataSource.open();
            }
            listinstrucation.clear();
            BeanInstrucation beanInstrucation = new BeanInstrucation();
            // The placeholder has id 0, so the spinner starts on a non-choice and nothing is
            // written to the note until a real instruction is picked.
            beanInstrucation.setDbautoid(0);
            beanInstrucation.setDb_i_name("Select Instrucation");
            listinstrucation.add(beanInstrucation);
            // If this read throws, the empty catch below skips setAdapter. The spinner is then
            // left empty, and quantity and submit still work.
            listinstrucation.addAll(gcmMessageDataSource.getInstrucation());
            if (listinstrucation.size() > 0) {
                InstrucationAdapter stadapter = new InstrucationAdapter(mContext, R.layout.spinner, listinstrucation);
                spinner_instrucation.setAdapter(stadapter);
                spinner_instrucation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing an instruction writes it, plus a newline, into the note field.
                        // It runs when the selection changes, not each time the spinner is drawn,
                        // so text typed after it stays. The placeholder is skipped by matching the
                        // text added at index 0, so the two strings must stay identical apart from
                        // case.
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
        } catch (Exception e1) {

        }

        imageminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = tv_qty_no.getText().toString().trim();
                try {
                    int qty22 = Integer.parseInt(s);
                    // The quantity stops at 1: "3" becomes "2", and "1" stays "1". Text that is
                    // not an integer is left unchanged and only logged.
                    if (qty22 >= 2) {
                        tv_qty_no.setText(String.valueOf(--qty22));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imageplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = tv_qty_no.getText().toString().trim();
                try {
                    int qty22 = Integer.parseInt(s);
                    // There is no upper limit. Example: "4" becomes "5". An empty or non-numeric
                    // field is left unchanged.
                    tv_qty_no.setText(String.valueOf(++qty22));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCartDetails.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (gcmMessageDataSource == null) {
                        gcmMessageDataSource = new GcmMessageDataSource(mContext);
                        gcmMessageDataSource.open();
                    }
                    listcat.clear();
                    // Reads the cart of the table picked in TableAdapter, which saved its name
                    // under PREF_TABLENAME before this screen could be reached.
                    listcat = gcmMessageDataSource.getCart(PrefManager.getPref(mContext, PrefManager.PREF_TABLENAME));
                    int count = 0;
                    for (int i = 0; i < listcat.size(); i++) {

                        BeanCartDB bcdb = listcat.get(i);
                        String itmid22 = bcdb.getDbitem_id().trim();

                        // Matches on the trimmed item id, ignoring case. Any match blocks the add,
                        // so this dialog adds an item to a table's cart at most once and never
                        // raises an existing row's quantity.
                        if (model.getItem_id().trim().equalsIgnoreCase(itmid22)) {
                            count++;
                        }

                    }
                    if (count > 0) {
                        Toast.makeText(mContext, "Item allready in the Cart.", Toast.LENGTH_SHORT).show();
                    } else {
                        double sub_total22 = 0;
                        double text_qty = 0;
                        try {
                            // Parsed as a double, so "2.5" passes the check below and is saved as
                            // typed. An empty or unreadable field leaves text_qty at 0.
                            text_qty = Double.parseDouble(tv_qty_no.getText().toString());
                            double text_pricedb = Double.parseDouble(model.getItemprice());
                            sub_total22 = text_pricedb * text_qty;
                        } catch (Exception e) {
                        }
                        // A cleared, zero or unreadable quantity is refused and the dialog stays.
                        if (text_qty < 1) {
                            Toast.makeText(mContext, "Enter valid quantity", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Price and note are saved as they are, not trimmed, so a note picked from
                        // the spinner keeps its trailing newline. The quantity stored is the
                        // field's trimmed text, not the parsed number.
                        gcmMessageDataSource.saveCart(model.getItem_id().trim(), model.getItemname().trim(), model.getItemdescription().trim(), model.getItemimage().trim(), model.getItemprice(),
                                model.getItemtaxrate().trim(), model.getBaseunit().trim(), tv_qty_no.getText().toString().trim(), model.getCategory_id().trim(), "1", PrefManager.getPref(mContext, PrefManager.PREF_TABLENAME), et_name.getText().toString(), "", "");

                        Toast.makeText(mContext, "Item added in the Cart successfully.", Toast.LENGTH_SHORT).show();
                        dialogCartDetails.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given, so the RecyclerView shows nothing instead of failing.
        return (plist != null) ? plist.size() : 0;
    }


    /**
     * Looks up the row views once per inflated row. onBindViewHolder uses product_image,
     * product_name, product_qty and cvItem.
     */
    public class ViewHoler extends RecyclerView.ViewHolder {

        ImageView product_image;
        ImageView cart, imageminus, imageplus;
        TextView product_name, product_price;
        TextView tv_qty_no;
        private TextView product_qty;
        private CardView cvItem;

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
            cvItem = itemView.findViewById(R.id.cvItem);
        }
    }

    public Filter getFilter() {
        // Created on the first call and then reused, so every search goes through one
        // RecordFilter.
        if (fRecords == null) {
            fRecords = new RecordFilter();
        }
        return this.fRecords;
    }


    private class RecordFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint or "-" means no search and returns fullList itself. An empty
            // string also keeps every row, because every name contains it.
            if (constraint != null && !constraint.equals("-")) {
                List<CategotyItemModel> fRecords = new ArrayList<>();
                for (CategotyItemModel s : fullList) {
                    // Case-insensitive substring match on the item name: "pan" keeps "Paneer
                    // Tikka".
                    if (s.getItemname().toUpperCase().contains(constraint.toString().toUpperCase()))
                        fRecords.add(s);
                }
                results.values = fRecords;
                results.count = fRecords.size();
            } else {
                // The same list object as fullList, not a copy.
                List<CategotyItemModel> fRecords = fullList;
                results.values = fRecords;
                results.count = fRecords.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the UI thread after performFiltering. Both branches install the result, so a
            // search with no matches empties the list rather than keeping the old rows.
            if (results.count == 0) {
                // The cast holds because results.values is either a new ArrayList or fullList,
                // which the constructor received as an ArrayList.
                plist = (ArrayList<CategotyItemModel>) results.values;
                notifyDataSetChanged();
            } else {
                plist = (ArrayList<CategotyItemModel>) results.values;
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Spinner adapter for instructions. The closed spinner shows the selected name through
     * getView, and the open list builds its rows through getCustomView.
     */
    public class InstrucationAdapter extends ArrayAdapter<BeanInstrucation> {

        // Context the adapter was created with
        private Context activity;
        // Instruction entries shown in the spinner
        private List<BeanInstrucation> data;
        LayoutInflater inflater;

        public InstrucationAdapter(Context context, int textViewResourceId, List<BeanInstrucation> values) {
            super(context, textViewResourceId, values);

            activity = context;
            data = values;


            // Inflater for the spinner row layout
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Called for each row of the drop-down list
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Drop-down rows use the custom inflated layout, so they get the trimmed name.
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ArrayAdapter built with only a layout id needs that layout's root to be a TextView,
            // which is what makes this cast succeed. The text is then overwritten with the
            // untrimmed instruction name in black.
            TextView v = (TextView) super.getView(position, convertView, parent);
            v.setPadding(0, 5, 0, 5);
            v.setTextColor(Color.parseColor("#000000"));
            v.setText("" + data.get(position).getDb_i_name());
            return v;
        }

        /**
         * Inflates a new row on every call and ignores convertView. It shows the name trimmed,
         * unlike getView.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            // Inflating the layout for the custom Spinner
            View row = inflater.inflate(R.layout.spinner, parent, false);

            String tempValues = data.get(position).getDb_i_name();

            // Set values for spinner each row
            TextView label = row.findViewById(R.id.spinnerTarget);
            label.setText(tempValues.trim());

            return row;

        }

    }

}
