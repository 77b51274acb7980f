// Stand-in for the Hyphenate IM SDK's EMImageMessageBody: a picture message, kept as the local file or content URI.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    /**
     * Built from a path or URI string in this stub, whereas the SDK's constructors take a File or
     * a Uri.
     */
    public EMImageMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
