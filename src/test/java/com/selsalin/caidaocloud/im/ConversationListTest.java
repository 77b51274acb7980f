package com.selsalin.caidaocloud.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.qingyue.cloud.R;
import com.selsalin.caidaocloud.im.activity.ChatActivity;
import com.selsalin.caidaocloud.im.activity.CommonNoticeActivity;
import com.selsalin.caidaocloud.ui.activity.IndexActivity;
import com.selsalin.caidaocloud.web.CWebActivity;
import com.renvitix.ad.base.activity.BCustomWebActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ConversationListTest extends IMTestCase {

    /** M1: the Msg tab logs in to IM, lists the conversations with names and unread counts, and a row opens the chat. */
    @Test
    public void msgTabListsConversationsAndOpensAChat() {
        imUser();
        answer("mobileToken/getFriendByHxUser", ok(friend(2002, "李四", "hx_2002")));
        IndexActivity index = msgTab();
        assertEquals(ME, EMClient.getInstance().getCurrentUser());
        assertTrue(texts(index.getWindow().getDecorView()).contains("登录成功"));

        receive("hx_2002", "你好");
        receive("hx_2002", "在吗");
        receive("caidao_notice_admin", "生日快乐");
        View list = msgList(index);
        waitUntil(() -> texts(list).contains("李四"), "the peer's name");
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("在吗") && shown.contains("2") && shown.contains("通知"));
        assertEquals("hx_2002", JSON.parseObject(request("mobileToken/getFriendByHxUser").getBody().readUtf8())
                .getString("friendUserPrimaryKey"));

        clickConversation(index, "hx_2002");
        ChatActivity chat = next(index, ChatActivity.class);
        assertEquals("hx_2002", chat.getIntent().getStringExtra("userId"));
    }

    /** M3: the notice account's row opens the notices; a server notice opens its detail page. */
    @Test
    public void noticeRowListsNoticesAndOpensTheDetail() {
        imUser();
        IndexActivity index = msgTab();
        EMMessage notice = EMMessage.createTxtReceiveMessage("本月积分已发放", "caidao_notice_admin", ME);
        notice.setAttribute("title", "积分通知");
        notice.setAttribute("id", "42");
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(notice));
        idle();

        clickConversation(index, "caidao_notice_admin");
        CommonNoticeActivity notices = next(index, CommonNoticeActivity.class);
        List<String> shown = texts(notices.findViewById(R.id.notice_message_listView));
        assertTrue(shown.toString(), shown.contains("积分通知") && shown.contains("本月积分已发放"));
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMsgsCount());

        ListView rows = notices.findViewById(R.id.notice_message_listView);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        BCustomWebActivity page = next(notices, BCustomWebActivity.class);
        assertEquals(server.url("/") + "mobileV16/getNoticeDetail/42",
                shadowOf((WebView) page.findViewById(R.id.base_module_webview)).getLastLoadedUrl());
    }

    /** M13: the server's switch shows the HR line on the Msg tab; it opens the customer service page. */
    @Test
    public void hrLineOpensCustomerServiceWhenSwitchedOn() {
        imUser();
        IndexActivity hidden = msgTab();
        assertFalse(texts(msgList(hidden)).contains("联系人事"));

        otherConfig("isShowCustomerService");
        IndexActivity index = msgTab();
        View hr = findText(msgList(index), "联系人事");
        hr.performClick();
        CWebActivity web = next(index, CWebActivity.class);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.base_module_webview)).getLastLoadedUrl()
                .startsWith("https://kefu.easemob.com/webim/im.html"));
    }

    private IndexActivity msgTab() {
        return start(IndexActivity.class, IndexActivity.newTabIntent(app, "2020002"));
    }

    static View msgList(IndexActivity index) {
        return index.getSupportFragmentManager().findFragmentByTag("2020002").getView();
    }

    static void clickConversation(IndexActivity index, String id) {
        EaseConversationList list = find(msgList(index), EaseConversationList.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (((EMConversation) list.getItemAtPosition(i)).conversationId().equals(id)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no conversation " + id);
    }
}
