// Stand-in for Twitter's REST API v1.1 and OAuth, for tests and the start command; not Twitter's code.
// This file: the HTTP server, the OAuth 1.0a dance, images and pages, and the Java API tests use.
package twitterstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import twitter4j.JSONArray;
import twitter4j.JSONObject;
import twitter4j.conf.ConfigurationContext;
import twitterstub.State.Tweet;
import twitterstub.State.UList;
import twitterstub.State.User;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static twitterstub.State.o;

/**
 * A local stand-in for api.twitter.com that twitter4j 4.0.5 talks to. One per class loader:
 * {@link #start()} starts it (on the port in system property twitterstub.port, else a free one)
 * and points twitter4j at it. All state lives in memory, starting from seed.json.
 */
public final class TwitterStub {
    private static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
    private static final Pattern MEDIA_PATH = Pattern.compile("/media/(\\d+)\\.(png|mp4)");
    private static TwitterStub instance;

    private static final class Pending {
        String secret, callback, consumer, verifier;
        long userId;
    }

    private final HttpServer server;
    private final String base;
    private final Random random = new SecureRandom();
    private final Map<String, Long> tokens = new HashMap<>(); // access token -> user id
    private final Map<String, Pending> pending = new HashMap<>(); // request token -> its authorisation
    private State state;
    private final Map<String, Integer> calls = new HashMap<>(); // API path -> requests served since reset
    /** While true, every request is answered 503, as when Twitter is over capacity or unreachable. */
    public volatile boolean down;

    public static synchronized TwitterStub start() {
        if (instance == null) {
            try {
                instance = new TwitterStub(Integer.getInteger("twitterstub.port", 0));
            } catch (IOException e) {
                throw new UncheckedIOException("twitterstub: cannot start", e);
            }
            instance.pointTwitter4j();
        }
        return instance;
    }

