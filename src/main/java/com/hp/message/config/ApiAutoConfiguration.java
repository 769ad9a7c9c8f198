/*
 * Makes the scanned Retrofit client usable as IApiService: RetrofitScan registers proxies for the
 * interfaces in com.hp.message.interfaces, and apiService passes the injected IRetrofitApiService
 * proxy to ApiService.
 */
package com.hp.message.config;

import com.github.lianjiatech.retrofit.spring.boot.annotation.RetrofitScan;
import com.hp.message.interfaces.IApiService;
import com.hp.message.interfaces.IRetrofitApiService;
import com.hp.message.service.ApiService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 自动配置：扫描 Retrofit 客户端，向应用提供 IApiService
 */
@Configuration
@RetrofitScan("com.hp.message.interfaces")
public class ApiAutoConfiguration {

    @Bean
    public IApiService apiService(IRetrofitApiService retrofitApiService) {
        return new ApiService(retrofitApiService);
    }
}
