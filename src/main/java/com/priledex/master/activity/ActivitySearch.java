/*
 * Builds a search screen over one list asset. onCreate loads every item once into items, fills the
 * adapter with all of them, and hooks the text field so that each edit calls filter. filter
 * rebuilds the adapter from the full items list, so items stays the unfiltered source while the
 * adapter holds only the current matches. A tap hands the item at the tapped position of the
 * filtered adapter to openContent.
 */
package com.priledex.master.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.priledex.master.R;

import java.util.List;
import java.util.Locale;

import master.ActivityHelper;
import master.ContentItem;

/**
 * Lists the items of the FRAGMENT_DATA asset file whose title matches what is typed. The title
 * comes from the FRAGMENT_TITLE extra.
 */
public final class ActivitySearch extends ActivityAppParent {

    /**
     * Never filtered: filter reads it on every edit, so a shorter query can bring back items that
     * a longer one removed.
     */
    public List<ContentItem> items;
    public ArrayAdapter<ContentItem> adapter;

    public @Override void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ActivityHelper.setupContent(this, true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("FRAGMENT_TITLE"));
        this.items = ContentItem.load(this, getIntent().getStringExtra("FRAGMENT_DATA"));
        this.adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        this.adapter.addAll(items);
        final ListView list = findViewById(R.id.search_list);
        list.setAdapter(adapter);
        // adapter.getItem reads the filtered list, so after typing "tips" position 0 is the first
        // match, not the first item of the file.
        list.setOnItemClickListener((parent, view, position, id) ->
                openContent(adapter.getItem(position)));
        final EditText field = findViewById(R.id.search_field);
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    /**
     * Keeps the items whose title contains the query, ignoring case. An empty query keeps all.
     */
    public void filter(final String query) {
        // Trimming makes a query of only spaces act like an empty one, and contains("") is true
        // for every title, so all items come back.
        final String needle = query.trim().toLowerCase(Locale.ROOT);
        adapter.clear();
        for (final ContentItem item : items) {
            if (item.toString().toLowerCase(Locale.ROOT).contains(needle)) {
                adapter.add(item);
            }
        }
    }
}