    /** Starts the stand-in and prints its base URL; runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().baseUrl());
        Thread.currentThread().join();
    }

    private TwitterStub(int port) throws IOException {
        // Plain HTTP on the loopback address, whereas Twitter's API is served only over HTTPS.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        state = new State(base, seed());
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "twitterstub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /**
     * Sets twitter4j's URL system properties, which it reads once when its default configuration
     * is built. 4.0.5 has no property for the upload URL, and the configuration may already
     * exist, so the URLs are also set on that configuration directly.
     */
    private void pointTwitter4j() {
        String[][] urls = {
                {"restBaseURL", "setRestBaseURL", base + "/1.1/"},
                {"uploadBaseURL", "setUploadBaseURL", base + "/1.1/"},
                {"oauth.requestTokenURL", "setOAuthRequestTokenURL", base + "/oauth/request_token"},
                {"oauth.authorizationURL", "setOAuthAuthorizationURL", base + "/oauth/authorize"},
                {"oauth.authenticationURL", "setOAuthAuthenticationURL", base + "/oauth/authenticate"},
                {"oauth.accessTokenURL", "setOAuthAccessTokenURL", base + "/oauth/access_token"}};
        for (String[] u : urls) System.setProperty("twitter4j." + u[0], u[2]);
        try {
            Object conf = ConfigurationContext.getInstance();
            Class<?> c = Class.forName("twitter4j.conf.ConfigurationBase", false, conf.getClass().getClassLoader());
            for (String[] u : urls) {
                Method set = c.getDeclaredMethod(u[1], String.class);
                set.setAccessible(true);
                set.invoke(conf, u[2]);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            System.err.println("twitterstub: could not set twitter4j's default configuration: " + e);
        }
    }

    private static String seed() throws IOException {
        try (InputStream in = TwitterStub.class.getResourceAsStream("/twitterstub/seed.json")) {
            if (in != null) return new String(Req.readAll(in), StandardCharsets.UTF_8);
        }
        Path file = Paths.get("stubs/server/twitterstub/seed.json");
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    // ---- Java API for tests ---------------------------------------------------------------

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String baseUrl() { return base; }

    /** An access token for the account, as /oauth/access_token would give: {token, secret}. */
    public synchronized String[] issueToken(String screenName) {
        User u = state.byName(screenName);
        if (u == null) throw new IllegalArgumentException("no account " + screenName);
        return issue(u);
    }

    /** Serves html at baseUrl() + "/pages/" + path. */
    public synchronized void putPage(String path, String html) { state.pages.put(path.replaceFirst("^/", ""), html); }

    /** Forgets every change since start: the seed is loaded again. Issued tokens of seed accounts stay valid. */
    public synchronized void reset() {
        try {
            state = new State(base, seed());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pending.clear();
        calls.clear();
        down = false;
    }

    /** How many requests the API path (such as "followers/list") has had since start or reset. */
    public synchronized int calls(String path) { return calls.getOrDefault(path, 0); }

    /** Adds an account; returns its id. */
    public synchronized long addUser(String screenName, String name) { return state.addUser(state.nextId(), screenName, name).id; }

    /** Makes who follow whom. */
    public synchronized void follow(String who, String whom) { state.follows.add(need(who).id, need(whom).id); }

    /** The account as twitter4j would receive it (following: false). */
    public synchronized JSONObject user(String screenName) { return state.user(need(screenName), null); }

    /** The tweet as the viewer (a screen name, or null for nobody) would receive it; null if there is none. */
    public synchronized JSONObject tweet(long id, String viewer) {
        Tweet t = state.tweets.get(id);
        return t == null ? null : state.tweet(t, viewer == null ? null : need(viewer), true);
    }

    public JSONObject tweet(long id) { return tweet(id, null); }

    /** The account's tweets and retweets, newest first. */
    public synchronized JSONArray tweetsBy(String screenName) {
        User u = need(screenName);
        return new JSONArray(state.tweets.values().stream().filter(t -> t.userId == u.id)
                .map(t -> state.tweet(t, null, true)).collect(Collectors.toList()));
    }

    /** As friendships/show's source: following, followed_by, blocking, muting, ... */
    public synchronized JSONObject relationship(String source, String target) {
        return Api.relation(state, need(source), need(target), true);
    }

    /** Lists the account owns (private ones too), each with "members": [screen names]. */
    public synchronized JSONArray lists(String owner) {
        User u = need(owner);
        JSONArray out = new JSONArray();
        for (UList l : state.lists.values()) {
            if (l.owner != u.id) continue;
            JSONObject j = state.list(l, u);
            State.put(j, "members", new JSONArray(l.members.stream().map(id -> state.users.get(id).screenName).collect(Collectors.toList())));
            out.put(j);
        }
        return out;
    }

    /** Direct messages the account sent or received, newest first. */
    public synchronized JSONArray directMessages(String screenName) {
        User u = need(screenName);
        return new JSONArray(state.dms.values().stream().filter(d -> d.sender == u.id || d.recipient == u.id)
                .map(d -> state.dm(d, null)).collect(Collectors.toList()));
    }

    /** Every medium: media_id, owner (screen name), type, size (uploaded bytes; 0 for seed media), tweet_id (0: not attached). */
    public synchronized JSONArray media() {
        return new JSONArray(state.media.values().stream().map(m -> o("media_id", m.id, "owner", state.users.get(m.owner).screenName,
                "type", m.type, "size", m.bytes == null ? 0 : m.bytes.length, "tweet_id", m.tweetId)).collect(Collectors.toList()));
    }

    private User need(String screenName) {
        User u = state.byName(screenName);
        if (u == null) throw new IllegalArgumentException("no account " + screenName);
        return u;
    }

    private String[] issue(User u) {
        // The secret is handed back but never stored, so a request signed with any secret is
        // accepted for this token, unlike Twitter, where the signature must be made with the
        // secret it issued.
        String token = u.id + "-" + hex(24), secret = hex(40);
        tokens.put(token, u.id);
        return new String[]{token, secret};
    }

    private String hex(int length) {
        StringBuilder b = new StringBuilder();
        while (b.length() < length) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    // ---- HTTP -----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String p = r.path;
            synchronized (this) {
                if (down) send(ex, 503, JSON, new Api.Fail(503, 130, "Over capacity").body());
                else if (p.startsWith("/1.1/")) api(ex, r, p.substring(5));
                else if (p.startsWith("/oauth/")) oauth(ex, r, p.substring(7));
                else if (p.startsWith("/img/") || p.startsWith("/media/")) image(ex, p);
                else if (p.startsWith("/pages/") && state.pages.containsKey(p.substring(7)))
                    send(ex, 200, HTML, state.pages.get(p.substring(7)));
                else {
                    System.err.println("twitterstub: nothing at " + r.method + " " + p);
                    send(ex, 404, JSON, Api.NO_PAGE.body());
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, new Api.Fail(500, 131, "Internal error").body());
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Req r, String path) throws IOException {
        // Requests are only counted here and no rate limit is kept, unlike Twitter, which answers
        // 429 with code 88 once an endpoint's quota for the window is spent.
        calls.merge(path.replaceFirst("\\.json$", ""), 1, Integer::sum);
        // Only the oauth_token is looked up, and the OAuth signature, timestamp, nonce and
        // consumer key are never checked, unlike Twitter, which answers 401 with code 32 when the
        // signature does not verify.
        Long id = tokens.get(r.oauth.get("oauth_token"));
        User me = id == null ? null : state.users.get(id);
        if (me == null) {
            send(ex, 401, JSON, new Api.Fail(401, 89, "Invalid or expired token.").body());
            return;
        }
        String source = "<a href=\"" + base + "/\" rel=\"nofollow\">" + esc(appName(r.oauth.get("oauth_consumer_key"))) + "</a>";
        try {
            send(ex, 200, JSON, new Api(state, r, me, source).answer(path).toString());
        } catch (Api.Fail f) {
            send(ex, f.status, JSON, f.body());
        } catch (NumberFormatException e) {
            send(ex, 400, JSON, new Api.Fail(400, 44, "A parameter is invalid: " + e.getMessage()).body());
        }
    }

    private String appName(String consumerKey) { return state.apps.getOrDefault(consumerKey, String.valueOf(consumerKey)); }

    private void oauth(HttpExchange ex, Req r, String step) throws IOException {
        String token = r.oauth.getOrDefault("oauth_token", r.get("oauth_token"));
        Pending p = token == null ? null : pending.get(token);
        switch (step) {
            case "request_token": {
                p = new Pending();
                p.secret = hex(32);
                p.callback = r.oauth.getOrDefault("oauth_callback", r.get("oauth_callback", "oob"));
                p.consumer = r.oauth.get("oauth_consumer_key");
                token = "req" + hex(24);
                pending.put(token, p);
                send(ex, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + p.secret + "&oauth_callback_confirmed=true");
                return;
            }
            case "authorize":
            case "authenticate":
                authorizePage(ex, token, p, null);
                return;
            case "authorize/approve": {
                if (p == null) {
                    authorizePage(ex, token, null, null);
                } else if (r.get("deny") != null) {
                    pending.remove(token);
                    back(ex, p, "denied=" + token, "You denied access; return to the app.");
                } else {
                    // Any existing screen name is approved with no password or sign-in, unlike
                    // Twitter, which makes the user log in to that account before authorising the
                    // app.
                    String name = r.get("screen_name", "").replace("@", "").trim();
                    User u = state.byName(name);
                    if (u == null) {
                        authorizePage(ex, token, p, "There is no account named \u201c" + name + "\u201d.");
                        return;
                    }
                    p.verifier = hex(20);
                    p.userId = u.id;
                    back(ex, p, "oauth_token=" + token + "&oauth_verifier=" + p.verifier, "Enter this PIN in the app: " + p.verifier);
                }
                return;
            }
            case "access_token": {
                String verifier = r.oauth.getOrDefault("oauth_verifier", r.get("oauth_verifier"));
                // Only the verifier is compared here; the request token's secret and the request's
                // signature are ignored, unlike Twitter, which also verifies the OAuth signature
                // on this step.
                User u = p == null || p.verifier == null || !p.verifier.equals(verifier) ? null : state.users.get(p.userId);
                if (u == null) {
                    send(ex, 401, "text/plain", "Invalid request token.");
                    return;
                }
                pending.remove(token);
                String[] t = issue(u);
                send(ex, 200, "text/plain", "oauth_token=" + t[0] + "&oauth_token_secret=" + t[1] + "&user_id=" + u.id + "&screen_name=" + u.screenName);
                return;
            }
            default:
                System.err.println("twitterstub: nothing at " + r.method + " " + r.path);
                send(ex, 404, JSON, Api.NO_PAGE.body());
        }
    }

    /** The page that asks which account authorises the app; the form goes to /oauth/authorize/approve. */
    private void authorizePage(HttpExchange ex, String token, Pending p, String error) throws IOException {
        if (p == null) {
            send(ex, 404, HTML, "<!DOCTYPE html><html><body><p>This request token is invalid or has expired.</p></body></html>");
            return;
        }
        String app = esc(appName(p.consumer));
        send(ex, 200, HTML, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Authorize " + app + "</title></head><body>"
                + "<h1>Authorize " + app + " to use your account?</h1>"
                + (error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form action=\"/oauth/authorize/approve\" method=\"post\">"
                + "<input type=\"hidden\" name=\"oauth_token\" value=\"" + esc(token) + "\">"
                + "<label>Screen name <input name=\"screen_name\" autofocus></label> "
                + "<button type=\"submit\" name=\"approve\" value=\"1\">Authorize app</button> "
                + "<button type=\"submit\" name=\"deny\" value=\"1\">Cancel</button>"
                + "</form></body></html>");
    }

    /** Redirects to the app's callback with query; with no callback ("oob"), shows message instead. */
    private void back(HttpExchange ex, Pending p, String query, String message) throws IOException {
        if ("oob".equals(p.callback)) {
            send(ex, 200, HTML, "<!DOCTYPE html><html><body><p>" + esc(message) + "</p></body></html>");
            return;
        }
        String to = p.callback + (p.callback.contains("?") ? "&" : "?") + query;
        ex.getResponseHeaders().set("Location", to);
        send(ex, 302, HTML, "<a href=\"" + esc(to) + "\">continue</a>");
    }

    /** Profile images, banners and media: what was uploaded, else a solid-colour PNG. */
    private void image(HttpExchange ex, String path) throws IOException {
        Matcher m = MEDIA_PATH.matcher(path);
        if (path.startsWith("/media/")) {
            State.Media media = m.matches() ? state.media.get(Long.parseLong(m.group(1))) : null;
            boolean png = media != null && m.group(2).equals("png");
            if (media != null && media.bytes != null && media.type.equals("photo") == png) send(ex, 200, media.contentType, media.bytes);
            else if (png) send(ex, 200, "image/png", png(path, media.w, media.h));
            else send(ex, 404, JSON, Api.NO_PAGE.body());
            return;
        }
        String key = path.substring(5).split("[_./]")[0];
        byte[] uploaded = state.images.get(key);
        if (uploaded != null) send(ex, 200, Api.imageType(uploaded), uploaded);
        else send(ex, 200, "image/png", key.startsWith("banner") ? png(key, 600, 200) : png(key, 96, 96));
    }

    private static byte[] png(String key, int w, int h) throws IOException {
        w = Math.max(1, Math.min(w, 2048));
        h = Math.max(1, Math.min(h, 2048));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Color.HSBtoRGB((key.hashCode() & 0xfff) / 4096f, 0.45f, 0.85f));
        img.setRGB(0, 0, w, h, pixels, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
