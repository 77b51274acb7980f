package com.selsalin.caidaocloud.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.qingyue.cloud.R;
import com.renvitix.ad.base.activity.BCustomWebActivity;
import com.renvitix.ad.base.activity.BSingleCFrgmentActivity;
import com.renvitix.ad.base.activity.BSingleFrgmentActivity;
import com.renvitix.ad.base.common.intent.IntentConfigurer;
import com.renvitix.ad.base.data.HttpManager;
import com.selsalin.caidaocloud.AppTestCase;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.enity.*;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.im.activity.*;
import com.selsalin.caidaocloud.im.fragment.ContactDetailActivity;
import com.selsalin.caidaocloud.im.fragment.SearchResultFragment;
import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.*;
import com.selsalin.caidaocloud.ui.activity.apply.*;
import com.selsalin.caidaocloud.ui.activity.bonus.BonusActivity;
import com.selsalin.caidaocloud.ui.activity.bonus.BonusCountActivity;
import com.selsalin.caidaocloud.ui.activity.fieldsign.FieldSignActivity;
import com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon.BlueSignNewActivity;
import com.selsalin.caidaocloud.ui.activity.integral.*;
import com.selsalin.caidaocloud.ui.activity.pattern.ConfirmPatternActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.CusPatternConfirmActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.CusSetPatternActivity;
import com.selsalin.caidaocloud.ui.activity.pattern.PatternPreferences;
import com.selsalin.caidaocloud.ui.activity.paybill.PayBillActivity;
import com.selsalin.caidaocloud.ui.activity.person.*;
import com.selsalin.caidaocloud.ui.activity.policy.PolicyPointLikeActivity;
import com.selsalin.caidaocloud.ui.activity.policy.SearchPolicyActivity;
import com.selsalin.caidaocloud.ui.activity.sign.*;
import com.selsalin.caidaocloud.ui.fragment.FieldSignListActivity;
import com.selsalin.caidaocloud.ui.fragment.LinkCountActivity;
import com.selsalin.caidaocloud.util.share.ShareBean;
import com.selsalin.caidaocloud.util.share.ShareHelper;
import com.selsalin.caidaocloud.web.CWebActivity;
import com.selsalin.caidaocloud.widget.AdvanceWebActivity;
import com.selsalin.caidaocloud.widget.crop.CropImageActivity;
import com.selsalin.caidaocloud.widget.crop.ImageCropper;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPagerActivity;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerActivity;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder2;
import com.selsalin.caidaocloud.wxapi.WXEntryActivity;
import com.baidu.mapapi.model.LatLng;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/**
 * Issue 10: every Activity of the manifest opens under Robolectric the way the app opens it — with
 * the intent its own caller builds — inflates its layout and shows its first screen with no
 * exception. Screens whose first screen asks the server get minimal answers of the shape their
 * callbacks read; a call left unanswered fails the screen.
 *
 * Not opened: BFragmentActivity (the base of the fragment hosts: it sets no content of its own and
 * nothing starts it) and BasePatternActivity (a bare pattern pad wired to nothing; the app shows it
 * only through its subclasses, opened below).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest extends AppTestCase {

    /** Starts the screen from a host activity, as the app's own caller does. */
    interface Opener {
        void open(ScreensTest test, Activity host) throws Exception;
    }

    /** What the screen's opening needs beyond the login: stored settings, a device state. */
    interface Setup {
        void run(ScreensTest test) throws Exception;
    }

    /** The check of a screen that shows no layout of its own (a pass-through). */
    interface Check {
        void check(ScreensTest test, Activity screen) throws Exception;
    }

    static final class Screen {
        final Class<? extends Activity> type;
        final Opener opener;
        final int[] ids;
        final Map<String, String> answers = new LinkedHashMap<>();
        boolean loggedOut;
        Setup setup;
        /** A further check; with noLayout set, the only one. */
        Check check;
        boolean noLayout;
        boolean closes;

        Screen(Class<? extends Activity> type, Opener opener, int... ids) {
            this.type = type;
            this.opener = opener;
            this.ids = ids;
        }

        Screen answer(String path, String json) {
            answers.put(path, json);
            return this;
        }

        /** A screen before the login. */
        Screen out() {
            loggedOut = true;
            return this;
        }

        Screen given(Setup setup) {
            this.setup = setup;
            return this;
        }

        /** A screen with no layout of its own: only this check applies. */
        Screen passThrough(Check check) {
            this.check = check;
            noLayout = true;
            return this;
        }

        /** A screen that shows its layout and moves on by itself (the splash). */
        Screen routes(Check check) {
            this.check = check;
            closes = true;
            return this;
        }
    }

    // ------------------------------------------------------------------ how the app opens screens

    interface IntentBuilder {
        Intent build(Context context) throws Exception;
    }

    /** A static intent builder of the screen or of its caller (newIntent, createIntent …). */
    static Opener intent(IntentBuilder builder) {
        return (t, host) -> host.startActivity(builder.build(host));
    }

    /** A tile of the menu, tapped through MenuHelper as the Work and Me tabs do. */
    static Opener menu(String menuId) {
        return menu(menuId, null);
    }

    static Opener menu(String menuId, String actionUrl) {
        return (t, host) -> t.tapTile(host, tile(menuId, "应用", actionUrl));
    }

    /** ActivityLauncher.launchWithTitle(context, Screen.class, ""), as MenuHelper and others call it. */
    static Opener titled(Class<? extends Activity> type) {
        return (t, host) -> com.renvitix.ad.base.common.ActivityLauncher.launchWithTitle(host, type, "");
    }

    /** A screen nothing in the app starts: opened with a plain intent (and the extras it reads). */
    static Opener unreached(Class<? extends Activity> type, IntentConfigurer extras) {
        return (t, host) -> {
            Intent i = new Intent(host, type);
            if (extras != null) {
                extras.configure(i);
            }
            host.startActivity(i);
        };
    }

    static <T> T model(Class<T> type, String json) {
        return JSON.parseObject(json, type);
    }

    static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    static final String NONE = ok("[]");
    static final String EMPTY = ok("{}");
    /** An organisation as mobileV16/getSelOrg and getOrg hand it out. */
    static final String ORG = ok("{\"orgid\":1,\"orgname\":\"总公司\",\"suborg\":[],\"employees\":[],"
            + "\"orgLine\":[{\"orgid\":1,\"orgname\":\"总公司\"}]}");
    static final String FRIEND = "{\"status\":1,\"data\":{\"empid\":2003,\"empName\":\"王五\",\"imUser\":\"hx_2003\"}}";

    static ApplyInfo leave() {
        return model(ApplyInfo.class, "{business_key:'123_7',func_type:'1',func_name:'请假申请',proc_inst_id:'p7',"
                + "node_id:'n1',task_id:'t7',emp_name:'张三'}");
    }

    static PolicyModel policy() {
        return model(PolicyModel.class, "{policyId:'p1',policyName:'考勤制度',policyUrl:'mobileV16/policy/p1',"
                + "policyFrom:'人事部',publishTime:1700000000,viewCount:3}");
    }

    static IntegralSignTaskReward reward() {
        return model(IntegralSignTaskReward.class, "{emp_id:2002,name:'李四',reward_integral:20}");
    }

    /** Logged in to IM as IndexActivity does after the login, with a group the IM cloud keeps. */
    static void imGroup(ScreensTest t) {
        t.imLoggedIn();
        group("g1", "项目组", ME, ME, "hx_2002");
    }

    static void pattern(ScreensTest t) {
        PatternPreferences.saveGesture(t.app, "1235");
    }

    // ------------------------------------------------------------------ the table

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        List<Screen> s = new ArrayList<>();
        // renvitix hosts
        s.add(new Screen(BCustomWebActivity.class, (t, h) -> ActivityLauncher.launch(h, BCustomWebActivity.class,
                new ChatLaunchParams("通知"), i -> {
                    // NoticeWebIntentSetter: a notice of the message list
                    i.putExtra("__url_", ApiServiceFactory.baseUrl + "mobileV16/getNoticeDetail/42");
                    i.putExtra("key_webview_title_fixed", true);
                }), R.id.base_module_webview, R.id.custom_actionbar_container));
        s.add(new Screen(BSingleFrgmentActivity.class, menu("M10099"), R.id.base_tbar_framelayout));
        s.add(new Screen(BSingleCFrgmentActivity.class, (t, h) -> ActivityLauncher.startCFragment(h,
                SearchResultFragment.class, new ChatLaunchParams("王五的查询结果"),
                i -> i.putExtra(SearchResultFragment.QUERY_PARAM_KEY, "王五")), R.id.base_module_framelayout));
        // im
        s.add(new Screen(ApprovalNoticeActivity.class, intent(ApprovalNoticeActivity::newIntent),
                R.id.approval_message_listView, R.id.approval_message_refresh));
        s.add(new Screen(ChatActivity.class, intent(c -> ChatActivity.newIntent(c, "hx_2002", null)), R.id.container)
                .answer("mobileToken/getFriendByHxUser", ok("{\"empid\":2002,\"empName\":\"李四\",\"imUser\":\"hx_2002\"}")));
        s.add(new Screen(CommonNoticeActivity.class, intent(CommonNoticeActivity::newIntent),
                R.id.notice_message_listView, R.id.notice_message_refresh));
        s.add(new Screen(IMAddGroupActivity.class, intent(IMAddGroupActivity::newIntent),
                R.id.im_add_group_name, R.id.im_add_group_next));
        s.add(new Screen(IMChooseContactActivity.class, intent(IMChooseContactActivity::createIntent),
                R.id.layout_recycleView, R.id.contacts_sidebar).answer("mobileToken/getFriends", NONE));
        s.add(new Screen(IMEditGroupTipsActivity.class, intent(c -> IMEditGroupTipsActivity.createIntent(c, "周会群")),
                R.id.im_edit_group_tips_content, R.id.im_edit_group_tips_count));
        s.add(new Screen(IMFindFriendActivity.class, intent(IMFindFriendActivity::createIntent),
                R.id.layout_recycleView, R.id.org_link).answer("mobileV16/getSelOrg", ORG));
        s.add(new Screen(IMGroupDetailActivity.class, intent(c -> IMGroupDetailActivity.createIntent(c, "g1")),
                R.id.im_group_detail_groupName, R.id.im_group_detail_memberLayout)
                .answer("mobileToken/getGroupMember", ok("[{\"empId\":1001,\"empName\":\"张三\",\"imUser\":\"hx_1001\"}]"))
                .given(ScreensTest::imGroup));
        s.add(new Screen(IMGroupMemberActivity.class, intent(c -> IMGroupMemberActivity.createIntent(c,
                list(model(IMMemberModel.class, "{empid:1001,empName:'张三',imUser:'hx_1001'}")), "g1", true)),
                R.id.layout_recycleView, R.id.im_edit_member_title).given(ScreensTest::imUser));
        s.add(new Screen(IMMyFriendActivity.class, menu("M10003"), R.id.layout_recycleView, R.id.im_contact_my_group)
                .answer("mobileToken/getFriends", NONE));
        s.add(new Screen(IMMyGroupActivity.class, intent(IMMyGroupActivity::createStartIntent), R.id.layout_recycleView));
        s.add(new Screen(IMSearchFriendActivity.class,
                intent(c -> IMSearchFriendActivity.buildIntent(c, IMSearchFriendActivity.class)),
                R.id.im_search_edit, R.id.layout_recycleView));
        s.add(new Screen(ContactDetailActivity.class, intent(c -> ContactDetailActivity.createIntent(c, "2003")),
                R.id.user_name, R.id.add_to_connector).answer("mobileToken/getFriendByEmpId", FRIEND));
        // ui.activity
        s.add(new Screen(AllMenuActivity.class, titled(AllMenuActivity.class), R.id.work_subMenu, R.id.work_banner_content));
        s.add(new Screen(ChooseOriginActivity.class, intent(ChooseOriginActivity::newIntent), R.id.layout_empty_recycleView)
                .answer("mobileV16/getOrg", ORG));
        s.add(new Screen(CyclePageActivity.class, titled(CyclePageActivity.class), R.id.pager_banner, R.id.enter_button).out());
        s.add(new Screen(FestivalActivity.class, menu("M10017"), R.id.festival_all_recyclerView)
                .answer("mobileV16/getAllRemainDays", NONE));
        s.add(new Screen(FindPassWordActivity.class, intent(c -> FindPassWordActivity.newIntent(c, "zhangsan")),
                R.id.main_content).out());
        s.add(new Screen(IndexActivity.class, intent(c -> IndexActivity.buildIntent(c, IndexActivity.class)),
                R.id.index_Content, R.id.index_bottom)
                .answer("mobileV16/getUpdMsg", ok("")).answer("mobileV18/birthPush", NONE)
                .answer("mobile/home/resList", "{\"list\":\"[]\"}").answer("mobileV18/getHolidayWorkTimeInfo2", NONE)
                .answer("mobileV16/searchCorpPolicy", NONE).answer("mobileV16/searchReadArrays", ok(0)));
        s.add(new Screen(LanguageActivity.class, intent(c -> LanguageActivity.createIntent(c, LanguageActivity.class)),
                R.id.pick_language_zh, R.id.pick_language_en));
        s.add(new Screen(LoginActivity.class, intent(c -> LoginActivity.createIntent(c, (String) null)),
                R.id.login_editText_account, R.id.login_submit_loginAction).out());
        s.add(new Screen(ModifyAddressActivity.class, intent(c -> ModifyAddressActivity.createIntent(c, new ArrayList<>())),
                R.id.address_edit_name, R.id.address_edit_url).out());
        s.add(new Screen(MyContractActivity.class, menu("M10020"), R.id.layout_my_contract_listView)
                .answer("mobileV16/getSignContractList", NONE));
        s.add(new Screen(MyEvaluationActivity.class, unreached(MyEvaluationActivity.class, null),
                R.id.layout_my_contract_listView).answer("mobile/ass/my_activities", ok("{\"rows\":[]}")));
        s.add(new Screen(MyRecordActivity.class, menu("M10023"), R.id.my_record_recyclerView, R.id.my_record_filter_type)
                .answer("mobileV18/searchEmpChangeInfo", NONE));
        s.add(new Screen(MySurveyActivity.class, menu("M101022"), R.id.layout_my_contract_listView)
                .answer("mobileV16/getWj", ok("{\"rows\":[]}")));
        s.add(new Screen(PolicyWebActivity.class, intent(c -> PolicyWebActivity.createIntent(c, policy())),
                R.id.base_module_webview, R.id.policy_policyName)
                .answer("mobileV16/readCorpPolicy", ok("")).answer("mobileV16/collectPolicyCount", ok(0))
                .answer("mobileV16/getPolicyPointLikeList", NONE));
        s.add(new Screen(RegisterAccountActivity.class,
                intent(c -> RegisterAccountActivity.createIntent(c, RegisterAccountActivity.class)),
                R.id.register_phone_account, R.id.register_do_registerAction).out());
        s.add(new Screen(SettingActivity.class, intent(c -> SettingActivity.createIntent(c, SettingActivity.class)),
                R.id.setting_modify_passWord, R.id.exit));
        s.add(new Screen(SettingAddressActivity.class, intent(SettingAddressActivity::getStartIntent),
                R.id.pick_address, R.id.address_add).out());
        s.add(new Screen(SplashActivity.class,
                intent(c -> c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()))).out()
                .routes((t, a) -> started(a, LoginActivity.class)));
        s.add(new Screen(TeamInfoActivity.class, menu("M10012"), R.id.team_info_container, R.id.team_info_search_input)
                .answer("mobileV16/getSelOrg", ORG));
        s.add(new Screen(TeamMemberDetailActivity.class, intent(c -> TeamMemberDetailActivity.createIntent(c,
                model(EmployModel.class, "{empid:2002,empName:'李四',gender:'M',email:'lisi@corp.cn'}"))),
                R.id.team_member_detail_user_name, R.id.team_member_detail_email)
                .answer("mobileToken/getFriendByEmpId", FRIEND));
        s.add(new Screen(WifiSignActivity.class, menu("M10100105"), R.id.wifi_sign_recyclerView, R.id.wifi_sign_ssid)
                .answer("mobileLeave/getRegisterAction", "{\"status\":1,\"registerType\":1}")
                .answer("mobileLeave/getWifiList", NONE));
        s.add(new Screen(WorkCalendarActivity.class, menu("M10004"), R.id.workCalendarView, R.id.workCalendar_title)
                .answer("mobileV16/getShiftByMonthByEmpId", NONE)
                .answer("mobileV18/getWorkTimeCalendarByEmpId/" + new SimpleDateFormat("yyyyMM").format(new Date()), EMPTY)
                .answer("mobileV16/getShiftByDateByEmpId", NONE)
                .answer("mobileV18/getEmpWorkTimeByDayAndEmpId/" + new SimpleDateFormat("yyyyMMd").format(new Date()), EMPTY));
        // apply
        s.add(new Screen(ApplyAttachFileActivity.class, unreached(ApplyAttachFileActivity.class,
                i -> i.putExtra("BUNDLE_KEY_FILE_CONTENT", "upload/a.pdf,upload/b.png")),
                R.id.common_refreshLayout_listView));
        s.add(new Screen(ApplyDealActivity.class, intent(c -> ApplyDealActivity.createIntent(c, 0, leave(), null, null, null)),
                R.id.apply_deal_reson, R.id.apply_deal_sure));
        s.add(new Screen(ApplyDetailActivity.class, intent(c -> ApplyDetailActivity.newIntent(c, 1, leave(), true)),
                R.id.apply_detail_approval, R.id.approval_flow_list)
                .answer("mobileV16/viewLeaveMsg", EMPTY).answer("mobileV16/getWfApprovalFlows", NONE)
                .answer("mobileV16/checkHaveRevokeAuth", ok("true")));
        s.add(new Screen(ApplyHolidayActivity.class, menu("M10008"), R.id.apply_holiday_leaveType, R.id.apply_holiday_beginTime)
                .answer("mobileV16/getLeaveTypes", NONE).answer("mobileWorkflow/getNodeNameList/1", NONE));
        s.add(new Screen(ApplyMyActivity.class, unreached(ApplyMyActivity.class, null), R.id.fragment_approval_viewPager)
                .answer("mobileV16/getWfApprovaledList", ok("{\"rows\":[]}")));
        s.add(new Screen(ApplyQuiteActivity.class, menu("M10010"), R.id.apply_quite_reason, R.id.apply_quite_beginTime)
                .answer("mobile/getParmDictByTypeCode", NONE).answer("mobilePersonnel/isApplyDemission", ok(false)));
        s.add(new Screen(ApplySuccessActivity.class, intent(c -> ApplySuccessActivity.createIntent(c, 1)),
                R.id.apply_success_tips, R.id.apply_common_submit));
        s.add(new Screen(ApplyTravelActivity.class, menu("M10024"), R.id.apply_holiday_leaveType)
                .answer("mobileV16/getBusinessTravelTypes", NONE).answer("mobileV16/getValueBykey", ok(0))
                .answer("mobileWorkflow/getNodeNameList/45", NONE));
        s.add(new Screen(ApplyWorkActivity.class, menu("M10009"), R.id.apply_work_beginTime, R.id.apply_work_endTime)
                .answer("mobileWorkflow/getNodeNameList/2", NONE));
        s.add(new Screen(ApprovalActivity.class, unreached(ApprovalActivity.class, null), R.id.fragment_approval_viewPager)
                .answer("mobileV16/getWfApprovaledList", ok("{\"rows\":[]}")));
        s.add(new Screen(ChooseHolidayTypeActivity.class, unreached(ChooseHolidayTypeActivity.class, null),
                R.id.choose_holiday_type_listView).answer("mobileV16/getLeaveTypes", NONE));
        s.add(new Screen(MyApplyActivity.class, menu("M10006"), R.id.drawer_layout, R.id.approval_search)
                .answer("mobileWorkflow/getUserTaskList", ok("{\"rows\":[]}")));
        s.add(new Screen(MyApprovalActivity.class, menu("M10007"), R.id.approval_tab_layout, R.id.approval_search)
                .answer("mobileWorkflow/getOwnerTaskList", ok("{\"rows\":[]}")));
        s.add(new Screen(PickApprovalUserActivity.class, intent(c -> PickApprovalUserActivity.buildIntent(c, "1", "n1", null)),
                R.id.layout_recycleView, R.id.pick_approval_head_title)
                .answer("mobileWorkflow/getTaskNodeEmpList", NONE));
        // bonus, field sign
        s.add(new Screen(BonusActivity.class, menu("M200032"), R.id.bonus_main_content).answer("bonus/getBonusAndInfos", EMPTY));
        s.add(new Screen(BonusCountActivity.class, intent(c -> BonusCountActivity.createIntent(c,
                model(BonusInfo.class, "{manager:{sjyj:1.25,sjbs:3}}"), true, "11", "2024", "05")), R.id.bonus_count_purpose));
        s.add(new Screen(FieldSignActivity.class, menu("M10016"), R.id.field_sign_list, R.id.field_sign_next_action)
                .answer("mobileLeave/getOutWorkerRegisterByDate", NONE));
        s.add(new Screen(BlueSignNewActivity.class, menu("M10100104"), R.id.sign_blue_RecycleView, R.id.sign_system_time)
                .given(ScreensTest::bluetoothOn).answer("mobileLeave/getRegisterAction", "{\"status\":1,\"registerType\":1}")
                .answer("mobileLeave/getiBeaconUuid2", ok("{\"uuid\":\"FDA50693-A4E2-4FB1-AFCF-C6EB07647825\",\"subs\":[]}")));
        // integral
        s.add(new Screen(ApplyEvpTaskActivity.class, intent(c -> ApplyEvpTaskActivity.createIntent(c, true, true, "")),
                R.id.apply_evp_result, R.id.apply_evp_action_sure));
        s.add(new Screen(GrabTaskIntegralActivity.class, intent(c -> GrabTaskIntegralActivity.createIntent(c, 7, reward())),
                R.id.grab_integral_task_action, R.id.grab_integral_task_title)
                .answer("mobile/jf/is_rob_integral", ok("{\"state\":1}")));
        s.add(new Screen(GuideIntegralActivity.class, intent(c -> GuideIntegralActivity.createIntent(c, GuideIntegralActivity.class)),
                R.id.guide_integral_webView));
        s.add(new Screen(IntegralHistoryActivity.class,
                intent(c -> IntegralHistoryActivity.createIntent(c, IntegralHistoryActivity.class)),
                R.id.integral_history_viewPager, R.id.integral_history_indicator)
                .answer("mobile/jf/red-total", ok("{\"total_integral\":0,\"total_numer\":0}")).answer("mobile/jf/red-list", NONE));
        s.add(new Screen(IntegralPolicyInfoActivity.class,
                intent(c -> IntegralPolicyInfoActivity.buildIntent(c, IntegralPolicyInfoActivity.class)),
                R.id.bg_activity_policy_info));
        s.add(new Screen(IntegralPolicyTaskActivity.class,
                intent(c -> IntegralPolicyTaskActivity.createIntent(c, IntegralPolicyTaskActivity.class)),
                R.id.integral_task_listView).answer("mobile/jf/task_type", ok("{\"taks_type\":\"\"}")));
        s.add(new Screen(IntegralRecordActivity.class, intent(c -> IntegralRecordActivity.createIntent(c, -1)),
                R.id.common_refreshLayout_listView).answer("mobile/jf/sList", NONE));
        s.add(new Screen(IntegralSignDetailActivity.class, intent(c -> IntegralSignDetailActivity.newIntent(c,
                model(IntegralSignTask.class, "{task_id:7,name_:'周末义工',opt_type:'1',reward:20,participate_number:50,"
                        + "sign_up_number:5,task_state:2,is_joined:false,start_time:'2024-03-01',end_time:'2024-03-12'}"))),
                R.id.integral_sign_task_detail_name, R.id.integral_sign_task_detail_listview)
                .answer("mobile/jf/sign_up_info", ok("{\"note\":\"\",\"thumbs_num\":0,\"view_num\":0,\"is_thumb\":false}"))
                .answer("mobile/jf/sign_up_issued", NONE));
        s.add(new Screen(IntegralTaskDetailActivity.class, intent(c -> IntegralTaskDetailActivity.newIntent(c, "3")),
                R.id.integral_task_detail_name, R.id.integral_task_detail_desc)
                .answer("mobile/jf/task_info", EMPTY));
        s.add(new Screen(IntegralTaskMoreActivity.class, intent(c -> IntegralTaskMoreActivity.newIntent(c, false)),
                R.id.more_integral_listView).answer("mobile/jf/sign_up_list", NONE));
        s.add(new Screen(MyIntegralActivity.class, menu("M10018"), R.id.my_integral_more_task, R.id.my_integral_detail)
                .answer("mobile/jf/info", ok("{\"integral\":0}")).answer("mobile/jf/d-list", NONE)
                .answer("mobile/jf/placed_top", ok("{\"is_policy\":false,\"sign_ups\":[]}")).answer("mobile/jf/sList", NONE)
                .answer("mobile/jf/advertising", EMPTY));
        s.add(new Screen(RedEvpDetailActivity.class, intent(c -> RedEvpDetailActivity.newIntent(c, false, "o1", "hx_2002")),
                R.id.red_evp_list, R.id.red_evp_head_title).answer("mobile/jf/red_info", ok("{\"info\":{\"name\":\"张三\",\"number\":1},\"red_list\":[]}")));
        s.add(new Screen(SendIntegralActivity.class, intent(c -> SendIntegralActivity.newIntent(c, "11", false)),
                R.id.send_integral_count, R.id.send_integral_submit));
        s.add(new Screen(SendIntegralModeActivity.class, intent(c -> SendIntegralModeActivity.newIntent(c, "11")),
                R.id.integral_choose_mode_person, R.id.integral_choose_mode_sure));
        s.add(new Screen(SendIntegralResultActivity.class, intent(c -> SendIntegralResultActivity.newIntent(c, 20L, 80L)),
                R.id.integral_choose_result_resultTips));
        s.add(new Screen(SendRedEvpActivity.class, intent(c -> SendRedEvpActivity.newIntent(c, false, 0, "hx_2002")),
                R.id.send_red_eve_count, R.id.send_red_eve_submit));
        s.add(new Screen(SendTaskLuckActivity.class, intent(c -> SendTaskLuckActivity.newIntent(c, 7, reward())),
                R.id.send_task_luck_grab, R.id.send_task_luck_pass));
        // pattern lock
        s.add(new Screen(ConfirmPatternActivity.class, unreached(ConfirmPatternActivity.class, null),
                R.id.pl_pattern, R.id.pl_message_text).given(ScreensTest::pattern));
        s.add(new Screen(CusPatternConfirmActivity.class, menu("M10011"), R.id.pl_pattern, R.id.pattern_tips)
                .given(ScreensTest::pattern));
        s.add(new Screen(CusSetPatternActivity.class, intent(c -> CusSetPatternActivity.createIntent(c, false)),
                R.id.pl_pattern, R.id.pl_message_text));
        s.add(new Screen(PayBillActivity.class, menu("M10013"), R.id.pay_bill_viewPager, R.id.pay_bill_head_indicator)
                .answer("mobile/getPeriodList", NONE));
        // person
        s.add(new Screen(PersonApplyDealActivity.class, intent(c -> PersonApplyDealActivity.createIntent(leave(), true, c)),
                R.id.person_approval_message, R.id.person_approval_submit));
        s.add(new Screen(PersonAttachModifyActivity.class, intent(c -> PersonAttachModifyActivity.createIntent(
                list(model(FileModel.class, "{fileId:5,fileName:'学历证明',fileUrl:'upload/edu.png'}")), c)),
                R.id.activity_modify_attach_content, R.id.activity_modify_attach_add));
        s.add(new Screen(PersonBankModifyActivity.class, intent(c -> PersonBankModifyActivity.createIntent(null, c)),
                R.id.modify_base_edit_bankName, R.id.modify_base_edit_bankAccount));
        s.add(new Screen(PersonBaseModifyActivity.class, intent(c -> PersonBaseModifyActivity.newIntent(c,
                model(BaseInfoModel.class, "{email:'zhangsan@corp.cn'}"))), R.id.modify_base_birthDay));
        s.add(new Screen(PersonContactModifyActivity.class, intent(c -> PersonContactModifyActivity.newIntent(null, c)),
                R.id.modify_contact_edit_contactPerson, R.id.modify_contact_edit_tel));
        s.add(new Screen(PersonEduModifyActivity.class, intent(c -> PersonEduModifyActivity.newIntent(null, c)),
                R.id.modify_edu_edit_schoolName, R.id.modify_edu_edit_major));
        s.add(new Screen(PersonEmployModifyActivity.class, intent(c -> PersonEmployModifyActivity.newIntent(c,
                model(EmployModel.class, "{empid:1001,empName:'张三'}"))),
                R.id.modify_employ_edit_chineseName, R.id.modify_employ_edit_mobile));
        s.add(new Screen(PersonFamilyModifyActivity.class, intent(c -> PersonFamilyModifyActivity.newIntent(null, c)),
                R.id.modify_family_edit_name, R.id.modify_family_edit_relationship));
        s.add(new Screen(PersonInfoActivity.class, menu("M10011"), R.id.person_info_baseLayout, R.id.person_info_basicAction)
                .answer("mobileV16Employee/findEmployeeAllinfo", ok("{\"employinfo\":{\"empName\":\"张三\"},\"baseinfo\":{}}"))
                .answer("mobileV16Employee/getApprovalStatus", ok("{\"isApprovaling\":false,\"isWorkflow\":false}")));
        s.add(new Screen(PersonInfoEditActivity.class, intent(c -> PersonInfoEditActivity.newIntent(c, 3, new ArrayList<>())),
                R.id.person_edit_multiLayout, R.id.person_edit_add));
        s.add(new Screen(PersonLanguageModifyActivity.class, intent(c -> PersonLanguageModifyActivity.newIntent(null, c)),
                R.id.modify_language_edit_languageName));
        s.add(new Screen(PersonModifyDetailActivity.class, intent(c -> PersonModifyDetailActivity.newHistoryIntent(
                model(PersonHistory.class, "{id:42,status:1,submitTime:1700000000}"), c)),
                R.id.modify_detail_base, R.id.modify_detail_bottom_action)
                .answer("mobile/mobileV18Employee/getComVersion", "{\"isNewVersion\":false}")
                .answer("mobileV16Employee/getCompareEmpInfo", EMPTY).answer("mobileV16Employee/getApprovalMessages", NONE));
        s.add(new Screen(PersonModifyHistoryActivity.class, intent(PersonModifyHistoryActivity::newIntent),
                R.id.person_modify_history_listView).answer("mobileV16Employee/getEmpApprovalRecord", NONE));
        s.add(new Screen(PersonModifyResultActivity.class, intent(c -> PersonModifyResultActivity.newIntent(c, true)),
                R.id.person_apply_result_message, R.id.person_apply_result_sure));
        s.add(new Screen(PersonTrainModifyActivity.class, intent(c -> PersonTrainModifyActivity.newIntent(null, c)),
                R.id.modify_train_edit_className));
        s.add(new Screen(PersonWorkModifyActivity.class, intent(c -> PersonWorkModifyActivity.newIntent(null, c)),
                R.id.modify_work_edit_companyName));
        s.add(new Screen(RevokeModifyActivity.class, intent(c -> RevokeModifyActivity.newIntent(c, 42)),
                R.id.person_revoke_sure));
        // policy
        s.add(new Screen(PolicyPointLikeActivity.class, intent(c -> PolicyPointLikeActivity.createIntent(c, "p1")),
                R.id.layout_my_contract_listView).answer("mobileV16/getPolicyPointLikeList", NONE));
        s.add(new Screen(SearchPolicyActivity.class, intent(c -> SearchPolicyActivity.newIntent(c, SearchPolicyActivity.class)),
                R.id.policy_search_edit, R.id.search_policy_history_list));
        // sign
        s.add(new Screen(ApplyFieldSignActivity.class, intent(c -> ApplyFieldSignActivity.createIntent(c, 1700000000000L)),
                R.id.field_sign_add_time, R.id.field_sign_add_submit));
        s.add(new Screen(ApplyPatchSignActivity.class, intent(c -> ApplyPatchSignActivity.createIntent(c, 1700000000000L)),
                R.id.patch_apply_sign_date, R.id.apply_sign_result_submit));
        s.add(new Screen(ApplySignModifyActivity.class, intent(c -> ApplySignModifyActivity.createIntent(c,
                model(SignResult.class, "{recordId:9,regTime:1700000000,registerType:1,regAddr:'人民广场',normalAddr:'公司',isError:true,"
                        + "reason:['LOCAL_ERR']}"))),
                R.id.apply_sign_result_modify_reason));
        s.add(new Screen(PickAddressActivity.class, intent(c -> PickAddressActivity.newIntent(c, new LatLng(31.23, 121.47))),
                R.id.sign_gps_mapView, R.id.sign_gps_mark_submit));
        s.add(new Screen(QRScanSignActivity.class, menu("M10100102"), R.id.zxingview));
        s.add(new Screen(SignGpsNewActivity.class, menu("M10100101"), R.id.sign_gps_mapView, R.id.sign_gps_mark_submit)
                .given(t -> t.gps(true)).answer("mobileV18/getRegisterActionInfo", "{\"status\":1,\"registerType\":2}"));
        s.add(new Screen(FieldSignListActivity.class, intent(c -> FieldSignListActivity.newIntent(c, 0L)),
                R.id.workCalendarView, R.id.field_sign_recyclerView)
                .answer("mobileLeave/findOutWorkerRegisterCalendar", NONE).answer("mobileLeave/getOutWorkerRegisterByDate", NONE));
        s.add(new Screen(LinkCountActivity.class, menu("M10014"), R.id.me_count_socialSecurity));
        // web
        s.add(new Screen(CWebActivity.class, (t, h) -> ActivityLauncher.launch(h, CWebActivity.class,
                new ChatLaunchParams(null), i -> i.putExtra("__url_", ApiServiceFactory.baseUrl + "mobile/ass/list")),
                R.id.base_module_webview));
        s.add(new Screen(AdvanceWebActivity.class, menu("M20001", "mobile/h5/notice"), R.id.advance_webView));
        // library stand-ins and pickers
        s.add(new Screen(WXEntryActivity.class, unreached(WXEntryActivity.class, null))
                .passThrough((t, a) -> assertTrue("WeChat's entry closes at once", a.isFinishing())));
        s.add(new Screen(PhotoPickerActivity.class, (t, h) -> new PhotoPickerBuilder().start(h))
                .passThrough((t, a) -> assertEquals(Intent.ACTION_CHOOSER,
                        shadowOf(a).getNextStartedActivity().getAction())));
        s.add(new Screen(PhotoPagerActivity.class, (t, h) -> new PhotoPickerBuilder2()
                .setPhotos(list("http://127.0.0.1/a.png")).setCurrentItem(0).start(h)));
        s.add(new Screen(CropImageActivity.class, (t, h) -> ImageCropper.of(Uri.fromFile(t.picture("picked.png")), Uri.fromFile(
                new File(t.app.getCacheDir(), "crop.jpg"))).start(h)));
        s.add(new Screen(EaseBaiduMapActivity.class, intent(c -> new Intent(c, EaseBaiduMapActivity.class))));
        s.add(new Screen(cn.sharesdk.onekeyshare.ShareSheetActivity.class, (t, h) -> {
            ShareBean bean = new ShareBean();
            bean.setTitle("考勤制度");
            bean.setUrl("http://127.0.0.1/p1");
            ShareHelper.share(h, true, bean, null, null);
        }));

        List<Object[]> rows = new ArrayList<>();
        for (Screen screen : s) {
            rows.add(new Object[]{screen.type.getSimpleName(), screen});
        }
        return rows;
    }

    // ------------------------------------------------------------------ the test

    private final Screen screen;
    private final Set<String> unanswered = new ConcurrentSkipListSet<>();

    public ScreensTest(String name, Screen screen) {
        this.screen = screen;
    }

    @Before
    public final void noteUnanswered() {
        intercept((request, response) -> {
            // The image loader asks the same server for photos and logos ("null" when none is
            // set); a missing one shows the placeholder. Only the app's calls must be answered.
            String path = pathOf(request);
            if (response.getStatus().contains(" 404 ") && !path.equals("null") && !path.matches(".*\\.[a-z]{3,4}")) {
                unanswered.add(path);
            }
            return response;
        });
    }

    @Test
    public void opensItsFirstScreen() throws Exception {
        if (!screen.loggedOut) {
            loggedIn();
        }
        for (Map.Entry<String, String> a : screen.answers.entrySet()) {
            answer(a.getKey(), a.getValue());
        }
        if (screen.setup != null) {
            screen.setup.run(this);
        }
        Activity host = host();
        screen.opener.open(this, host);
        Intent intent = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.type.getName())) {
                intent = next;
            }
        }
        assertNotNull("the app's caller started no " + screen.type.getSimpleName(), intent);

        Activity shown = Robolectric.buildActivity(screen.type, intent).setup().get();
        settle();

        assertEquals("calls of the first screen left unanswered", Collections.emptySet(), unanswered);
        if (!screen.noLayout) {
            ViewGroup content = shown.findViewById(android.R.id.content);
            assertTrue("no content view", content.getChildCount() > 0);
            for (int id : screen.ids) {
                assertNotNull("no view " + app.getResources().getResourceEntryName(id), shown.findViewById(id));
            }
            assertEquals("the screen closed itself", screen.closes, shown.isFinishing());
        }
        if (screen.check != null) {
            screen.check.check(this, shown);
        }
    }

    /** Runs the main looper until the app's HTTP clients have no call left in flight. */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            idle();
            quiet = inFlight() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
        }
        idle();
    }

    private static int inFlight() {
        int n = 0;
        for (Object client : new Object[]{field(ApiServiceFactory.class, null, "httpClient"),
                field(HttpManager.class, HttpManager.getInstance(), "client")}) {
            if (client != null) {
                n += ((OkHttpClient) client).dispatcher().runningCallsCount()
                        + ((OkHttpClient) client).dispatcher().queuedCallsCount();
            }
        }
        return n;
    }
}
