// Stand-in for the app's backend server: a small working replacement of the API that server/AppApi calls.
package com.lorleria.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * In-memory backend: users and tokens, profiles, uploads, talks, categories, favourites, karma, follows, alerts,
 * reports, purchases and ads, served under /api/v1/ (always HTTP 200 JSON) and files under /uploads/.
 */
public class Backend {

    public static class User {
        public int id, status = 1, isPurchase;
        public String email = "", password = "", fullname = "", uniqueName = "", bio = "", country = "",
                device = "", pushToken = "", googleId = "", facebookId = "", profileImage = "", coverImage = "";
        public Instant created = Instant.now();
    }

    public static class Talk {
        public int id, userId, categoryId, subcategoryId, status = 1;
        public String file = "", duration = "", title = "";
        public Instant created = Instant.now();
    }

    public static class Karma {
        public int giverId, musicId, receiverId;
        public Instant time = Instant.now();
    }

    public static class Favourite {
        public int userId, musicId;
    }

    public static class Follow {
        public int id, followerId, userId;
        public Instant time = Instant.now();
    }

    public static class Alert {
        public int id, toUserId, fromUserId, typeRefId;
        public String type, title, message, musicTitle = "";
        public Instant time = Instant.now();
    }

    public static class Report {
        public int id, userId, musicId;
        public String type, description;
        public Instant time = Instant.now();
    }

    public static class Purchase {
        public int id, userId;
        public String purchaseId, json, token, time;
        public Instant created = Instant.now();
    }

    /** Category and subcategory in the JSON shape of GetCategoriesListResponse (read from data/categories.json). */
    static class Category {
        int category_id;
        String category_name, category_icon, category_color, category_datetime, category_update;
        List<Sub> sub_category;
    }

    static class Sub {
        int sub_category_id, refcategory_id;
        String sub_category_name, sub_category_icon, sub_category_datetime, sub_category_update;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final int PAGE = 10;
    private static final Set<String> OPEN = Set.of("registration", "login", "forgotPassword", "updatePassword",
            "get_category", "get_ads");
    private static final Set<String> AUTHED = Set.of("logout", "delete_user", "get_profile", "editProfile", "upload",
            "fileupload", "add_music", "music_by_category", "music_details", "my_music", "favourite_music_list",
            "favourite_music_manage", "karma_manage", "follower_manage", "user_followers", "get_user_details",
            "user_listing", "karma_users_by_music", "leaderboards", "get_notification", "add_report", "delete_music",
            "edit_music", "add_iap", "get_iap");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Talk> talks = new ArrayList<>();
    private final List<Karma> karma = new ArrayList<>();
    private final List<Favourite> favourites = new ArrayList<>();
    private final List<Follow> follows = new ArrayList<>();
    private final List<Alert> alerts = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private final List<Category> categories;
    private final List<String> served = Collections.synchronizedList(new ArrayList<>());
    private final Path dataDir;
    private final Path uploadDir;
    private int nextId = 1;
    private String lastResetLink;
    private HttpServer server;
    private ExecutorService pool;

    private Backend() throws IOException {
        dataDir = Paths.get(System.getProperty("lorleria.backend.data", "stubs/backend/data"));
        try (Reader in = Files.newBufferedReader(dataDir.resolve("categories.json"), StandardCharsets.UTF_8)) {
            categories = gson.fromJson(in, new TypeToken<List<Category>>() { }.getType());
        }
        uploadDir = Files.createTempDirectory("lorleria-backend");
        Files.createDirectories(uploadDir.resolve("images"));
        Files.createDirectories(uploadDir.resolve("music"));
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.pool = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.pool);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        try (Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temp dir left behind does no harm
        }
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in serving " + backend.rootUrl() + "api/v1/ (data "
                + backend.dataDir.toAbsolutePath() + ")");
    }

    /* ---------- state, for tests ---------- */

