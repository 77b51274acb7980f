/*
 * Attachment record with getters and setters over three fields; the add/delete marking comes from
 * the superclass.
 */
package com.selsalin.caidaocloud.enity;

/**
 * An attachment of the personnel file. editType (from PersonBaseModel) marks it "add" or "del"
 * in a change request; fileUrl is the path relative to the server address.
 */
public class FileModel extends PersonBaseModel {

    private Integer fileId = 0; // 0 until the server gives the file an id
    private String fileName;
    private String fileUrl;

    /**
     * fileId is an Integer, so setFileId(null) is allowed; getFileId then returns null, and
     * unboxing that into an int throws.
     */
    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
