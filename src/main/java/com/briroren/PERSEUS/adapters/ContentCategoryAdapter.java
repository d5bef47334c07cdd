/*
 * Shows a list of category names in a RecyclerView, one category_item row per string, and reports
 * taps through a ContentCategoryClickListener. onCreateViewHolder inflates a row, the view holder
 * looks up its title and clickable layout once, and onBindViewHolder fills the title and wires the
 * tap for that index.
 */
package com.briroren.PERSEUS.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briroren.PERSEUS.R;
import com.briroren.PERSEUS.interfaces.ContentCategoryClickListener;

import java.util.ArrayList;

public class ContentCategoryAdapter extends RecyclerView.Adapter<ContentCategoryAdapter.ContentCategoryViewholder> {
    private static final String TAG = "ContentCategoryAdapter";
    private Context context;
    private ContentCategoryClickListener contentCategoryClickListener;
    private ArrayList<String> contentNameList;

    public ContentCategoryAdapter(Context context, ContentCategoryClickListener contentCategoryClickListener, ArrayList<String> contentNameList) {
        this.context = context;
        this.contentNameList = contentNameList;
        this.contentCategoryClickListener = contentCategoryClickListener;
    }

    @NonNull
    @Override
    public ContentCategoryViewholder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The row is inflated with attachToRoot false because RecyclerView adds the view to the
        // parent itself.
        return new ContentCategoryViewholder(LayoutInflater.from(context).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ContentCategoryViewholder contentCategoryViewholder, final int i) {
        contentCategoryViewholder.category_title.setText(contentNameList.get(i));
        // A tap anywhere on the row passes both the index this row was bound at and the name read
        // from the list at that index.
        contentCategoryViewholder.category_layout.setOnClickListener(view -> contentCategoryClickListener.onContentCategoryClick(i, contentNameList.get(i)));

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return (contentNameList != null) ? contentNameList.size() : 0;
    }

    class ContentCategoryViewholder extends RecyclerView.ViewHolder {
        RelativeLayout category_layout;
        TextView category_title;

        public ContentCategoryViewholder(@NonNull View itemView) {
            super(itemView);
            category_layout = itemView.findViewById(R.id.category_layout);
            category_title = itemView.findViewById(R.id.category_title);
        }
    }
}
