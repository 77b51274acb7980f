/*
 * Binds team members into a list, one row each with an index letter, name, post line, avatar and
 * permission mark. setNewData gives each member an index letter from the first pinyin letter of
 * the name, sorts the list with LetterComparator and hands it to the base adapter. convert then
 * shows the letter header only on the first row of each letter group, found by
 * getPositionForLetter. Row taps go to MemberClickListener, which reads this adapter's listener,
 * manageable flag and context.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.PinyinUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TeamMemberAdapter extends BaseQuickAdapter {
    /**
     * When not empty, this text is appended to every row's post line, after the post name and a
     * "-".
     */
    String extraText;
    /**
     * Together with manageable, decides whether a tap selects a member or opens the member's
     * details.
     */
    MemberSelectListener listener;
    private boolean hideLetter;
    boolean manageable;

    /**
     * Supplies the row layout to the base adapter; the public constructor calls it first.
     */
    private TeamMemberAdapter() {
        super(R.layout.item_recycler_view_team_member);
    }

    public TeamMemberAdapter(Context context, boolean hideLetter, boolean manageable) {
        this();
        this.imageLoader = ImageLoader.getInstance(context);
        this.letterComparator = new LetterComparator(this);
        this.hideLetter = hideLetter;
        this.manageable = manageable;
    }

    private ImageLoader imageLoader;

    private LetterComparator letterComparator;

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder helper, Object item) {
        EmployModel employModel = (EmployModel) item;
        View itemView = helper.getView(R.id.team_member_layout);
        TextView teamMemberLetter = (TextView) helper.getView(R.id.team_member_letter);
        TextView teamMemberUserName = (TextView) helper.getView(R.id.team_member_user_name);
        TextView teamMemberPosition = (TextView) helper.getView(R.id.team_member_user_position);
        ImageView teamMemberHeadImage = (ImageView) helper.getView(R.id.team_member_head_image);
        ImageView teamMemberPermissionView = (ImageView) helper.getView(R.id.team_member_permission_status);

        teamMemberLetter.setText(employModel.getLetter());
        teamMemberUserName.setText(employModel.getEmpName());
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(employModel.getPostname())) {
            stringBuilder.append(employModel.getPostname());
        }

        if (!TextUtils.isEmpty(extraText)) {
            // Example: post "Manager" with extra "Sales" gives "Manager-Sales", no post gives
            // "Sales", and no extra gives "Manager".
            if (!TextUtils.isEmpty(employModel.getPostname())) {
                stringBuilder.append("-");
            }
            stringBuilder.append(extraText);
        }
        teamMemberPosition.setText(stringBuilder.toString());
        // The permission mark shows only when a listener is set, the list is manageable and the
        // member is not a subordinate.
        teamMemberPermissionView.setVisibility((employModel.isMySubordinate() || listener == null || !manageable) ? View.GONE : View.VISIBLE);
        // The photo path is appended to the API base URL.
        imageLoader.with(mContext).loadCircleImage(ApiServiceFactory.baseUrl + employModel.getPhoto(), teamMemberHeadImage);
        int adapterPosition = helper.getAdapterPosition();
        // Each member must have a non-empty letter here, as set by setNewData.
        char charAt = employModel.getLetter().charAt(0);
        // The letter header shows only on the first member of each letter group
        if (hideLetter || adapterPosition != getPositionForLetter(charAt) || "☆".equals(employModel.getLetter())) {
            teamMemberLetter.setVisibility(View.GONE);
        } else {
            teamMemberLetter.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new MemberClickListener(this, employModel));
    }

    @Override
    public final void setNewData(@Nullable List list) {
        if (list != null) {
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                EmployModel employModel = (EmployModel) it.next();
                // Null entries and members with a null name are skipped and keep whatever letter
                // they already had.
                if (!(employModel == null || employModel.getEmpName() == null)) {
                    String pinyin = PinyinUtils.toPinyin(employModel.getEmpName());
                    String letter = "#";
                    if (!TextUtils.isEmpty(pinyin)) {
                        // Example: pinyin "zhang" gives "Z"; pinyin starting with a digit or
                        // another non-letter gives "#", and so does empty pinyin.
                        String upperCase = pinyin.substring(0, 1).toUpperCase();
                        if (upperCase.matches("[A-Z]")) {
                            letter = upperCase;
                        }
                        employModel.setLetter(letter);
                    } else {
                        employModel.setLetter(letter);
                    }
                }
            }
            // The list is sorted in place, so the caller's list is reordered as well.
            Collections.sort(list, letterComparator);
        }
        super.setNewData(list);
    }

    /**
     * A linear scan that returns the first position whose letter, upper-cased, starts with the
     * given character, or -1 if none does. On the sorted list that is the start of the group.
     * Example: letters ☆, A, A, B give 1 for 'A' and -1 for 'C'.
     */
    public final int getPositionForLetter(int letter) {
        for (int position = 0; position < getItemCount(); position++) {
            if (((EmployModel) getItem(position)).getLetter().toUpperCase().charAt(0) == letter) {
                return position;
            }
        }
        return -1;
    }
}
