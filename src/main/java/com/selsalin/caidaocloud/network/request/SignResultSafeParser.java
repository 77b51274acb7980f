/*
 * Parses a reply string into a SignResult for a SignService request, reporting a parse failure as
 * a null result instead of an exception.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

public final class SignResultSafeParser extends BaseApiCallback {
    final SignService owner;

    public SignResultSafeParser(SignService owner, final ApiCallback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final Object parseData(String data) {
        // Delegates to parseSignResult so that any parse exception ends here.
        return parseSignResult(data);
    }

    /**
     * 安全的签到结果解析方法，返回结果为NULL时即解析失败
     */
    private static SignResult parseSignResult(String data) {
        try {
            return (SignResult) JSONObject.parseObject(data, SignResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
