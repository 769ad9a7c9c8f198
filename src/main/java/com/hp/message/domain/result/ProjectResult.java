/*
 * One project as returned by getAppProjectList. The tests find a project here by id to check its
 * name and transfer flag.
 */
package com.hp.message.domain.result;

/**
 * 项目展示对象
 */
public class ProjectResult {

    private Integer projectId;
    private String projectName;
    /**
     * Set through alterProjectTransferStatus; the transferStatus test expects true here after
     * enabling it.
     */
    private Boolean enableTransfer;

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Boolean getEnableTransfer() {
        return enableTransfer;
    }

    public void setEnableTransfer(Boolean enableTransfer) {
        this.enableTransfer = enableTransfer;
    }
}
