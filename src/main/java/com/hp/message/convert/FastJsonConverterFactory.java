package com.hp.message.convert;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

/**
 * 以 fastjson 读写请求体与响应体的 Retrofit 转换器
 */
public class FastJsonConverterFactory extends Retrofit2ConverterFactory {
}
