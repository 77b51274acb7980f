/*
 * Lists file paths as attachment rows, each showing the file name and an icon that is a rounded
 * thumbnail for jpg, jpeg and png paths and a default shape otherwise. The image loader is fetched
 * on the first bind and reused after that.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.qingyue.cloud.R;

public final class FileAttachAdapter extends ListAdapter<String> {

    private ImageLoader imageLoader;

    public FileAttachAdapter(Context context) {
        super(context);
    }
    @Override
    protected final int getLayoutId() {
        return R.layout.layout_person_modify_attach;
    }

    @Override
    public final void bindView(ViewHolder holder, int position) {
        String fileName = items.get(position);
        ImageView imageView = holder.findView(R.id.modify_attach_fileType);
        TextView file_name = holder.findView(R.id.modify_attach_fileName);

        // The name is the text after the last slash, e.g. "/a/b/photo.png" gives "photo.png"; with
        // no slash, lastIndexOf is -1, so the whole path is shown.
        file_name.setText(TextUtils.isEmpty(fileName)?"":fileName.substring(fileName.lastIndexOf("/")+1,fileName.length()));
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getContext());
        }
        String mFilePath = items.get(position);
        // The extension match is case-sensitive for exactly the listed forms, e.g. "x.Png" is not
        // matched. Any other path resets the icon to the default shape, so a reused row drops its
        // last thumbnail.
        if (TextUtils.isEmpty(mFilePath) || mFilePath.split("\\.").length <= 0 || (!mFilePath.endsWith("jpg") && !mFilePath.endsWith("png") && !mFilePath.endsWith("PNG") && !mFilePath.endsWith("jpeg") && !mFilePath.endsWith("JPEG") && !mFilePath.endsWith("JPG"))) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.shape_default_react_attach));
            return;
        }
        // Loading and failure both show the same default shape that non-image rows use.
        ImageOptions options = new ImageOptions(getContext());
        options.showImageOnLoading(R.drawable.shape_default_react_attach);
        options.showImageOnFail(R.drawable.shape_default_react_attach);
        imageLoader.with(getContext()).loadRoundCornerImage(mFilePath,imageView, options);
    }
}
