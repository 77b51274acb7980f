/*
 * Declares Retrofit endpoints for the messaging side: looking up colleagues, keeping a friend
 * list, reading organisation data, searching employees, and creating, editing and dissolving group
 * chats. Every method is a form-encoded POST returning an unexecuted Call, converted to BaseResult
 * except getFriendById, which yields a raw JSONObject. Lists of employee ids travel as one String
 * field, empIds, so the caller decides its format; friend add and delete send the id as an int
 * while the other calls use Strings.
 */
package com.selsalin.caidaocloud.network.api;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.BaseResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * IM相关接口
 */

public interface IMApi {
    //根据环信ID获取员工信息
    @FormUrlEncoded
    @POST("mobileToken/getFriendByHxUser")
    Call<BaseResult> getUserInfoByHxID();

    //获取用户好友
    @FormUrlEncoded
    @POST("mobileToken/getFriends")
    Call<BaseResult> getFriends(@Field("empty") String action);

    //根据员工id查员工
    @FormUrlEncoded
    @POST("mobileToken/getFriendByEmpId")
    Call<JSONObject> getFriendById(@Field("empId") String id);

    //添加好友
    @FormUrlEncoded
    @POST("mobileToken/addFriendSingleNode")
    Call<BaseResult> addContactFriend(@Field("empId") int eid);

    //删除好友
    @FormUrlEncoded
    @POST("mobileToken/deleteFriendSingleNode")
    Call<BaseResult> deleteContactFriend(@Field("empId") int eid);

    //获取用户所在部门，返回组织名称，返回组织id
    @FormUrlEncoded
    @POST("mobileV16/getOrg")
    Call<BaseResult> getOrgInfo(@Field("orgid") String oid);

    //加载员工所有部门
    @FormUrlEncoded
    @POST("mobileV16/getSelOrg")
    Call<BaseResult> loadTeamInfo(@Field("empty") String action);

    //根据empid数组创建群聊，返回群id，群name ,群desc，群所有者empid
    @FormUrlEncoded
    @POST("mobileToken/creatChatGroups")
    Call<BaseResult> createGroup(@Field("empIds") String eids, @Field("groupName") String gname, @Field("desc") String desc);

    //获取群成员
    @FormUrlEncoded
    @POST("mobileToken/getGroupMember")
    Call<BaseResult> getGroupMember(@Field("groupId") String gid);

    //删除群
    @FormUrlEncoded
    @POST("mobileToken/deleteChatGroups")
    Call<BaseResult> deleteChatGroups(@Field("groupId") String gid);

    //修改群简介
    @FormUrlEncoded
    @POST("mobileToken/updateChatGroups")
    Call<BaseResult> modifyGroupIntroduce(@Field("groupId") String gid, @Field("desc") String desc, @Field("groupName") String name);

    //移除群成员
    @FormUrlEncoded
    @POST("mobileToken/deleteUserFromGroup")
    Call<BaseResult> deleteGroupMember(@Field("groupId") String gid, @Field("empId") String empId);

    //往群里添加群成员
    @FormUrlEncoded
    @POST("mobileToken/addBatchUserToGroup")
    Call<BaseResult> addGroupMember(@Field("groupId") String gid, @Field("empIds") String eids);

    /**
     * Sends only the group id, whereas deleteGroupMember also names the member to remove; the
     * leaving member is not a parameter of this call.
     */
    @FormUrlEncoded
    @POST("mobileToken/leaveGroup")
    Call<BaseResult> leaveGroup(@Field("groupId") String gid);

    //查员工
    @FormUrlEncoded
    @POST("mobileV16/searchEmp")
    Call<BaseResult> searchEmp(@Field("empname") String empname);

}
