/*
 * Carries a request to change one record: its id, a time, an address, a reason and a file path. It
 * can be filled by the all-fields constructor, or by the no-argument one followed by setters, and
 * a static helper joins a list of strings with commas.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class ModifySignReq implements Serializable {
    private int recordId;
    private long regedTime;
    private String regedAddr;
    private String reason;
    private String filePath;
/**
 * Declaring any constructor removes Java's implicit no-argument one, so this is needed for code
 * that creates an empty instance and then calls setters.
 */
public ModifySignReq(){}
    public ModifySignReq(int recordId,long regedTime,String regedAddr,String reason,String filePath){
        this.recordId=recordId;
        this.regedTime=regedTime;
        this.regedAddr=regedAddr;
        this.reason=reason;
        this.filePath=filePath;
    }
    /**
     * Returns null for a null or empty list; otherwise appends each element and a comma, then cuts
     * the final comma, so ["a","b"] becomes "a,b" and ["a"] becomes "a". A null element is
     * appended as the text "null".
     */
    public static String parseFileContent(List<String> models){
        if(models==null || models.size()<=0){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String model : models) {
            stringBuilder.append(model);
            stringBuilder.append(",");
        }
        try{
            // After a non-empty list the builder holds at least one comma, so length-1 is a valid
            // end index for the substring.
            if(stringBuilder.toString().length()>0){
                return stringBuilder.substring(0,stringBuilder.length()-1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    public String getFilePath() {
        return filePath;
    }

    public String getReason() {
        return reason;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getRegedAddr() {
        return regedAddr;
    }

    public long getRegedTime() {
        return regedTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRegedAddr(String regedAddr) {
        this.regedAddr = regedAddr;
    }

    public void setRegedTime(long regedTime) {
        this.regedTime = regedTime;
    }
}
