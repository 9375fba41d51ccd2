/*
 * Holds all accounts, tokens, presets and other state only in the maps below, so nothing outlives
 * the process. Each request runs under the single lock, so requests are served one at a time.
 */
package com.quarinia.standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the app's REST backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * serves the endpoints of network/IJBApiService that the app calls. It keeps in memory what it is
 * sent (accounts, tokens, settings, presets, likes, analytics events, newsfeeds) and answers from
 * that. A social login (username "<provider>:<email>", password "id:<id>:token:<token>") is
 * accepted when an account for the e-mail exists. The api lives under "/v9/", analytics events under "/events/". Stories, banners and
 * firmware have no upload endpoint in the app; they are put in through addStory, addBanner and
 * addFirmware. "/" answers the app's reachability probes (ConnectivityReceiver), "/{user id}/picture" the profile
 * picture that the Facebook sign-up fetches (SocialSignUpViewModel).
 *
 * Start: java -cp <classes and gson> com.quarinia.standin.backend.BackendStandIn [port], then run
 * the app with -Dquarinia.backend.url=http://127.0.0.1:<port>/ (see JBRetrofit).
 */
public final class BackendStandIn {
    private static final String API = "/v9/";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Object lock = new Object();

    private long nextUserId = 1;
    private long nextPresetId = 1;
    /**
     * The lifetime is only reported as expires_in. Access tokens here never lapse with time; only
     * expireAccessTokens or deleting the account removes them.
     */
    private int expiresInSeconds = 3600;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<Long, JsonObject> settings = new HashMap<>();
    private final Map<Long, Long> settingsModified = new HashMap<>();
    private final Map<Long, byte[]> images = new HashMap<>();
    private final Map<Long, JsonObject> presets = new LinkedHashMap<>();
    private final Map<Long, Long> presetOwners = new HashMap<>();
    private final Map<Long, String> shareKeys = new HashMap<>();
    private final Map<Long, Integer> profanityFlags = new HashMap<>();
    private final Map<Long, Set<Long>> likes = new HashMap<>();
    private final Map<String, JsonArray> events = new LinkedHashMap<>();
    private final Map<String, JsonObject> newsfeeds = new LinkedHashMap<>();
    private final List<JsonObject> stories = new ArrayList<>();
    private final Map<String, JsonArray> banners = new HashMap<>();
    private final Map<String, List<JsonObject>> firmware = new HashMap<>();

    public BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = new BackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        backend.start();
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    /** The URL to give as quarinia.backend.url. */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** Lifetime given to new access tokens. */
    public void setExpiresInSeconds(int seconds) { synchronized (lock) { expiresInSeconds = seconds; } }

    /** Makes every issued access token invalid, as the real server does once they expire. */
    public void expireAccessTokens() { synchronized (lock) { accessTokens.clear(); } }

    public void addStory(JsonObject story) { synchronized (lock) { stories.add(story); } }

    public void addBanner(String id, JsonObject banner) {
        synchronized (lock) { banners.computeIfAbsent(id, k -> new JsonArray()).add(banner); }
    }

    public void addFirmware(String model, JsonObject release) {
        synchronized (lock) { firmware.computeIfAbsent(model, k -> new ArrayList<>()).add(release); }
    }

    /**
     * Sets an account's e-mail verification state as the server holds it ("not_verified" after
     * sign-up, "mandate" once verification is required, "verified"); the app reads it from
     * accounts/me. The mail the app asks for (accounts/me/confirm) goes nowhere here.
     */
    public void setEmailVerified(String email, String state) {
        synchronized (lock) {
            for (JsonObject u : users.values()) if (email.equals(str(u, "email"))) u.addProperty("emailVerified", state);
        }
    }

    public JsonObject user(String email) {
        synchronized (lock) {
            for (JsonObject u : users.values()) if (email.equals(str(u, "email"))) return u.deepCopy();
            return null;
        }
    }

