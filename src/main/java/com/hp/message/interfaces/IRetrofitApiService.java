package com.hp.message.interfaces;

import com.github.lianjiatech.retrofit.spring.boot.annotation.RetrofitClient;
import com.github.lianjiatech.retrofit.spring.boot.interceptor.LogLevel;
import com.github.lianjiatech.retrofit.spring.boot.interceptor.LogStrategy;
import com.hp.message.annotation.ApiSign;
import com.hp.message.convert.FastJsonConverterFactory;
import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.EquiWorkStatusResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 对外发布 Retrofit 客户端
 */
@ApiSign(include = "/api/sdk/**")
@RetrofitClient(
        baseUrl = "${hp.iot.api.api-host}",
        converterFactories = FastJsonConverterFactory.class,
        logLevel = LogLevel.INFO,
        logStrategy = LogStrategy.BASIC
)
public interface IRetrofitApiService {

    /**
     * 创建项目
     *
     * @param projectName 项目名称
     */
    @FormUrlEncoded
    @POST("api/sdk/project/addProject")
    ApiResp addProject(@Field("projectName") String projectName);

    /**
     * 修改项目
     *
     * @param projectId   项目ID
     * @param projectName 项目名称
     */
    @FormUrlEncoded
    @POST("api/sdk/project/alterProject")
    ApiResp alterProject(@Field("projectId") int projectId, @Field("projectName") String projectName);

    /**
     * 根据项目ID删除项目
     *
     * @param projectId 项目ID
     */
    @FormUrlEncoded
    @POST("api/sdk/project/removeProjectById")
    ApiResp removeProjectById(@Field("projectId") int projectId);

    /**
     * 获取APP所有项目
     */
    @GET("api/sdk/project/getAppProjectList")
    ApiResp<List<ProjectResult>> getAppProjectList();

    /**
     * 修改项目数据转移状态
     *
     * @param projectId      项目ID
     * @param enableTransfer 启转状态
     */
    @FormUrlEncoded
    @POST("api/sdk/project/alterProjectTransferStatus")
    ApiResp alterProjectTransferStatus(@Field("projectId") int projectId, @Field("enableTransfer") boolean enableTransfer);

    /**
     * 解除项目与APP绑定关系
     *
     * @param projectId 项目ID
     */
    @FormUrlEncoded
    @POST("api/sdk/project/unbindProject")
    ApiResp unbindProject(@Field("projectId") int projectId);


    /**
     * 获取项目下分组
     *
     * @param projectId 项目ID
     * @param groupName 分组名称
     */
    @GET("api/sdk/group/getGroupList")
    ApiResp<List<GroupResult>> getGroupList(@Query("projectId") int projectId, @Query("groupName") String groupName);

    /**
     * 创建项目分组
     *
     * @param projectId  项目ID
     * @param groupName  分组名称
     * @param groupSort  分组排序
     * @param groupDesc  分组描述
     */
    @FormUrlEncoded
    @POST("api/sdk/group/addGroup")
    ApiResp addGroup(@Field("projectId") int projectId,
                     @Field("groupName") String groupName,
                     @Field("groupSort") int groupSort,
                     @Field("groupDesc") String groupDesc);

    /**
     * 修改分组数据
     *
     * @param groupId   分组ID
     * @param groupName 分组名称
     * @param groupSort 分组排序
     * @param groupDesc 分组描述
     */
    @FormUrlEncoded
    @POST("api/sdk/group/alterGroup")
    ApiResp alterGroup(@Field("groupId") int groupId,
                       @Field("groupName") String groupName,
                       @Field("groupSort") int groupSort,
                       @Field("groupDesc") String groupDesc);

    /**
     * 根据分组ID删除分组数据
     *
     * @param groupId 分组ID
     */
    @FormUrlEncoded
    @POST("api/sdk/group/removeGroupById")
    ApiResp removeGroupById(@Field("groupId") int groupId);


    /**
     * 获取云仓设备
     *
     * @param equiId 设备ID
     */
    @GET("api/sdk/equi/getEquiInfo")
    ApiResp<EquiResult> getEquiInfo(@Query("equiId") int equiId);


    /**
     * 获取云仓设备
     *
     * @param projectId 项目ID
     * @param groupId   分组ID
     * @param equiStatus 运行状态
     */
    @GET("api/sdk/equi/getEquiList")
    ApiResp<List<EquiResult>> getEquiList(@Query("projectId") int projectId,
                                          @Query("groupId") int groupId,
                                          @Query("equiStatus") int equiStatus);

    /**
     * 获取设备工作状态
     */
    @GET("api/sdk/equi/getEquiWorkStatusList")
    ApiResp<List<EquiWorkStatusResult>> getEquiWorkStatusList();

    /**
     * 添加云仓设备
     *
     * @param addEquiParam 云仓设备参数
     */
    @POST("api/sdk/equi/addEqui")
    ApiResp<AddEquiResult> addEqui(@Body AddEquiParam addEquiParam);

    /**
     * 批量添加云仓设备
     *
     * @param addEquiParamList 云仓设备参数集合
     */
    @POST("api/sdk/equi/addEquiByList")
    ApiResp<List<AddEquiResult>> addEquiByList(@Body List<AddEquiParam> addEquiParamList);

    /**
     * 修改设备数据
     *
     * @param equiId       设备ID
     * @param projectId    项目ID
     * @param groupId      分组ID
     * @param equiName     设备名称
     * @param equiPassword 设备密码
     */
    @FormUrlEncoded
    @POST("api/sdk/equi/alterEquiById")
    ApiResp alterEquiById(@Field("equiId") int equiId,
                          @Field("projectId") int projectId,
                          @Field("groupId") int groupId,
                          @Field("cloudEquiName") String equiName,
                          @Field("cloudPassword") String equiPassword);

    /**
     * 根据ID删除设备
     *
     * @param equiId 设备ID
     */
    @FormUrlEncoded
    @POST("api/sdk/equi/removeEquiById")
    ApiResp removeEquiById(@Field("equiId") int equiId);

    /**
     * 批量删除设备
     */
    @FormUrlEncoded
    @POST("api/sdk/equi/removeEquiByIds")
    ApiResp removeEquiByIds(@Field("equiIds") String equiIds);

}
