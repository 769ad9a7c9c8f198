/*
 * Integration tests that call the IApiService bean from the full Spring context against a
 * PlatformStub HTTP server. The server starts on a free local port before the context is built,
 * and the host, key and secret are supplied as properties. The server runs once for the whole
 * class and its records outlive each test, so most tests create their own project with newProject
 * and assert only on what belongs to it. The helpers read ids from untyped replies, find a project
 * in the listing, and build equipment parameters.
 */
package com.hp.message.example;

import com.alibaba.fastjson.JSONObject;
import com.hp.message.domain.ApiResp;
import com.hp.message.domain.param.AddEquiParam;
import com.hp.message.domain.result.AddEquiResult;
import com.hp.message.domain.result.EquiResult;
import com.hp.message.domain.result.GroupResult;
import com.hp.message.domain.result.ProjectResult;
import com.hp.message.interfaces.IApiService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import stub.PlatformStub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 每项功能一个测试：经自动配置注入的 IApiService，调用进程内的平台替身
 */
@SpringBootTest
class ApiServiceTest {

    private static HttpServer platform;

    @Autowired
    private IApiService api;

    @DynamicPropertySource
    static void platform(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the server pick a free port. The key and secret given to it must match the
        // properties below; wrongSecretIsRefused shows that a mismatch gives 401.
        platform = PlatformStub.start(0, "test-key", "test-secret");
        registry.add("hp.iot.api.api-host", ApiServiceTest::host);
        registry.add("hp.iot.api.app-key", () -> "test-key");
        registry.add("hp.iot.api.app-secret", () -> "test-secret");
    }

    private static String host() {
        return "http://127.0.0.1:" + platform.getAddress().getPort() + "/";
    }

    /**
     * Reads an int field from a raw ApiResp whose data fastjson left as a JSONObject. If the field
     * is missing, getIntValue gives 0 rather than an error.
     */
    private static int id(ApiResp resp, String name) {
        return ((JSONObject) resp.getData()).getIntValue(name);
    }

    /**
     * Every call creates a new project named lobby, giving the test an id that no other test
     * touches.
     */
    private int newProject() {
        return id(api.addProject("lobby"), "projectId");
    }

    /**
     * Scans the whole project listing for the id and returns null when it is absent; projects and
     * unbindProject use that null to assert removal or unbinding.
     */
    private ProjectResult listed(int projectId) {
        return api.getAppProjectList().getData().stream()
                .filter(project -> project.getProjectId() == projectId).findFirst().orElse(null);
    }

    /**
     * Builds an equipment parameter without a password.
     */
    private static AddEquiParam equi(int projectId, int groupId, String name) {
        AddEquiParam param = new AddEquiParam();
        param.setProjectId(projectId);
        param.setGroupId(groupId);
        param.setCloudEquiName(name);
        return param;
    }

    @Test
    void projects() {
        // Checks the full lifecycle on one fresh project: the listing shows the created name, then
        // the renamed one, then nothing after removal.
        int projectId = newProject();
        assertEquals("lobby", listed(projectId).getProjectName());
        assertEquals(0, api.alterProject(projectId, "renamed").getCode());
        assertEquals("renamed", listed(projectId).getProjectName());
        assertEquals(0, api.removeProjectById(projectId).getCode());
        assertNull(listed(projectId));
    }

    @Test
    void transferStatus() {
        int projectId = newProject();
        assertEquals(0, api.alterProjectTransferStatus(projectId, true).getCode());
        assertTrue(listed(projectId).getEnableTransfer());
    }

    @Test
    void unbindProject() {
        int projectId = newProject();
        // Unbinding is checked only through the listing: afterwards the project no longer appears
        // there.
        assertEquals(0, api.unbindProject(projectId).getCode());
        assertNull(listed(projectId));
    }

    @Test
    void groups() {
        int projectId = newProject();
        // Adds two groups to a fresh project. A null name lists both, and the name south picks out
        // only the second.
        api.addGroup(projectId, "north", 1, "a");
        int groupId = id(api.addGroup(projectId, "south", 2, "b"), "groupId");
        assertEquals(2, api.getGroupList(projectId, null).getData().size());
        List<GroupResult> south = api.getGroupList(projectId, "south").getData();
        assertEquals(1, south.size());
        assertEquals(groupId, south.get(0).getGroupId());
        // alterGroup replaces the name, sort and description, so the group is then found under
        // east with sort 3 and description c.
        assertEquals(0, api.alterGroup(groupId, "east", 3, "c").getCode());
        GroupResult east = api.getGroupList(projectId, "east").getData().get(0);
        assertEquals(3, east.getGroupSort());
        assertEquals("c", east.getGroupDesc());
        assertEquals(0, api.removeGroupById(groupId).getCode());
        assertEquals(1, api.getGroupList(projectId, null).getData().size());
    }

