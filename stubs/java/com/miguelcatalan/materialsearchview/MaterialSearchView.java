/*
 * Stand-in for com.miguelcatalan:materialsearchview, which no registry here serves. It is a small
 * search box with only the members the app calls: the menu item given to setMenuItem shows it, and
 * the text typed into it reaches the OnQueryTextListener. It has no suggestions.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialSearchView extends FrameLayout {
    private final AppCompatEditText searchText;
    private OnQueryTextListener onQueryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchText = new AppCompatEditText(context);
        searchText.setHint("Search");
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener((v, actionId, event) ->
                onQueryTextListener != null && onQueryTextListener.onQueryTextSubmit(v.getText().toString()));
        setVisibility(GONE);
    }

    /** The item shows the search box when it is selected. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            setVisibility(VISIBLE);
            searchText.requestFocus();
            if (searchViewListener != null) {
                searchViewListener.onSearchViewShown();
            }
            return true;
        });
    }

    public void setHintTextColor(int color) {
        searchText.setHintTextColor(color);
    }

    /** There are no suggestions to dismiss. */
    public void dismissSuggestions() {
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
