/*
 * Implements the project, group and device operations of IApiService by passing each call, with
 * its arguments unchanged, to an IRetrofitApiService client, whose annotations turn it into an
 * HTTP request against the configured API host. No method adds checks, retries or conversions, so
 * the ApiResp the client yields, or any exception it throws, reaches the caller as is. The client
 * must be given through the constructor before any call.
 */
package com.hp.message.service;

import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.EquiWorkStatusResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;
import com.hp.message.interfaces.IApiService;
import com.hp.message.interfaces.IRetrofitApiService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 对外发布 Retrofit 客户端
 * </p>
 *
 */
public class ApiService implements IApiService {

    private final static Logger log = LoggerFactory.getLogger(ApiService.class);

    private IRetrofitApiService retrofitApiService;

    /**
     * The client is stored without a null check, so a null client makes every method throw a
     * NullPointerException on first use.
     */
    public ApiService(IRetrofitApiService retrofitApiService) {
        this.retrofitApiService = retrofitApiService;
    }

    @Override
    public ApiResp addProject(String projectName) {
        return retrofitApiService.addProject(projectName);
    }

    @Override
    public ApiResp alterProject(int projectId, String projectName) {
        return retrofitApiService.alterProject(projectId, projectName);
    }

    @Override
    public ApiResp removeProjectById(int projectId) {
        return retrofitApiService.removeProjectById(projectId);
    }

    @Override
    public ApiResp<List<ProjectResult>> getAppProjectList() {
        return retrofitApiService.getAppProjectList();
    }

    @Override
    public ApiResp alterProjectTransferStatus(int projectId, boolean enableTransfer) {
        return retrofitApiService.alterProjectTransferStatus(projectId, enableTransfer);
    }

    @Override
    public ApiResp unbindProject(int projectId) {
        return retrofitApiService.unbindProject(projectId);
    }

    /**
     * projectId and groupName travel as query parameters of a GET request, not as form fields.
     */
    @Override
    public ApiResp<List<GroupResult>> getGroupList(int projectId, String groupName) {
        return retrofitApiService.getGroupList(projectId, groupName);
    }

    @Override
    public ApiResp addGroup(int projectId, String groupName, int groupSort, String groupDesc) {
        return retrofitApiService.addGroup(projectId, groupName, groupSort, groupDesc);
    }

    @Override
    public ApiResp alterGroup(int groupId, String groupName, int groupSort, String groupDesc) {
        return retrofitApiService.alterGroup(groupId, groupName, groupSort, groupDesc);
    }

    @Override
    public ApiResp removeGroupById(int groupId) {
        return retrofitApiService.removeGroupById(groupId);
    }

    @Override
    public ApiResp<EquiResult> getEquiInfo(int equiId) {
        return retrofitApiService.getEquiInfo(equiId);
    }

    @Override
    public ApiResp<List<EquiResult>> getEquiList(int projectId, int groupId, int equiStatus) {
        return retrofitApiService.getEquiList(projectId, groupId, equiStatus);
    }

    @Override
    public ApiResp<List<EquiWorkStatusResult>> getEquiWorkStatusList() {
        return retrofitApiService.getEquiWorkStatusList();
    }

    /**
     * The client serialises the parameter object as the JSON request body through its FastJson
     * converter, not as form fields.
     */
    @Override
    public ApiResp<AddEquiResult> addEqui(AddEquiParam addEquiParam) {
        return retrofitApiService.addEqui(addEquiParam);
    }

    /**
     * The whole list goes out as one JSON array body, so a single request covers every device in
     * it.
     */
    @Override
    public ApiResp<List<AddEquiResult>> addEquiByList(List<AddEquiParam> addEquiParamList) {
        return retrofitApiService.addEquiByList(addEquiParamList);
    }

    /**
     * The client posts equiName under the form field cloudEquiName and equiPassword under
     * cloudPassword, so renaming these parameters does not change the names sent.
     */
    @Override
    public ApiResp alterEquiById(int equiId, int projectId, int groupId, String equiName, String equiPassword) {
        return retrofitApiService.alterEquiById(equiId, projectId, groupId, equiName, equiPassword);
    }

    @Override
    public ApiResp removeEquiById(int equiId) {
        return retrofitApiService.removeEquiById(equiId);
    }
    
    /**
     * equiIds is sent unchanged as the single form field equiIds, so the caller must put every ID
     * into this one string.
     */
    @Override
    public ApiResp removeEquiByIds(String equiIds) {
        return retrofitApiService.removeEquiByIds(equiIds);
    }
}
