/*
 * Serves JSON requests under /api/sdk/ on a loopback HTTP server, keeping projects, groups and
 * devices in memory maps that all draw ids from one shared counter. Each request is accepted only
 * when its appKey header matches and its sign header equals the MD5 hex of appKey, timestamp
 * header and appSecret joined in that order. Query parameters and the form-encoded body are merged
 * into one map, except on the two equi/addEqui paths, whose bodies are parsed as JSON instead. The
 * path then picks an action on the maps; unbound projects stay stored but are left out of the
 * project list, and device cloudPassword values are dropped before storing. Every reply has HTTP
 * status 200 and a body of code, msg and data: 0 on success, 401 for a bad signature, and 404 for
 * an unknown path, an unknown id or a number that fails to parse.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.springframework.util.DigestUtils;
import org.springframework.util.StreamUtils;

/**
 * 平台的替身（stand-in）：IoT 平台 api/sdk 接口的内存实现，仅供测试与示例。
 * 检查签名，在内存中保存项目、分组与设备（设备密码不回传，故不保存）。参数：端口 appKey appSecret。
 */
public class PlatformStub {

    /** 新设备的初始运行状态 */
    static final int INITIAL_STATUS = 1;

    private final String appKey;
    private final String appSecret;
    private final Map<Integer, JSONObject> projects = new TreeMap<>();
    private final Map<Integer, JSONObject> groups = new TreeMap<>();
    private final Map<Integer, JSONObject> equis = new TreeMap<>();
    private final Set<Integer> unbound = new HashSet<>();
    private int nextId = 1;

    private PlatformStub(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("platform stand-in on 127.0.0.1:" + args[0]);
    }

    /**
     * 在 127.0.0.1 的端口上启动替身，端口为 0 时取空闲端口
     */
    public static HttpServer start(int port, String appKey, String appSecret) throws IOException {
        PlatformStub stub = new PlatformStub(appKey, appSecret);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/sdk/", stub::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
        JSONObject resp;
        try {
            resp = answer(exchange, body);
        } catch (IllegalArgumentException e) {
            resp = result(404, e.getMessage(), null);
        }
        byte[] bytes = JSON.toJSONBytes(resp);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(HttpExchange exchange, String body) {
        Headers headers = exchange.getRequestHeaders();
        String timestamp = headers.getFirst("timestamp");
        String sign = DigestUtils.md5DigestAsHex((appKey + timestamp + appSecret).getBytes(StandardCharsets.UTF_8));
        if (timestamp == null || !appKey.equals(headers.getFirst("appKey")) || !sign.equals(headers.getFirst("sign"))) {
            return result(401, "invalid sign", null);
        }
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        String path = exchange.getRequestURI().getPath().substring("/api/sdk/".length());
        if (!path.startsWith("equi/addEqui")) {
            parse(body, p);
        }
        Object data = null;
        switch (path) {
            case "project/addProject":
                p.put("projectId", String.valueOf(nextId++));
                data = alter(projects, p, "projectId").fluentPut("enableTransfer", false);
                break;
            case "project/alterProject":
                find(projects, p, "projectId").put("projectName", p.get("projectName"));
                break;
            case "project/removeProjectById":
                projects.remove(find(projects, p, "projectId").getInteger("projectId"));
                break;
            case "project/getAppProjectList":
                data = projects.values().stream()
                        .filter(project -> !unbound.contains(project.getInteger("projectId"))).collect(Collectors.toList());
                break;
            case "project/alterProjectTransferStatus":
                find(projects, p, "projectId").put("enableTransfer", Boolean.parseBoolean(p.get("enableTransfer")));
                break;
            case "project/unbindProject":
                unbound.add(find(projects, p, "projectId").getInteger("projectId"));
                break;
            case "group/getGroupList":
                data = filter(groups, p, "projectId").stream()
                        .filter(group -> group.getString("groupName").contains(p.getOrDefault("groupName", "")))
                        .collect(Collectors.toList());
                break;
            case "group/addGroup":
                p.put("groupId", String.valueOf(nextId++));
                data = alter(groups, p, "groupId");
                break;
            case "group/alterGroup":
                find(groups, p, "groupId");
                alter(groups, p, "groupId");
                break;
            case "group/removeGroupById":
                groups.remove(find(groups, p, "groupId").getInteger("groupId"));
                break;
            case "equi/getEquiInfo":
                data = find(equis, p, "equiId");
                break;
            case "equi/getEquiList":
                data = filter(equis, p, "projectId", "groupId", "equiStatus");
                break;
            case "equi/getEquiWorkStatusList":
                data = equis.values().stream().map(equi -> pick(equi, "equiId", "equiStatus")).collect(Collectors.toList());
                break;
            case "equi/addEqui":
                data = addEqui(JSON.parseObject(body));
                break;
            case "equi/addEquiByList":
                data = JSON.parseArray(body, JSONObject.class).stream().map(this::addEqui).collect(Collectors.toList());
                break;
            case "equi/alterEquiById":
                find(equis, p, "equiId");
                p.remove("cloudPassword");
                alter(equis, p, "equiId");
                break;
            case "equi/removeEquiById":
                equis.remove(find(equis, p, "equiId").getInteger("equiId"));
                break;
            case "equi/removeEquiByIds":
                List<Integer> ids = new ArrayList<>();
                for (String id : p.get("equiIds").split(",")) {
                    p.put("equiId", id.trim());
                    ids.add(find(equis, p, "equiId").getInteger("equiId"));
                }
                ids.forEach(equis::remove);
                break;
            default:
                return result(404, "no such path: " + path, null);
        }
        return result(0, "success", data);
    }

    private JSONObject addEqui(JSONObject param) {
        int equiId = nextId++;
        param.remove("cloudPassword");
        equis.put(equiId, param.fluentPut("equiId", equiId).fluentPut("equiStatus", INITIAL_STATUS));
        return pick(param, "equiId", "cloudEquiName");
    }

    private static JSONObject alter(Map<Integer, JSONObject> records, Map<String, String> p, String idName) {
        Integer id = Integer.valueOf(p.get(idName));
        JSONObject record = records.computeIfAbsent(id, k -> new JSONObject(true));
        p.forEach((name, value) -> record.put(name, name.endsWith("Id") || name.endsWith("Sort") ? Integer.valueOf(value) : value));
        return record;
    }

    private static JSONObject find(Map<Integer, JSONObject> records, Map<String, String> p, String idName) {
        JSONObject record = records.get(Integer.valueOf(p.get(idName)));
        if (record == null) {
            throw new IllegalArgumentException("no such " + idName + ": " + p.get(idName));
        }
        return record;
    }

    /**
     * 按给出的字段筛选，值为 0 或未给出时不限
     */
    private static List<JSONObject> filter(Map<Integer, JSONObject> records, Map<String, String> p, String... names) {
        return records.values().stream().filter(record -> Arrays.stream(names).allMatch(name -> {
            int wanted = Integer.parseInt(p.getOrDefault(name, "0"));
            return wanted == 0 || record.getIntValue(name) == wanted;
        })).collect(Collectors.toList());
    }

    private static JSONObject pick(JSONObject record, String... names) {
        JSONObject picked = new JSONObject(true);
        for (String name : names) {
            picked.put(name, record.get(name));
        }
        return picked;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static JSONObject result(int code, String msg, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("data", data);
    }
}
