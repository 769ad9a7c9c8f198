/*
 * Id and status pair from getEquiWorkStatusList. The workStatus test expects the new equipment's
 * pair to agree with the status that getEquiInfo reports.
 */
package com.hp.message.domain.result;

/**
 * 设备工作状态
 */
public class EquiWorkStatusResult {

    private Integer equiId;
    private Integer equiStatus;

    public Integer getEquiId() {
        return equiId;
    }

    public void setEquiId(Integer equiId) {
        this.equiId = equiId;
    }

    public Integer getEquiStatus() {
        return equiStatus;
    }

    public void setEquiStatus(Integer equiStatus) {
        this.equiStatus = equiStatus;
    }
}
