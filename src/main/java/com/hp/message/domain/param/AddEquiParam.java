/*
 * Request body for adding equipment, sent singly through addEqui or as a list through
 * addEquiByList. The tests fill projectId, groupId and cloudEquiName.
 */
package com.hp.message.domain.param;

/**
 * 云仓设备参数
 */
public class AddEquiParam {

    private Integer projectId;
    private Integer groupId;
    private String cloudEquiName;
    /**
     * Only the example sets this; EquiResult, which is read back later, has no password field.
     */
    private String cloudPassword;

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

    public String getCloudPassword() {
        return cloudPassword;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }
}
