package com.hp.message.annotation;

import com.github.lianjiatech.retrofit.spring.boot.annotation.InterceptMark;
import com.github.lianjiatech.retrofit.spring.boot.interceptor.BasePathMatchInterceptor;
import com.hp.message.interceptor.ApiSignInterceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为匹配路径的请求加上 APP 签名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@InterceptMark
public @interface ApiSign {

    /**
     * 签名的路径
     */
    String[] include() default {"/**"};

    /**
     * 不签名的路径
     */
    String[] exclude() default {};

    /**
     * 签名拦截器
     */
    Class<? extends BasePathMatchInterceptor> handler() default ApiSignInterceptor.class;

    /**
     * APP Key
     */
    String appKey() default "${hp.iot.api.app-key}";

    /**
     * APP Secret
     */
    String appSecret() default "${hp.iot.api.app-secret}";
}
