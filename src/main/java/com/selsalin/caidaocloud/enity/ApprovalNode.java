/*
 * Represents one approval node with a name, an id, a required flag and the user linked to it.
 * generateData builds a fixed list of four nodes, each required, with hard-coded names and ids and
 * no linked user.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalNode implements Serializable {

    private String nodeName;

    private boolean isMust;

    private String nodeId;

    /**
     * Neither constructor sets it, so it stays null until setLinkUser is called.
     */
    private ApprovalUser linkUser;

    public ApprovalNode() {
    }

    public ApprovalNode(String nodeName, boolean isMust, String nodeId) {
        this.nodeName = nodeName;
        this.isMust = isMust;
        this.nodeId = nodeId;
    }

    /**
     * Returns a new list on each call, in insertion order: the names are "1111", "2222", "33333"
     * and "44444", and the ids are "22222", "33333", "44444" and "5555".
     */
    public static List<ApprovalNode> generateData(){
        List<ApprovalNode> nodes = new ArrayList<>();
        ApprovalNode approvalNode = new ApprovalNode("1111", true, "22222");
        ApprovalNode approvalNode1 = new ApprovalNode("2222", true, "33333");
        ApprovalNode approvalNode2 = new ApprovalNode("33333", true, "44444");
        ApprovalNode approvalNode3 = new ApprovalNode("44444", true, "5555");

        nodes.add(approvalNode);
        nodes.add(approvalNode1);
        nodes.add(approvalNode2);
        nodes.add(approvalNode3);

        return nodes;
    }

    public ApprovalUser getLinkUser() {
        return linkUser;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public boolean isMust() {
        return isMust;
    }

    /**
     * setIsMust and setMust both write the same field, so either one may be used.
     */
    public void setIsMust(boolean isMust) {
        this.isMust = isMust;
    }

    public void setLinkUser(ApprovalUser linkUser) {
        this.linkUser = linkUser;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
}