    public synchronized User user(String email) {
        return users.stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    public synchronized User user(int id) {
        return users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    public synchronized Talk talk(int id) {
        return talks.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    public synchronized List<Talk> talksOf(int userId) {
        return talks.stream().filter(t -> t.userId == userId).collect(Collectors.toList());
    }

    /** Ids of the talks the user has favourited. */
    public synchronized List<Integer> favouritesOf(int userId) {
        return favourites.stream().filter(f -> f.userId == userId).map(f -> f.musicId).collect(Collectors.toList());
    }

    /** Ids of the talks the user has given karma to. */
    public synchronized List<Integer> karmaGivenBy(int userId) {
        return karma.stream().filter(k -> k.giverId == userId).map(k -> k.musicId).collect(Collectors.toList());
    }

    /** Karma received on the user's talks. */
    public synchronized int karmaOf(int userId) {
        return (int) karma.stream().filter(k -> k.receiverId == userId).count();
    }

    /** Ids of the users who follow the user. */
    public synchronized List<Integer> followersOf(int userId) {
        return follows.stream().filter(f -> f.userId == userId).map(f -> f.followerId).collect(Collectors.toList());
    }

    public synchronized List<Alert> alertsOf(int userId) {
        return alerts.stream().filter(a -> a.toUserId == userId).collect(Collectors.toList());
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<Purchase> purchasesOf(int userId) {
        return purchases.stream().filter(p -> p.userId == userId).collect(Collectors.toList());
    }

    /** The link forgotPassword printed last, or null. */
    public synchronized String lastResetLink() {
        return lastResetLink;
    }

    /** The paths of the files served under /uploads/, in the order asked for. */
    public List<String> served() {
        synchronized (served) {
            return new ArrayList<>(served);
        }
    }

    /** Where uploads are kept: images/ and music/. */
    public Path uploadDir() {
        return uploadDir;
    }

    /* ---------- HTTP ---------- */

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Object reply = null;
            if (path.startsWith("/api/v1/")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                reply = api(ex, path.substring("/api/v1/".length()), body);
            } else if (path.startsWith("/uploads/")) {
                Path file = uploadedOrDataFile(path.substring("/uploads/".length()));
                if (file != null) {
                    served.add(path);
                    Http.sendFile(ex, file);
                    return;
                }
            }
            if (reply == null) {
                Http.notFound(ex);
            } else {
                Http.send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            Http.send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    /** "medium/x.png", "original/x.png", "music/x.m4a" or "ads/x.png" to a file, or null. */
    private Path uploadedOrDataFile(String rest) {
        int slash = rest.indexOf('/');
        if (slash < 0) return null;
        String dir = rest.substring(0, slash), name = rest.substring(slash + 1);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        List<Path> candidates = switch (dir) {
            case "medium", "original" -> List.of(uploadDir.resolve("images").resolve(name), dataDir.resolve("icons").resolve(name));
            case "music" -> List.of(uploadDir.resolve("music").resolve(name));
            case "ads" -> List.of(dataDir.resolve("ads").resolve(name));
            default -> List.of();
        };
        return candidates.stream().filter(Files::isRegularFile).findFirst().orElse(null);
    }

    private synchronized Object api(HttpExchange ex, String path, byte[] body) throws IOException {
        String[] seg = path.split("/", 2);
        String name = seg[0], arg = seg.length > 1 ? seg[1] : "";
        if (!OPEN.contains(name) && !AUTHED.contains(name)) return null;
        String contentType = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Map<String, String> f = Http.form(ex.getRequestURI().getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            f.putAll(Http.form(new String(body, StandardCharsets.UTF_8)));
        }
        switch (name) {
            case "registration": return registration(f);
            case "login": return login(f);
            case "forgotPassword": return forgotPassword(f);
            case "updatePassword": return updatePassword(f);
            case "get_category": return ok("Categories", "Result", categories);
            case "get_ads": return ads();
            default: break;
        }
        String token = ex.getRequestHeaders().getFirst("X-Authorization");
        User me = token == null ? null : tokens.get(token);
        if (me == null) return fail("Your session has ended. Please log in again.");
        switch (name) {
            case "logout": tokens.remove(token); return ok("Logged out");
            case "delete_user": deleteUser(me); return ok("Your account has been deleted");
            case "get_profile": return profile(me, f);
            case "editProfile": return editProfile(me, token, f);
            case "upload": return upload(body, contentType, "images", "image_name");
            case "fileupload": return upload(body, contentType, "music", "file_name");
            case "add_music": return addMusic(me, f);
            case "music_by_category": return musicByCategory(me, f);
            case "music_details": return musicDetails(me, arg);
            case "my_music": return talkList(me, f, talksOf(me.id), "You have no talks yet");
            case "favourite_music_list": return talkList(me, f, favouriteTalks(me.id), "You have no favourite talks yet");
            case "favourite_music_manage": return favouriteManage(me, f);
            case "karma_manage": return karmaManage(me, f);
            case "follower_manage": return followManage(me, f);
            case "user_followers": return followers(number(arg));
            case "get_user_details": return userDetails(me, number(arg));
            case "user_listing": return userListing(f);
            case "karma_users_by_music": return karmaUsers(number(arg));
            case "leaderboards": return leaderboards(me);
            case "get_notification": return notifications(me, f);
            case "add_report": return addReport(me, f);
            case "delete_music": return deleteMusic(me, f);
            case "edit_music": return editMusic(me, number(arg), f);
            case "add_iap": return addPurchase(me, f);
            case "get_iap": return purchaseList(me);
            default: return null;
        }
    }

    /* ---------- accounts ---------- */

    public synchronized User addUser(String email, String password, String fullname) {
        User u = new User();
        u.id = nextId++;
        u.email = email;
        u.password = password;
        u.fullname = fullname;
        users.add(u);
        return u;
    }

    /** A new login token (the X-Authorization value) for the user. */
    public synchronized String newToken(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return token;
    }

    private Object registration(Map<String, String> f) {
        String type = f.getOrDefault("login_type", "user");
        String email = f.getOrDefault("email", "").trim();
        User u;
        if (type.equals("user")) {
            if (email.isEmpty()) return fail("Please enter your email");
            if (user(email) != null) return fail("This email is already registered");
            u = addUser(email, f.getOrDefault("password", ""), f.getOrDefault("fullname", ""));
            u.country = f.getOrDefault("country", "");
            u.uniqueName = f.getOrDefault("user_unique_name", "");
        } else if (type.equals("google") || type.equals("facebook")) {
            boolean google = type.equals("google");
            String socialId = f.getOrDefault(google ? "googleid" : "facebookid", "");
            u = users.stream().filter(x -> !socialId.isEmpty() && socialId.equals(google ? x.googleId : x.facebookId))
                    .findFirst().orElse(email.isEmpty() ? null : user(email));
            if (u == null) {
                u = addUser(email, "", f.getOrDefault("fullname", ""));
                u.country = f.getOrDefault("country", "");
                u.uniqueName = f.getOrDefault("user_unique_name", "");
            }
            if (google) u.googleId = socialId; else u.facebookId = socialId;
        } else {
            return fail("Unknown login type " + type);
        }
        u.device = f.getOrDefault("device", u.device);
        u.pushToken = f.getOrDefault("token", u.pushToken);
        return credential(u, newToken(u), type.equals("user") ? "Registration successful" : "Login successful");
    }

    private Object login(Map<String, String> f) {
        User u = user(f.getOrDefault("email", "").trim());
        if (u == null || !u.password.equals(f.getOrDefault("password", ""))) return fail("Invalid email or password");
        u.device = f.getOrDefault("device", u.device);
        u.pushToken = f.getOrDefault("token", u.pushToken);
        return credential(u, newToken(u), "Login successful");
    }

    private Object forgotPassword(Map<String, String> f) {
        User u = user(f.getOrDefault("user_email", "").trim());
        if (u == null) return fail("No account uses this email");
        lastResetLink = rootUrl() + "reset?id=" + u.id;
        System.out.println("Password reset link for " + u.email + ": " + lastResetLink);
        return ok("A link to reset your password has been sent to " + u.email);
    }

    private Object updatePassword(Map<String, String> f) {
        User u = user(number(f.get("id")));
        if (u == null) return fail("This reset link is not valid");
        u.password = f.getOrDefault("password", "");
        return credential(u, newToken(u), "Your password has been reset");
    }

    private Object editProfile(User me, String token, Map<String, String> f) {
        if (f.containsKey("oldpassword")) {
            if (!me.password.equals(f.get("oldpassword"))) return fail("The old password is not correct");
            me.password = f.getOrDefault("password", "");
            return ok("Your password has been changed");
        }
        String email = f.get("email"), unique = f.get("user_unique_name");
        if (email != null && users.stream().anyMatch(u -> u != me && u.email.equalsIgnoreCase(email.trim()))) {
            return fail("This email is already registered");
        }
        if (unique != null && !unique.isEmpty() && users.stream().anyMatch(u -> u != me && u.uniqueName.equalsIgnoreCase(unique))) {
            return fail("This user id is already taken");
        }
        if (email != null) me.email = email.trim();
        if (unique != null) me.uniqueName = unique;
        me.fullname = f.getOrDefault("fullname", me.fullname);
        me.bio = f.getOrDefault("bio", me.bio);
        me.country = f.getOrDefault("country", me.country);
        me.coverImage = f.getOrDefault("cover_image", me.coverImage);
        me.profileImage = f.getOrDefault("profile_image", me.profileImage);
        return credential(me, token, "Profile updated");
    }

    private void deleteUser(User me) {
        List<Integer> own = talksOf(me.id).stream().map(t -> t.id).collect(Collectors.toList());
        users.remove(me);
        tokens.values().removeIf(u -> u == me);
        talks.removeIf(t -> t.userId == me.id);
        favourites.removeIf(x -> x.userId == me.id || own.contains(x.musicId));
        karma.removeIf(k -> k.giverId == me.id || k.receiverId == me.id);
        follows.removeIf(x -> x.followerId == me.id || x.userId == me.id);
        alerts.removeIf(a -> a.toUserId == me.id || a.fromUserId == me.id);
    }

    /* ---------- profiles and people ---------- */

    private Object profile(User me, Map<String, String> f) {
        List<Map<String, Object>> list = page(newestFirst(talksOf(me.id)), f.get("offset")).stream()
                .map(t -> talkJson(t, me)).collect(Collectors.toList());
        return ok("Profile", "Result", with(userJson(me), "followers", followersOf(me.id).size(),
                "karma", karmaOf(me.id), "notifications", alertsOf(me.id).size(), "music_list", list));
    }

    private Object userDetails(User me, int id) {
        User u = user(id);
        if (u == null) return fail("User not found");
        List<Map<String, Object>> list = newestFirst(talksOf(id)).stream().map(t -> talkJson(t, me)).collect(Collectors.toList());
        return ok("User details", "Result", with(userJson(u), "followers", followersOf(id).size(), "karma", karmaOf(id),
                "is_following", following(me.id, id) ? 1 : 0, "music_list", list));
    }

    private Object followers(int id) {
        List<Map<String, Object>> list = follows.stream().filter(x -> x.userId == id)
                .sorted(Comparator.comparing((Follow x) -> x.time).thenComparingInt(x -> x.id).reversed())
                .map(x -> with(userJson(user(x.followerId)), "follower_id", x.id, "refuser_id", x.followerId,
                        "toRefUser_id", x.userId, "follower_datetime", TIME.format(x.time), "karma", karmaOf(x.followerId)))
                .collect(Collectors.toList());
        return list.isEmpty() ? fail("No followers yet") : ok("Followers", "Result", list);
    }

    private Object userListing(Map<String, String> f) {
        String q = f.getOrDefault("search_value", "").trim().toLowerCase();
        List<Map<String, Object>> list = users.stream()
                .filter(u -> u.fullname.toLowerCase().contains(q) || u.uniqueName.toLowerCase().contains(q))
                .map(this::userJson).collect(Collectors.toList());
        return list.isEmpty() ? fail("No users found") : ok("Users", "Result", list);
    }

    private Object followManage(User me, Map<String, String> f) {
        User u = user(number(f.get("user_id")));
        if (u == null) return fail("User not found");
        boolean follow = "Follow".equals(f.get("type"));
        if (follow == following(me.id, u.id)) {
            return fail(follow ? "You already follow " + u.fullname : "You do not follow " + u.fullname);
        }
        if (!follow) {
            follows.removeIf(x -> x.followerId == me.id && x.userId == u.id);
            return ok("You no longer follow " + u.fullname);
        }
        Follow x = new Follow();
        x.id = nextId++;
        x.followerId = me.id;
        x.userId = u.id;
        follows.add(x);
        alert(u, me, "following", me.id, "New follower", me.fullname + " started following you", "");
        return ok("You now follow " + u.fullname);
    }

    private boolean following(int followerId, int userId) {
        return follows.stream().anyMatch(x -> x.followerId == followerId && x.userId == userId);
    }

    /* ---------- uploads and talks ---------- */

    /** Keeps the bytes under uploads (dir "images" or "music"); returns the stored name (the given one when free). */
    public synchronized String storeFile(String dir, String fileName, byte[] data) throws IOException {
        String name = fileName.replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("^\\.+", "");
        if (name.isEmpty()) name = "file";
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        Path target = uploadDir.resolve(dir).resolve(name);
        for (int i = 2; Files.exists(target); i++) {
            name = base + "-" + i + ext;
            target = uploadDir.resolve(dir).resolve(name);
        }
        Files.write(target, data);
        return name;
    }

    private Object upload(byte[] body, String contentType, String dir, String key) throws IOException {
        Http.Part part = Http.filePart(body, contentType, "upload");
        if (part == null) return fail("No file was sent");
        return ok("File uploaded", key, storeFile(dir, part.fileName, part.data));
    }

    public synchronized Talk addTalk(int userId, int categoryId, int subcategoryId, String file, String duration, String title) {
        Talk t = new Talk();
        t.id = nextId++;
        t.userId = userId;
        t.categoryId = categoryId;
        t.subcategoryId = subcategoryId;
        t.file = file;
        t.duration = duration;
        t.title = title;
        talks.add(t);
        return t;
    }

    private Object addMusic(User me, Map<String, String> f) {
        int cat = number(f.get("category_id")), sub = number(f.get("subcategory_id"));
        if (subcategory(sub) == null || subcategory(sub).refcategory_id != cat) return fail("Unknown category");
        String file = f.getOrDefault("file", "");
        if (file.isEmpty() || !Files.isRegularFile(uploadDir.resolve("music").resolve(file))) return fail("The audio file was not uploaded");
        if (f.getOrDefault("music_title", "").trim().isEmpty()) return fail("Please give your talk a title");
        addTalk(me.id, cat, sub, file, f.getOrDefault("music_duration", ""), f.getOrDefault("music_title", ""));
        return ok("Your talk has been published");
    }

    private Object musicByCategory(User me, Map<String, String> f) {
        int cat = number(f.get("category_id")), sub = number(f.get("subcategory_id"));
        List<Map<String, Object>> list = newestFirst(talks.stream().filter(t -> t.categoryId == cat && t.subcategoryId == sub)
                .collect(Collectors.toList())).stream().map(t -> talkJson(t, me)).collect(Collectors.toList());
        return list.isEmpty() ? fail("No talks in this category yet") : ok("Talks", "Result", list);
    }

    private Object musicDetails(User me, String id) {
        Talk t = talk(number(id));
        return t == null ? fail("Talk not found") : ok("Talk", "Result", talkJson(t, me));
    }

    private List<Talk> favouriteTalks(int userId) {
        return favouritesOf(userId).stream().map(this::talk).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** my_music and favourite_music_list: optional category name filter, sorted by time or karma. */
    private Object talkList(User me, Map<String, String> f, List<Talk> list, String emptyMessage) {
        String category = f.getOrDefault("category", "").trim();
        if (!category.isEmpty()) list.removeIf(t -> !category.equalsIgnoreCase(categoryName(t.categoryId)));
        Comparator<Talk> newest = Comparator.comparing((Talk t) -> t.created).thenComparingInt(t -> t.id).reversed();
        Comparator<Talk> order;
        if ("by_karma".equals(f.get("sorting_type"))) {
            Comparator<Talk> byKarma = Comparator.comparingInt(t -> karmaOn(t.id).size());
            order = ("lowest".equals(f.get("ordering")) ? byKarma : byKarma.reversed()).thenComparing(newest);
        } else {
            order = "oldest".equals(f.get("ordering")) ? newest.reversed() : newest;
        }
        list.sort(order);
        if (list.isEmpty()) return fail(category.isEmpty() ? emptyMessage : "No talks in " + category);
        return ok("Talks", "Result", list.stream().map(t -> talkJson(t, me)).collect(Collectors.toList()));
    }

    private Object favouriteManage(User me, Map<String, String> f) {
        Talk t = talk(number(f.get("music_id")));
        if (t == null) return fail("Talk not found");
        boolean add = "Favourite".equals(f.get("type"));
        if (add == favouritesOf(me.id).contains(t.id)) {
            return fail(add ? "This talk is already in your favourites" : "This talk is not in your favourites");
        }
        if (!add) {
            favourites.removeIf(x -> x.userId == me.id && x.musicId == t.id);
            return ok("Removed from favourites");
        }
        Favourite x = new Favourite();
        x.userId = me.id;
        x.musicId = t.id;
        favourites.add(x);
        return ok("Added to favourites");
    }

    private Object karmaManage(User me, Map<String, String> f) {
        Talk t = talk(number(f.get("music_id")));
        if (t == null) return fail("Talk not found");
        boolean give = "Like".equals(f.get("type"));
        if (give == karmaGivenBy(me.id).contains(t.id)) {
            return fail(give ? "You already gave karma to this talk" : "You have not given karma to this talk");
        }
        if (!give) {
            karma.removeIf(k -> k.giverId == me.id && k.musicId == t.id);
            return ok("Karma taken back");
        }
        Karma k = new Karma();
        k.giverId = me.id;
        k.musicId = t.id;
        k.receiverId = t.userId;
        karma.add(k);
        User owner = user(t.userId);
        if (owner != me) alert(owner, me, "karma", t.id, "Karma", me.fullname + " gave karma to your talk " + t.title, t.title);
        return ok("Karma given");
    }

    private Object karmaUsers(int musicId) {
        if (talk(musicId) == null) return fail("Talk not found");
        List<Map<String, Object>> list = karmaOn(musicId).stream().map(this::userJson).collect(Collectors.toList());
        return list.isEmpty() ? fail("No karma given yet") : ok("Karma users", "Result", list);
    }

    /** Givers of karma on a talk, latest first. */
    private List<User> karmaOn(int musicId) {
        List<User> givers = karma.stream().filter(k -> k.musicId == musicId).map(k -> user(k.giverId)).collect(Collectors.toList());
        Collections.reverse(givers);
        return givers;
    }

    private Object addReport(User me, Map<String, String> f) {
        Talk t = talk(number(f.get("music_id")));
        if (t == null) return fail("Talk not found");
        Report r = new Report();
        r.id = nextId++;
        r.userId = me.id;
        r.musicId = t.id;
        r.type = f.getOrDefault("type", "");
        r.description = f.getOrDefault("description", "");
        reports.add(r);
        return ok("Thank you, the talk has been reported");
    }

    private Object deleteMusic(User me, Map<String, String> f) {
        Talk t = talk(number(f.get("music_id")));
        if (t == null || t.userId != me.id) return fail("You can only delete your own talks");
        talks.remove(t);
        favourites.removeIf(x -> x.musicId == t.id);
        karma.removeIf(k -> k.musicId == t.id);
        alerts.removeIf(a -> a.type.equals("karma") && a.typeRefId == t.id);
        return ok("Talk deleted");
    }

    private Object editMusic(User me, int id, Map<String, String> f) {
        Talk t = talk(id);
        if (t == null || t.userId != me.id) return fail("You can only rename your own talks");
        t.title = f.getOrDefault("music_title", t.title);
        return ok("Title updated");
    }

    /* ---------- leaderboards and alerts ---------- */

    private Object leaderboards(User me) {
        ZonedDateTime today = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS);
        Map<String, Object> reply = ok("Leaderboards");
        reply.put("all", board(me, Instant.MIN));
        reply.put("today", board(me, today.toInstant()));
        reply.put("weekly", board(me, today.with(DayOfWeek.MONDAY).toInstant()));
        reply.put("monthly", board(me, today.withDayOfMonth(1).toInstant()));
        return reply;
    }

    /** Karma received since the given time, per user, ranked. */
    private List<Map<String, Object>> board(User me, Instant since) {
        Map<Integer, Integer> sum = new HashMap<>();
        karma.stream().filter(k -> !k.time.isBefore(since)).forEach(k -> sum.merge(k.receiverId, 1, Integer::sum));
        return sum.entrySet().stream()
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .map(e -> with(userJson(user(e.getKey())), "total_karma", e.getValue(),
                        "is_following", following(me.id, e.getKey()) ? 1 : 0))
                .collect(Collectors.toList());
    }

    public synchronized void alert(User to, User from, String type, int refId, String title, String message, String musicTitle) {
        Alert a = new Alert();
        a.id = nextId++;
        a.toUserId = to.id;
        a.fromUserId = from.id;
        a.type = type;
        a.typeRefId = refId;
        a.title = title;
        a.message = message;
        a.musicTitle = musicTitle;
        alerts.add(a);
    }

    private Object notifications(User me, Map<String, String> f) {
        List<Alert> mine = alertsOf(me.id);
        mine.sort(Comparator.comparing((Alert a) -> a.time).thenComparingInt(a -> a.id).reversed());
        List<Map<String, Object>> list = page(mine, f.get("offset")).stream().map(a -> {
            User from = user(a.fromUserId);
            return with(userJson(from), "notification_id", a.id, "notification_title", a.title, "type", a.type,
                    "typeRefId", a.typeRefId, "message", a.message, "music_title", a.musicTitle,
                    "karma_users", List.of(Map.of("user_fullname", from.fullname)), "refuser_id", a.fromUserId,
                    "toRef_user_id", a.toUserId, "sender_type", "user", "isRead", 0,
                    "notification_datetime", TIME.format(a.time));
        }).collect(Collectors.toList());
        return list.isEmpty() ? fail("No alerts yet") : ok("Alerts", "Result", list);
    }

    /* ---------- purchases, ads ---------- */

    private Object addPurchase(User me, Map<String, String> f) {
        Purchase p = new Purchase();
        p.id = nextId++;
        p.userId = me.id;
        p.purchaseId = f.getOrDefault("purchaseId", "");
        p.json = f.getOrDefault("PurchaseJson", "");
        p.token = f.getOrDefault("PurchaseToken", "");
        p.time = f.getOrDefault("PurchaseTime", "");
        purchases.add(p);
        me.isPurchase = 1;
        return ok("Thank you, your purchase has been recorded");
    }

    private Object purchaseList(User me) {
        List<Map<String, Object>> list = purchasesOf(me.id).stream().map(p -> m("iap_id", p.id, "iap_PuchaseID", p.purchaseId,
                "iap_PuchaseToken", p.token, "iap_PuchaseTime", p.time, "refuser_id", p.userId,
                "iap_update", TIME.format(p.created), "iap_datetime", TIME.format(p.created), "iap_PuchaseJson", p.json))
                .collect(Collectors.toList());
        return list.isEmpty() ? fail("No purchases") : ok("Purchases", "Result", list);
    }

    private Object ads() throws IOException {
        List<String> files;
        try (Stream<Path> s = Files.list(dataDir.resolve("ads"))) {
            files = s.map(p -> p.getFileName().toString()).sorted().collect(Collectors.toList());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            list.add(m("ad_id", i + 1, "ad_image", rootUrl() + "uploads/ads/" + files.get(i)));
        }
        return ok("Ads", "Result", list);
    }

    /* ---------- JSON shapes ---------- */

    private Map<String, Object> userJson(User u) {
        return m("user_id", u.id, "user_email", u.email, "user_unique_name", u.uniqueName, "user_device", u.device,
                "user_status", u.status, "user_datetime", TIME.format(u.created), "user_fullname", u.fullname,
                "user_profileImage", u.profileImage, "user_coverImage", u.coverImage, "userProfile_bio", u.bio,
                "userProfile_country", u.country, "is_purchase", u.isPurchase);
    }

    private Map<String, Object> credential(User u, String token, String message) {
        return ok(message, "Result", with(userJson(u), "user_api", token, "followers", followersOf(u.id).size(),
                "karma", karmaOf(u.id)));
    }

    /** A talk with its owner's fields, as every talk list and talk detail answer carries it. */
    private Map<String, Object> talkJson(Talk t, User me) {
        List<User> givers = karmaOn(t.id);
        return with(userJson(user(t.userId)), "music_id", t.id, "refuser_id", t.userId, "refCategory_id", t.categoryId,
                "refSubCategory_id", t.subcategoryId, "music_title", t.title, "music_file", t.file,
                "music_duration", t.duration, "music_status", t.status, "music_datetime", TIME.format(t.created),
                "category_name", categoryName(t.categoryId), "sub_category_name", subcategoryName(t.subcategoryId),
                "karma", givers.size(), "is_following", following(me.id, t.userId) ? 1 : 0,
                "is_favourite", favouritesOf(me.id).contains(t.id) ? 1 : 0, "is_karma", givers.contains(me) ? 1 : 0,
                "karma_users", givers.stream().map(g -> m("user_id", g.id, "user_fullname", g.fullname,
                        "user_profileImage", g.profileImage)).collect(Collectors.toList()));
    }

    private String categoryName(int id) {
        return categories.stream().filter(c -> c.category_id == id).map(c -> c.category_name).findFirst().orElse("");
    }

    private String subcategoryName(int id) {
        Sub s = subcategory(id);
        return s == null ? "" : s.sub_category_name;
    }

    private Sub subcategory(int id) {
        return categories.stream().flatMap(c -> c.sub_category.stream()).filter(s -> s.sub_category_id == id)
                .findFirst().orElse(null);
    }

    private static Map<String, Object> ok(String message, Object... more) {
        return with(m("error", false, "success", true, "message", message), more);
    }

    private static Map<String, Object> fail(String message) {
        return m("error", true, "success", false, "message", message);
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        return with(new LinkedHashMap<>(), keysAndValues);
    }

    private static Map<String, Object> with(Map<String, Object> map, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /* ---------- small helpers ---------- */

    private static List<Talk> newestFirst(List<Talk> list) {
        list.sort(Comparator.comparing((Talk t) -> t.created).thenComparingInt(t -> t.id).reversed());
        return list;
    }

    /** offset is what the app sends: 0 first, then the number of rows it already holds. */
    private static <T> List<T> page(List<T> list, String offset) {
        int o = number(offset), skip = Math.min(Math.max(o, 0), list.size());
        return list.subList(skip, Math.min(skip + PAGE, list.size()));
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
