/*
 * Starts a Spring Boot app, takes the IApiService bean and walks one path through it: create a
 * project, add a group to it, add a meter to that group, then list that group's equipment,
 * printing each reply as JSON. A nonzero code from the first call ends main early.
 * ApiServiceTest's @SpringBootTest also finds this class as its configuration, since both are in
 * the same package.
 */
package com.hp.message.example;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.interfaces.IApiService;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例：应用只需依赖本库并给出 hp.iot.api.* 三项配置，即可注入 IApiService
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        IApiService api = SpringApplication.run(ExampleApplication.class, args).getBean(IApiService.class);
        ApiResp project = print(api.addProject("demo"));
        if (project.getCode() != 0) {
            return;
        }
        // The raw ApiResp data arrives as a fastjson JSONObject, so ids are read by field name.
        int projectId = ((JSONObject) project.getData()).getIntValue("projectId");
        ApiResp group = print(api.addGroup(projectId, "first floor", 1, "example group"));
        int groupId = ((JSONObject) group.getData()).getIntValue("groupId");
        AddEquiParam param = new AddEquiParam();
        param.setProjectId(projectId);
        param.setGroupId(groupId);
        param.setCloudEquiName("meter-1");
        param.setCloudPassword("123456");
        print(api.addEqui(param));
        print(api.getEquiList(projectId, groupId, 0));
    }

    /**
     * Returns its argument, so calls can be printed and used in one expression.
     */
    private static ApiResp print(ApiResp resp) {
        System.out.println(JSON.toJSONString(resp));
        return resp;
    }
}
