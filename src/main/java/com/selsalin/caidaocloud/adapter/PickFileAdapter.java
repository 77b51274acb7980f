/*
 * Shows picked files as thumbnail tiles, followed by one add tile while fewer than eight files are
 * held. View type 1 is a file tile, type 0 the add tile. setFiles replaces the files, addFiles
 * appends to them and removeFile drops one. Clicks reach listener through PickItemClickListener
 * and PickDeleteClickListener, which carry the position captured at bind time.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class PickFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
     /**
      * Null until setFiles or addFiles is first called; the adapter then copies the caller's items
      * into its own list.
      */
     List<String> files;

    public PickActionListener listener;

    /**
     * Any exception, such as an out-of-range position, is printed and the call has no further
     * effect.
     */
    public final void removeFile(int position){
        try {
            files.remove(position);
            notifyItemRemoved(position);
            // Rebinding from the row before the removed one onward refreshes the positions
            // captured by the click listeners.
            notifyItemRangeChanged(position-1,getItemCount());
            // One row left means no files remain and only the add tile shows, so the whole list is
            // refreshed.
            if (getItemCount() == 1) {
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public final void setFiles(List<String> files) {
        if (this.files == null) {
            this.files = new ArrayList<>();
        }
        this.files.clear();
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    public final void addFiles(List<String> files){
        if (this.files==null){
            this.files = new ArrayList<>();
        }
        this.files.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if (files == null) {
            return 1;
        }
        // For example, 3 files give 4 rows, 8 files give 8 rows with no add tile, and a null list
        // gives just the add tile.
        return files.size() < 8 ? files.size() + 1 : files.size();

    }

    @Override
    public final int getItemViewType(int position) {
        // Positions below the file count are file tiles, e.g. with 3 files positions 0 to 2 are
        // type 1 and position 3 is type 0.
        if (files != null && files.size() > position) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int pos) {
        Context ctx = viewholder.itemView.getContext();
        int position = viewholder.getAdapterPosition();
        if (viewholder instanceof AddViewHolder) {
            ImageView iv = (ImageView) viewholder.itemView;
            // An add tile at position 0 means there are no files yet, so it shows the pick image
            // drawable; after files it shows the add drawable.
            if (pos == 0) {
                iv.setImageDrawable(ctx.getResources().getDrawable(R.drawable.drawable_pick_image));
            } else {
                iv.setImageDrawable(ctx.getResources().getDrawable(R.drawable.drawable_pick_add));
            }

        } else {
            FileViewHolder fileViewHolder = (FileViewHolder) viewholder;

            ImageLoader.getInstance(ctx).with(ctx).loadRoundCornerImage(files.get(pos), fileViewHolder.fileImage);
            fileViewHolder.deleteButton.setOnClickListener(new PickDeleteClickListener(this, position));

        }


        viewholder.itemView.setOnClickListener(new PickItemClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
        // The add tile is built in code as a square ImageView, one dp_64 dimension wide and high,
        // with its drawable centered.
        if (viewType == 0) {
            Context context = viewgroup.getContext();

            ImageView iv = new ImageView(context);
            float diamension = context.getResources().getDimension(R.dimen.dp_64);
            int size = (int) diamension;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
            iv.setLayoutParams(layoutParams);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            return new AddViewHolder(this, iv);
        } else {
            View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.layout_item_pick_file,null);
            return new FileViewHolder(this, view);
        }
    }
}
