/*
 * View of one stored equipment, returned by getEquiInfo and listed by getEquiList. Unlike
 * AddEquiParam, it carries the assigned id and the status and has no password.
 */
package com.hp.message.domain.result;

/**
 * 云仓设备展示对象
 */
public class EquiResult {

    private Integer equiId;
    private Integer projectId;
    private Integer groupId;
    private String cloudEquiName;
    /**
     * Integer status that the tests read back and reuse: getEquiList filters on it, and
     * getEquiWorkStatusList must report the same value for the same id.
     */
    private Integer equiStatus;

    public Integer getEquiId() {
        return equiId;
    }

    public void setEquiId(Integer equiId) {
        this.equiId = equiId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getCloudEquiName() {
        return cloudEquiName;
    }

    public void setCloudEquiName(String cloudEquiName) {
        this.cloudEquiName = cloudEquiName;
    }

    public Integer getEquiStatus() {
        return equiStatus;
    }

    public void setEquiStatus(Integer equiStatus) {
        this.equiStatus = equiStatus;
    }
}