    public List<JsonObject> presetsOwnedBy(long userId) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Long, JsonObject> e : presets.entrySet())
                if (Long.valueOf(userId).equals(presetOwners.get(e.getKey()))) out.add(e.getValue().deepCopy());
            return out;
        }
    }

    public Set<Long> likedBy(long userId) {
        synchronized (lock) { return new LinkedHashSet<>(likes.getOrDefault(userId, new LinkedHashSet<>())); }
    }

    public JsonArray events(String deviceId) {
        synchronized (lock) { JsonArray a = events.get(deviceId); return a == null ? new JsonArray() : a.deepCopy(); }
    }

    // ---------------------------------------------------------------------------------------------

    private static final class Reply {
        final int code; final String body; final Map<String, String> headers = new HashMap<>(); byte[] bytes;
        Reply(int code, String body) { this.code = code; this.body = body; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (lock) { reply = route(ex, body); }
        } catch (RuntimeException e) {
            reply = new Reply(400, json("detail", String.valueOf(e.getMessage())));
        }
        byte[] out = reply.bytes != null ? reply.bytes : reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.bytes != null ? "image/png" : "application/json");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.code, out.length == 0 || head ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { if (!head) os.write(out); }
    }

    private Reply route(HttpExchange ex, byte[] body) {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        if (rawPath.startsWith("/events/") && method.equals("POST")) {
            String deviceId = decode(rawPath.substring("/events/".length()));
            JsonArray list = events.computeIfAbsent(deviceId, k -> new JsonArray());
            list.addAll(JsonParser.parseString(text(body)).getAsJsonArray());
            return new Reply(200, null);
        }
        // Answers any method on "/" with a fixed text body, so a reachability probe succeeds
        // whenever the server is running.
        if (rawPath.equals("/")) return new Reply(200, "northwind backend stand-in: up");  // reachability probes
        // Any GET path ending in "/picture" is answered here before the "/v9/" check, so no user
        // has to exist for it.
        if (rawPath.endsWith("/picture") && method.equals("GET")) return picture(rawPath);  // social sign-up's profile picture
        if (!rawPath.startsWith(API)) return new Reply(404, null);
        String path = rawPath.substring(API.length());
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        String[] p = path.split("/");
        Long me = caller(ex);

        if (path.equals("accounts/token") && method.equals("POST")) return token(parseForm(text(body)));
        if (path.equals("accounts/users") && method.equals("POST")) return createUser(obj(body));
        if (path.equals("accounts/reset") && method.equals("POST")) {
            // Only checks that the e-mail belongs to an account and answers 200 or 403; no reset
            // mail is sent and the password is unchanged.
            return user(str(obj(body), "email")) != null ? new Reply(200, null) : new Reply(403, null);
        }
        if (path.equals("accounts/search") && method.equals("GET")) {
            // The body is the bare JSON literal true or false, not an object.
            return new Reply(200, String.valueOf(user(decode(query.getOrDefault("email", ""))) != null));
        }
        if (p[0].equals("images") && p.length == 2 && method.equals("GET")) {
            byte[] img = images.get(Long.parseLong(p[1]));
            // Sends back the raw bytes that accounts/me/image stored. They pass through ISO-8859-1
            // so each byte maps to one char, but handle then re-encodes the body as UTF-8 under an
            // application/json type, so bytes above 127 do not come back unchanged.
            return img == null ? new Reply(404, null) : new Reply(200, new String(img, StandardCharsets.ISO_8859_1));
        }
        if (p[0].equals("newsfeed")) return newsfeed(method, p, body);
        if (p[0].equals("banners") && p.length == 2) {
            JsonArray list = banners.get(decode(p[1]));
            return new Reply(200, list == null ? "[]" : list.toString());
        }
        if (p[0].equals("headset") && p.length >= 3 && p[2].equals("ota")) return firmware(decode(p[1]), p.length == 4);
        if (p[0].equals("genres") && p.length == 1) return new Reply(200, genres().toString());
        if (p[0].equals("presets")) return presets(method, p, query, body, me);

        if (me == null) return new Reply(401, json("detail", "Authentication credentials were not provided."));
        if (path.equals("accounts/me")) {
            switch (method) {
                case "GET": return new Reply(200, users.get(me).toString());
                case "PATCH":
                    JsonObject changes = obj(body);
                    changes.remove("id"); changes.remove("password");
                    for (Map.Entry<String, JsonElement> e : changes.entrySet()) users.get(me).add(e.getKey(), e.getValue());
                    return new Reply(200, users.get(me).toString());
                case "DELETE":
                    // Removing from values() drops only one token of each kind for this user. Any
                    // other tokens issued to the same id stay in the maps but point to a user that
                    // no longer exists.
                    users.remove(me); passwords.remove(me); accessTokens.values().remove(me); refreshTokens.values().remove(me);
                    return new Reply(204, null);
                default: return new Reply(405, null);
            }
        }
        // Any method is accepted and nothing else happens.
        if (path.equals("accounts/me/confirm")) return new Reply(200, null);
        if (path.equals("accounts/me/password") && method.equals("POST")) {
            JsonObject pw = obj(body);
            if (!passwords.get(me).equals(str(pw, "currentPassword"))) return new Reply(400, json("detail", "Wrong password"));
            passwords.put(me, str(pw, "newPassword"));
            return new Reply(200, null);
        }
        if (path.equals("accounts/me/settings")) return settings(ex, method, body, me);
        if (path.equals("accounts/me/image") && method.equals("PUT")) {
            images.put(me, body);
            JsonObject props = new JsonObject();
            props.addProperty("image", baseUrl() + "v9/images/" + me);
            users.get(me).add("properties", props);
            return new Reply(200, null);
        }
        return new Reply(404, null);
    }

    private Reply token(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "");
        Long userId = null;
        if (grant.equals("password")) {
            String username = form.getOrDefault("username", "");
            String password = form.getOrDefault("password", "");
            JsonObject u = user(username);
            if (u != null) {
                long id = u.get("id").getAsLong();
                if (passwords.get(id).equals(password)) userId = id;
            } else if (username.indexOf(':') > 0 && password.startsWith("id:") && password.contains(":token:")) {
                // A social login (SocialSignUpViewModel): "<provider>:<email>" with
                // "id:<id>:token:<token>". The provider can't be asked to check the token, so an
                // account for the e-mail is enough.
                u = user(username.substring(username.indexOf(':') + 1));
                if (u != null) userId = u.get("id").getAsLong();
            }
        } else if (grant.equals("refresh_token")) {
            // remove makes each refresh token single-use: a second refresh with the same token
            // finds null and gets invalid_grant.
            userId = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
        } else {
            return new Reply(400, json("error", "unsupported_grant_type"));
        }
        if (userId == null) return new Reply(401, json("error", "invalid_grant"));
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        out.addProperty("refresh_token", refresh);
        out.addProperty("expires_in", expiresInSeconds);
        out.addProperty("token_type", "Bearer");
        out.addProperty("scope", form.getOrDefault("scope", ""));
        return new Reply(200, out.toString());
    }

    private Reply createUser(JsonObject info) {
        String email = str(info, "email");
        String password = str(info, "password");
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return new Reply(400, json("detail", "email and password are required"));
        }
        if (user(email) != null) return new Reply(409, json("detail", "An account with this email exists"));
        long id = nextUserId++;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("email", email);
        u.addProperty("firstName", orEmpty(str(info, "firstName")));
        u.addProperty("lastName", orEmpty(str(info, "lastName")));
        u.addProperty("locale", orEmpty(str(info, "locale")));
        u.addProperty("emailVerified", "not_verified");
        if (info.has("properties")) u.add("properties", info.get("properties"));
        users.put(id, u);
        passwords.put(id, password);
        return new Reply(201, null);
    }

    private Reply settings(HttpExchange ex, String method, byte[] body, long me) {
        JsonObject current = settings.computeIfAbsent(me, k -> new JsonObject());
        if (method.equals("PATCH")) {
            String since = ex.getRequestHeaders().getFirst("If-Unmodified-Since");
            Long modified = settingsModified.get(me);
            // Compared in whole seconds because the HTTP date format carries no milliseconds. A
            // date that fails to parse becomes Long.MAX_VALUE, so the check never rejects the
            // PATCH. Example: modified 10:00:05.700 and If-Unmodified-Since 10:00:05 compare
            // equal, so the write goes through.
            if (modified != null && since != null && !since.isEmpty() && modified / 1000 > parseHttpDate(since) / 1000) {
                return new Reply(412, json("detail", "Settings were modified since " + since));
            }
            for (Map.Entry<String, JsonElement> e : obj(body).entrySet()) current.add(e.getKey(), e.getValue());
            settingsModified.put(me, System.currentTimeMillis());
        } else if (!method.equals("GET")) {
            return new Reply(405, null);
        }
        Reply r = new Reply(200, current.toString());
        Long modified = settingsModified.get(me);
        if (modified != null) r.headers.put("Last-Modified", httpDate(modified));
        return r;
    }

    private Reply presets(String method, String[] p, Map<String, String> q, byte[] body, Long me) {
        if (p.length == 1 && method.equals("GET")) {
            return new Reply(200, page(search(shared(), decode(q.getOrDefault("keyword", ""))), q, me).toString());
        }
        String kind = p[1];
        if (kind.equals("owned-by") && p.length >= 3) {
            long owner = Long.parseLong(p[2]);
            if (method.equals("GET")) {
                JsonArray out = new JsonArray();
                for (JsonObject preset : presetsOwnedBy(owner)) out.add(view(preset, me));
                return new Reply(200, out.toString());
            }
            // Creating a preset is allowed only for the owner named in the path. A trailing
            // "personal" segment marks it isPersonal.
            if (me == null || me != owner) return new Reply(me == null ? 401 : 403, null);
            JsonObject preset = obj(body);
            long id = nextPresetId++;
            preset.addProperty("id", id);
            preset.addProperty("isPersonal", p.length == 4 && p[3].equals("personal"));
            JsonObject author = new JsonObject();
            author.addProperty("id", String.valueOf(owner));
            author.addProperty("name", (str(users.get(owner), "firstName") + " " + str(users.get(owner), "lastName")).trim());
            preset.add("author", author);
            String now = httpDate(System.currentTimeMillis());
            preset.addProperty("creationDate", now);
            preset.addProperty("modificationDate", now);
            preset.addProperty("downloadCount", 0);
            presets.put(id, preset);
            presetOwners.put(id, owner);
            return new Reply(201, view(preset, me).toString());
        }
        if (kind.equals("liked-by") && p.length == 3) {
            long owner = Long.parseLong(p[2]);
            if (method.equals("GET")) return new Reply(200, gson.toJson(likedBy(owner)));
            if (me == null || me != owner) return new Reply(me == null ? 401 : 403, null);
            Set<Long> set = likes.computeIfAbsent(owner, k -> new LinkedHashSet<>());
            for (JsonElement e : JsonParser.parseString(text(body)).getAsJsonArray()) {
                // Ids of presets that do not exist are dropped silently. Existing likes are kept,
                // so the POST adds likes and never removes them.
                if (presets.containsKey(e.getAsLong())) set.add(e.getAsLong());
            }
            return new Reply(200, null);
        }
        if (kind.equals("discover")) return discover(p, q, me);
        if (kind.equals("genres") && p.length == 3) {
            String genre = decode(p[2]);
            List<JsonObject> inGenre = new ArrayList<>();
            for (JsonObject preset : shared()) {
                for (JsonElement g : arr(preset, "genres")) {
                    if (genre.equalsIgnoreCase(str(g.getAsJsonObject(), "name"))) { inGenre.add(preset); break; }
                }
            }
            return new Reply(200, page(search(inGenre, decode(q.getOrDefault("keyword", ""))), q, me).toString());
        }
        long id = Long.parseLong(kind);
        JsonObject preset = presets.get(id);
        if (preset == null) return new Reply(404, null);
        boolean owned = me != null && me.equals(presetOwners.get(id));
        if (p.length == 2) {
            switch (method) {
                case "GET":
                    // A preset that is not shared is visible to its owner, or to anyone who passes
                    // the share key as k. Every other caller gets 404, as if the preset did not
                    // exist.
                    boolean open = owned || bool(preset, "shared") || (q.containsKey("k") && q.get("k").equals(shareKeys.get(id)));
                    return open ? new Reply(200, view(preset, me).toString()) : new Reply(404, null);
                case "PATCH":
                    if (!owned) return new Reply(me == null ? 401 : 403, null);
                    JsonObject changes = obj(body);
                    for (String fixed : new String[]{"id", "author", "creationDate", "downloadCount", "isPersonal"}) changes.remove(fixed);
                    for (Map.Entry<String, JsonElement> e : changes.entrySet()) preset.add(e.getKey(), e.getValue());
                    // The version counts the PATCHes made here, starting from 0 when the preset
                    // has none, so the first PATCH sets it to 1.
                    preset.addProperty("version", (preset.has("version") ? preset.get("version").getAsInt() : 0) + 1);
                    preset.addProperty("modificationDate", httpDate(System.currentTimeMillis()));
                    return new Reply(200, view(preset, me).toString());
                case "DELETE":
                    if (!owned) return new Reply(me == null ? 401 : 403, null);
                    presets.remove(id); presetOwners.remove(id);
                    for (Set<Long> set : likes.values()) set.remove(id);
                    return new Reply(204, null);
                default: return new Reply(405, null);
            }
        }
        String action = p[2];
        if (action.equals("download") && method.equals("POST")) {
            // The count is raised without any authentication, and the preset does not have to be
            // shared.
            preset.addProperty("downloadCount", preset.get("downloadCount").getAsLong() + 1);
            return new Reply(200, null);
        }
        if (me == null) return new Reply(401, null);
        switch (action) {
            case "like":
                if (method.equals("POST")) likes.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(id);
                else if (method.equals("DELETE")) likes.computeIfAbsent(me, k -> new LinkedHashSet<>()).remove(id);
                else return new Reply(405, null);
                return new Reply(200, null);
            case "share": {
                if (!owned && !bool(preset, "shared")) return new Reply(404, null);
                // The key is made once per preset and reused, so sharing the same preset again
                // gives the same URL.
                String key = shareKeys.computeIfAbsent(id, k -> UUID.randomUUID().toString().replace("-", ""));
                JsonObject out = new JsonObject();
                out.addProperty("shareURL", baseUrl() + "v9/presets/" + id + "/?k=" + key);
                out.add("images", new JsonArray());
                return new Reply(200, out.toString());
            }
            case "profanity":
                // Flags are only counted; a flagged preset stays listed everywhere.
                profanityFlags.merge(id, 1, Integer::sum);
                return new Reply(200, null);
            default: return new Reply(404, null);
        }
    }

    private Reply discover(String[] p, Map<String, String> q, Long me) {
        Map<String, List<JsonObject>> sections = new LinkedHashMap<>();
        List<JsonObject> popular = new ArrayList<>(shared());
        // Sorts by how many users like the preset, most first. Because Java's sort is stable, ties
        // keep their insertion order.
        popular.sort(Comparator.comparingInt((JsonObject o) -> likeCount(o.get("id").getAsLong())).reversed());
        sections.put("popular", popular);
        List<JsonObject> latest = new ArrayList<>(shared());
        latest.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        sections.put("latest", latest);
        if (p.length == 2) {
            int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
            JsonArray out = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> s : sections.entrySet()) {
                JsonObject section = new JsonObject();
                section.addProperty("name", s.getKey());
                section.addProperty("baseUri", "presets/discover/" + s.getKey());
                JsonArray attrs = new JsonArray();
                JsonObject attr = new JsonObject();
                attr.addProperty("locale", decode(q.getOrDefault("locale", "en_US")));
                attr.addProperty("localizedName", s.getKey().substring(0, 1).toUpperCase(Locale.ROOT) + s.getKey().substring(1));
                // No section image exists here, so every section carries an empty string.
                attr.addProperty("localizedImage", "");
                attrs.add(attr);
                section.add("localizedAttributes", attrs);
                JsonArray list = new JsonArray();
                for (JsonObject preset : s.getValue().subList(0, Math.min(limit, s.getValue().size()))) list.add(view(preset, me));
                section.add("presets", list);
                out.add(section);
            }
            return new Reply(200, out.toString());
        }
        // The "dashboard" section is the same list as "latest".
        List<JsonObject> list = p[2].equals("dashboard") ? latest : sections.get(decode(p[2]));
        if (list == null) return new Reply(404, null);
        return new Reply(200, page(search(list, decode(q.getOrDefault("keyword", ""))), q, me).toString());
    }

    private Reply newsfeed(String method, String[] p, byte[] body) {
        if (p.length == 1 && method.equals("GET")) {
            JsonArray out = new JsonArray();
            for (JsonObject story : stories) out.add(story);
            return new Reply(200, out.toString());
        }
        if (p.length == 1 && method.equals("POST")) {
            JsonObject feed = new JsonObject();
            feed.addProperty("id", UUID.randomUUID().toString());
            feed.addProperty("canonical", true);
            newsfeeds.put(feed.get("id").getAsString(), feed);
            return new Reply(201, feed.toString());
        }
        JsonObject feed = newsfeeds.get(decode(p[1]));
        if (feed == null) return new Reply(404, null);
        if (p.length == 4 && p[2].equals("user")) {
            JsonObject out = new JsonObject();
            JsonArray ids = new JsonArray();
            ids.add(feed.get("id"));
            out.add("newsfeeds", ids);
            return new Reply(200, out.toString());
        }
        // Three segments store the body under the key named by the last segment. Any other length
        // stores it under "markers". The body must be valid JSON or the request fails with 400.
        String key = p.length == 3 ? p[2] : "markers";
        feed.add(key, JsonParser.parseString(text(body)));
        return new Reply(200, null);
    }

    private Reply firmware(String model, boolean latestOnly) {
        List<JsonObject> releases = firmware.getOrDefault(model, new ArrayList<>());
        if (!latestOnly) {
            JsonArray out = new JsonArray();
            for (JsonObject r : releases) out.add(r);
            return new Reply(200, out.toString());
        }
        JsonObject latest = null;
        for (JsonObject r : releases) {
            // Versions are compared numerically, segment by segment. Example: "1.10" against "1.9"
            // compares 10 with 9, so 1.10 is the newer release.
            if (latest == null || compareVersions(str(r, "version"), str(latest, "version")) > 0) latest = r;
        }
        return latest == null ? new Reply(404, null) : new Reply(200, latest.toString());
    }

    // ---------------------------------------------------------------------------------------------

    private Long caller(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return accessTokens.get(auth.substring("Bearer ".length()).trim());
    }

    private List<JsonObject> shared() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject preset : presets.values()) if (bool(preset, "shared")) out.add(preset);
        return out;
    }

    private JsonArray genres() {
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonObject preset : presets.values()) {
            for (JsonElement g : arr(preset, "genres")) {
                JsonObject genre = g.getAsJsonObject();
                String name = str(genre, "name");
                if (name != null && !name.isEmpty()) byName.putIfAbsent(name.toLowerCase(Locale.ROOT), genre);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject g : byName.values()) out.add(g);
        return out;
    }

    private static List<JsonObject> search(List<JsonObject> list, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return list;
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject preset : list) {
            String name = str(preset, "name");
            String description = str(preset, "description");
            if ((name != null && name.toLowerCase(Locale.ROOT).contains(k))
                    || (description != null && description.toLowerCase(Locale.ROOT).contains(k))) out.add(preset);
        }
        return out;
    }

    private JsonArray page(List<JsonObject> list, Map<String, String> q, Long me) {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) out.add(view(list.get(i), me));
        return out;
    }

    /** The preset as the caller sees it: counts and the caller's own like are computed. */
    private JsonObject view(JsonObject preset, Long me) {
        JsonObject v = preset.deepCopy();
        long id = preset.get("id").getAsLong();
        v.addProperty("likeCount", likeCount(id));
        v.addProperty("haveLiked", me != null && likes.getOrDefault(me, new LinkedHashSet<>()).contains(id));
        return v;
    }

    private int likeCount(long presetId) {
        int n = 0;
        for (Set<Long> set : likes.values()) if (set.contains(presetId)) n++;
        return n;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String s) {
        // Drops every non-digit before parsing, so "2b" reads as 2. A segment with no digits at
        // all, or one too large for an int, counts as 0.
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    private static SimpleDateFormat httpFormat() {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f;
    }

    /** A social network's profile picture of a user ("/{user id}/picture"): a plain square in a colour of the id. */
    private static Reply picture(String path) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // The picture is drawn here rather than fetched, so it is a solid 100 by 100 square. Its
        // colour comes from the path's hashCode.
        for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) image.setRGB(x, y, path.hashCode());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try { javax.imageio.ImageIO.write(image, "png", png); } catch (IOException e) { throw new IllegalStateException(e); }
        Reply reply = new Reply(200, null);
        reply.bytes = png.toByteArray();
        return reply;
    }

    private static String httpDate(long millis) { return httpFormat().format(new Date(millis)); }

    private static long parseHttpDate(String s) {
        try { return httpFormat().parse(s).getTime(); } catch (java.text.ParseException e) { return Long.MAX_VALUE; }
    }

    private static JsonObject obj(byte[] body) {
        String t = text(body).trim();
        return t.isEmpty() ? new JsonObject() : JsonParser.parseString(t).getAsJsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static String orEmpty(String s) { return s == null ? "" : s; }

    private static String json(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o.toString();
    }

    private static String text(byte[] b) { return new String(b, StandardCharsets.UTF_8); }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) out.put(decode(pair), "");
            else out.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until read returns 0 or less, so an empty request body gives an empty array.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
