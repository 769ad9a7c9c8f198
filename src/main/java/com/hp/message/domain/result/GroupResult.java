/*
 * One group of a project as listed by getGroupList. The tests look groups up by name and read back
 * the sort and description set through addGroup or alterGroup.
 */
package com.hp.message.domain.result;

/**
 * 项目分组展示对象
 */
public class GroupResult {

    private Integer groupId;
    private Integer projectId;
    private String groupName;
    /**
     * Integer order value passed as the third argument of addGroup and alterGroup; for example, it
     * is 3 after alterGroup(groupId, "east", 3, "c").
     */
    private Integer groupSort;
    private String groupDesc;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(Integer groupSort) {
        this.groupSort = groupSort;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }
}
