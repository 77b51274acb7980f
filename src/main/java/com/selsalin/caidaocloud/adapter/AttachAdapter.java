/*
 * Shows attachment paths as tiles: image files load as rounded thumbnails, other files show a
 * placeholder with their extension as text. items is assigned from outside and read directly. Taps
 * reach listener through AttachClickListener.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

import java.util.List;

public final class AttachAdapter extends RecyclerView.Adapter {


    private Context context;
    public List<String> items;
    private ImageLoader imageLoader;
    public OnAttachClickListener listener;

    public AttachAdapter(Context context) {
        this.context = context;
        imageLoader = ImageLoader.getInstance(context);
    }


   /**
    * Returns the text after the last dot, e.g. "a/report.pdf" gives "pdf"; a path with no dot
    * comes back whole, and "a.b/file" gives "b/file".
    */
   private static String getFileExtension(String f) {
        try {
            if (TextUtils.isEmpty(f)) {
                return "";
            }
            String[] splits = f.split("\\.");
            String extension = splits[splits.length - 1];
            return extension;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        AttachViewHolder vh = (AttachViewHolder) holder;


        String item = items.get(pos);
        if (FileUtil.isImageFile(item)) {
            vh.typeText.setVisibility(View.GONE);
            // Paths starting with http, /storage or /sdcard are loaded as they are; any other path
            // is taken as relative to the server and prefixed with the base URL.
            imageLoader.with(context).loadRoundCornerImage(item.startsWith("http") || item.startsWith("/storage") || item.startsWith("/sdcard") ? item : ApiServiceFactory.baseUrl + item, vh.imageView);
        } else {
            vh.typeText.setVisibility(View.VISIBLE);
            vh.typeText.setText(getFileExtension(item));
            // Setting the placeholder replaces any thumbnail a recycled row still showed.
            vh.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_default_react_attach));
        }

        // A new listener is attached on every bind; it resolves the row position when clicked, not
        // now.
        vh.itemView.setOnClickListener(new AttachClickListener(this, vh));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout_* attributes of the row's root are not applied by
        // a parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_approval_attach_file, null);
        return new AttachViewHolder(this, view);
    }
}
