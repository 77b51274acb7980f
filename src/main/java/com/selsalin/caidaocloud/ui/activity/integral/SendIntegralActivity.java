/*
 * Lets the user pick either organizations or individual members and award each of them the same
 * number of integral points in one request. The isOrigin extra is read once in onCreateView and
 * fixes the mode for the whole screen: it decides which adapter is built, which selection list is
 * edited, which labels appear and which order type is sent. Picker results arrive in
 * onActivityResult, where entries that are already selected are dropped before the rest are
 * appended, and the tip is then redrawn through updateTotalCount and buildTotalText. On submit the
 * amount and the selection are validated, the selected ids are joined into a comma-separated
 * string, and the request is enqueued with SendIntegralCallback handling its outcome.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.adapter.MemberEditAdapter;
import com.selsalin.caidaocloud.im.adapter.OrgMemberAdapter;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.ValueRawHandler;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public class SendIntegralActivity extends BaseActivity implements View.OnClickListener {

    TextView countTips;
    EditText countInput;
    MemberEditAdapter personAdapter;
    OrgMemberAdapter orgAdapter;
    /**
     * Only the list for the current mode is ever added to; both are created empty in onCreateView,
     * so the size checks in onClick never see null.
     */
    ArrayList<IMMemberModel> selectedMembers;
    ArrayList<OrgLinkModel> selectedOrgs;
    IntegralApiService apiRequest;
    /**
     * True for organization mode; orgAdapter is non-null only then and personAdapter only
     * otherwise.
     */
    boolean isOrigin;

    private TextView titleView;
    private RecyclerView recyclerView;
    private EditText contentInput;
    private Button submitButton;
    /**
     * Optional; sent to the API as an Integer, or as null when empty.
     */
    private String originId;

    private static final String ORIGIN_ID_KEY = "BUNDLE_KEY_ORIGIN_ID";

    /**
     * A missing isOrigin extra makes onCreateView fall back to person mode.
     */
    public static Intent newIntent(Context context, String originId, boolean isOrigin) {
        Intent intent = new Intent();
        intent.setClass(context, SendIntegralActivity.class);
        intent.putExtra(ORIGIN_ID_KEY,originId);
        intent.putExtra("BUNDLE_KEY_IS_ORIGIN",isOrigin);
        return intent;
    }


    /**
     * Fills the three slots of integral_label_total_count with the recipient count, the org or
     * person label and the total. When both inputs are 0, both numeric slots show "...". Otherwise
     * the total is recipients times the per-recipient amount, e.g. 3 recipients at 20 points give
     * 60. If that product is 0, say 2 recipients and no amount, only the total slot shows "..."
     * while the count still shows 2.
     */
    private CharSequence buildTotalText(long employeeCount,long totalCount){

        StringBuilder sb = new StringBuilder();

        if((employeeCount == 0) && (totalCount == 0)){
            sb.append(String.format(getString(R.string.integral_label_total_count),"...",
                    (isOrigin) ? getResources().getString(R.string.integral_label_org) : getResources().getString(R.string.integral_label_person),
                    "..."));
            return sb.toString();
        }

        long integralCount = employeeCount*totalCount;
        String countText = (integralCount == 0) ? "..." : String.valueOf(integralCount);
        String text = String.format(getString(R.string.integral_label_total_count),String.valueOf(employeeCount),(isOrigin) ? getResources().getString(R.string.integral_label_org) : getResources().getString(R.string.integral_label_person),String.valueOf(countText));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        return builder;
    }

    // Lets the helper classes of this package build the total text.
    static CharSequence totalTextOf(SendIntegralActivity activity, long employeeCount, long totalCount) {
        return activity.buildTotalText(employeeCount, totalCount);
    }

    /**
     * Removes from the incoming list, in place, each org whose id matches an org already selected,
     * and returns that same list, so appending the result does not repeat an id already chosen.
     * For each selected org only the first match is removed, e.g. selected {5} and incoming {5, 7}
     * leave {7}. With no current selection the list comes back unchanged.
     */
    private ArrayList<OrgLinkModel> filterOrgs(ArrayList<OrgLinkModel> originalOrgs){
        if((selectedOrgs != null) && (selectedOrgs.size() != 0)){
            for(int i = 0; i < selectedOrgs.size(); i++){
                OrgLinkModel selectedItem = selectedOrgs.get(i);
                for(int j = 0; j < originalOrgs.size(); j++){
                    OrgLinkModel needAddItem = originalOrgs.get(j);
                    if(needAddItem.getOrgid() == selectedItem.getOrgid()){
                        originalOrgs.remove(needAddItem);
                        break;
                    }
                }
            }
        }
        return originalOrgs;
    }

    /**
     * Returns null, not an empty list, for null or empty input. A member without a photo path gets
     * the default round head drawable; otherwise the path is prefixed with ApiServiceFactory.baseUrl.
     */
    static ArrayList<ContactsModel> toContactList(List<IMMemberModel> members){
        if((members != null) && (members.size() != 0)){
            ArrayList<ContactsModel> contacts = new ArrayList<>();
            for(int i = 0; i < members.size(); i++){
                IMMemberModel member = members.get(i);
                ContactsModel contact = new ContactsModel();
                contact.setName(member.getEmpName());
                contact.setExtObj(member.getImUser());
                contact.setId(member.getEmpId());
                if(TextUtils.isEmpty(member.getPhotoUrl())){
                    contact.setDarwableId(R.drawable.df_round_head);
                }else{
                    contact.setHeadPath(ApiServiceFactory.baseUrl + member.getPhotoUrl());
                }
                contacts.add(contact);
            }
            return contacts;
        }
        return null;
    }

    /**
     * Works like filterOrgs but matches on employee id: selected {12} and incoming {12, 30} leave
     * {30}.
     */
    private List<IMMemberModel> filterMembers(List<IMMemberModel> originalMembers){
        if((selectedMembers != null) && (selectedMembers.size() != 0)){
            for(int i = 0; i < selectedMembers.size(); i++){
                IMMemberModel selectedItem = selectedMembers.get(i);
                for(int j = 0; j < originalMembers.size(); j++){
                    IMMemberModel needAddItem = originalMembers.get(j);
                    if(needAddItem.getEmpId() == selectedItem.getEmpId()){
                        originalMembers.remove(needAddItem);
                        break;
                    }
                }
            }
        }
        return originalMembers;
    }

    @Override
    public final int getTitleBarColor() {
        return R.color.red_FF3629;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_send_integral;
    }

    @Override
    public final void onCreateView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        originId = intent.getStringExtra(ORIGIN_ID_KEY);
        isOrigin = intent.getBooleanExtra("BUNDLE_KEY_IS_ORIGIN",false);
        setTitleText((isOrigin) ? getResources().getString(R.string.integral_label_send_org) : getResources().getString(R.string.integral_label_send_person));
        recyclerView = findViewById(R.id.layout_recycleView);
        countTips = findViewById(R.id.send_integral_count_tips);
        countInput = findViewById(R.id.send_integral_count);
        contentInput = findViewById(R.id.send_integral_content);
        submitButton = findViewById(R.id.send_integral_submit);
        titleView = findViewById(R.id.send_integral_title);
        selectedMembers = new ArrayList<>();
        selectedOrgs = new ArrayList<>();

        // Lays the selected entries out four to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

        recyclerView.setLayoutManager(layoutManager);

        // Only the adapter for the current mode is created and the other stays null, so every
        // later use of an adapter branches on isOrigin in the same way.
        if(isOrigin){
            orgAdapter = new OrgMemberAdapter(this);
            recyclerView.setAdapter(orgAdapter);
            orgAdapter.setItems(selectedOrgs);
            orgAdapter.listener = new SendIntegralContactListener(this);
        }else{
            personAdapter = new MemberEditAdapter(this);
            recyclerView.setAdapter(personAdapter);
            personAdapter.setMembers(selectedMembers);
            personAdapter.listener = new SendIntegralMemberListener(this);
        }

        // Draws the tip once, before any selection or amount exists.
        updateTotalCount();

        titleView.setText((isOrigin) ? getResources().getString(R.string.integral_label_org_amount) : getResources().getString(R.string.integral_label_person_amount));

        apiRequest = new IntegralApiService(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Uses the adapter's item count minus one as the recipient count and the parsed amount field
     * as the per-recipient amount, so empty or unparseable input counts as 0. Runs again after
     * each picker result.
     */
    final void updateTotalCount(){
        String integralInput = countInput.getEditableText().toString().trim();
        long employeeCount,totalCount;
        if(isOrigin){
            employeeCount = orgAdapter.getItemCount()-1;
            totalCount = parseAmount(integralInput);
            countTips.setText(buildTotalText(employeeCount,totalCount));
        }else{
            employeeCount = personAdapter.getItemCount()-1;
            totalCount = parseAmount(integralInput);
            countTips.setText(buildTotalText(employeeCount,totalCount));
        }
        countInput.addTextChangedListener(new SendIntegralAmountWatcher(this));
    }

    /**
     * Empty text and text that is not an int give 0, including values beyond the int range such as
     * 3000000000; buildTotalText then shows 0 as a placeholder.
     */
    private long parseAmount(String input){
        try {
            return (TextUtils.isEmpty(input)) ? 0 : Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed picker leaves both selections untouched.
        if(resultCode != RESULT_OK){
            return;
        }

        // Request code 3 returns organizations under BUNDLE_KEY_SELECTED_ORG. Only the ones not
        // already selected are appended, then the adapter is refreshed and the total is redrawn.
        if((requestCode == 3) && (data != null)){
            ArrayList<OrgLinkModel> orgs = (ArrayList<OrgLinkModel>) data.getSerializableExtra("BUNDLE_KEY_SELECTED_ORG");
            selectedOrgs.addAll(filterOrgs(orgs));
            orgAdapter.setItems(selectedOrgs);
            updateTotalCount();
        }else if((requestCode == 306) && (data != null)){
            List<ContactsModel> contacts = (List<ContactsModel>) data.getSerializableExtra("BUNDLE_KEY_CHOOSE_CONTACT");
            if(contacts != null){
                ArrayList<IMMemberModel> members = null;
                if((contacts != null) && (contacts.size() != 0)){
                    members = new ArrayList<>();

                    // Each picked contact becomes a member again. The id is cast to Integer and
                    // the ext object to String, so the picker must put those types there or the
                    // cast throws.
                    for(int i = 0; i < contacts.size(); i++){
                        ContactsModel contact = contacts.get(i);
                        IMMemberModel member = new IMMemberModel();
                        member.setEmpId((Integer) contact.getId());
                        member.setEmpName(contact.getName());
                        member.setImUser((String) contact.getExtObj());
                        member.setPhotoUrl(contact.getHeadPath());
                        members.add(member);
                    }
                }
                selectedMembers.addAll(filterMembers(members));
                personAdapter.setMembers(selectedMembers);
                updateTotalCount();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.send_integral_submit:
                String integralInput = countInput.getEditableText().toString().trim();
                String commentInput = contentInput.getEditableText().toString().trim();
                // Checks run in this order: amount present, at least one recipient, amount parses,
                // amount non-zero. Each failure shows a toast and returns before the progress
                // dialog appears.
                if(TextUtils.isEmpty(integralInput)){
                    ToastUtils.show(getResources().getString(R.string.integral_error_packet_empty));
                    return;
                }

                if((isOrigin && (selectedOrgs.size() == 0)) || (!isOrigin && (selectedMembers.size() == 0))){
                    ToastUtils.show(String.format(getResources().getString(R.string.integral_label_pick_type),isOrigin ? getResources().getString(R.string.integral_label_org) : getResources().getString(R.string.integral_label_person)));
                    return;
                }

                try {
                    // Values beyond the int range throw here and are reported as over the limit in
                    // the catch below.
                    int integralCount = Integer.parseInt(integralInput);

                    if(integralCount == 0){
                        ToastUtils.show(getResources().getString(R.string.integral_error_packet_empty));
                        return;
                    }

                    apiRequest.showProgress(getResources().getString(R.string.integral_label_send_action));
                    // An empty originId is sent as null; a non-numeric one also ends in the catch
                    // below.
                    Integer originIdInt = (TextUtils.isEmpty(originId)) ? null : Integer.parseInt(originId);
                    // Organization sends use order type "1" and person sends use "2".
                    String orderTypeStr = (isOrigin)   ? "1" : "2";
                    StringBuilder empIdsBuilder = new StringBuilder();
                    if(isOrigin){
                        for(OrgLinkModel item: selectedOrgs){
                            empIdsBuilder.append(String.valueOf(item.getOrgid()));
                            empIdsBuilder.append(",");
                        }
                    }else{
                        for(IMMemberModel item: selectedMembers){
                            empIdsBuilder.append(String.valueOf(item.getEmpId()));
                            empIdsBuilder.append(",");
                        }
                    }
                    // Drops the trailing comma. The recipient check above guarantees at least one
                    // id, so ids 5 and 8 build "5,8," and become "5,8".
                    String empIdsStr = empIdsBuilder.substring(0,empIdsBuilder.length()-1);
                    SendIntegralCallback callback = new SendIntegralCallback(SendIntegralActivity.this);
                    ((IntegralApi) apiRequest.getApi()).sendRedHat(originIdInt,commentInput,orderTypeStr,empIdsStr,integralCount,"true")
                            .enqueue(new ValueRawHandler(apiRequest,callback));
                }catch(NumberFormatException e){
                    // Closes any progress shown before the failure, since originId is parsed after
                    // showProgress.
                    apiRequest.hideProgress();
                    e.printStackTrace();
                    ToastUtils.show(getResources().getString(R.string.integral_error_over_limit));
                }
                break;
        }
    }
}
