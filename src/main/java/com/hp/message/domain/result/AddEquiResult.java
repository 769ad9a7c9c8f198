/*
 * One reply item per added equipment, giving its new id and its name. The addEquis test matches
 * batch items to inputs by position using the name.
 */
package com.hp.message.domain.result;

/**
 * 添加设备结果
 */
public class AddEquiResult {

    private Integer equiId;
    private String cloudEquiName;

    public Integer getEquiId() {
        return equiId;
    }

    public void setEquiId(Integer equiId) {
        this.equiId = equiId;
    }

    public String getCloudEquiName() {
        return cloudEquiName;
    }

    public void setCloudEquiName(String cloudEquiName) {
        this.cloudEquiName = cloudEquiName;
    }
}
