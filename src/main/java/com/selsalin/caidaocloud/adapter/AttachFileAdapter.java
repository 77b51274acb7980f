/*
 * Binds attachment paths, with optional display names, to grid cells that show a name and either a
 * round-cornered thumbnail or a placeholder. setData stores the names in the adapter's own list
 * and passes the paths to the base ListAdapter. bindView pairs the two lists by position.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A policy's attachments in a grid: a thumbnail for an image, and the file's name (its given name, else
 * the last part of its path).
 */
public final class AttachFileAdapter extends ListAdapter<String> {

    private final List<String> names = new ArrayList<String>();
    private ImageLoader imageLoader;

    public AttachFileAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_person_modify_attach;
    }

    /** The attachments' paths, and their names in the same order (fewer names, or none, are allowed). */
    public void setData(List<String> paths, List<String> fileNames) {
        // Names are copied into the adapter's own list, so later changes to the caller's list do
        // not reach it. Null fileNames leaves the list empty.
        names.clear();
        if (fileNames != null) {
            names.addAll(fileNames);
        }
        // Null paths become an empty list, so the grid shows nothing instead of failing.
        setItems(paths == null ? new ArrayList<String>() : paths);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        String path = items.get(position);
        ImageView imageView = holder.findView(R.id.modify_attach_fileType);
        TextView nameView = holder.findView(R.id.modify_attach_fileName);
        // A position past the end of names has no given name and falls back to the path.
        String name = position < names.size() ? names.get(position) : null;
        if (TextUtils.isEmpty(name)) {
            // For example, "docs/report.pdf" gives "report.pdf". A path without "/" gives
            // lastIndexOf -1, so the whole path is used.
            name = TextUtils.isEmpty(path) ? "" : path.substring(path.lastIndexOf("/") + 1);
        }
        nameView.setText(name);
        // An empty path, or one that FileUtil.isImageFile rejects, gets the placeholder and skips
        // the loader.
        if (TextUtils.isEmpty(path) || !FileUtil.isImageFile(path)) {
            imageView.setImageResource(R.drawable.shape_default_react_attach);
            return;
        }
        // The loader is fetched once, on the first image bind, and reused after that.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getContext());
        }
        ImageOptions options = new ImageOptions(getContext());
        // The placeholder also covers loading and failure, so a recycled cell never keeps its
        // previous image.
        options.showImageOnLoading(R.drawable.shape_default_react_attach);
        options.showImageOnFail(R.drawable.shape_default_react_attach);
        imageLoader.with(getContext()).loadRoundCornerImage(path, imageView, options);
    }
}
