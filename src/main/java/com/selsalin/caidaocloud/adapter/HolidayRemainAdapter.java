/*
 * Renders one leave type's balance card from a HolidayAllRemainModel: the remaining, quota, used,
 * frozen, current, adjusted, deducted, invalid and left amounts as text, plus a title made of the
 * leave name and its unit. Every amount goes through formatDecimal, and a null amount prints "0".
 * The three remaining-day rows are shown or hidden as a group, depending on whether a positive
 * remaining balance exists.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.HolidayAllRemainModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

import java.math.BigDecimal;

public final class HolidayRemainAdapter extends BaseQuickAdapter
{
    /**
     * The no-argument constructor fixes the row layout; the public constructor takes a byte it
     * never reads and only delegates here.
     */
    private HolidayRemainAdapter()
    {
        super(R.layout.layout_recycler_holiday);
    }

    public HolidayRemainAdapter(byte ignored)
    {
        this();
    }

    // Strips trailing zeros; any zero value is printed as "0".
    private static String formatDecimal(BigDecimal decimal)
    {
        // Non-zero values lose trailing zeros, so 2.50 becomes 2.5. toPlainString then avoids
        // exponent form, so 10.00, which is 1E+1 after stripping, prints "10". A zero of any
        // scale, such as 0.00, is replaced by the plain ZERO constant.
        if (decimal.compareTo(BigDecimal.ZERO) != 0)
        {
            decimal = decimal.stripTrailingZeros();
        }
        else
        {
            decimal = BigDecimal.ZERO;
        }

        return decimal.toPlainString();
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data)
    {
        HolidayAllRemainModel item = (HolidayAllRemainModel) data;
        TextView remindView = helper.getView(R.id.item_holiday_remind);
        TextView remindUseView = helper.getView(R.id.item_holiday_remind_use);
        TextView remindInvalidView = helper.getView(R.id.item_holiday_remind_invalid);

        TextView quotaView = helper.getView(R.id.item_holiday_quota);
        TextView quotaUseView = helper.getView(R.id.item_holiday_quota_use);
        TextView quotaFreezeView = helper.getView(R.id.item_holiday_quota_freeze);
        TextView quotaNewView = helper.getView(R.id.item_holiday_quota_now);
        TextView quotaAdjustView = helper.getView(R.id.item_holiday_quota_adjust);
        TextView quotaDeductionView = helper.getView(R.id.item_holiday_quota_deduction);
        TextView quotaInvalidView = helper.getView(R.id.item_holiday_quota_invalid);
        TextView holidayNameView = helper.getView(R.id.item_holiday_leave_name);
        TextView leftView = helper.getView(R.id.item_holiday_left_quota);

        // Each amount below follows the same rule: a null getter result shows "0" and never
        // reaches formatDecimal.
        remindView.setText(item.getRemainDay() == null ? "0" : formatDecimal
                (item.getRemainDay()));
        remindUseView.setText(item.getRemainUsed() == null ? "0" : formatDecimal(item
                .getRemainUsed()));
        remindInvalidView.setText(item.getRemainInvalid() == null ? "0" : formatDecimal(item
                .getRemainInvalid()));

        quotaView.setText(item.getQuotaDay() == null ? "0" : formatDecimal(item
                .getQuotaDay()));
        quotaUseView.setText(item.getQuotaUsed() == null ? "0" : formatDecimal(item
                .getQuotaUsed()));
        quotaFreezeView.setText(item.getQuotaFreeze() == null ? "0" : formatDecimal(item
                .getQuotaFreeze()));
        quotaNewView.setText(item.getNowQuotaDay() == null ? "0" : formatDecimal(item
                .getNowQuotaDay()));
        quotaAdjustView.setText(item.getAdjustDay() == null ? "0" : formatDecimal(item
                .getAdjustDay()));
        quotaDeductionView.setText(item.getDeductionDay() == null ? "0" : formatDecimal(item
                .getDeductionDay()));

        // The invalid column is the sum of two fields, with each null treated as zero; for example
        // adjustInvalid 1.5 and a null quotaInvalid display "1.5".
        BigDecimal temp1 = item.getAdjustInvalid() != null ?item.getAdjustInvalid() : new BigDecimal(0);
        BigDecimal temp2 = item.getQuotaInvalid() != null ? item.getQuotaInvalid() : new BigDecimal(0);
        quotaInvalidView.setText(formatDecimal(temp1.add(temp2)));

        Context context = this.mContext;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(item.getHolidayName());
        // start marks where the unit suffix begins, so both spans cover only the "(unit)" part and
        // leave the name in the view's own size and color.
        int start = builder.length();
        builder.append(String.format("(%s)", item.getTimeUnit()));
        // EXCLUSIVE_INCLUSIVE means text appended at the end of the span would take the same size
        // and color as the unit.
        builder.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R
                .dimen.sp_14)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                .text_99)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        holidayNameView.setText(builder);

        leftView.setText(item.getLeftQuotaDay() == null ? "0" : formatDecimal(item
                .getLeftQuotaDay()));

        // Visibility is set on the parents rather than on the text views, so each whole row hides.
        // A null, zero or negative remaining balance hides all three rows, and the else branch is
        // needed so a reused row that was shown before is hidden again.
        if (item.getRemainDay() != null && item.getRemainDay().compareTo(new BigDecimal(0)) > 0)
        {
            ViewGroup parent1 = (ViewGroup) remindView.getParent();
            ViewGroup parent2 = (ViewGroup) remindUseView.getParent();
            ViewGroup parent3 = (ViewGroup) remindInvalidView.getParent();

            parent1.setVisibility(View.VISIBLE);
            parent2.setVisibility(View.VISIBLE);
            parent3.setVisibility(View.VISIBLE);
        }
        else
        {
            ViewGroup parent1 = (ViewGroup) remindView.getParent();
            ViewGroup parent2 = (ViewGroup) remindUseView.getParent();
            ViewGroup parent3 = (ViewGroup) remindInvalidView.getParent();

            parent1.setVisibility(View.GONE);
            parent2.setVisibility(View.GONE);
            parent3.setVisibility(View.GONE);
        }
    }
}
