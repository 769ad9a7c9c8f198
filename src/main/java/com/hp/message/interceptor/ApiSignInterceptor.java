/*
 * Runs in the OkHttp chain for requests whose paths match the ApiSign include and exclude
 * patterns. The key and secret must be set through the setters before the first request, because
 * doIntercept reads the fields as they are.
 */
package com.hp.message.interceptor;

import com.github.lianjiatech.retrofit.spring.boot.interceptor.BasePathMatchInterceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;
import org.springframework.util.DigestUtils;

/**
 * APP 签名拦截器：请求头 appKey、timestamp（毫秒）与 sign，
 * sign 为 appKey + timestamp + appSecret 的 MD5（小写十六进制）
 */
public class ApiSignInterceptor extends BasePathMatchInterceptor {

    private String appKey;

    private String appSecret;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    @Override
    protected Response doIntercept(Chain chain) throws IOException {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // A fresh timestamp on every call makes each sign different. For key k, timestamp 123 and
        // secret s, the hashed text is k123s. header() replaces any same-named header already on
        // the request.
        String sign = DigestUtils.md5DigestAsHex((appKey + timestamp + appSecret).getBytes(StandardCharsets.UTF_8));
        Request request = chain.request().newBuilder()
                .header("appKey", appKey)
                .header("timestamp", timestamp)
                .header("sign", sign)
                .build();
        return chain.proceed(request);
    }
}
