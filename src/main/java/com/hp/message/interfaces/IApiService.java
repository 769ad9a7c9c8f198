package com.hp.message.interfaces;

import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.EquiWorkStatusResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;

import java.util.List;

/**
 * 对外发布 Retrofit 客户端
 */
public interface IApiService {

    /**
     * 创建项目
     *
     * @param projectName 项目名称
     * @return ApiResp 创建结果
     */
    ApiResp addProject(String projectName);

    /**
     * 修改项目
     *
     * @param projectId   项目ID
     * @param projectName 项目名称
     * @return ApiResp 修改结果
     */
    ApiResp alterProject(int projectId, String projectName);

    /**
     * 根据项目ID删除项目
     *
     * @param projectId 项目ID
     * @return ApiResp 删除结果
     */
    ApiResp removeProjectById(int projectId);

    /**
     * 获取APP所有项目
     *
     * @return ApiResp<List < ProjectResult>> APP项目
     */
    ApiResp<List<ProjectResult>> getAppProjectList();

    /**
     * 修改项目数据转移状态
     *
     * @param projectId      项目ID
     * @param enableTransfer 启转状态
     * @return ApiResp 修改结果
     */
    ApiResp alterProjectTransferStatus(int projectId, boolean enableTransfer);

    /**
     * 解除项目与APP绑定关系
     *
     * @param projectId 项目ID
     * @return ApiResp 解除绑定结果
     */
    ApiResp unbindProject(int projectId);

    /**
     * 获取项目下分组
     *
     * @param projectId 项目ID
     * @param groupName 分组名称
     * @return ApiResp<List < GroupResult>>  项目分组展示对象
     */
    ApiResp<List<GroupResult>> getGroupList(int projectId, String groupName);

    /**
     * 创建项目分组
     *
     * @param projectId  项目ID
     * @param groupName  分组名称
     * @param groupSort  分组排序
     * @param groupDesc  分组描述
     * @return ApiResp 添加结果
     */
    ApiResp addGroup(int projectId, String groupName, int groupSort, String groupDesc);

    /**
     * 修改分组数据
     *
     * @param groupId   分组ID
     * @param groupName 分组名称
     * @param groupSort 分组排序
     * @param groupDesc 分组描述
     * @return ApiResp 修改结果
     */
    ApiResp alterGroup(int groupId, String groupName, int groupSort, String groupDesc);

    /**
     * 根据分组ID删除分组数据
     *
     * @param groupId 分组ID
     * @return ApiResp 删除结果
     */
    ApiResp removeGroupById(int groupId);

    /**
     * 获取云仓设备
     *
     * @param equiId 设备ID
     * @return ApiResp<EquiResult> 云仓设备
     */
    ApiResp<EquiResult> getEquiInfo(int equiId);

    /**
     * 获取云仓设备
     *
     * @param projectId 项目ID
     * @param groupId   分组ID
     * @param equiStatus 运行状态
     * @return ApiResp<List < EquiResult>> 展示设备
     */
    ApiResp<List<EquiResult>> getEquiList(int projectId, int groupId, int equiStatus);

    /**
     * 获取设备工作状态
     *
     * @return ApiResp<List < EquiWorkStatusResult>> 获取设备工作状态
     */
    ApiResp<List<EquiWorkStatusResult>> getEquiWorkStatusList();

    /**
     * 添加云仓设备
     *
     * @param addEquiParam 云仓设备参数
     * @return ApiResp<AddEquiResult> 添加设备结果
     */
    ApiResp<AddEquiResult> addEqui(AddEquiParam addEquiParam);

    /**
     * 批量添加云仓设备
     *
     * @param addEquiParamList 云仓设备参数集合
     * @return ApiResp<List < AddEquiResult>> 添加设备结果集合
     */
    ApiResp<List<AddEquiResult>> addEquiByList(List<AddEquiParam> addEquiParamList);

    /**
     * 修改设备数据
     *
     * @param equiId       设备ID
     * @param projectId    项目ID
     * @param groupId      分组ID
     * @param equiName     设备名称
     * @param equiPassword 设备密码
     * @return ApiResp 修改结果
     */
    ApiResp alterEquiById(int equiId, int projectId, int groupId, String equiName, String equiPassword);

    /**
     * 根据ID删除设备
     *
     * @param equiId 设备ID
     * @return ApiResp 删除结果
     */
    ApiResp removeEquiById(int equiId);

    /**
     * 批量删除设备
     *
     * @return ApiResp 删除结果
     */
    ApiResp removeEquiByIds(String equiIds);

}
