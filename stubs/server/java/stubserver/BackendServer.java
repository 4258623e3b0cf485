// Stand-in for the app's REST backend (POST https://<host>/api and the uploaded images it serves), which can't be had.
package stubserver;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.renralor.MeetNepali.application.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer implements HttpHandler {
    public static final int PORT = 18443;
    private static final int MAX_UPLOAD = 8388608;
    private static final String[] MODULE = {"", "discussion", "business", "classifieds"};
    private static final String[] COMMENT_MODULE = {"", "discussion_comments", "businesses_comments", "classifieds_comments"};
    private static final String[] ID_KEY = {"", "discussion_id", "business_id", "classified_id"};
    private static final String[] NAME = {"", "Discussion", "Business", "Classified"};
    private static final String[][] TEXT = {{}, {"content"},
            {"name", "description", "email", "phone", "fax", "address", "url", "additional_contact", "zipcode"},
            {"title", "description", "price", "tags"}};
    private static final String[][] REQUIRED = {{}, {"content"}, {"name", "description", "email"}, {"title", "description", "price"}};
    private static final String[] NUMBERS = {"category_id", "global", "status", "country_id", "region_id", "city_id"};
    private static final String[][] NUMBER_PARTS = {{}, {"category_id", "global", null, "country", "region", "city"},
            {"category_id", "global", null, "country", "region", "city"},
            {"category_id", "is_global", "is_active", "country_id", "region_id", "city_id"}};
    // Per location level: id key, object/name key, name field of the data file entry.
    private static final String[][] LOC = {{"country_id", "country", "countryName"}, {"region_id", "region", "region"}, {"city_id", "city", "cityName"}};
    private static final List<String> OPEN = Arrays.asList("register", "login", "forgot_password", "api_logout",
            "get_professions", "list_countries", "list_regions", "list_cities");
    private static BackendServer running;

    private final JsonArray countries = load("countries"), regions = load("regions"), cities = load("cities"),
            professions = load("professions"), categories = load("categories");
    private final JsonArray[] locations = {countries, regions, cities};
    private final Map<Integer, JsonObject> users = new TreeMap<>(), posts = new TreeMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<JsonObject> friendships = new ArrayList<>(), comments = new ArrayList<>(), votes = new ArrayList<>(),
            reports = new ArrayList<>();
    private final Map<String, JsonObject> groups = new HashMap<>();
    private final Set<String> mutes = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Push messages the backend hands to FCM: {to: device token or /topics/name, notification: {title}, data}. */
    public final List<JsonObject> pushes = new ArrayList<>();
    private int seq;
    private Runnable stop;
    private final AtomicInteger serving = new AtomicInteger();
    private volatile long lastServed;

    public static synchronized BackendServer start() {
        if (running == null || System.getProperties().get("stubserver.stop") != running.stop) {
            // A server of another Robolectric sandbox (another class loader) holds the port: stop it first.
            Runnable stop = (Runnable) System.getProperties().remove("stubserver.stop");
            if (stop != null) {
                stop.run();
            }
            try {
                running = new BackendServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    private BackendServer() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/localhost.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this);
        server.start();
        stop = () -> server.stop(0);
        System.getProperties().put("stubserver.stop", stop);
    }

    /** Waits until no request has been served for the given time, so that an earlier test's calls have all been answered. */
    public void awaitQuiet(long millis) throws InterruptedException {
        while (serving.get() > 0 || System.currentTimeMillis() - lastServed < millis) {
            Thread.sleep(20);
        }
    }

    public synchronized void reset() {
        users.clear();
        posts.clear();
        tokens.clear();
        friendships.clear();
        comments.clear();
        votes.clear();
        reports.clear();
        groups.clear();
        mutes.clear();
        files.clear();
        pushes.clear();
        seq = 0;
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
        String host, token;
        int me;

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v.trim();
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        serving.incrementAndGet();
        try {
            serve(ex);
        } finally {
            lastServed = System.currentTimeMillis();
            serving.decrementAndGet();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (ex.getRequestMethod().equals("GET")) {
                synchronized (this) {
                    out = files.get(path);
                }
                if (out == null) throw new Fail(404, "Not found");
                type = "image/jpeg";
            } else if (!path.equals("api")) {
                throw new Fail(404, "Not found");
            } else {
                out = call(parse(ex)).toString().getBytes(UTF_8);
            }
        } catch (Exception e) {
            if (!(e instanceof Fail)) e.printStackTrace();
            code = e instanceof Fail ? ((Fail) e).code : 500;
            out = (code == 200 ? obj("status", "fail", "message", e.getMessage())
                    : obj("error", obj("message", String.valueOf(e.getMessage()), "statusCode", code))).toString().getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.token = auth == null ? "" : auth.replaceFirst("^Bearer", "").trim();
        if (ex.getRequestURI().getRawQuery() != null) urlencoded(ex.getRequestURI().getRawQuery(), r.f);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            urlencoded(new String(body, UTF_8), r.f);
        } else if (ct.startsWith("multipart/form-data")) {
            multipart(new String(body, ISO_8859_1), ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), r);
        } else if (ct.startsWith("application/json")) {
            r.f.put("request", new String(body, UTF_8));
        }
        return r;
    }

    private static void urlencoded(String s, Map<String, String> f) {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(String body, String boundary, Req r) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            String name = attr(part, "name"), file = attr(part, "filename");
            if (h < 0 || name == null) continue;
            String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (file == null) {
                r.f.put(name, new String(value.getBytes(ISO_8859_1), UTF_8));
            } else if (!value.isEmpty()) {
                if (value.length() > MAX_UPLOAD) throw new Fail(413, "The file is too large.");
                r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(value.getBytes(ISO_8859_1));
            }
        }
    }

    private static String attr(String part, String key) {
        int h = part.indexOf("\r\n\r\n");
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
        return m.find() ? m.group(1) : null;
    }

    private synchronized JsonElement call(Req r) {
        String method = r.s("method"), module = r.s("module");
        if (r.f.containsKey("request")) {
            JsonObject j = JsonParser.parseString(r.f.get("request")).getAsJsonObject();
            method = j.has("method") ? j.get("method").getAsString() : "";
            module = "";
            if (j.has("data") && j.get("data").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : j.getAsJsonObject("data").entrySet()) {
                    if (e.getValue().isJsonPrimitive()) r.f.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        String op = module.isEmpty() ? method : module + "/" + method;
        Integer me = tokens.get(r.token);
        if (me == null && !OPEN.contains(op)) throw new Fail(401, "Unauthenticated. Please log in again.");
        r.me = me == null ? 0 : me;
        int kind = Arrays.asList(MODULE).indexOf(module), commentKind = Arrays.asList(COMMENT_MODULE).indexOf(module);
        switch (op) {
            case "register":
                return register(r);
            case "login":
                return login(r);
            case "forgot_password":
                if (byEmail(r.s("value")) == null) throw new Fail(200, "No account was found for this email.");
                return ok("Password reset instructions have been sent to " + r.s("value") + ".", null);
            case "api_logout":
                tokens.remove(r.token);
                return ok("Logged out successfully.", null);
            case "user_profile":
                return userProfile(r);
            case "get_professions":
                return professions;
            case "update_profile":
                return updateProfile(r);
            case "my_friends":
                return myFriends(r);
            case "friend_request":
            case "friend_status":
            case "manage_friend_request":
            case "delete_friend":
                return friend(op, r);
            case "people_nearby":
                return nearby(r);
            case "list_countries":
                return countries;
            case "list_regions":
                return ok(null, obj("regions", where(regions, "countryID", n(r.s("country_id")))));
            case "list_cities":
                return ok(null, obj("cities", where(where(cities, "countryID", n(r.s("country_id"))), "region", n(r.s("region_id")))));
            case "categories/list":
                return ok(null, categories(r.s("type")));
            case "get_post_categories":
                return obj("status", "success", "categories", categories(r.s("type")));
            case "like_dislike/create":
            case "like_dislike/delete":
                return vote(method, r);
            case "report_post":
                return report(r);
            case "notification/notify":
                push("/topics/" + required(r, "notify_topic"), r.s("title"),
                        r.s("data_array").isEmpty() ? new JsonObject() : JsonParser.parseString(r.s("data_array")).getAsJsonObject());
                return ok(null, null);
            case "notification_send":
                return chatPush(r);
            case "private_grpnoti_send":
                return groupPush(r);
            case "manage_group":
                return manageGroup(r);
            default:
                if (kind > 0) {
                    switch (method) {
                        case "list":
                            return list(kind, r);
                        case "detail":
                            return detail(kind, r);
                        case "create":
                        case "update":
                            return save(kind, r, method.equals("update"));
                        case "delete":
                            return delete(kind, r);
                    }
                }
                if (commentKind > 0) {
                    if (method.equals(commentKind == 3 ? "detail" : "list")) return commentList(commentKind, r);
                    if (method.equals("create")) return addComment(commentKind, r);
                    if (method.equals("delete")) return deleteComment(r);
                }
                throw new Fail(404, "Unknown method " + op);
        }
    }

    // ---- accounts ----

    private JsonObject register(Req r) {
        String email = r.s("email").toLowerCase();
        if (r.s("first_name").isEmpty() || !email.contains("@") || r.s("password").length() < 6) {
            throw new Fail(200, "First name, a valid email and a password of at least 6 characters are required.");
        }
        if (byEmail(email) != null) throw new Fail(200, "This email is already registered.");
        int id = ++seq;
        JsonObject u = obj("id", id, "email", email, "password", r.s("password"), "first_name", r.s("first_name"),
                "last_name", r.s("last_name"), "phone", r.s("phone"), "gender", r.s("gender"), "intro", "",
                "dob", r.s("dob").isEmpty() ? "-0001-11-30" : dob(r.s("dob")), "role_id", 2, "profile_img", "",
                "country_id", n(r.s("country_id")), "region_id", n(r.s("region_id")), "city_id", n(r.s("city_id")),
                "created_at", now());
        users.put(id, u);
        return ok("Registration successful. Please log in.", obj("user_id", id));
    }

    private JsonObject login(Req r) {
        JsonObject u = byEmail(r.s("email"));
        if (u == null || !s(u, "password").equals(r.s("password"))) throw new Fail(200, "Invalid email or password.");
        for (String k : new String[]{"device_type", "device_token", "device_id"}) u.addProperty(k, r.s(k));
        int id = i(u, "id");
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        JsonObject d = obj("user_id", id, "name", fullName(u), "dob", s(u, "dob"), "email", s(u, "email"),
                "phone", s(u, "phone"), "role_id", i(u, "role_id"), "profile_img", s(u, "profile_img"));
        for (int l = 0; l < 3; l++) {
            JsonElement e = find(locations[l], i(u, LOC[l][0]));
            if (e.isJsonNull()) continue;
            d.addProperty(LOC[l][0], i(u, LOC[l][0]));
            d.add(LOC[l][1], e.getAsJsonObject().get(LOC[l][2]));
            if (l == 0) d.add("currency", e.getAsJsonObject().get("currency"));
        }
        d.addProperty("intro", s(u, "intro"));
        d.addProperty("gender", s(u, "gender"));
        d.add("user_profession", find(professions, i(u, "profession_id")));
        d.addProperty("api_token", token);
        // This token is a random id known only to this process's FirebaseAuth stub, not a signed
        // custom token such as the Admin SDK issues.
        d.addProperty("token", FirebaseAuth.getInstance().createCustomToken(String.valueOf(id)));
        return ok("Logged in successfully.", d);
    }

    private JsonObject userProfile(Req r) {
        JsonObject u = users.get(n(r.s("user_id")));
        if (u == null) throw new Fail(200, "User not found.");
        int id = i(u, "id");
        JsonObject d = obj("id", id, "intro", s(u, "intro"), "first_name", s(u, "first_name"), "profile_img", s(u, "profile_img"),
                "user_country", find(countries, i(u, "country_id")), "user_region", find(regions, i(u, "region_id")),
                "user_city", find(cities, i(u, "city_id")), "user_profession", find(professions, i(u, "profession_id")));
        flags(d, r.me, id);
        return ok(null, d);
    }

    private JsonObject updateProfile(Req r) {
        JsonObject u = users.get(r.me);
        if (r.f.containsKey("name")) {
            if (r.s("name").isEmpty()) throw new Fail(200, "Name is required.");
            u.addProperty("first_name", r.s("name"));
            u.addProperty("last_name", "");
        }
        for (String k : new String[]{"phone", "gender", "intro"}) if (r.f.containsKey(k)) u.addProperty(k, r.s(k));
        if (r.f.containsKey("dob")) u.addProperty("dob", dob(r.s("dob")));
        if (r.f.containsKey("profession_id")) u.addProperty("profession_id", n(r.s("profession_id")));
        String[] parts = {"country", "state", "city"};
        for (int l = 0; l < 3; l++) if (r.f.containsKey(parts[l])) u.addProperty(LOC[l][0], n(r.s(parts[l])));
        List<byte[]> pic = r.files.get("profile_img");
        if (pic != null) {
            String name = r.me + "_" + (++seq) + ".jpg";
            files.remove("profile-pictures/" + s(u, "profile_img"));
            files.put("profile-pictures/" + name, pic.get(0));
            u.addProperty("profile_img", name);
        }
        List<String> address = new ArrayList<>();
        for (int l = 2; l >= 0; l--) if (!place(l, i(u, LOC[l][0])).isEmpty()) address.add(place(l, i(u, LOC[l][0])));
        return ok("Profile updated successfully.", obj("name", fullName(u), "address", String.join(", ", address),
                "phone", s(u, "phone"), "dob", s(u, "dob"), "gender", s(u, "gender"),
                "profession_id", u.has("profession_id") ? s(u, "profession_id") : "", "intro", s(u, "intro"),
                "profile_img", s(u, "profile_img")));
    }

    private JsonObject byEmail(String email) {
        for (JsonObject u : users.values()) if (s(u, "email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private static String fullName(JsonObject u) {
        return (s(u, "first_name") + " " + s(u, "last_name")).trim();
    }

    private String place(int level, int id) {
        JsonElement e = find(locations[level], id);
        return e.isJsonNull() ? "" : s(e.getAsJsonObject(), LOC[level][2]);
    }

    // ---- friends ----

    private JsonObject friendship(int a, int b) {
        for (JsonObject f : friendships) {
            if ((i(f, "from") == a && i(f, "to") == b) || (i(f, "from") == b && i(f, "to") == a)) return f;
        }
        return null;
    }

    private void flags(JsonObject d, int me, int other) {
        JsonObject f = friendship(me, other);
        int accepted = f == null ? 0 : i(f, "accepted");
        d.addProperty("is_friend", accepted);
        d.addProperty("request_sent", f != null && accepted == 0 && i(f, "from") == me ? 1 : 0);
        d.addProperty("request_received", f != null && accepted == 0 && i(f, "to") == me ? 1 : 0);
    }

    private JsonObject myFriends(Req r) {
        JsonArray already = new JsonArray(), sent = new JsonArray(), received = new JsonArray();
        for (JsonObject f : friendships) {
            boolean mine = i(f, "from") == r.me;
            if (!mine && i(f, "to") != r.me) continue;
            JsonObject u = users.get(i(f, mine ? "to" : "from"));
            JsonObject o = obj("friend_id", i(u, "id"), "first_name", s(u, "first_name"), "email", s(u, "email"));
            if (i(f, "accepted") == 1) {
                o.addProperty("profile_img", s(u, "profile_img"));
                o.addProperty("Id", i(f, "Id"));
                already.add(o);
            } else {
                o.addProperty("profile_img", s(u, "profile_img").isEmpty() ? "" : "https://" + r.host + "/profile-pictures/" + s(u, "profile_img"));
                (mine ? sent : received).add(o);
            }
        }
        return ok(null, obj("friend_already", already, "friend_sentrequest", sent, "friend_recevied", received));
    }

    private JsonObject friend(String op, Req r) {
        int other = n(r.s("friend_id"));
        JsonObject f = friendship(r.me, other), me = users.get(r.me);
        boolean pending = f != null && i(f, "accepted") == 0;
        switch (op) {
            case "friend_request":
                if (!users.containsKey(other) || other == r.me) throw new Fail(200, "User not found.");
                if (f != null) throw new Fail(200, pending ? "A friend request is already pending." : "You are already friends.");
                friendships.add(obj("Id", ++seq, "from", r.me, "to", other, "accepted", 0));
                device(users.get(other), "Friend request", obj("notification_type", "friendRequest", "type", "Friend Request Type",
                        "request_by", fullName(me), "userid", r.me, "sender_id", r.me, "title", fullName(me) + " sent you a friend request"));
                return ok("Friend request sent.", null);
            case "friend_status":
                if (!pending || i(f, "from") != other) throw new Fail(200, "No pending friend request from this user.");
                if (!r.s("status").equals("true")) {
                    friendships.remove(f);
                    return ok("Friend request rejected.", null);
                }
                f.addProperty("accepted", 1);
                device(users.get(other), "Friend request accepted", obj("notification_type", "friendRequest", "type", "Friend Accept Type",
                        "accepted_by", fullName(me), "userid", r.me, "sender_id", r.me, "title", fullName(me) + " accepts your friend request"));
                return ok("Friend request accepted.", null);
            case "manage_friend_request":
                if (!r.s("action").equals("cancel_friend_request")) throw new Fail(200, "Unknown action.");
                if (!pending || i(f, "from") != r.me) throw new Fail(200, "No pending friend request to cancel.");
                friendships.remove(f);
                return ok("Friend request cancelled.", null);
            default:
                for (JsonObject g : friendships) {
                    if (i(g, "Id") == n(r.s("id")) && i(g, "accepted") == 1 && (i(g, "from") == r.me || i(g, "to") == r.me)) {
                        friendships.remove(g);
                        return ok("Friend removed.", null);
                    }
                }
                throw new Fail(200, "Friend not found.");
        }
    }

    private JsonObject nearby(Req r) {
        JsonObject me = users.get(r.me);
        String country = r.s("country"), region = r.s("region").isEmpty() ? r.s("state") : r.s("region"), city = r.s("city");
        if (match(country, 0)) {
            // no location given: the caller's own place, which the reply reports as the detected one
            country = "" + i(me, "country_id");
            region = "" + i(me, "region_id");
            city = "" + i(me, "city_id");
        }
        String search = r.s("search").toLowerCase(), gender = r.s("gender");
        int min = n(r.s("min_age") + r.s("minAge")), max = n(r.s("max_age") + r.s("maxAge"));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            int id = i(u, "id");
            if (id == r.me || !match(country, i(u, "country_id")) || !match(region, i(u, "region_id")) || !match(city, i(u, "city_id"))
                    || !fullName(u).toLowerCase().contains(search) || (!gender.isEmpty() && !gender.equals(s(u, "gender")))) continue;
            int age = age(s(u, "dob"));
            if ((min > 0 || max > 0) && (age < 0 || (min > 0 && age < min) || (max > 0 && age > max))) continue;
            JsonObject o = obj("user_id", id, "name", fullName(u), "email", s(u, "email"), "profile_img", s(u, "profile_img"),
                    "city_name", place(2, i(u, "city_id")), "country_name", place(0, i(u, "country_id")));
            flags(o, r.me, id);
            out.add(o);
        }
        JsonObject res = ok(null, page(out, r.s("pageNumber"), 20).get("data"));
        JsonElement c = find(countries, n(country));
        res.addProperty("currency", c.isJsonNull() ? "" : s(c.getAsJsonObject(), "currency"));
        for (int l = 0; l < 3; l++) {
            int id = i(me, LOC[l][0]);
            res.addProperty(LOC[l][0], id == 0 ? "" : String.valueOf(id));
            res.addProperty("current_" + LOC[l][1], place(l, id));
        }
        return res;
    }

    private static int age(String dob) {
        try {
            return dob.startsWith("-") ? -1 : Period.between(LocalDate.parse(dob.substring(0, 10)), LocalDate.now()).getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    private static String dob(String s) {
        Matcher m = Pattern.compile("(\\d{1,2})-(\\d{1,2})-(\\d{4})").matcher(s);
        return m.matches() ? String.format("%s-%02d-%02d", m.group(3), n(m.group(2)), n(m.group(1))) : s;
    }

    // ---- categories ----

    private JsonArray categories(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : categories) if (type.startsWith(s(e.getAsJsonObject(), "type"))) out.add(e);
        return out;
    }

    // ---- discussions, businesses, classifieds ----

    private JsonObject post(int kind, String id) {
        JsonObject p = posts.get(n(id));
        if (p == null || i(p, "kind") != kind) throw new Fail(200, NAME[kind] + " not found.");
        return p;
    }

    private JsonObject own(int kind, String id, int me) {
        JsonObject p = post(kind, id);
        if (i(p, "user_id") != me) throw new Fail(200, "Only the author can change this " + NAME[kind].toLowerCase() + ".");
        return p;
    }

    private JsonObject item(JsonObject p, int me) {
        JsonObject o = p.deepCopy();
        int kind = o.remove("kind").getAsInt(), id = i(p, "id"), likes = 0, dislikes = 0, count = 0;
        JsonArray mine = new JsonArray();
        for (JsonObject v : votes) {
            if (i(v, "item_id") != id) continue;
            if (s(v, "type").equals("like")) likes++;
            else dislikes++;
            if (i(v, "user_id") == me) mine.add(obj("id", i(v, "id"), "type", s(v, "type")));
        }
        for (JsonObject c : comments) if (i(c, "item_id") == id) count++;
        for (int l = 0; l < 3; l++) o.add(LOC[l][1], find(locations[l], i(p, LOC[l][0])));
        o.add(kind == 2 ? "business_category" : "category", find(categories, i(p, "category_id")));
        o.add("user", author(i(p, "user_id")));
        o.addProperty("comments_count", count);
        o.addProperty("like_count", likes);
        o.addProperty("dislike_count", dislikes);
        o.add("my_like_dislike", mine);
        return o;
    }

    private JsonObject author(int id) {
        JsonObject u = users.get(id);
        return obj("id", id, "first_name", s(u, "first_name"), "last_name", s(u, "last_name"), "profile_img", s(u, "profile_img"));
    }

    private JsonObject list(int kind, Req r) {
        List<JsonObject> all = new ArrayList<>(posts.values());
        Collections.reverse(all);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : all) {
            boolean located = match(r.s("country_id"), i(p, "country_id")) && match(r.s("region_id"), i(p, "region_id"))
                    && match(r.s("city_id"), i(p, "city_id"));
            if (i(p, "kind") != kind || !(i(p, "global") == 1 ? !r.s("global").equals("0") : located)
                    || !match(r.s("category_id"), i(p, "category_id")) || !match(r.s("user_id"), i(p, "user_id"))
                    || (kind == 3 && !priceMatches(p, r))) continue;
            StringBuilder text = new StringBuilder();
            for (String k : TEXT[kind]) text.append(s(p, k).toLowerCase()).append('\n');
            if (text.indexOf(r.s("search").toLowerCase()) >= 0) out.add(item(p, r.me));
        }
        return ok(null, page(out, r.s("pageNumber"), 10));
    }

    private static boolean priceMatches(JsonObject p, Req r) {
        double price = number(s(p, "price"));
        if (r.f.containsKey("price_low")) return price >= number(r.s("price_low")) && price <= number(r.s("price_high"));
        if (!r.f.containsKey("price")) return true;
        double low = number(r.s("price"));
        switch (r.s("price_operator")) {
            case "gt":
                return price > low;
            case "lt":
                return price < low;
            case "eq":
                return price == low;
            default:
                return price >= low;
        }
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.replace(",", ""));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private JsonObject detail(int kind, Req r) {
        JsonObject p = post(kind, r.s(kind == 3 ? "id" : ID_KEY[kind]));
        if (kind == 3) p.addProperty("views", i(p, "views") + 1);
        JsonObject o = item(p, r.me);
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) if (i(c, "item_id") == i(p, "id")) list.add(comment(c));
        o.add("comments", list);
        return ok(null, o);
    }

    private JsonObject save(int kind, Req r, boolean update) {
        JsonObject p;
        if (update) {
            p = own(kind, r.s(ID_KEY[kind]), r.me).deepCopy();
        } else {
            p = obj("id", ++seq, "kind", kind, "user_id", r.me, "created_at", now(), "images", new JsonArray());
            if (kind == 3) p.addProperty("views", 0);
        }
        for (String k : TEXT[kind]) if (r.f.containsKey(k)) p.addProperty(k, r.s(k));
        for (int j = 0; j < NUMBERS.length; j++) {
            String part = NUMBER_PARTS[kind][j];
            if (part == null) continue;
            if (r.f.containsKey(part)) p.addProperty(NUMBERS[j], n(r.s(part)));
            else if (!p.has(NUMBERS[j])) p.addProperty(NUMBERS[j], 0);
        }
        JsonObject errors = new JsonObject();
        for (String k : REQUIRED[kind]) if (s(p, k).isEmpty()) errors.addProperty(k, "The " + k + " field is required.");
        if (errors.size() > 0) return obj("status", "fail", "message", "Please fill in the required fields.", "data", errors);
        JsonArray images = p.getAsJsonArray("images");
        if (r.s("delete_image").equals("1")) {
            for (String id : r.s("image_id").split(",")) {
                for (int j = images.size() - 1; j >= 0; j--) {
                    JsonObject img = images.get(j).getAsJsonObject();
                    if (i(img, "id") == n(id)) files.remove(s(images.remove(j).getAsJsonObject(), "image_name"));
                }
            }
        }
        for (byte[] b : r.files.getOrDefault(kind == 2 ? "uploadFile" : "uploadFile[]", Collections.emptyList())) {
            int id = ++seq;
            String name = "uploads/" + MODULE[kind] + "/" + id + ".jpg";
            files.put(name, b);
            images.add(obj("id", id, "image_name", name));
        }
        if (kind == 3) p.addProperty("updated_at", now());
        posts.put(i(p, "id"), p);
        return ok(NAME[kind] + (update ? " updated successfully." : " created successfully."), item(p, r.me));
    }

    private JsonObject delete(int kind, Req r) {
        JsonObject p = own(kind, r.s(ID_KEY[kind]), r.me);
        int id = i(p, "id");
        posts.remove(id);
        comments.removeIf(c -> i(c, "item_id") == id);
        votes.removeIf(v -> i(v, "item_id") == id);
        for (JsonElement img : p.getAsJsonArray("images")) files.remove(s(img.getAsJsonObject(), "image_name"));
        return ok(NAME[kind] + " deleted successfully.", null);
    }

    // ---- comments, votes, reports ----

    private JsonObject comment(JsonObject c) {
        return obj("id", i(c, "id"), "content", s(c, "content"), "created_at", s(c, "created_at"), "user", author(i(c, "user_id")));
    }

    private JsonObject commentList(int kind, Req r) {
        int id = i(post(kind, r.s(ID_KEY[kind])), "id");
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject c : comments) if (i(c, "item_id") == id) list.add(comment(c));
        JsonObject page = page(list, r.s("pageNumber"), 10);
        return ok(null, kind == 3 ? page.get("data") : page);
    }

    private JsonObject addComment(int kind, Req r) {
        int id = i(post(kind, r.s(ID_KEY[kind])), "id");
        if (r.s("content").isEmpty()) throw new Fail(200, "The comment cannot be empty.");
        JsonObject c = obj("id", ++seq, "item_id", id, "user_id", r.me, "content", r.s("content"), "created_at", now());
        comments.add(c);
        JsonObject o = comment(c);
        o.addProperty(ID_KEY[kind], id);
        return ok("Comment added.", o);
    }

    private JsonObject deleteComment(Req r) {
        for (JsonObject c : comments) {
            if (i(c, "id") != n(r.s("comment_id"))) continue;
            if (i(c, "user_id") != r.me) throw new Fail(200, "You can only delete your own comment.");
            comments.remove(c);
            return ok("Comment deleted.", null);
        }
        throw new Fail(200, "Comment not found.");
    }

    private JsonObject vote(String method, Req r) {
        int kind = n(r.s("item_type")), id = n(r.s("item_id"));
        if (kind < 1 || kind > 3) throw new Fail(200, "Invalid item type.");
        post(kind, r.s("item_id"));
        JsonObject v = null;
        for (JsonObject x : votes) if (i(x, "user_id") == r.me && i(x, "item_id") == id) v = x;
        if (method.equals("delete")) {
            if (v == null) throw new Fail(200, "There is no vote to remove.");
            votes.remove(v);
            return ok("Vote removed.", v);
        }
        String type = r.s("type");
        if (!type.equals("like") && !type.equals("dislike")) throw new Fail(200, "Invalid vote type.");
        if (v == null) votes.add(v = obj("id", ++seq, "user_id", r.me, "item_id", id, "item_type", kind));
        v.addProperty("type", type);
        return ok(type.equals("like") ? "Liked." : "Disliked.", v);
    }

    private JsonObject report(Req r) {
        if (!posts.containsKey(n(r.s("post_id")))) throw new Fail(200, "Post not found.");
        reports.add(obj("post_id", n(r.s("post_id")), "title", required(r, "title"), "message", r.s("message"),
                "user_id", r.me, "created_at", now()));
        return ok("Thank you, your report has been submitted.", null);
    }

    // ---- pushes and chat groups ----

    private void push(String to, String title, JsonObject data) {
        JsonObject strings = obj("click_action", "click_action");
        for (Map.Entry<String, JsonElement> e : data.entrySet()) strings.addProperty(e.getKey(), e.getValue().getAsString());
        pushes.add(obj("to", to, "notification", obj("title", title), "data", strings));
    }

    private void device(JsonObject user, String title, JsonObject data) {
        if (!s(user, "device_token").isEmpty()) push(s(user, "device_token"), title, data);
    }

    private JsonObject chatPush(Req r) {
        JsonObject to = users.get(n(r.s("to_id"))), me = users.get(r.me);
        if (to == null) throw new Fail(200, "User not found.");
        String picture = s(me, "profile_img").isEmpty() ? "" : "https://" + r.host + "/profile-pictures/" + s(me, "profile_img");
        device(to, "New Message From " + fullName(me), obj("notification_type", "chat", "userid", r.me, "sender_id", r.me,
                "title", fullName(me), "profilePicture", picture, "message", r.s("message"), "chat_key", r.s("chat_key"),
                "groupType", r.s("grp_type").isEmpty() ? "private" : r.s("grp_type"),
                "country_id", r.s("country_id").isEmpty() ? "0" : r.s("country_id")));
        return ok(null, null);
    }

    private JsonObject groupPush(Req r) {
        String group = required(r, "grp_id");
        JsonObject g = groups.get(group);
        String members = r.f.containsKey("member") ? r.s("member") : g == null ? "" : s(g, "members");
        for (String m : members.split(",")) {
            int id = n(m);
            if (id == r.me || mutes.contains(id + "/" + group) || !users.containsKey(id)) continue;
            device(users.get(id), r.s("grp_name"), obj("notification_type", "chat", "userid", group, "group_id", group,
                    "title", r.s("grp_name"), "groupType", r.s("grp_type"), "country_id", r.s("country_id"),
                    "grp_date", r.s("grp_date"), "message", r.s("message"), "sender_id", r.me));
        }
        return ok(null, null);
    }

    private JsonObject manageGroup(Req r) {
        String group = required(r, "group_id"), me = String.valueOf(r.me);
        if (r.s("action").matches("mute|unmute")) {
            if (r.s("action").equals("mute")) mutes.add(me + "/" + group);
            else mutes.remove(me + "/" + group);
            return ok("Group " + r.s("action") + "d.", null);
        }
        JsonObject g = groups.get(group);
        if (g == null) {
            groups.put(group, g = obj("creator", r.s("creator_id"), "name", r.s("group_name"), "type", required(r, "chat_type"),
                    "country", r.s("country_id"), "members", r.s("group_members")));
        }
        Set<String> members = ids(s(g, "members")), update = ids(r.s("update_ids"));
        String message;
        switch (r.s("action")) {
            case "add_members":
                if (update.isEmpty()) throw new Fail(200, "No members to add.");
                if (!members.contains(me) && !update.equals(Collections.singleton(me))) throw new Fail(200, "Only group members can add members.");
                members.addAll(update);
                message = (r.s("update_names").isEmpty() ? "Member" : r.s("update_names")) + " added to " + s(g, "name") + ".";
                break;
            case "remove_members":
                if (!me.equals(s(g, "creator")) && !update.equals(Collections.singleton(me))) throw new Fail(200, "Only the group creator can remove members.");
                members.removeAll(update);
                message = "Member removed from " + s(g, "name") + ".";
                break;
            default:
                throw new Fail(200, "Unknown action.");
        }
        g.addProperty("members", String.join(",", members));
        String type = s(g, "type");
        FirebaseDatabase.getInstance().getReference(AppConfig.getFbGroupListTable()).child(type)
                .child(type.equals("private") ? "0" : s(g, "country")).child(group).child("members").setValue(s(g, "members"));
        return ok(message, new JsonPrimitive(message));
    }

    private static Set<String> ids(String list) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : list.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    // ---- helpers ----

    private static JsonArray load(String name) {
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/" + name + ".json"), UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int j = 0; j < kv.length; j += 2) {
            Object v = kv[j + 1];
            o.add((String) kv[j], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = obj("status", "success");
        if (message != null) o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject page(List<JsonElement> all, String number, int size) {
        int last = Math.max(1, (all.size() + size - 1) / size), current = Math.max(1, n(number));
        JsonArray data = new JsonArray();
        for (int j = (current - 1) * size; j < Math.min(all.size(), current * size); j++) data.add(all.get(j));
        return obj("current_page", current, "last_page", last, "data", data);
    }

    private static JsonElement find(JsonArray list, int id) {
        for (JsonElement e : list) if (i(e.getAsJsonObject(), "id") == id) return e;
        return JsonNull.INSTANCE;
    }

    private static JsonArray where(JsonArray list, String key, int value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) if (i(e.getAsJsonObject(), key) == value) out.add(e);
        return out;
    }

    private static String required(Req r, String key) {
        if (r.s(key).isEmpty()) throw new Fail(200, "The " + key + " field is required.");
        return r.s(key);
    }

    private static boolean match(String filter, int value) {
        return filter.isEmpty() || filter.equals("0") || n(filter) == value;
    }

    private static int n(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String now() {
        return LocalDateTime.now().minusMinutes(765).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