    @Test
    void addEquis() {
        // Uses project 1 and group 2 without creating them and checks only names and ids. The
        // batch reply must keep input order, so item 1 is three, and its equiId must resolve
        // through getEquiInfo.
        ApiResp<AddEquiResult> one = api.addEqui(equi(1, 2, "one"));
        assertEquals("one", one.getData().getCloudEquiName());
        List<AddEquiResult> batch = api.addEquiByList(Arrays.asList(equi(1, 2, "two"), equi(1, 2, "three"))).getData();
        assertEquals("three", batch.get(1).getCloudEquiName());
        assertEquals("three", api.getEquiInfo(batch.get(1).getEquiId()).getData().getCloudEquiName());
    }

    @Test
    void readEquis() {
        int projectId = newProject();
        // Adds the equipment to group 5 of a fresh project and reads it back by its new id.
        EquiResult equi = api.getEquiInfo(api.addEqui(equi(projectId, 5, "read")).getData().getEquiId()).getData();
        assertEquals(projectId, equi.getProjectId());
        assertEquals(5, equi.getGroupId());
        // The first query matches project, group 5 and the read status, so it finds exactly this
        // one record. The second passes group 0 as a wildcard with status plus one, which no
        // record of this project has.
        assertEquals(1, api.getEquiList(projectId, 5, equi.getEquiStatus()).getData().size());
        assertEquals(0, api.getEquiList(projectId, 0, equi.getEquiStatus() + 1).getData().size());
    }

    @Test
    void workStatus() {
        int equiId = api.addEqui(equi(newProject(), 1, "status")).getData().getEquiId();
        assertTrue(api.getEquiWorkStatusList().getData().stream().anyMatch(status -> status.getEquiId() == equiId
                && status.getEquiStatus().equals(api.getEquiInfo(equiId).getData().getEquiStatus())));
    }

    @Test
    void alterEqui() {
        int projectId = newProject();
        int equiId = api.addEqui(equi(projectId, 1, "old")).getData().getEquiId();
        // Moves the equipment from group 1 to group 2 and renames it. Status 0 in the queries
        // below means any status, so group 2 holds the renamed record and group 1 is empty.
        assertEquals(0, api.alterEquiById(equiId, projectId, 2, "new", "pw2").getCode());
        assertEquals("new", api.getEquiList(projectId, 2, 0).getData().get(0).getCloudEquiName());
        assertTrue(api.getEquiList(projectId, 1, 0).getData().isEmpty());
    }

    @Test
    void removeEquis() {
        int projectId = newProject();
        List<AddEquiResult> added = api.addEquiByList(
                Arrays.asList(equi(projectId, 1, "a"), equi(projectId, 1, "b"), equi(projectId, 1, "c"))).getData();
        assertEquals(0, api.removeEquiById(added.get(0).getEquiId()).getCode());
        // removeEquiByIds takes the ids as one comma-separated string, such as 7,8.
        assertEquals(0, api.removeEquiByIds(added.get(1).getEquiId() + "," + added.get(2).getEquiId()).getCode());
        // Group 0 and status 0 list every remaining equipment of the project, which must now be
        // none.
        assertTrue(api.getEquiList(projectId, 0, 0).getData().isEmpty());
    }

    @Test
    void wrongSecretIsRefused() {
        // Starts a second application context against the same server, with the right key but a
        // wrong secret; try-with-resources closes it so it does not outlive the test.
        try (ConfigurableApplicationContext other = new SpringApplicationBuilder(ExampleApplication.class).run(
                "--hp.iot.api.api-host=" + host(), "--hp.iot.api.app-key=test-key", "--hp.iot.api.app-secret=wrong")) {
            ApiResp refused = other.getBean(IApiService.class).getAppProjectList();
            // The refusal comes back as a normal ApiResp with code 401, not as an exception.
            assertEquals(401, refused.getCode());
            assertEquals("invalid sign", refused.getMsg());
        }
    }

    @Test
    void unknownIds() {
        // An id that was never issued gives code 404 with a message naming the id, both for a
        // single read and for the comma-separated removal.
        ApiResp missing = api.getEquiInfo(-1);
        assertEquals(404, missing.getCode());
        assertEquals("no such equiId: -1", missing.getMsg());
        assertEquals(404, api.removeEquiByIds("-1").getCode());
    }
}
