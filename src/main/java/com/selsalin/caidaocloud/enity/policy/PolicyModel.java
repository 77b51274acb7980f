/*
 * Holds one policy record: its identity, name, start and end times, source, category, summary,
 * main image, attached file, link, view and point counts, publish time, and flags for read,
 * collected, shared and liked. Every field is private and is reached through a getter and a setter
 * that store and return the value unchanged, with no checks. Several boolean flags have two
 * setters, one bean-style and one with an Is prefix, and both setters in a pair write the same
 * field.
 */
package com.selsalin.caidaocloud.enity.policy;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * xUtils DbUtils maps this class to a table named PolicyModel and, by default, each field to a
 * column of the same name, so renaming a field changes the column it is stored in.
 */
@Table(name="PolicyModel")
public class PolicyModel implements Serializable{
    /**
     * Marks policyId as the key xUtils uses to identify the stored row, so two models with the
     * same policyId stand for the same record.
     */
    @Id
	private String policyId;//发布id
    private String policyName;//政策法规名称
    private long startDate;//开始时间
    private long endDate;//结束时间
    private String policyFrom;//政策来源
    private String policyClassify;//政策分类
    private String policySummary;//政策概述
    private String imgs;//主图
    private int pointNum;//被点名数
    private String filePath;//文件存储路径
    private String fileName;//文件名
    private boolean isJf;
    private String policyUrl;
    /**
     * Held as an int here, while PolicyPointPerson keeps its empid as a String, so matching the
     * two needs a conversion.
     */
    private int empid;
    private boolean isRead;
    private int viewCount;
    private boolean isCollect;
    private boolean isShare;
    private boolean isPointLike;
    private long publishTime;

    public int getEmpid() {
        return empid;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImgs() {
        return imgs;
    }

    public int getPointNum() {
        return pointNum;
    }

    public String getPolicyClassify() {
        return policyClassify;
    }

    public String getPolicyFrom() {
        return policyFrom;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getPolicySummary() {
        return policySummary;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Boolean getters are named after the field itself, so isCollect() returns the isCollect field
     * and there is no getIsCollect.
     */
    public boolean isCollect() {
        return isCollect;
    }

    public boolean isJf() {
        return isJf;
    }

    public boolean isPointLike() {
        return isPointLike;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isShare() {
        return isShare;
    }

    /**
     * setCollect and setIsCollect both assign isCollect, so whichever runs last wins; the same
     * holds for setJf and setIsJf, setPointLike and setIsPointLike, and setRead and setIsRead.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
    public void setIsJf(boolean isJf) {
        this.isJf = isJf;
    }
    public void setIsPointLike(boolean isPointLike) {
        this.isPointLike = isPointLike;
    }
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
    /**
     * isShare has only this Is-prefixed setter, while the collect, Jf, point-like and read flags
     * also have a bean-style one.
     */
    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }
    public void setJf(boolean isJf) {
        this.isJf = isJf;
    }

    public void setPointLike(boolean pointLike) {
        isPointLike = pointLike;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public void setPolicyClassify(String policyClassify) {
        this.policyClassify = policyClassify;
    }

    public void setPolicyFrom(String policyFrom) {
        this.policyFrom = policyFrom;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPolicySummary(String policySummary) {
        this.policySummary = policySummary;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
