/*
 * Form for adding or changing a bank card's name, address and account. createIntent passes an
 * optional BankInfoModel; a null model gives the add title, and a present one fills the three
 * inputs and gives the edit title. Tapping a row focuses its input and opens the keyboard. Done
 * copies the three texts into the model, with empty ones stored as null, returns it under the same
 * key and finishes, so the caller always gets a non-null model back.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.BankInfoModel;
import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.qingyue.cloud.R;

/**
 * 个人信息录入 --银行卡
 */
public class PersonBankModifyActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout bankNameLayout;
    private LinearLayout bankAddressLayout;
    private LinearLayout bankAccountLayout;
    private EditText bankNameInput;
    private EditText bankAddressInput;
    private EditText bankAccountInput;
    /**
     * Null only until the end of initViews, where a missing model is replaced by a new empty one.
     */
    private BankInfoModel bankInfo;
    private static final String BANK_KEY = "BUNDLE_KEY_BANK_INFO";

    /**
     * Passing null opens the form in add mode.
     */
    public static Intent createIntent(BankInfoModel bankInfo, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PersonBankModifyActivity.class);
        intent.putExtra(BANK_KEY, bankInfo);
        return intent;
    }


    @Override
    public final void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves bankInfo null, which selects add mode.
            bankInfo = (BankInfoModel) intent.getSerializableExtra(BANK_KEY);
        }

        bankNameLayout = (LinearLayout) findViewById(R.id.modify_base_bankName);
        bankAddressLayout = (LinearLayout) findViewById(R.id.modify_base_bankAddress);
        bankAccountLayout = (LinearLayout) findViewById(R.id.modify_base_bankAccount);
        bankNameInput = (EditText) findViewById(R.id.modify_base_edit_bankName);
        bankAddressInput = (EditText) findViewById(R.id.modify_base_edit_bankAddress);
        bankAccountInput = (EditText) findViewById(R.id.modify_base_edit_bankAccount);

        bankNameLayout.setOnClickListener(this);
        bankAddressLayout.setOnClickListener(this);
        bankAccountLayout.setOnClickListener(this);
        headSureView.setOnClickListener(this);

        // 初始化标题
        setHeadTitle(bankInfo == null ? "添加银行卡信息" : "修改银行卡信息");
        setHeadSureText(getResources().getString(R.string.common_label_done));

        if (bankInfo != null) {
            bankNameInput.setText(bankInfo.getBankName());
            bankAddressInput.setText(bankInfo.getBankAddr());
            bankAccountInput.setText(bankInfo.getBankAccount());
            // Puts the cursor after the last character of the account number.
            bankAccountInput.setSelection(bankAccountInput.getEditableText().toString().length());
        }

        // Replaced only after the title check above, so the title still tells add from edit; from
        // here on bankInfo is never null, which the done handler relies on.
        if(bankInfo == null){
            bankInfo = new BankInfoModel();
        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_bank;
    }

    @Override
    public void onClick(View v) {
        // 获取EditText焦点
        int id = v.getId();
        // Each row tap focuses the matching input and opens the keyboard for it; the header done
        // view falls through to the save case.
        switch (id) {
            case R.id.modify_base_bankName:
                bankNameInput.requestFocus();
                KeyboardUtil.showSoftInput(this, bankNameInput);
                break;
            case R.id.modify_base_bankAddress:
                bankAddressInput.requestFocus();
                KeyboardUtil.showSoftInput(this, bankAddressInput);
                break;
            case R.id.modify_base_bankAccount:
                bankAccountInput.requestFocus();
                KeyboardUtil.showSoftInput(this, bankAccountInput);
                break;
            case R.id.base_head_sure:
                String bankName = bankNameInput.getEditableText().toString();
                String bankAddress = bankAddressInput.getEditableText().toString();
                String bankAccount = bankAccountInput.getEditableText().toString();

                // Only a zero-length text becomes null; spaces are not trimmed, so an input of "
                // " is stored as two spaces.
                bankInfo.setBankName(TextUtils.isEmpty(bankName)? null : bankName);
                bankInfo.setBankAddr(TextUtils.isEmpty(bankAddress) ? null : bankAddress);
                bankInfo.setBankAccount( TextUtils.isEmpty(bankAccount) ? null : bankAccount);

                final Intent data = new Intent();
                // The result uses the same BANK_KEY as the incoming intent, so the caller reads it
                // back with that key.
                data.putExtra(BANK_KEY, bankInfo);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
