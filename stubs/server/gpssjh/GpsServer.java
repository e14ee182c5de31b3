// Stand-in for the app's server (the "gpssjh" HTTP API on port 8091): a small working replacement
// on loopback for tests and the start command, not part of the app. State is kept in memory; users
// are known by the session cookie that login and register set. The app's fixed hosts reach it
// through the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its port).
package gpssjh;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class GpsServer {
    /** A user counts as online when his latest point is at most this old. */
    static final long ONLINE_MILLIS = 3 * 60 * 1000;
    private static GpsServer instance;

    static class Point {
        final double weidu, jingdu;
        final float jingquedu;
        final long time;

        Point(double weidu, double jingdu, float jingquedu, long time) {
            this.weidu = weidu;
            this.jingdu = jingdu;
            this.jingquedu = jingquedu;
            this.time = time;
        }
    }

    /** watcher may see watched's position once state is "2" (confirmed); "1" is pending. */
    static class Link {
        final String watcher, watched;
        String state;

        Link(String watcher, String watched, String state) {
            this.watcher = watcher;
            this.watched = watched;
            this.state = state;
        }
    }

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<Point>> points = new HashMap<>();
    private final List<Link> links = new ArrayList<>();
    private final Map<String, String> remarks = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();
    private int version = 1;
    private String versionInfo = "";
    private byte[] apk = new byte[0];
    /** The points switch that the app reads from gps_ggpz.txt: "1" is on. */
    private final String pointsSwitch = "1";
    /** While set, every request fails with 503, as when the server is out of reach. */
    public volatile boolean down;

    /** Starts the one server of this JVM on the proxy port, or returns it when it runs. */
    public static synchronized GpsServer start() throws IOException {
        if (instance == null) {
            GpsServer server = new GpsServer();
            int port = Integer.parseInt(System.getProperty("http.proxyPort", "18091"));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            instance = server;
        }
        return instance;
    }

    public synchronized void addPoint(String phone, double weidu, double jingdu, float jingquedu, long time) {
        points.computeIfAbsent(phone, k -> new ArrayList<>()).add(new Point(weidu, jingdu, jingquedu, time));
    }

    public synchronized void publish(int version, String info, byte[] apk) {
        this.version = version;
        this.versionInfo = info;
        this.apk = apk;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/file/gpsdw_sjh/gps_ggpz.txt")) {
            body = pointsSwitch.getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/gpssjh/file/gpsdw_sjh/dingwei_sjh.apk")) {
            synchronized (this) {
                body = apk;
            }
        } else if (path.startsWith("/gpssjh/")) {
            Map<String, String> params = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object reply;
            synchronized (this) {
                reply = answer(path.substring("/gpssjh/".length()), params, ex);
            }
            if (reply != null) {
                body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private String caller(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                return sessions.get(kv[1]);
            }
        }
        return null;
    }

    private void logIn(HttpExchange ex, String phone) {
        String id = UUID.randomUUID().toString();
        sessions.put(id, phone);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
    }

    private static Map<String, Object> st(int st) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("st", st);
        return reply;
    }

    private static String address(Point p) {
        return String.format(Locale.US, "纬度%.4f, 经度%.4f附近", p.weidu, p.jingdu);
    }

    private Link link(String watcher, String watched) {
        for (Link l : links) {
            if (l.watcher.equals(watcher) && l.watched.equals(watched)) {
                return l;
            }
        }
        return null;
    }

    private boolean canSee(String caller, String phone) {
        Link l = link(caller, phone);
        return caller.equals(phone) || l != null && l.state.equals("2");
    }

    private Point latest(String phone) {
        List<Point> list = points.get(phone);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private boolean online(String phone) {
        Point p = latest(phone);
        return p != null && System.currentTimeMillis() - p.time <= ONLINE_MILLIS;
    }

    private Map<String, Object> friendList(String caller, boolean iWatch, boolean onlineOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Link l : links) {
            if (!(iWatch ? l.watcher : l.watched).equals(caller)) {
                continue;
            }
            String other = iWatch ? l.watched : l.watcher;
            if (onlineOnly && !(l.state.equals("2") && online(other))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("shouji", other);
            item.put("beizhu", remarks.get(caller + " " + other));
            item.put("state", l.state);
            list.add(item);
        }
        Map<String, Object> reply = st(1);
        reply.put("list", list);
        return reply;
    }

    private Object answer(String action, Map<String, String> p, HttpExchange ex) {
        String phone = p.getOrDefault("shouji", "").trim();
        String sj = p.getOrDefault("sj", "");
        switch (action) {
            case "yh!adduser.action":
                if (phone.isEmpty()) {
                    return st(1);
                }
                if (passwords.containsKey(phone)) {
                    return st(2);
                }
                if (p.getOrDefault("mm", "").isEmpty()) {
                    return st(0);
                }
                passwords.put(phone, p.get("mm"));
                logIn(ex, phone);
                return st(3);
            case "yh!cuser.action":
                if (!passwords.containsKey(phone) || !passwords.get(phone).equals(p.get("mm"))) {
                    return st(0);
                }
                logIn(ex, phone);
                return st(1);
            case "up!versionc":
                Map<String, Object> v = st(1);
                v.put("version", version);
                v.put("v_info", versionInfo);
                return v;
        }
        String caller = caller(ex);
        if (caller == null) {
            return st(0);
        }
        switch (action) {
            case "zb!zb.action":
                try {
                    addPoint(caller, Double.parseDouble(p.get("weidu")), Double.parseDouble(p.get("jingdu")),
                            Float.parseFloat(p.get("jingquedu")), System.currentTimeMillis());
                    return st(1);
                } catch (RuntimeException e) {
                    return st(0);
                }
            case "zb!fuzb.action": {
                Point last = latest(phone);
                if (last == null || !canSee(caller, phone)) {
                    return st(0);
                }
                Map<String, Object> reply = st(1);
                reply.put("weidu", last.weidu);
                reply.put("jingdu", last.jingdu);
                reply.put("jingquedu", last.jingquedu);
                reply.put("address", address(last));
                reply.put("online", online(phone));
                return reply;
            }
            case "zb!zuji.action":
                return zuji(caller, phone, p.get("riqi"), p.get("pinlv"));
            case "fd!zxwkbr.action":
                return friendList(caller, true, true);
            case "fd!wkbr.action":
                return friendList(caller, true, false);
            case "fd!vrkw.action":
                return friendList(caller, false, false);
            case "fd!tjsq.action": {
                String state = p.getOrDefault("tjstate", "");
                if (!passwords.containsKey(sj) || sj.equals(caller)) {
                    return st(2);
                }
                if (!state.matches("[123]")) {
                    return st(0);
                }
                if (!p.getOrDefault("bz", "").isEmpty()) {
                    remarks.put(caller + " " + sj, p.get("bz"));
                }
                if (!state.equals("2")) {
                    // letting that phone watch me needs no one else's consent
                    Link l = link(sj, caller);
                    if (l == null) {
                        links.add(new Link(sj, caller, "2"));
                    } else {
                        l.state = "2";
                    }
                }
                if (!state.equals("1") && link(caller, sj) == null) {
                    links.add(new Link(caller, sj, "1"));
                }
                return st(1);
            }
            case "fd!tyck.action": {
                Link l = link(sj, caller);
                if (l == null || !l.state.equals("1")) {
                    return st(2);
                }
                if ("1".equals(p.get("tjstate"))) {
                    l.state = "2";
                } else {
                    links.remove(l);
                }
                return st(1);
            }
            case "fd!qxck.action": {
                Link l = p.containsKey("kw") ? link(p.get("kw"), caller) : link(caller, p.getOrDefault("wk", ""));
                return st(l != null && links.remove(l) ? 1 : 2);
            }
            case "fd!xgbz.action":
                if (!passwords.containsKey(sj)) {
                    return st(2);
                }
                remarks.put(caller + " " + sj, p.getOrDefault("bz", ""));
                return st(1);
            case "fk!fankui": {
                Map<String, Object> msg = new LinkedHashMap<>();
                msg.put("msginfo", p.getOrDefault("msg", ""));
                msg.put("msgtime", System.currentTimeMillis());
                feedback.computeIfAbsent(caller, k -> new ArrayList<>()).add(0, msg);
                return st(1);
            }
            case "fk!listmsg.action": {
                List<Map<String, Object>> all = feedback.getOrDefault(caller, new ArrayList<>());
                int start, end;
                try {
                    start = Math.min(Math.max(Integer.parseInt(p.get("pcount")), 0), all.size());
                    end = Math.min(start + Math.max(Integer.parseInt(p.get("pnum")), 0), all.size());
                } catch (NumberFormatException e) {
                    return st(0);
                }
                Map<String, Object> reply = st(1);
                reply.put("next", end < all.size() ? end : -1);
                reply.put("list", all.subList(start, end));
                return reply;
            }
            default:
                return null;
        }
    }

    /** The points that phone uploaded on that day, the first of each pinlv-minute slot. */
    private Map<String, Object> zuji(String caller, String phone, String riqi, String pinlv) {
        if (!canSee(caller, phone)) {
            return st(0);
        }
        long dayStart, slotMillis;
        try {
            dayStart = new SimpleDateFormat("yyyy-MM-dd").parse(riqi).getTime();
            slotMillis = Long.parseLong(pinlv) * 60 * 1000;
        } catch (ParseException | RuntimeException e) {
            return st(0);
        }
        if (slotMillis <= 0) {
            return st(0);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Set<Long> slots = new HashSet<>();
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Point pt : points.getOrDefault(phone, new ArrayList<>())) {
            long offset = pt.time - dayStart;
            if (offset < 0 || offset >= 24L * 3600 * 1000 || !slots.add(offset / slotMillis)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("xh", list.size() + 1);
            item.put("weidu", pt.weidu);
            item.put("jingdu", pt.jingdu);
            item.put("adress", address(pt));
            item.put("zbtime", time.format(pt.time));
            list.add(item);
        }
        if (list.isEmpty()) {
            return st(2);
        }
        Map<String, Object> reply = st(1);
        reply.put("list", list);
        return reply;
    }
}
