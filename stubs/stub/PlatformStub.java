package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.springframework.util.DigestUtils;
import org.springframework.util.StreamUtils;

/**
 * 平台的替身（stand-in）：IoT 平台 api/sdk 接口的内存实现，仅供测试与示例。
 * 检查签名，在内存中保存项目、分组与设备。参数：端口 appKey appSecret。
 */
public class PlatformStub {

    /** 新设备的初始运行状态 */
    static final int INITIAL_STATUS = 1;

    private final String appKey;
    private final String appSecret;
    private final Map<Integer, JSONObject> projects = new TreeMap<>();
    private final Map<Integer, JSONObject> groups = new TreeMap<>();
    private final Map<Integer, JSONObject> equis = new TreeMap<>();
    private final Map<Integer, String> passwords = new HashMap<>();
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
        String key = exchange.getRequestHeaders().getFirst("appKey");
        String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
        String sign = exchange.getRequestHeaders().getFirst("sign");
        String expected = DigestUtils.md5DigestAsHex((appKey + timestamp + appSecret).getBytes(StandardCharsets.UTF_8));
        if (!appKey.equals(key) || timestamp == null || !expected.equals(sign)) {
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
                JSONObject project = new JSONObject(true);
                project.put("projectId", nextId++);
                project.put("projectName", p.get("projectName"));
                project.put("enableTransfer", false);
                projects.put(project.getInteger("projectId"), project);
                data = project;
                break;
            case "project/alterProject":
                find(projects, p, "projectId").put("projectName", p.get("projectName"));
                break;
            case "project/removeProjectById":
                projects.remove(find(projects, p, "projectId").getInteger("projectId"));
                break;
            case "project/getAppProjectList":
                JSONArray bound = new JSONArray();
                projects.forEach((id, each) -> {
                    if (!unbound.contains(id)) {
                        bound.add(each);
                    }
                });
                data = bound;
                break;
            case "project/alterProjectTransferStatus":
                find(projects, p, "projectId").put("enableTransfer", Boolean.parseBoolean(p.get("enableTransfer")));
                break;
            case "project/unbindProject":
                unbound.add(find(projects, p, "projectId").getInteger("projectId"));
                break;
            case "group/getGroupList":
                data = filter(groups, p, "projectId");
                String name = p.get("groupName");
                if (name != null) {
                    ((JSONArray) data).removeIf(group -> !((JSONObject) group).getString("groupName").contains(name));
                }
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
                JSONArray statuses = new JSONArray();
                equis.values().forEach(equi -> statuses.add(pick(equi, "equiId", "equiStatus")));
                data = statuses;
                break;
            case "equi/addEqui":
                data = addEqui(JSON.parseObject(body));
                break;
            case "equi/addEquiByList":
                JSONArray added = new JSONArray();
                JSON.parseArray(body, JSONObject.class).forEach(param -> added.add(addEqui(param)));
                data = added;
                break;
            case "equi/alterEquiById":
                find(equis, p, "equiId");
                passwords.put(Integer.valueOf(p.get("equiId")), p.remove("cloudPassword"));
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
        JSONObject equi = new JSONObject(true);
        equi.put("equiId", nextId++);
        equi.put("projectId", param.getInteger("projectId"));
        equi.put("groupId", param.getInteger("groupId"));
        equi.put("cloudEquiName", param.getString("cloudEquiName"));
        equi.put("equiStatus", INITIAL_STATUS);
        equis.put(equi.getInteger("equiId"), equi);
        passwords.put(equi.getInteger("equiId"), param.getString("cloudPassword"));
        return pick(equi, "equiId", "cloudEquiName");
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
    private static JSONArray filter(Map<Integer, JSONObject> records, Map<String, String> p, String... names) {
        JSONArray found = new JSONArray();
        for (JSONObject record : records.values()) {
            boolean match = true;
            for (String name : names) {
                int wanted = Integer.parseInt(p.getOrDefault(name, "0"));
                match &= wanted == 0 || record.getIntValue(name) == wanted;
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    private static JSONObject pick(JSONObject record, String... names) {
        JSONObject picked = new JSONObject(true);
        for (String name : names) {
            picked.put(name, record.get(name));
        }
        return picked;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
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
        JSONObject resp = new JSONObject(true);
        resp.put("code", code);
        resp.put("msg", msg);
        resp.put("data", data);
        return resp;
    }
}
