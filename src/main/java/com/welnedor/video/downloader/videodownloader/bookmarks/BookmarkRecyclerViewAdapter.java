/*
 * Binds bookmark URLs to list rows, each with a collapsible options panel holding open, share,
 * copy and delete buttons. At most one row is expanded at a time, tracked by a single index.
 * Button taps in a row look up the bookmark at the holder's adapter position and pass it to the
 * OptionsInterface. After a delete, the adapter also removes the bookmark from its own list.
 */
package com.welnedor.video.downloader.videodownloader.bookmarks;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welnedor.video.downloader.videodownloader.R;
import com.welnedor.video.downloader.videodownloader.dataModels.BookmarksDataModel;

import java.util.ArrayList;

public class BookmarkRecyclerViewAdapter extends RecyclerView.Adapter<BookmarkRecyclerViewAdapter.ViewHolder> {

    private ArrayList<BookmarksDataModel> bookmarks;
    private OptionsInterface optionsInterface;
    /**
     * Position of the row whose options are shown; -1 means every row is collapsed.
     */
    private int expendedItemIndex;

    public BookmarkRecyclerViewAdapter(OptionsInterface optionsInterface, ArrayList<BookmarksDataModel> bookmarks) {
        this.optionsInterface = optionsInterface;
        this.bookmarks = bookmarks;
        this.expendedItemIndex = -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Bound rows are reused, so each bind has to set both the panel visibility and the icon,
        // or a recycled row could keep a stale expanded look.
        if (position != expendedItemIndex) {
            holder.layoutOptions.setVisibility(View.GONE);
            holder.imageViewExpand.setImageResource(R.drawable.expand);
        } else {
            holder.layoutOptions.setVisibility(View.VISIBLE);
            holder.imageViewExpand.setImageResource(R.drawable.collapse);
        }

        holder.textViewUrl.setText(bookmarks.get(position).getUrl());
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    private void removeItem(BookmarksDataModel bookmark) {
        bookmarks.remove(bookmark);
        // Deleting shifts the positions of later rows, so the stored index is cleared rather than
        // left pointing at a different bookmark.
        expendedItemIndex = -1;
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView textViewUrl;
        ImageView imageViewExpand;
        LinearLayout layoutOptions;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewUrl = itemView.findViewById(R.id.textViewUrl);
            imageViewExpand = itemView.findViewById(R.id.imageViewExpandCollapse);
            layoutOptions = itemView.findViewById(R.id.layoutOptions);
            imageViewExpand.setOnClickListener(this);
            itemView.findViewById(R.id.textViewOpen).setOnClickListener(this);
            itemView.findViewById(R.id.textViewShare).setOnClickListener(this);
            itemView.findViewById(R.id.textViewCopy).setOnClickListener(this);
            itemView.findViewById(R.id.textViewDelete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imageViewExpandCollapse:
                    // This toggles the expanded row. If row 2 is open and its icon is tapped, the
                    // index becomes -1 and the row closes. If row 3's icon is tapped instead, the
                    // index becomes 3, and the full refresh below re-binds row 2 as collapsed.
                    if(expendedItemIndex == getAdapterPosition())
                        expendedItemIndex = -1;
                    else
                        expendedItemIndex = getAdapterPosition();
                    notifyDataSetChanged();
                    break;

                case R.id.textViewOpen:
                    optionsInterface.onOpen(bookmarks.get(getAdapterPosition()));
                    break;

                case R.id.textViewShare:
                    optionsInterface.onShare(bookmarks.get(getAdapterPosition()));
                    break;

                case R.id.textViewCopy:
                    optionsInterface.onCopy(bookmarks.get(getAdapterPosition()));
                    Toast.makeText(view.getContext(), "URL coppied", Toast.LENGTH_LONG).show();
                    break;

                case R.id.textViewDelete:
                    // The callback runs first, while the bookmark is still in the list at this
                    // position. The same position is then read again to remove that bookmark from
                    // the list.
                    optionsInterface.onDelete(bookmarks.get(getAdapterPosition()));
                    removeItem(bookmarks.get(getAdapterPosition()));
                    break;
            }
        }
    }
}
