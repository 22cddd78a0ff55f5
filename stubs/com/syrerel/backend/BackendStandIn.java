/*
 * Stand-in for the app's REST backend (the real one can't be had). It serves, on loopback only,
 * the endpoints that the com.syrerel.api interfaces name, from an in-memory store seeded from
 * backend-seed.json beside this file. Sign-in checks the password and hands out a token that every
 * other call must carry ("Authorization: token <key>"); writes get server-made ids and timestamps
 * and come back through the sync lists (syncFrom/syncTo on the modification time) and sync-info.
 *
 * Start alone (from the project folder): java -cp target/classes:$(cat target/cp.txt)
 * com.syrerel.backend.BackendStandIn [port], and point the app at it with
 * -Danyevent.api.url=http://127.0.0.1:<port>/api/ (DefaultRetrofitBuilder). In one process:
 * BackendStandIn.start(0), then that property set to getBaseUrl() before the app is created.
 * The seed is read from -Danyevent.backend.seed=FILE, else from the class path, else from
 * stubs/com/syrerel/backend/ under the working folder. "{base}" in it becomes the server's root
 * URL; files under "files" are served at /files/NAME ("base64:" for binary ones).
 */
package com.syrerel.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** Types whose ids are UUID strings; the others get the next number. */
    private static final Set<String> UUID_TYPES = new HashSet<>(Arrays.asList(
            "Event", "Note", "NoteAttachment", "EventReminder", "DiscussionThread", "Post",
            "Quiz", "QuizQuestion", "QuizResult", "QuizAnswer", "LocalAreaPlace"));
    /** Types that belong to one user: each user sees only their own. */
    private static final Set<String> PER_USER_TYPES = new HashSet<>(Arrays.asList(
            "QuizResult", "QuizAnswer", "EventReminder", "ResourceFeedback", "Device"));
    /** Module "type" value -> the data type name that sync-info reports for the module itself. */
    private static final Map<String, String> MODULE_DATA_TYPES = new HashMap<>();
    /** Path segment of a module kind -> its sub-collections (path segment -> data type). */
    private static final Map<String, String[][]> MODULE_COLLECTIONS = new LinkedHashMap<>();

    static {
        String[][] moduleTypes = {
                {"attendees", "AttendeesModule"}, {"quiz", "QuizModule"}, {"info", "InfoModule"},
                {"weblinks", "WebLinksModule"}, {"local_area", "LocalAreaModule"},
                {"updates", "UpdatesModule"}, {"resources", "ResourcesModule"},
                {"lists", "ListModule"}, {"notes", "NotesModule"}, {"schedule", "ScheduleModule"},
                {"my_agenda", "MyAgendaModule"}, {"groups", "GroupModule"},
                {"discussions", "DiscussionModule"}};
        for (String[] t : moduleTypes) {
            MODULE_DATA_TYPES.put(t[0], t[1]);
        }
        MODULE_COLLECTIONS.put("schedulemodules", new String[][]{{"events", "Event"},
                {"locations", "Location"}, {"attendees", "EventAttendee"},
                {"list_items", "EventListItem"}, {"notes", "EventNote"}, {"owners", "EventOwner"},
                {"reminders", "EventReminder"}, {"resources", "EventResource"}});
        MODULE_COLLECTIONS.put("notesmodules", new String[][]{{"notes", "Note"}});
        MODULE_COLLECTIONS.put("discussionsmodules", new String[][]{{"posts", "Post"},
                {"threads", "DiscussionThread"}});
        MODULE_COLLECTIONS.put("resourcesmodules", new String[][]{{"folders", "Folder"},
                {"resources", "Resource"}, {"feedbacks", "ResourceFeedback"}});
        MODULE_COLLECTIONS.put("updatesmodules", new String[][]{{"posts", "UpdatePost"}});
        MODULE_COLLECTIONS.put("weblinksmodules", new String[][]{{"weblinks", "WebLink"}});
        MODULE_COLLECTIONS.put("listmodules", new String[][]{{"listitems", "ListItem"},
                {"assets", "ListAsset"}});
        MODULE_COLLECTIONS.put("quizmodules", new String[][]{{"quizzes", "Quiz"},
                {"questions", "QuizQuestion"}, {"answers", "QuizAnswer"}, {"results", "QuizResult"}});
        MODULE_COLLECTIONS.put("attendeesmodules", new String[0][]);
        MODULE_COLLECTIONS.put("infomodules", new String[0][]);
        MODULE_COLLECTIONS.put("localareamodules", new String[0][]);
    }

    /** One stored object. Keys of json that start with "_" are the server's own and never sent. */
    static final class Rec {
        final String type;
        final long conference;
        final Long module;
        final String id;
        JsonObject json;
        long modified;
        long deleted;

        Rec(String type, long conference, Long module, String id, JsonObject json) {
            this.type = type;
            this.conference = conference;
            this.module = module;
            this.id = id;
            this.json = json;
        }
    }

    /** A parsed request. */
    final class Req {
        final String method;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query;
        final Map<String, List<String>> headers;
        final byte[] body;
        Rec user;

        Req(String method, Map<String, String> query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        long conf() {
            return Long.parseLong(path.get("c"));
        }

        Long module() {
            return path.containsKey("m") ? Long.valueOf(path.get("m")) : null;
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** Multipart form parts by name (raw bytes). */
        Map<String, byte[]> parts() {
            Map<String, byte[]> parts = new HashMap<>();
            String type = header("Content-Type");
            Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (b == null || !b.find()) {
                return parts;
            }
            byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd > 0 && headersEnd < next) {
                    String head = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                    Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    if (n.find()) {
                        int from = headersEnd + 4;
                        int to = Math.max(from, next - 2); // the CRLF before the delimiter
                        parts.put(n.group(1), Arrays.copyOfRange(body, from, to));
                    }
                }
                pos = next;
            }
            return parts;
        }

        String part(String name) {
            byte[] p = parts().get(name);
            return p == null ? null : new String(p, StandardCharsets.UTF_8);
        }
    }

    /** A reply: status and JSON (null for no body). */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private interface Handler {
        Reply handle(Req r);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;
        final boolean open;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private static final Pattern VERSION = Pattern.compile("^v\\d+(\\.\\d+)?/");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final List<Rec> records = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String cloneName;
    private JsonObject clone;
    private JsonObject cloneSettings;
    private long clock;
    private HttpServer server;
    private ExecutorService executor;
    private String root;
    /** The signed-in user of the request being handled (requests are handled one at a time). */
    private Rec caller;

    private BackendStandIn(String cloneName) {
        this.cloneName = cloneName;
        defineRoutes();
    }

    /**
     * Starts a server on 127.0.0.1 at the given port (0 = any free port), seeded from the data file.
     */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn b = new BackendStandIn("cony");
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.root = "http://127.0.0.1:" + b.server.getAddress().getPort();
        b.seed(readSeed().replace("{base}", b.root));
        b.server.createContext("/", b::exchange);
        b.executor = Executors.newFixedThreadPool(8);
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    /** The base URL that the app's Retrofit builder takes (ends in "/api/"). */
    public String getBaseUrl() {
        return root + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0]
                : System.getProperty("anyevent.backend.port", "8080"));
        BackendStandIn b = start(port);
        System.out.println("Backend stand-in serving " + b.getBaseUrl()
                + " (start the app with -Danyevent.api.url=" + b.getBaseUrl() + ")");
    }

    private static String readSeed() throws IOException {
        String file = System.getProperty("anyevent.backend.seed");
        if (file != null) {
            return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        }
        try (InputStream in = BackendStandIn.class.getResourceAsStream("backend-seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        Path beside = Paths.get("stubs", "com", "syrerel", "backend", "backend-seed.json");
        return new String(Files.readAllBytes(beside), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- seed

    private synchronized void seed(String text) {
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        clone = seed.getAsJsonObject("clone");
        cloneSettings = seed.getAsJsonObject("clone_settings");
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            String content = f.getValue().getAsString();
            files.put(f.getKey(), content.startsWith("base64:")
                    ? Base64.getDecoder().decode(content.substring(7)) : content.getBytes(StandardCharsets.UTF_8));
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            insert("User", 0, null, u.getAsJsonObject());
        }
        for (JsonElement c : seed.getAsJsonArray("conferences")) {
            JsonObject conf = c.getAsJsonObject();
            Rec conference = insert("Conference", 0, null, conf.getAsJsonObject("conference"));
            long confId = Long.parseLong(conference.id);
            seedRecords(confId, null, conf.getAsJsonObject("records"));
            for (JsonElement m : conf.getAsJsonArray("modules")) {
                JsonObject mod = m.getAsJsonObject();
                Rec module = insert("Module", confId, null, mod.getAsJsonObject("module"));
                seedRecords(confId, Long.valueOf(module.id), mod.getAsJsonObject("records"));
            }
        }
    }

    private void seedRecords(long conf, Long module, JsonObject byType) {
        if (byType == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : byType.entrySet()) {
            for (JsonElement o : e.getValue().getAsJsonArray()) {
                insert(e.getKey(), conf, module, o.getAsJsonObject());
            }
        }
    }

    // ---------------------------------------------------------------- store

    private long tick() {
        clock = Math.max(System.currentTimeMillis(), clock + 1);
        return clock;
    }

    private static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    /** Parses the time forms the app sends back (the server's own ISO text, or with an offset). */
    private static Long parseTime(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Instant.parse(text).toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** Stores a new object, giving it an id (unless it has one) and its timestamps. */
    private Rec insert(String type, long conf, Long module, JsonObject json) {
        JsonElement given = json.get("id");
        String id;
        if (given != null && !given.isJsonNull() && !given.getAsString().isEmpty()) {
            id = given.getAsString();
        } else if (UUID_TYPES.contains(type)) {
            id = UUID.randomUUID().toString();
        } else {
            long max = 0;
            for (Rec r : records) {
                if (r.type.equals(type)) {
                    try {
                        max = Math.max(max, Long.parseLong(r.id));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            id = String.valueOf(max + 1);
        }
        json.add("id", UUID_TYPES.contains(type) ? new JsonPrimitive(id) : new JsonPrimitive(Long.parseLong(id)));
        Rec r = new Rec(type, conf, module, id, json);
        long now = tick();
        if (!json.has("created") || json.get("created").isJsonNull()) {
            json.addProperty("created", iso(now));
        }
        r.modified = now;
        json.addProperty("modified", iso(now));
        if (type.equals("UpdatePost") && !json.has("updated")) {
            json.addProperty("updated", iso(now));
        }
        records.add(r);
        return r;
    }

    /** Merges the given fields into a stored object and marks it changed. */
    private Rec update(Rec r, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().startsWith("_")) {
                r.json.add(e.getKey(), e.getValue());
            }
        }
        touch(r);
        return r;
    }

    private void touch(Rec r) {
        r.modified = tick();
        r.json.addProperty("modified", iso(r.modified));
        if (r.type.equals("UpdatePost")) {
            r.json.addProperty("updated", iso(r.modified));
        }
    }

    private void delete(Rec r) {
        r.deleted = tick();
    }

    private Rec find(String type, String id) {
        for (Rec r : records) {
            if (r.deleted == 0 && r.type.equals(type) && r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    private List<Rec> select(String type, Predicate<Rec> where) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : records) {
            if (r.type.equals(type) && where.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The user's attendee in the conference, or null. */
    private Rec attendee(Rec user, long conf) {
        for (Rec r : select("Attendee", r -> r.deleted == 0 && r.conference == conf)) {
            if (user.id.equals(str(r.json, "_user"))) {
                return r;
            }
        }
        return null;
    }

    private Long attendeeId(Req r) {
        Rec a = attendee(r.user, r.conf());
        return a == null ? null : Long.valueOf(a.id);
    }

    private boolean visible(Rec rec, Req r) {
        if (rec.type.equals("DiscussionThread") || rec.type.equals("Post")) {
            // A closed circle: a thread not open to everyone shows only to its participants.
            Rec thread = rec.type.equals("Post") ? find("DiscussionThread", String.valueOf(str(rec.json, "thread"))) : rec;
            if (thread == null || bool(thread.json, "allow_everyone")) {
                return true;
            }
            Rec me = attendee(r.user, rec.conference);
            return me != null && participantsOf(thread).contains(new JsonPrimitive(Long.parseLong(me.id)));
        }
        if (PER_USER_TYPES.contains(rec.type) || rec.type.equals("Note")) {
            String owner = str(rec.json, "_user");
            boolean mine = owner == null || owner.equals(r.user.id);
            if (rec.type.equals("Note")) {
                return mine || "statusPublished".equals(str(rec.json, "status"));
            }
            return mine;
        }
        return true;
    }

    /**
     * Output form of an object: without the server's own keys, and with the flags that are kept
     * per user (an update post read or removed by this user, a conference's disclaimers accepted by
     * this user) filled in for the caller.
     */
    private JsonObject out(Rec r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue());
            }
        }
        if (r.type.equals("UpdatePost") && caller != null) {
            o.addProperty("is_read", markedBy(r, "_read_by", caller));
            o.addProperty("is_deleted", markedBy(r, "_deleted_by", caller));
        }
        if (r.type.equals("Conference") && caller != null) {
            o.addProperty("disclaimers_accepted", markedBy(r, "_accepted_by", caller));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Whether the record's per-user flag (its "_..._by" list of user ids) holds the user. */
    private static boolean markedBy(Rec r, String flag, Rec user) {
        return r.json.has(flag) && r.json.getAsJsonArray(flag).contains(new JsonPrimitive(user.id));
    }

    /** Puts the user into the record's per-user flag, or takes them out of it. */
    private static void mark(Rec r, String flag, Rec user, boolean on) {
        JsonArray users = r.json.has(flag) ? r.json.getAsJsonArray(flag) : new JsonArray();
        users.remove(new JsonPrimitive(user.id));
        if (on) {
            users.add(user.id);
        }
        r.json.add(flag, users);
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static JsonArray ids(JsonObject body) {
        for (String key : new String[]{"ids", "results", "participants"}) {
            if (body.has(key) && body.get(key).isJsonArray()) {
                return body.getAsJsonArray(key);
            }
        }
        return new JsonArray();
    }

    // ---------------------------------------------------------------- replies

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply created(JsonElement body) {
        return new Reply(201, body);
    }

    private static Reply noContent() {
        return new Reply(204, null);
    }

    private static Reply error(int status, String code, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", detail);
        o.addProperty("code", code);
        return new Reply(status, o);
    }

    private static Reply invalid(String field, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", message);
        o.addProperty("code", "validation_error");
        JsonArray errors = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("field", field);
        JsonArray texts = new JsonArray();
        texts.add(message);
        e.add("errors", texts);
        errors.add(e);
        o.add("validation_errors", errors);
        return new Reply(400, o);
    }

    private static Reply notFound() {
        return error(404, "not_found", "Not found.");
    }

    /** One page of a list, in the paginated form {next, previous, results}. */
    private static Reply page(Req r, List<JsonElement> items) {
        int offset = r.query.get("cursor") == null ? 0 : Integer.parseInt(r.query.get("cursor"));
        int size = r.query.get("pageSize") == null ? 100 : (int) Math.min(Integer.MAX_VALUE,
                Long.parseLong(r.query.get("pageSize")));
        int end = Math.min(items.size(), offset + size);
        JsonObject o = new JsonObject();
        o.add("next", end < items.size() ? new JsonPrimitive(String.valueOf(end)) : JsonNull.INSTANCE);
        o.add("previous", offset > 0 ? new JsonPrimitive(String.valueOf(Math.max(0, offset - size))) : JsonNull.INSTANCE);
        JsonArray results = new JsonArray();
        for (JsonElement e : items.subList(Math.min(offset, end), end)) {
            results.add(e);
        }
        o.add("results", results);
        return ok(o);
    }

    private boolean inWindow(long t, Req r) {
        Long from = parseTime(r.query.get("syncFrom"));
        Long to = parseTime(r.query.get("syncTo"));
        return (from == null || t > from) && (to == null || t <= to);
    }

    /** The changed objects of one type in the conference (and module) within the sync window. */
    private Reply list(Req r, String type, Predicate<Rec> extra) {
        long conf = r.conf();
        Long module = r.module();
        List<JsonElement> items = new ArrayList<>();
        for (Rec rec : select(type, x -> x.deleted == 0 && x.conference == conf
                && (module == null || module.equals(x.module)) && inWindow(x.modified, r)
                && visible(x, r) && extra.test(x))) {
            items.add(out(rec));
        }
        return page(r, items);
    }

    /** The ids of the objects of one type deleted within the sync window. */
    private Reply deleted(Req r, String type) {
        long conf = r.conf();
        Long module = r.module();
        List<JsonElement> items = new ArrayList<>();
        for (Rec rec : select(type, x -> x.deleted != 0 && x.conference == conf
                && (module == null || module.equals(x.module)) && inWindow(x.deleted, r))) {
            items.add(rec.json.get("id"));
        }
        return page(r, items);
    }

    private Reply moduleDetail(Req r) {
        Rec m = find("Module", r.path.get("m"));
        return m == null || m.conference != r.conf() ? notFound() : ok(out(m));
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String template, Handler h) {
        routes.add(new Route(method, template, false, h));
    }

    private void open(String method, String template, Handler h) {
        routes.add(new Route(method, template, true, h));
    }

    private void defineRoutes() {
        // auth
        open("POST", "auth/login", this::login);
        open("POST", "auth/register", this::register);
        open("POST", "auth/password/reset", this::resetPassword);
        open("GET", "auth/emails/{email}", r -> userByEmail(r.path.get("email")) == null
                ? notFound() : noContent());
        on("POST", "auth/logout", r -> {
            tokens.values().removeIf(u -> u.equals(Long.valueOf(r.user.id)));
            return noContent();
        });
        on("POST", "auth/password/change", this::changePassword);
        on("GET", "auth/user", r -> ok(out(r.user)));
        on("PUT", "auth/user", r -> {
            JsonObject body = r.json();
            String email = str(body, "email");
            Rec other = email == null ? null : userByEmail(email);
            if (other != null && other != r.user) {
                return invalid("email", "A user with that email already exists.");
            }
            update(r.user, body);
            syncAttendees(r.user);
            return ok(out(r.user));
        });
        on("POST", "auth/user/avatar", r -> {
            byte[] image = r.parts().get("upload");
            if (image == null) {
                return invalid("upload", "No file was submitted.");
            }
            String url = storeFile("avatar-" + r.user.id + "-" + tick() + ".jpg", image);
            JsonObject fields = new JsonObject();
            fields.addProperty("avatar", url);
            update(r.user, fields);
            syncAttendees(r.user);
            JsonObject o = new JsonObject();
            o.addProperty("url", url);
            return created(o);
        });
        on("DELETE", "auth/user/avatar", r -> {
            JsonObject fields = new JsonObject();
            fields.add("avatar", JsonNull.INSTANCE);
            update(r.user, fields);
            syncAttendees(r.user);
            return noContent();
        });
        on("POST", "auth/user/suspend", r -> {
            r.user.json.addProperty("_suspended", true);
            tokens.values().removeIf(u -> u.equals(Long.valueOf(r.user.id)));
            return noContent();
        });

        // clone, utils, devices
        open("GET", "clones/{clone}", r -> cloneName.equals(r.path.get("clone")) ? ok(cloneJson()) : notFound());
        open("GET", "clones/{clone}/settings", r -> cloneName.equals(r.path.get("clone")) ? ok(cloneSettings) : notFound());
        open("GET", "utils/current-time", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("time", iso(tick()));
            return ok(o);
        });
        // The keys here are made on the spot from the user id and random UUIDs rather than issued
        // by any credential service, so they only have the form of temporary credentials.
        on("GET", "utils/temporary-credentials", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("access_key_id", "STANDIN" + r.user.id);
            o.addProperty("secret_access_key", UUID.randomUUID().toString());
            o.addProperty("session_token", UUID.randomUUID().toString());
            o.addProperty("expiration", iso(System.currentTimeMillis() + 3600_000L));
            return ok(o);
        });
        on("POST", "devices", r -> {
            JsonObject body = r.json();
            body.addProperty("_user", r.user.id);
            return created(out(insert("Device", 0, null, body)));
        });

        // conferences
        on("GET", "conferences/{c}", r -> {
            Rec c = find("Conference", r.path.get("c"));
            if (c == null) {
                return notFound();
            }
            return ok(out(c));
        });
        on("POST", "conferences/{c}/join", this::join);
        // No profile (404) until the user has joined the conference.
        on("GET", "conferences/{c}/my/profile", r -> {
            Rec a = attendee(r.user, r.conf());
            return a == null ? notFound() : ok(out(a));
        });
        on("PUT", "conferences/{c}/my/profile", r -> {
            Rec a = attendee(r.user, r.conf());
            return a == null ? notFound() : ok(out(update(a, r.json())));
        });
        // Taken from any user whom the conference lets join, as the app accepts before it joins.
        on("PUT", "conferences/{c}/disclaimers-acceptance", r -> {
            Rec c = find("Conference", r.path.get("c"));
            if (attendee(r.user, r.conf()) == null && !bool(c.json, "allow_user_to_join")) {
                return error(403, "not_attendee", "You are not an attendee of this conference.");
            }
            mark(c, "_accepted_by", r.user, bool(r.json(), "accepted"));
            return noContent();
        });
        on("POST", "conferences/{c}/subscribe", r -> subscription(r, true));
        on("POST", "conferences/{c}/unsubscribe", r -> subscription(r, false));
        on("POST", "conferences/{c}/track_activity", r -> {
            Rec a = attendee(r.user, r.conf());
            if (a != null) {
                a.json.addProperty("_last_activity", iso(tick()));
            }
            return noContent();
        });
        on("GET", "conferences/{c}/modules", r -> {
            JsonArray a = new JsonArray();
            for (Rec m : select("Module", x -> x.deleted == 0 && x.conference == r.conf())) {
                a.add(out(m));
            }
            return ok(a);
        });
        on("GET", "conferences/{c}/sync-info", this::syncInfo);
        for (String[] t : new String[][]{{"attendees", "Attendee"}, {"banners", "Banner"},
                {"disclaimers", "Disclaimer"}}) {
            on("GET", "conferences/{c}/" + t[0], r -> list(r, t[1], x -> true));
            on("GET", "conferences/{c}/" + t[0] + "/deleted", r -> deleted(r, t[1]));
        }

        // modules: their own objects and their synced collections
        for (Map.Entry<String, String[][]> kind : MODULE_COLLECTIONS.entrySet()) {
            String base = "conferences/{c}/" + kind.getKey() + "/{m}";
            on("GET", base, this::moduleDetail);
            for (String[] t : kind.getValue()) {
                on("GET", base + "/" + t[0], r -> list(r, t[1], x -> true));
                on("GET", base + "/" + t[0] + "/deleted", r -> deleted(r, t[1]));
            }
        }
        on("GET", "conferences/{c}/localareamodules/{m}/places/{category}", r -> {
            JsonArray a = new JsonArray();
            for (Rec p : select("LocalAreaPlace", x -> x.deleted == 0 && x.conference == r.conf()
                    && r.module().equals(x.module) && r.path.get("category").equals(str(x.json, "category")))) {
                a.add(out(p));
            }
            return ok(a);
        });
        on("POST", "conferences/{c}/updatesmodules/{m}/posts/read", r -> markPosts(r, false));
        on("POST", "conferences/{c}/updatesmodules/{m}/posts/delete", r -> markPosts(r, true));
        on("GET", "conferences/{c}/updatesmodules/{m}/posts/{post}", r -> one(r, "UpdatePost", r.path.get("post")));
        on("POST", "conferences/{c}/resourcesmodules/{m}/resources/{resource}/view", r -> {
            Rec res = find("Resource", r.path.get("resource"));
            if (res == null) {
                return notFound();
            }
            JsonArray viewers = res.json.has("_viewers") ? res.json.getAsJsonArray("_viewers") : new JsonArray();
            viewers.add(r.user.id);
            res.json.add("_viewers", viewers);
            return noContent();
        });
        on("POST", "conferences/{c}/resourcesmodules/{m}/resources/{resource}/add-feedback", r -> {
            if (find("Resource", r.path.get("resource")) == null) {
                return notFound();
            }
            JsonObject f = new JsonObject();
            f.addProperty("resource", Long.valueOf(r.path.get("resource")));
            f.addProperty("_user", r.user.id);
            String rating = r.part("rating");
            f.addProperty("rating", rating == null ? null : Integer.valueOf(rating.trim()));
            f.addProperty("feedback", r.part("feedback"));
            insert("ResourceFeedback", r.conf(), r.module(), f);
            return noContent();
        });

        // notes (an author's own; others see them once published)
        String notes = "conferences/{c}/notesmodules/{m}/notes";
        on("POST", notes, r -> {
            JsonObject body = r.json();
            body.addProperty("_user", r.user.id);
            body.addProperty("author", attendeeId(r));
            if (!body.has("status") || body.get("status").isJsonNull()) {
                body.addProperty("status", "statusPrivate");
            }
            if (!body.has("attachments") || body.get("attachments").isJsonNull()) {
                body.add("attachments", new JsonArray());
            }
            return created(out(insert("Note", r.conf(), r.module(), body)));
        });
        on("PUT", notes + "/{note}", r -> ownNote(r, n -> {
            JsonObject body = r.json();
            body.remove("author");
            body.remove("attachments");
            return ok(out(update(n, body)));
        }));
        on("DELETE", notes + "/{note}", r -> ownNote(r, n -> {
            delete(n);
            for (Rec link : select("EventNote", x -> x.deleted == 0 && n.id.equals(str(x.json, "note")))) {
                delete(link);
            }
            return noContent();
        }));
        on("POST", notes + "/{note}/flag", r -> {
            Rec n = find("Note", r.path.get("note"));
            if (n == null || n.conference != r.conf()) {
                return notFound();
            }
            n.json.addProperty("_flagged", true);
            return noContent();
        });
        on("POST", notes + "/{note}/publish", r -> ownNote(r, n -> {
            Rec module = find("Module", r.path.get("m"));
            boolean direct = module != null && bool(module.json, "allow_publishing_without_moderation");
            return ok(out(set(n, "status", direct ? "statusPublished" : "statusSentToAdmin")));
        }));
        on("POST", notes + "/{note}/unpublish", r -> ownNote(r, n -> ok(out(set(n, "status", "statusPrivate")))));
        on("POST", notes + "/{note}/send_to_admin", r -> ownNote(r, n -> ok(out(set(n, "status", "statusSentToAdmin")))));
        on("POST", notes + "/{note}/attachments", r -> ownNote(r, n -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", r.part("id"));
            a.addProperty("file", r.part("file"));
            a.addProperty("size", S3StandIn.sizeAt(r.part("file")));
            a.addProperty("name", r.part("name"));
            String order = r.part("order");
            a.addProperty("order", order == null ? null : Integer.valueOf(order.trim()));
            String name = String.valueOf(r.part("name"));
            a.addProperty("mime_type", java.net.URLConnection.guessContentTypeFromName(name));
            Rec stored = insert("NoteAttachment", r.conf(), r.module(), a);
            stored.json.remove("created");
            stored.json.remove("modified");
            JsonArray all = n.json.has("attachments") && n.json.get("attachments").isJsonArray()
                    ? n.json.getAsJsonArray("attachments") : new JsonArray();
            all.add(out(stored));
            n.json.add("attachments", all);
            touch(n);
            return created(out(stored));
        }));
        on("DELETE", notes + "/{note}/attachments/{att}", r -> ownNote(r, n -> {
            Rec a = find("NoteAttachment", r.path.get("att"));
            if (a == null) {
                return notFound();
            }
            delete(a);
            JsonArray kept = new JsonArray();
            if (n.json.has("attachments") && n.json.get("attachments").isJsonArray()) {
                for (JsonElement e : n.json.getAsJsonArray("attachments")) {
                    if (!a.id.equals(str(e.getAsJsonObject(), "id"))) {
                        kept.add(e);
                    }
                }
            }
            n.json.add("attachments", kept);
            touch(n);
            return noContent();
        }));

        // discussions
        String disc = "conferences/{c}/discussionsmodules/{m}";
        on("GET", disc + "/attendees", r -> {
            List<JsonElement> items = new ArrayList<>();
            for (Rec a : select("Attendee", x -> x.deleted == 0 && x.conference == r.conf())) {
                items.add(a.json.get("id"));
            }
            return page(r, items);
        });
        on("POST", disc + "/threads", r -> {
            Rec module = find("Module", r.path.get("m"));
            if (module == null || !bool(module.json, "attendee_can_create_thread")) {
                return error(403, "permission_denied", "Attendees can't create threads in this module.");
            }
            JsonObject body = r.json();
            Long me = attendeeId(r);
            JsonArray participants = new JsonArray();
            if (me != null) {
                participants.add(me);
            }
            body.add("_participants", participants);
            body.addProperty("moderator", me);
            if (!body.has("status") || body.get("status").isJsonNull()) {
                body.addProperty("status", "statusActive");
            }
            return created(out(insert("DiscussionThread", r.conf(), r.module(), body)));
        });
        on("PUT", disc + "/threads/{t}", r -> thread(r, t -> {
            JsonObject body = r.json();
            body.remove("moderator");
            return ok(out(update(t, body)));
        }));
        on("GET", disc + "/threads/{t}/participants", r -> thread(r, t -> {
            List<JsonElement> items = new ArrayList<>();
            participantsOf(t).forEach(items::add);
            return page(r, items);
        }));
        on("POST", disc + "/threads/{t}/participants", r -> thread(r, t -> participants(t, ids(r.json()), true)));
        on("PUT", disc + "/threads/{t}/participants/remove", r -> thread(r, t -> participants(t, ids(r.json()), false)));
        on("POST", disc + "/threads/{t}/posts", r -> thread(r, t -> {
            if (!"statusActive".equals(str(t.json, "status"))) {
                return error(403, "thread_closed", "This thread is not open for posts.");
            }
            Rec me = attendee(r.user, r.conf());
            if (me == null) {
                return error(403, "not_attendee", "You are not an attendee of this conference.");
            }
            if (!visible(t, r)) {
                return error(403, "permission_denied", "You are not a participant of this thread.");
            }
            JsonObject author = new JsonObject();
            author.add("id", me.json.get("id"));
            author.add("first_name", me.json.get("first_name"));
            author.add("last_name", me.json.get("last_name"));
            author.add("avatar", me.json.get("avatar"));
            JsonObject p = new JsonObject();
            p.addProperty("id", r.part("id"));
            p.addProperty("thread", t.id);
            p.add("author", author);
            p.addProperty("message", r.part("message"));
            byte[] image = r.parts().get("image");
            p.addProperty("image", image == null || image.length == 0 ? null
                    : storeFile("post-" + UUID.randomUUID() + ".jpg", image));
            p.addProperty("status", "normal");
            return created(out(insert("Post", r.conf(), r.module(), p)));
        }));
        on("GET", disc + "/threads/{t}/posts/{post}", r -> one(r, "Post", r.path.get("post")));

        // schedule
        String sched = "conferences/{c}/schedulemodules/{m}";
        on("POST", sched + "/events", r -> {
            Rec module = find("Module", r.path.get("m"));
            if (module == null || !bool(module.json, "allow_create_event")) {
                return error(403, "permission_denied", "Events can't be created in this module.");
            }
            JsonObject body = r.json();
            body.addProperty("module", r.module());
            body.addProperty("_creator", r.user.id);
            return created(out(insert("Event", r.conf(), r.module(), body)));
        });
        on("PUT", sched + "/events/{e}", r -> event(r, e -> {
            if (!owns(r, e)) {
                return error(403, "permission_denied", "Only an owner of the event can change it.");
            }
            JsonObject body = r.json();
            body.remove("module");
            return ok(out(update(e, body)));
        }));
        on("DELETE", sched + "/events/{e}", r -> event(r, e -> {
            if (!owns(r, e)) {
                return error(403, "permission_denied", "Only an owner of the event can delete it.");
            }
            delete(e);
            for (String type : new String[]{"EventAttendee", "EventOwner", "EventListItem", "EventNote",
                    "EventReminder", "EventResource"}) {
                links(r, type, e.id).forEach(this::delete);
            }
            return noContent();
        }));
        on("POST", sched + "/events/{e}/join", r -> event(r, e -> {
            Long me = attendeeId(r);
            List<Rec> confirmed = new ArrayList<>();
            for (Rec l : links(r, "EventAttendee", e.id)) {
                if (me != null && me.toString().equals(str(l.json, "attendee"))) {
                    return ok(out(set(l, "status", "confirmed")));
                }
                if ("confirmed".equals(str(l.json, "status"))) {
                    confirmed.add(l);
                }
            }
            JsonElement capacity = e.json.get("max_capacity");
            if (capacity != null && !capacity.isJsonNull() && capacity.getAsInt() > 0
                    && confirmed.size() >= capacity.getAsInt()) {
                return error(400, "event_full", "This event is full.");
            }
            JsonObject link = new JsonObject();
            link.addProperty("event", e.id);
            link.addProperty("attendee", me);
            link.addProperty("status", "confirmed");
            return created(out(insert("EventAttendee", r.conf(), r.module(), link)));
        }));
        on("POST", sched + "/events/{e}/leave", r -> event(r, e -> {
            Long me = attendeeId(r);
            for (Rec l : links(r, "EventAttendee", e.id)) {
                if (me != null && me.toString().equals(str(l.json, "attendee"))) {
                    delete(l);
                }
            }
            return noContent();
        }));
        on("POST", sched + "/events/{e}/reserve", r -> event(r, e -> {
            if (!"available".equals(str(e.json, "status"))) {
                return error(400, "not_available", "This time slot is not available.");
            }
            return ok(out(reserve(r, e, r.json())));
        }));
        on("POST", sched + "/events/{e}/release", r -> event(r, e -> {
            if (!r.user.id.equals(str(e.json, "_reserved_by"))) {
                return error(403, "permission_denied", "This time slot is not reserved by you.");
            }
            return ok(out(release(e)));
        }));
        on("POST", sched + "/events/{e}/change_timeslot", r -> event(r, e -> {
            String target = str(r.json(), "event_available");
            Rec slot = target == null ? null : find("Event", target);
            if (slot == null || !"available".equals(str(slot.json, "status"))) {
                return invalid("event_available", "This time slot is not available.");
            }
            if (!r.user.id.equals(str(e.json, "_reserved_by"))) {
                return error(403, "permission_denied", "This time slot is not reserved by you.");
            }
            JsonObject reservation = new JsonObject();
            reservation.add("name", e.json.get("name"));
            reservation.add("is_locked", e.json.get("is_locked"));
            reservation.add("custom_fields", e.json.get("custom_fields"));
            release(e);
            return ok(out(reserve(r, slot, reservation)));
        }));
        on("POST", sched + "/events/{e}/notes/{note}/link", r -> event(r, e -> {
            for (Rec l : links(r, "EventNote", e.id)) {
                if (r.path.get("note").equals(str(l.json, "note"))) {
                    return ok(out(l));
                }
            }
            JsonObject link = new JsonObject();
            link.addProperty("event", e.id);
            link.addProperty("note", r.path.get("note"));
            return created(out(insert("EventNote", r.conf(), r.module(), link)));
        }));
        on("DELETE", sched + "/events/{e}/notes/{note}/link", r -> event(r, e -> {
            for (Rec l : links(r, "EventNote", e.id)) {
                if (r.path.get("note").equals(str(l.json, "note"))) {
                    delete(l);
                }
            }
            return noContent();
        }));
        on("POST", sched + "/reminders", r -> addLinks(r, "EventReminder"));
        for (String[] t : new String[][]{{"attendees", "EventAttendee"}, {"list_items", "EventListItem"},
                {"owners", "EventOwner"}}) {
            on("POST", sched + "/" + t[0], r -> addLinks(r, t[1]));
            on("PUT", sched + "/" + t[0] + "/delete_links", r -> {
                for (JsonElement id : ids(r.json())) {
                    Rec l = find(t[1], id.getAsString());
                    if (l != null && l.conference == r.conf()) {
                        delete(l);
                    }
                }
                return noContent();
            });
        }
        for (String[] t : new String[][]{{"attendees", "EventAttendee"}, {"list_items", "EventListItem"}}) {
            on("PUT", sched + "/" + t[0], r -> updateLinks(r, t[1]));
        }

        // quizzes: a submitted result is scored from the questions' correct choices
        on("POST", "conferences/{c}/quizmodules/{m}/results", r -> {
            JsonObject body = r.json();
            Rec quiz = find("Quiz", String.valueOf(str(body, "quiz")));
            if (quiz == null || quiz.conference != r.conf()) {
                return invalid("quiz", "Unknown quiz.");
            }
            JsonArray answers = body.has("answers") && body.get("answers").isJsonArray()
                    ? body.getAsJsonArray("answers") : new JsonArray();
            body.remove("answers");
            body.addProperty("_user", r.user.id);
            body.addProperty("attendee", attendeeId(r));
            body.addProperty("score", score(answers));
            Rec result = insert("QuizResult", r.conf(), r.module(), body);
            for (JsonElement a : answers) {
                JsonObject answer = a.getAsJsonObject();
                answer.addProperty("result", result.id);
                answer.addProperty("_user", r.user.id);
                insert("QuizAnswer", r.conf(), r.module(), answer);
            }
            rank(quiz);
            JsonObject o = out(result);
            JsonArray stored = new JsonArray();
            for (Rec a : select("QuizAnswer", x -> x.deleted == 0 && result.id.equals(str(x.json, "result")))) {
                stored.add(out(a));
            }
            o.add("answers", stored);
            return created(o);
        });
    }

    // ---------------------------------------------------------------- handlers

    private Rec userByEmail(String email) {
        for (Rec u : select("User", x -> x.deleted == 0)) {
            if (email != null && email.equalsIgnoreCase(str(u.json, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** The user's name, email and avatar as their attendees in every conference show them. */
    private void syncAttendees(Rec user) {
        for (Rec a : select("Attendee", x -> x.deleted == 0 && user.id.equals(str(x.json, "_user")))) {
            JsonObject fields = new JsonObject();
            for (String key : new String[]{"first_name", "last_name", "email", "avatar"}) {
                fields.add(key, user.json.get(key));
            }
            update(a, fields);
        }
    }

    private Reply token(Rec user, int status) {
        String key = UUID.randomUUID().toString().replace("-", "");
        tokens.put(key, Long.valueOf(user.id));
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        return new Reply(status, o);
    }

    private Reply login(Req r) {
        JsonObject body = r.json();
        Rec user = userByEmail(str(body, "email"));
        String password = str(body, "password");
        if (user == null || password == null || !password.equals(str(user.json, "_password"))) {
            return invalid("non_field_errors", "Unable to log in with provided credentials.");
        }
        if (bool(user.json, "_suspended")) {
            return error(403, "user_suspended", "This account is suspended.");
        }
        user.json.addProperty("last_login", iso(tick()));
        return token(user, 200);
    }

    private Reply register(Req r) {
        JsonObject body = r.json();
        String email = str(body, "email");
        String password = str(body, "password1");
        if (email == null || !email.contains("@")) {
            return invalid("email", "Enter a valid email address.");
        }
        if (userByEmail(email) != null) {
            return invalid("email", "A user is already registered with this e-mail address.");
        }
        if (password == null || password.length() < 6) {
            return invalid("password1", "This password is too short.");
        }
        if (!password.equals(str(body, "password2"))) {
            return invalid("password2", "The two password fields didn't match.");
        }
        JsonObject u = new JsonObject();
        u.addProperty("email", email);
        u.addProperty("first_name", str(body, "first_name"));
        u.addProperty("last_name", str(body, "last_name"));
        u.add("avatar", JsonNull.INSTANCE);
        long now = tick();
        u.addProperty("date_joined", iso(now));
        u.addProperty("last_login", iso(now));
        u.addProperty("temp_password", false);
        u.addProperty("_password", password);
        return token(insert("User", 0, null, u), 201);
    }

    private Reply resetPassword(Req r) {
        Rec user = userByEmail(str(r.json(), "email"));
        if (user != null) {
            // No mail goes out from here: the reset key is kept on the user and printed.
            String key = UUID.randomUUID().toString();
            user.json.addProperty("_reset_key", key);
            touch(user);
            System.out.println("Backend stand-in: password reset key for " + str(user.json, "email") + ": " + key);
        }
        JsonObject o = new JsonObject();
        o.addProperty("detail", "Password reset e-mail has been sent.");
        return ok(o);
    }

    private Reply changePassword(Req r) {
        JsonObject body = r.json();
        if (!String.valueOf(str(r.user.json, "_password")).equals(str(body, "old_password"))) {
            return invalid("old_password", "Your old password was entered incorrectly.");
        }
        String password = str(body, "new_password1");
        if (password == null || password.length() < 6) {
            return invalid("new_password1", "This password is too short.");
        }
        if (!password.equals(str(body, "new_password2"))) {
            return invalid("new_password2", "The two password fields didn't match.");
        }
        r.user.json.addProperty("_password", password);
        r.user.json.addProperty("temp_password", false);
        touch(r.user);
        return noContent();
    }

    private JsonObject cloneJson() {
        JsonObject o = clone.deepCopy();
        JsonArray conferences = new JsonArray();
        for (Rec c : select("Conference", x -> x.deleted == 0)) {
            conferences.add(out(c));
        }
        o.add("conferences", conferences);
        return o;
    }

    private Reply join(Req r) {
        Rec c = find("Conference", r.path.get("c"));
        if (c == null) {
            return notFound();
        }
        if (attendee(r.user, r.conf()) == null) {
            if (!bool(c.json, "allow_user_to_join")) {
                return error(403, "join_not_allowed", "Joining this conference is not allowed.");
            }
            JsonObject a = new JsonObject();
            a.addProperty("_user", r.user.id);
            a.add("first_name", r.user.json.get("first_name"));
            a.add("last_name", r.user.json.get("last_name"));
            a.add("email", r.user.json.get("email"));
            a.add("avatar", r.user.json.get("avatar"));
            a.addProperty("is_private", false);
            a.add("manager", JsonNull.INSTANCE);
            a.addProperty("order", select("Attendee", x -> x.conference == r.conf()).size() + 1);
            a.addProperty("is_chart_participant", false);
            a.addProperty("hide_linked_events", false);
            a.addProperty("check_in", false);
            JsonObject values = new JsonObject();
            values.add("fields", new JsonArray());
            values.add("filters", new JsonArray());
            a.add("custom_fields", values);
            insert("Attendee", r.conf(), null, a);
        }
        return noContent();
    }

    private Reply subscription(Req r, boolean subscribe) {
        Rec a = attendee(r.user, r.conf());
        if (a == null) {
            return error(403, "not_attendee", "You are not an attendee of this conference.");
        }
        String device = str(r.json(), "registration_id");
        JsonArray devices = a.json.has("_devices") ? a.json.getAsJsonArray("_devices") : new JsonArray();
        JsonPrimitive d = new JsonPrimitive(String.valueOf(device));
        devices.remove(d);
        if (subscribe) {
            devices.add(d);
        }
        a.json.add("_devices", devices);
        return noContent();
    }

    private Reply syncInfo(Req r) {
        long conf = r.conf();
        Map<String, JsonObject> changes = new LinkedHashMap<>();
        for (Rec rec : records) {
            boolean belongs = rec.type.equals("Conference") ? rec.id.equals(String.valueOf(conf)) : rec.conference == conf;
            if (!belongs || !visible(rec, r)) {
                continue;
            }
            String type = rec.type;
            Long module = rec.module;
            if (type.equals("Module")) {
                type = MODULE_DATA_TYPES.getOrDefault(str(rec.json, "type"), "Undefined");
                module = Long.valueOf(rec.id);
            } else if (type.equals("LocalAreaPlace")) {
                type = "LocalAreaModule"; // places are fetched with their module
            } else if (type.equals("NoteAttachment")) {
                continue; // a note's attachments travel with the note, which is touched
            }
            // Attendees belong to the conference; each attendees module shows them.
            List<Long> modules = new ArrayList<>();
            if (type.equals("Attendee")) {
                for (Rec m : select("Module", x -> x.deleted == 0 && x.conference == conf
                        && "attendees".equals(str(x.json, "type")))) {
                    modules.add(Long.valueOf(m.id));
                }
            } else {
                modules.add(module);
            }
            for (Long m : modules) {
                if (rec.deleted == 0 && inWindow(rec.modified, r)) {
                    add(changes, m, type, "updated");
                }
                if (rec.deleted != 0 && inWindow(rec.deleted, r)) {
                    add(changes, m, type, "deleted");
                }
            }
        }
        JsonArray a = new JsonArray();
        changes.values().forEach(a::add);
        return ok(a);
    }

    private static void add(Map<String, JsonObject> changes, Long module, String type, String action) {
        String key = module + "/" + type + "/" + action;
        if (!changes.containsKey(key)) {
            JsonObject o = new JsonObject();
            o.addProperty("module_id", module);
            o.addProperty("data_type", type);
            o.addProperty("action_type", action);
            changes.put(key, o);
        }
    }

    private Reply markPosts(Req r, boolean delete) {
        for (JsonElement id : ids(r.json())) {
            Rec p = find("UpdatePost", id.getAsString());
            if (p != null && p.conference == r.conf()) {
                mark(p, delete ? "_deleted_by" : "_read_by", r.user, true);
                touch(p);
            }
        }
        return noContent();
    }

    private Reply one(Req r, String type, String id) {
        Rec rec = find(type, id);
        return rec == null || rec.conference != r.conf() ? notFound() : ok(out(rec));
    }

    private Rec set(Rec r, String key, String value) {
        r.json.addProperty(key, value);
        touch(r);
        return r;
    }

    private Reply ownNote(Req r, Function<Rec, Reply> then) {
        Rec n = find("Note", r.path.get("note"));
        if (n == null || n.conference != r.conf()) {
            return notFound();
        }
        if (!r.user.id.equals(str(n.json, "_user"))) {
            return error(403, "permission_denied", "You do not have permission to perform this action.");
        }
        return then.apply(n);
    }

    private Reply thread(Req r, Function<Rec, Reply> then) {
        Rec t = find("DiscussionThread", r.path.get("t"));
        return t == null || t.conference != r.conf() ? notFound() : then.apply(t);
    }

    private Reply event(Req r, Function<Rec, Reply> then) {
        Rec e = find("Event", r.path.get("e"));
        return e == null || e.conference != r.conf() ? notFound() : then.apply(e);
    }

    private List<Rec> links(Req r, String type, String eventId) {
        return select(type, x -> x.deleted == 0 && x.conference == r.conf() && eventId.equals(str(x.json, "event")));
    }

    private static JsonArray participantsOf(Rec thread) {
        if (!thread.json.has("_participants")) {
            thread.json.add("_participants", new JsonArray());
        }
        return thread.json.getAsJsonArray("_participants");
    }

    private Reply participants(Rec thread, JsonArray ids, boolean add) {
        JsonArray now = participantsOf(thread);
        for (JsonElement id : ids) {
            JsonPrimitive p = new JsonPrimitive(id.getAsLong());
            now.remove(p);
            if (add) {
                now.add(p);
            }
        }
        touch(thread);
        return noContent();
    }

    /** The user created the event or is one of its owners. */
    private boolean owns(Req r, Rec event) {
        if (r.user.id.equals(str(event.json, "_creator"))) {
            return true;
        }
        Long me = attendeeId(r);
        for (Rec l : links(r, "EventOwner", event.id)) {
            if (me != null && me.toString().equals(str(l.json, "attendee"))) {
                return true;
            }
        }
        return false;
    }

    private Rec reserve(Req r, Rec slot, JsonObject reservation) {
        JsonObject fields = new JsonObject();
        for (String key : new String[]{"name", "is_locked", "custom_fields"}) {
            if (reservation.has(key) && !reservation.get(key).isJsonNull()) {
                fields.add(key, reservation.get(key));
            }
        }
        fields.addProperty("status", "reserved");
        slot.json.addProperty("_reserved_by", r.user.id);
        return update(slot, fields);
    }

    private Rec release(Rec slot) {
        slot.json.remove("_reserved_by");
        JsonObject fields = new JsonObject();
        fields.addProperty("status", "available");
        fields.addProperty("is_locked", false);
        return update(slot, fields);
    }

    /** Points of the questions whose chosen choices are exactly the correct ones. */
    private int score(JsonArray answers) {
        int score = 0;
        for (JsonElement a : answers) {
            JsonObject answer = a.getAsJsonObject();
            Rec question = find("QuizQuestion", String.valueOf(str(answer, "question")));
            if (question == null || !question.json.has("choices") || !answer.has("choices")
                    || !answer.get("choices").isJsonArray()) {
                continue;
            }
            Set<String> correct = new HashSet<>();
            for (JsonElement c : question.json.getAsJsonArray("choices")) {
                if (bool(c.getAsJsonObject(), "is_correct")) {
                    correct.add(str(c.getAsJsonObject(), "id"));
                }
            }
            Set<String> chosen = new HashSet<>();
            for (JsonElement c : answer.getAsJsonArray("choices")) {
                chosen.add(c.getAsString());
            }
            if (!correct.isEmpty() && correct.equals(chosen)) {
                JsonElement points = question.json.get("points");
                score += points == null || points.isJsonNull() ? 1 : points.getAsInt();
            }
        }
        return score;
    }

    /** Ranks the quiz's results by score (ties share a rank) and marks the changed ones. */
    private void rank(Rec quiz) {
        List<Rec> results = select("QuizResult", x -> x.deleted == 0 && quiz.id.equals(str(x.json, "quiz")));
        results.sort((a, b) -> Integer.compare(b.json.get("score").getAsInt(), a.json.get("score").getAsInt()));
        for (int i = 0; i < results.size(); i++) {
            Rec res = results.get(i);
            int rank = i > 0 && results.get(i - 1).json.get("score").getAsInt() == res.json.get("score").getAsInt()
                    ? results.get(i - 1).json.get("rank").getAsInt() : i + 1;
            JsonElement old = res.json.get("rank");
            res.json.addProperty("ordering", i + 1);
            if (old == null || old.isJsonNull() || old.getAsInt() != rank) {
                res.json.addProperty("rank", rank);
                touch(res);
            }
        }
    }

    /** Body {"data": [...]}: stores each link, returns them the same way. */
    private Reply addLinks(Req r, String type) {
        JsonArray created = new JsonArray();
        for (JsonElement e : linkList(r)) {
            JsonObject link = e.getAsJsonObject();
            if (type.equals("EventReminder")) {
                link.addProperty("_user", r.user.id);
            }
            Rec same = null;
            String other = type.equals("EventListItem") ? "list_item" : type.equals("EventReminder") ? "_user" : "attendee";
            for (Rec l : links(r, type, String.valueOf(str(link, "event")))) {
                if (String.valueOf(str(link, other)).equals(str(l.json, other))) {
                    same = l; // one link per event and attendee (or list item, or the user's reminder)
                }
            }
            created.add(out(same != null ? update(same, link) : insert(type, r.conf(), r.module(), link)));
        }
        JsonObject o = new JsonObject();
        o.add("data", created);
        return created(o);
    }

    private Reply updateLinks(Req r, String type) {
        JsonArray updated = new JsonArray();
        for (JsonElement e : linkList(r)) {
            JsonObject fields = e.getAsJsonObject();
            Rec l = find(type, str(fields, "id"));
            if (l != null && l.conference == r.conf()) {
                updated.add(out(update(l, fields)));
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", updated);
        return ok(o);
    }

    private JsonArray linkList(Req r) {
        JsonElement body = r.body.length == 0 ? new JsonArray()
                : new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8));
        if (body.isJsonArray()) {
            return body.getAsJsonArray();
        }
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) {
                return e.getValue().getAsJsonArray();
            }
        }
        return new JsonArray();
    }

    private String storeFile(String name, byte[] content) {
        files.put(name, content);
        return root + "/files/" + name;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String contentType = "application/json";
        byte[] raw = null;
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                synchronized (this) {
                    raw = files.get(URLDecoder.decode(path.substring(7), "UTF-8"));
                }
                contentType = java.util.Objects.requireNonNullElse(java.net.URLConnection.guessContentTypeFromName(path), "application/octet-stream");
                reply = raw == null ? notFound() : null;
            } else if (!path.startsWith("/api/")) {
                reply = notFound();
            } else {
                String rest = path.substring(5);
                Matcher v = VERSION.matcher(rest);
                if (v.find()) {
                    rest = rest.substring(v.end());
                }
                if (rest.endsWith("/")) {
                    rest = rest.substring(0, rest.length() - 1);
                }
                Req r = new Req(ex.getRequestMethod(), query(ex.getRequestURI().getRawQuery()),
                        ex.getRequestHeaders(), body);
                synchronized (this) {
                    reply = dispatch(rest, r);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(400, "bad_request", String.valueOf(e.getMessage()));
        }
        if (raw != null && reply == null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
            ex.sendResponseHeaders(200, raw.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw);
            }
            return;
        }
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
            ex.close();
            return;
        }
        byte[] out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(String path, Req r) {
        caller = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                try {
                    r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            // An open route serves anyone, and fills in the caller's own flags for a request with a token.
            String auth = r.header("Authorization");
            Long userId = auth != null && auth.startsWith("token ") ? tokens.get(auth.substring(6).trim()) : null;
            r.user = userId == null ? null : find("User", userId.toString());
            caller = r.user;
            if (!route.open) {
                if (r.user == null) {
                    return error(401, "not_authenticated", "Invalid token.");
                }
                if (r.path.containsKey("c") && find("Conference", r.path.get("c")) == null) {
                    return notFound();
                }
            }
            return route.handler.handle(r);
        }
        return pathKnown ? error(405, "method_not_allowed", "Method \"" + r.method + "\" not allowed.")
                : error(404, "unknown_endpoint", "Not found.");
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
