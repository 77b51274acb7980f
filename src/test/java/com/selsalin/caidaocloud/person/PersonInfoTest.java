package com.selsalin.caidaocloud.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.qingyue.cloud.R;
import com.selsalin.caidaocloud.ui.activity.person.PersonInfoActivity;

import org.junit.Test;

public class PersonInfoTest extends PersonTestCase {

    @Test
    public void personInfoTileShowsMyFileAndPendingChange() {
        answer("mobileV16Employee/findEmployeeAllinfo", ok("{\"employinfo\":{\"empName\":\"李四\",\"orgidTxt\":\"研发部\"},"
                + "\"baseinfo\":{\"genderTxt\":\"男\"},\"edu\":[{\"schoolName\":\"清华大学\"}]}"));
        answer("mobileV16Employee/getApprovalStatus", ok("{\"isApprovaling\":true,\"submitTime\":1700000000}"));
        PersonInfoActivity screen = openTile("M10011", PersonInfoActivity.class);
        waitUntil(() -> text(screen, R.id.person_main_approval_status).contains("审批中"), "the approval status");
        waitUntil(() -> shown(screen).contains("研发部"), "the file");
        assertTrue(shown(screen).contains("清华大学"));
        assertEquals("all", form(request("mobileV16Employee/findEmployeeAllinfo")).get("infoType"));
    }
}
