/*
 * Lets the user pick one of four interface languages and shows a check mark on the chosen row.
 * initData reads the saved language from SharedPrefs, falling back to the device locale's
 * language, and marks that row. A row click only changes the pending choice, and the done button's
 * LanguageClickListener is set up to act on it.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    ProgressHUD progressHud;
    LinearLayout languageContainer;

    /**
     * Maps the code to a row position (zh 0, en 1, ko 2, ja 3) that must match the child order in
     * languageContainer. It shows child 1 of the matching row and hides it in the other rows. An
     * empty or unknown code leaves every mark as it was.
     */
    private void updateLanguageCheck(String language) {
        int index = -1;
        if (!TextUtils.isEmpty(language)) {
            switch (language) {
                case "zh":
                    index = 0;
                    break;
                case "en":
                    index = 1;
                    break;
                case "ko":
                    index = 2;
                    break;
                case "ja":
                    index = 3;
                    break;
                default:
                    index = -1;
                    break;
            }
        }

        if (index != -1) {
            for (int i = 0; i < languageContainer.getChildCount(); i++) {
                // Each row is expected to be a ViewGroup whose second child is the check mark.
                ViewGroup childView = (ViewGroup) languageContainer.getChildAt(i);
                if (childView != null) {
                    View checkMark = childView.getChildAt(1);
                    if (checkMark != null) {
                        checkMark.setVisibility(index == i ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Updates the marks first, then records the choice.
     */
    private void selectLanguage(String language) {
        updateLanguageCheck(language);
        currentLanguage = language;
    }

    /**
     * Pending language code. It starts as the saved or locale language and each row click replaces
     * it.
     */
    String currentLanguage;

    @Override
    public final void initData(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.language_label_title));
        setRightButtonText(getResources().getString(R.string.common_label_done));

        View optionChinese = findViewById(R.id.pick_language_zh);
        View optionEnglish = findViewById(R.id.pick_language_en);
        View optionKorean = findViewById(R.id.pick_language_ko);
        View optionJapanese = findViewById(R.id.pick_language_ja);
        languageContainer = (LinearLayout) findViewById(R.id.pick_language_content);
        optionChinese.setOnClickListener(this);
        optionEnglish.setOnClickListener(this);
        optionKorean.setOnClickListener(this);
        optionJapanese.setOnClickListener(this);
        // The device locale's language is only the default when no saved value exists. A code
        // outside the four leaves no row marked.
        currentLanguage = SharedPrefs.getString2(this,
                "LOCAL_LANGUAGE_TYPE",
                getResources().getConfiguration().locale.getLanguage());
        updateLanguageCheck(currentLanguage);
        setRightButtonClickListener(new LanguageClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_modify_language;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick_language_zh: {
                selectLanguage("zh");
                break;
            }
            case R.id.pick_language_en: {
                selectLanguage("en");
                break;
            }
            case R.id.pick_language_ko: {
                selectLanguage("ko");
                break;
            }
            case R.id.pick_language_ja: {
                selectLanguage("ja");
                break;
            }
            default:
        }
    }
}
