/*
 * Bonus calculator screen. It reads a BonusInfo, a manager flag, an id and a year/month period
 * from its intent, then prefills editable sales fields from the manager or assistant data. Each
 * edit resets the shown result to "?" and enables the calculate button only when every field the
 * role needs is non-empty. A click sends the trimmed text through BonusApi. Manager requests go
 * through BonusRawHandler to BonusCountManagerCallback, and person requests go through
 * BonusStringHandler to BonusCountPersonCallback. Both callbacks write the returned figure into
 * purposeText and hide apiClient's progress.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.BonusAssistant;
import com.selsalin.caidaocloud.enity.BonusInfo;
import com.selsalin.caidaocloud.enity.BonusManager;
import com.selsalin.caidaocloud.network.api.BonusApi;
import com.selsalin.caidaocloud.network.request.BonusClient;
import com.selsalin.caidaocloud.network.request.BonusRawHandler;
import com.selsalin.caidaocloud.network.request.BonusStringHandler;
import com.qingyue.cloud.R;

import java.math.BigDecimal;

public class BonusCountActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private boolean isManager;
    private String countId;
    private String bonusYear;
    private String bonusMonth;

    private BonusInfo bonusInfo;
    private EditText personSalesEdit;
    private EditText personCountEdit;
    private EditText shopSalesEdit;
    private EditText shopCountEdit;
    /**
     * Package-visible so the count callbacks can write the result.
     */
    TextView purposeText;
    private Button purposeButton;
    /**
     * Created on the first calculate click and reused; the callbacks call hideProgress on it.
     */
    BonusClient apiClient;

    /**
     * The keys must match readIntentExtras. BonusInfo is read back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, BonusInfo bonusInfo, boolean isManager,
            String id, String year, String month) {
        Intent intent = new Intent();
        intent.setClass(context, BonusCountActivity.class);
        intent.putExtra("BUNDLE_BONUS_INFO", bonusInfo);
        intent.putExtra("BUNDLE_TYPE_IS_MANAGER", isManager);
        intent.putExtra("BUNDLE_COUNT_ID", id);
        intent.putExtra("BUNDLE_BONUS_YEAR", year);
        intent.putExtra("BUNDLE_BONUS_MONTH", month);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_bonus_count;
    }

    @Override
    public final void readIntentExtras(Bundle savedState) {
        super.readIntentExtras(savedState);

        Intent intent = getIntent();
        // With no intent every field keeps its default, isManager is false and bonusInfo is null,
        // yet initViews reads bonusInfo unconditionally, so callers must supply it.
        if (intent != null) {
            this.bonusInfo = (BonusInfo) intent.getSerializableExtra("BUNDLE_BONUS_INFO");
            this.isManager = intent.getBooleanExtra("BUNDLE_TYPE_IS_MANAGER", false);
            this.countId = intent.getStringExtra("BUNDLE_COUNT_ID");
            this.bonusYear = intent.getStringExtra("BUNDLE_BONUS_YEAR");
            this.bonusMonth = intent.getStringExtra("BUNDLE_BONUS_MONTH");
        }
    }

    @Override
    public final void initViews(Bundle savedState) {
        String countTitle = getResources().getString(R.string.bonus_label_count);
        setActionBarTitle(countTitle);

        personSalesEdit = (EditText) findViewById(R.id.bonus_count_person_sales);
        personCountEdit = (EditText) findViewById(R.id.bonus_count_person_sales_count);
        shopSalesEdit = (EditText) findViewById(R.id.bonus_count_shop_sales);
        shopCountEdit = (EditText) findViewById(R.id.bonus_count_shop_sales_count);

        purposeText = (TextView) findViewById(R.id.bonus_count_purpose);
        purposeButton = (Button) findViewById(R.id.bonus_count_purpose_action);

        // Listeners are attached before the prefill below, so each setText runs onTextChanged and
        // afterTextChanged, setting the result to "?" and the button state from the prefilled
        // values.
        personSalesEdit.addTextChangedListener(this);
        personCountEdit.addTextChangedListener(this);
        shopSalesEdit.addTextChangedListener(this);
        shopCountEdit.addTextChangedListener(this);

        purposeButton.setOnClickListener(this);

        if (isManager) {
            View shopLayout = findViewById(R.id.shop_count_layout);
            shopLayout.setVisibility(View.VISIBLE);
        } else {
            View perLayout = findViewById(R.id.person_sales_layout);
            View pcLayout = findViewById(R.id.person_count_layout);

            perLayout.setVisibility(View.VISIBLE);
            pcLayout.setVisibility(View.VISIBLE);
        }

        if (this.isManager) {
            BonusManager bonusManager = bonusInfo.getManager();
            // Example: sjyj 1.25 gives 12500.00, stripTrailingZeros makes it 1.25E+4, and
            // toPlainString shows "12500" instead of scientific notation.
            BigDecimal themeSales = bonusManager.getSjyj().multiply(new BigDecimal(10000));
            BigDecimal themeCount = bonusManager.getSjbs();

            // intValue drops the fraction, so a count of 3.7 is shown as "3".
            this.shopCountEdit.setText(String.valueOf(themeCount.intValue()));
            this.shopSalesEdit.setText(themeSales.stripTrailingZeros().toPlainString());
        } else {
            BonusAssistant bonusAssistant = bonusInfo.getAssistant();
            BigDecimal salesCount = bonusAssistant.getGrsjbs();
            BigDecimal personalSales = bonusAssistant.getGrsjyj().multiply(new BigDecimal(10000));
            BigDecimal themeSales = bonusAssistant.getDpsjyj().multiply(new BigDecimal(10000));

            this.personSalesEdit.setText(personalSales.stripTrailingZeros().toPlainString());
            this.personCountEdit.setText(String.valueOf(salesCount.intValue()));
            this.shopSalesEdit.setText(themeSales.stripTrailingZeros().toPlainString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit hides the previous result, so a figure for old inputs is never left on screen.
        purposeText.setText("?");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // All four fields are read whatever the role; the check below looks only at the ones that
        // role uses.
        String perSales = personSalesEdit.getEditableText().toString().trim();
        String perCount = personCountEdit.getEditableText().toString().trim();
        String themeSales = shopSalesEdit.getEditableText().toString().trim();
        String themeCount = shopCountEdit.getEditableText().toString().trim();

        boolean enable;
        if (isManager) {
            // A manager needs shop sales and shop count; an assistant needs personal sales,
            // personal count and shop sales.
            enable = !TextUtils.isEmpty(themeSales) && !TextUtils.isEmpty(themeCount);
        } else {
            enable = !TextUtils.isEmpty(perSales) && !TextUtils.isEmpty(perCount) && !TextUtils
                    .isEmpty(themeSales);
        }

        purposeButton.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bonus_count_purpose_action) {
            if (apiClient == null) {
                apiClient = new BonusClient(this);
            }
            // Shown before the request; both callbacks hide it on success and on error.
            apiClient.showLoading();

            if (isManager) {
                // count manager bonus
                String themeSales = shopSalesEdit.getEditableText().toString().trim();
                String themeCount = shopCountEdit.getEditableText().toString().trim();

                ((BonusApi) apiClient.getApi())
                        .countManagerBonus(countId, themeSales, themeCount, bonusYear, bonusMonth)
                        .enqueue(new BonusRawHandler(apiClient,
                                new BonusCountManagerCallback(this)));
            } else {
                // count personal sales bonus
                String perSales = personSalesEdit.getEditableText().toString().trim();
                // The person request carries no year or month, unlike the manager request.
                String perCount = personCountEdit.getEditableText().toString().trim();
                String themeSales = shopSalesEdit.getEditableText().toString().trim();

                ((BonusApi) apiClient.getApi())
                        .countPersonBonus(countId, perSales, perCount, themeSales)
                        .enqueue(new BonusStringHandler(apiClient,
                                new BonusCountPersonCallback(this)));
            }

        }
    }
}
