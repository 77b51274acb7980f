/*
 * Shows one added or deleted attachment: a title chosen by mode, a file name and an optional
 * round-cornered image preview. setModifyData reads its list by position. Element 0 supplies the
 * displayed name and element 1 decides whether a preview is loaded; later elements are fetched but
 * change nothing. The constructor calls updateTitle while mode is still 0, so the title is only
 * set once setModifyData stores the mode and calls updateTitle again.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.ModifyItem;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

import java.util.List;

public class ModifyFileAddLayout extends LinearLayout {

    private TextView titleView;
    private SpannableTextView fileNameView;
    private ImageView fileIconView;
    private ImageLoader imageLoader;
    /**
     * 1 selects the "add" title and 2 the "delete" title. Any other value leaves the title text as
     * inflated.
     */
    private int mode;

    public ModifyFileAddLayout(Context context) {
        this(context, null);
    }

    public ModifyFileAddLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyFileAddLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_modify_file_add, null);
        titleView = (TextView) rootView.findViewById(R.id.modify_attach_add_title);
        fileNameView = (SpannableTextView) rootView.findViewById(R.id.modify_attach_add_fileName);
        fileIconView = (ImageView) rootView.findViewById(R.id.modify_attach_add_file);
        updateTitle();
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Also fetches the ImageLoader instance on every call. setModifyData depends on this, because
     * it uses imageLoader right after calling updateTitle.
     */
    private void updateTitle() {
        imageLoader = ImageLoader.getInstance(getContext());
        String titleString = "";
        if (mode > 0 && mode <= 2) {
            titleString = mode == 1
                    ? getResources().getString(R.string.person_label_add_origin)
                    : getResources().getString(R.string.person_label_delete_origin);
            titleView.setText(titleString);
        }
    }

    public void setModifyData(List<ModifyItem> modelItems, int modelType) {
        this.mode = modelType;
        updateTitle();

        for (int i = 0; i < modelItems.size(); i++) {
            ModifyItem itemModel = modelItems.get(i);
            String oldValue = itemModel.getOldValue();
            String newValue = itemModel.getNewValue();
            String newUrl = itemModel.getNewUrl();

            if (i == 0) {
                // The old value is shown when present, otherwise the new one. For example, old ""
                // and new "contract.pdf" shows "contract.pdf".
                fileNameView.setContent(TextUtils.isEmpty(oldValue) ? itemModel.getNewValue() : oldValue);
            } else if (i == 1) {
                // A preview is attempted if any of old value, new value or URL ends with one of
                // the listed suffixes. Matching is case-sensitive and only covers all-lowercase or
                // all-uppercase forms, so "a.Jpg" is not treated as an image.
                boolean isImage = false;
                String absPath = oldValue;
                String[] fileNameArrs = {oldValue, newValue, newUrl};
                for (String fileName : fileNameArrs) {
                    if (!TextUtils.isEmpty(fileName) && (fileName.endsWith("jpg") ||
                            fileName.endsWith("JPG") ||
                            fileName.endsWith("png") ||
                            fileName.endsWith("PNG") ||
                            fileName.endsWith("JPEG") ||
                            fileName.endsWith("jpeg"))) {
                        isImage = true;
                        break;
                    }
                }

                if (isImage) {
                    // The load path prefers the old value, then the new value, then the URL. The
                    // suffix check may have matched a different one of the three than the path
                    // that ends up being used.
                    if (TextUtils.isEmpty(absPath)) {
                        absPath = !TextUtils.isEmpty(newValue) ? newValue : newUrl;
                    }

                    // The path is appended to ApiServiceFactory.baseUrl, so the stored values are
                    // expected to be server-relative paths.
                    imageLoader.with(getContext()).loadRoundCornerImage(ApiServiceFactory.baseUrl + absPath, fileIconView);
                }
            }
        }
    }

}
