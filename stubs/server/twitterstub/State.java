// Stand-in for Twitter's REST API v1.1 and OAuth, for tests and the start command; not Twitter's code.
// This file: the in-memory accounts, tweets, relations, lists, DMs and media, and their JSON as twitter4j 4.0.5 reads it.
package twitterstub;

import twitter4j.JSONArray;
import twitter4j.JSONException;
import twitter4j.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** All stand-in data. Not thread-safe: TwitterStub serialises every access. */
final class State {
    static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).withZone(ZoneOffset.UTC);
    /**
     * Only links with an http or https scheme are found here, whereas Twitter also links bare
     * domain names such as example.com.
     */
    static final Pattern URL = Pattern.compile("https?://[^\\s\\u3000]+");
    static final Pattern TAG = Pattern.compile("(?<![\\p{L}\\p{N}_&/])[#＃]([\\p{L}\\p{N}_]*\\p{L}[\\p{L}\\p{N}_]*)");
    static final Pattern MENTION = Pattern.compile("(?<![\\p{L}\\p{N}_@])[@＠](\\w{1,15})");
    static final Pattern STATUS_URL = Pattern.compile("https?://(?:www\\.|mobile\\.)?twitter\\.com/(\\w+)/status(?:es)?/(\\d+)/?$");

    static final class User {
        long id, created;
        String screenName, name, description = "", url = "", location = "", category = "", image;
        boolean verified;
    }

    static final class Tweet {
        long id, userId, created, replyTo, retweetOf, quoteOf;
        String text, source;
        JSONObject entities;
        final List<String> tags = new ArrayList<>();
        final Set<Long> mentions = new HashSet<>();
        final List<Media> media = new ArrayList<>();
    }

    static final class Media {
        long id, owner, tweetId;
        String type = "photo", contentType = "image/png";
        int w, h;
        byte[] bytes; // null: a generated image is served
    }

    static final class UList {
        long id, owner, created;
        String name, slug, description = "";
        boolean isPublic = true;
        final Set<Long> members = new LinkedHashSet<>(), subscribers = new LinkedHashSet<>();
    }

    static final class Dm {
        long id, sender, recipient, created;
        String text;
        JSONObject entities;
    }

    /** Ordered pairs (a, b), oldest first; listings return the newest first, as Twitter does. */
    static final class Edges {
        final List<long[]> pairs = new ArrayList<>();
        boolean has(long a, long b) { return pairs.stream().anyMatch(e -> e[0] == a && e[1] == b); }
        void add(long a, long b) { if (!has(a, b)) pairs.add(new long[]{a, b}); }
        boolean remove(long a, long b) { return pairs.removeIf(e -> e[0] == a && e[1] == b); }
        List<Long> from(long a) { return pick(a, 0); }
        List<Long> to(long b) { return pick(b, 1); }
        private List<Long> pick(long v, int side) {
            List<Long> out = new ArrayList<>();
            for (int i = pairs.size() - 1; i >= 0; i--) if (pairs.get(i)[side] == v) out.add(pairs.get(i)[1 - side]);
            return out;
        }
    }

    final String base;
    final Map<Long, User> users = new LinkedHashMap<>();
    final TreeMap<Long, Tweet> tweets = new TreeMap<>(Comparator.reverseOrder()); // newest first
    final Map<Long, Media> media = new LinkedHashMap<>();
    final TreeMap<Long, UList> lists = new TreeMap<>();
    final TreeMap<Long, Dm> dms = new TreeMap<>(Comparator.reverseOrder());
    final Edges follows = new Edges(), blocks = new Edges(), mutes = new Edges(), favs = new Edges();
    final Map<String, String> apps = new HashMap<>(), pages = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>(); // uploaded profile images by key
    long lastId;

    /** Loads the seed; "{base}" in it stands for the stand-in's base URL. */
    State(String base, String seed) {
        this.base = base;
        long now = System.currentTimeMillis();
        JSONObject s = parse(seed.replace("{base}", base));
        try {
            for (JSONObject u : each(s, "users")) {
                User x = addUser(u.getLong("id"), u.getString("screen_name"), u.getString("name"));
                x.description = str(u, "description", "");
                x.url = str(u, "url", "");
                x.location = str(u, "location", "");
                x.category = str(u, "category", "");
                x.verified = str(u, "verified", "").equals("true");
                x.created = LocalDate.parse(u.getString("since")).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            }
            for (JSONObject t : each(s, "tweets")) {
                long id = t.getLong("id");
                lastId = Math.max(lastId, id);
                List<Media> ms = new ArrayList<>();
                for (JSONObject m : each(t, "media")) {
                    Media x = addMedia(m.getLong("id"), userId(t.getString("user")));
                    x.type = str(m, "type", "photo");
                    x.w = m.getInt("w");
                    x.h = m.getInt("h");
                    ms.add(x);
                }
                Tweet rt = t.has("retweet_of") ? tweets.get(t.getLong("retweet_of")) : null;
                Tweet reply = t.has("reply_to") ? tweets.get(t.getLong("reply_to")) : null;
                String source = "<a href=\"" + base + "/\" rel=\"nofollow\">" + str(t, "via", "Stand-in Web") + "</a>";
                Tweet x = post(id, users.get(userId(t.getString("user"))), str(t, "text", ""), ms, reply, rt, null, source);
                x.created = now - t.getLong("ago") * 60_000;
                for (String who : names(t, "favorited_by")) favs.add(userId(who), id);
            }
            for (String key : new String[]{"follows", "blocks", "mutes"}) {
                Edges e = key.equals("follows") ? follows : key.equals("blocks") ? blocks : mutes;
                JSONArray pairs = s.getJSONArray(key);
                for (int i = 0; i < pairs.length(); i++)
                    e.add(userId(pairs.getJSONArray(i).getString(0)), userId(pairs.getJSONArray(i).getString(1)));
            }
            for (JSONObject l : each(s, "lists")) {
                UList x = addList(l.getLong("id"), userId(l.getString("owner")), l.getString("name"));
                x.description = str(l, "description", "");
                x.isPublic = !"private".equals(str(l, "mode", ""));
                x.created = now - l.getLong("ago") * 60_000;
                for (String who : names(l, "members")) x.members.add(userId(who));
                for (String who : names(l, "subscribers")) x.subscribers.add(userId(who));
            }
            for (JSONObject d : each(s, "direct_messages")) {
                Dm x = addDm(d.getLong("id"), userId(d.getString("from")), userId(d.getString("to")), d.getString("text"));
                x.created = now - d.getLong("ago") * 60_000;
            }
            for (String key : new String[]{"apps", "pages"}) {
                JSONObject m = s.getJSONObject(key);
                for (Iterator<?> it = m.keys(); it.hasNext(); ) {
                    String k = (String) it.next();
                    (key.equals("apps") ? apps : pages).put(k, m.getString(k));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad seed: " + e.getMessage(), e);
        }
    }

    long nextId() { return ++lastId; }

    // ---- creation -------------------------------------------------------------------------

    User addUser(long id, String screenName, String name) {
        User u = new User();
        u.id = id;
        u.screenName = screenName;
        u.name = name;
        u.image = screenName;
        u.created = System.currentTimeMillis();
        users.put(id, u);
        lastId = Math.max(lastId, id);
        return u;
    }

    Media addMedia(long id, long owner) {
        Media m = new Media();
        m.id = id;
        m.owner = owner;
        media.put(id, m);
        lastId = Math.max(lastId, id);
        return m;
    }

    UList addList(long id, long owner, String name) {
        UList l = new UList();
        l.id = id;
        l.owner = owner;
        l.created = System.currentTimeMillis();
        rename(l, name);
        lists.put(id, l);
        lastId = Math.max(lastId, id);
        return l;
    }

    /** Sets the name and a slug unique among the owner's lists. */
    void rename(UList l, String name) {
        l.name = name;
        String slug = slug(name).isEmpty() ? "list" : slug(name);
        String s = slug;
        for (int n = 1; ; s = slug + "-" + n++) {
            final String c = s;
            if (lists.values().stream().noneMatch(o -> o != l && o.owner == l.owner && o.slug.equals(c))) break;
        }
        l.slug = s;
    }

    Dm addDm(long id, long sender, long recipient, String text) {
        Dm d = new Dm();
        d.id = id;
        d.sender = sender;
        d.recipient = recipient;
        d.text = text;
        d.created = System.currentTimeMillis();
        d.entities = entities(text, new ArrayList<>(), new HashSet<>());
        dms.put(id, d);
        lastId = Math.max(lastId, id);
        return d;
    }

    /** The text a new tweet gets: what was typed, then a link to its first attached medium. */
    String fullText(String typed, List<Media> ms) {
        if (ms.isEmpty()) return typed;
        return typed + (typed.isEmpty() ? "" : " ") + mediaUrl(ms.get(0));
    }

    /**
     * Creates a tweet (a retweet when rt is set), computing entities from the text. A trailing
     * tweet URL, or attachmentUrl, makes it a quote of that tweet.
     */
    Tweet post(long id, User u, String typed, List<Media> ms, Tweet replyTo, Tweet rt, String attachmentUrl, String source) {
        // post itself checks neither text length nor repeated text, whereas Twitter rejects
        // over-long tweets and duplicate status updates.
        Tweet t = new Tweet();
        t.id = id;
        t.userId = u.id;
        t.created = System.currentTimeMillis();
        t.source = source;
        if (rt != null) {
            // As on Twitter, the retweet's text ends in the original's media link, which is a media entity, not a URL.
            t.retweetOf = rt.id;
            String own = rt.media.isEmpty() ? rt.text : rt.text.substring(0, rt.text.length() - mediaUrl(rt.media.get(0)).length()).trim();
            typed = "RT @" + users.get(rt.userId).screenName + ": " + own;
            t.media.addAll(rt.media);
        } else {
            t.media.addAll(ms);
            for (Media m : ms) m.tweetId = id;
            if (replyTo != null) t.replyTo = replyTo.id;
            for (String link : new String[]{attachmentUrl, typed.trim()}) {
                Matcher m = link == null ? null : STATUS_URL.matcher(link);
                if (m != null && m.find() && tweets.containsKey(Long.parseLong(m.group(2)))) t.quoteOf = Long.parseLong(m.group(2));
            }
        }
        t.text = fullText(typed, t.media);
        t.entities = entities(typed, t.tags, t.mentions);
        if (!t.media.isEmpty()) {
            int start = t.text.codePointCount(0, t.text.length() - mediaUrl(t.media.get(0)).length());
            t.entities = copyWith(t.entities, "media", new JSONArray().put(mediaJson(t, t.media.get(0), start, false)));
        }
        tweets.put(id, t);
        lastId = Math.max(lastId, id);
        return t;
    }

    /** Deletes a tweet together with the retweets of it. */
    void delete(Tweet t) {
        tweets.remove(t.id);
        favs.pairs.removeIf(e -> e[1] == t.id);
        retweetsOf(t).forEach(this::delete);
    }

    // ---- queries --------------------------------------------------------------------------

    User byName(String screenName) {
        for (User u : users.values()) if (u.screenName.equalsIgnoreCase(screenName)) return u;
        return null;
    }

    private long userId(String screenName) {
        User u = byName(screenName);
        if (u == null) throw new IllegalArgumentException("seed names unknown user " + screenName);
        return u.id;
    }

    List<Tweet> retweetsOf(Tweet t) {
        return tweets.values().stream().filter(x -> x.retweetOf == t.id).collect(Collectors.toList());
    }

    Tweet myRetweet(Tweet t, long viewer) {
        return tweets.values().stream().filter(x -> x.retweetOf == t.id && x.userId == viewer).findFirst().orElse(null);
    }

    boolean visible(UList l, User viewer) { return l.isPublic || viewer != null && l.owner == viewer.id; }

    // ---- JSON -----------------------------------------------------------------------------

    String img(User u) { return base + "/img/" + u.image + "_normal.png"; }

    String mediaUrl(Media m) { return base + "/media/" + m.id + ".png"; }

    JSONObject user(User u, User viewer) {
        long statuses = tweets.values().stream().filter(t -> t.userId == u.id).count();
        long listed = lists.values().stream().filter(l -> l.members.contains(u.id)).count();
        JSONObject urls = new JSONObject(), desc = new JSONObject();
        put(urls, "urls", u.url.isEmpty() ? new JSONArray() : new JSONArray().put(urlEntity(u.url, 0, u.url.codePointCount(0, u.url.length()))));
        put(desc, "urls", get(entities(u.description, new ArrayList<>(), new HashSet<>()), "urls"));
        // In this stub, "protected", "follow_request_sent" and "notifications" are always false,
        // whatever the account, whereas Twitter reports the account's actual protection and
        // follow-request state.
        return o("id", u.id, "id_str", "" + u.id, "name", u.name, "screen_name", u.screenName,
                "location", u.location, "description", u.description, "url", u.url.isEmpty() ? null : u.url,
                "entities", o("url", urls, "description", desc), "protected", false, "verified", u.verified,
                "followers_count", follows.to(u.id).size(), "friends_count", follows.from(u.id).size(),
                "listed_count", listed, "favourites_count", favs.from(u.id).size(), "statuses_count", statuses,
                "created_at", date(u.created), "lang", "en", "profile_image_url", img(u), "profile_image_url_https", img(u),
                "profile_banner_url", base + "/img/banner-" + u.id, "default_profile", true, "default_profile_image", false,
                "following", viewer != null && follows.has(viewer.id, u.id), "follow_request_sent", false, "notifications", false);
    }

    /** A tweet as the viewer sees it; quotes are expanded one level deep, as Twitter does. */
    JSONObject tweet(Tweet t, User viewer, boolean withQuote) {
        Tweet orig = t.retweetOf != 0 && tweets.containsKey(t.retweetOf) ? tweets.get(t.retweetOf) : t;
        long me = viewer == null ? 0 : viewer.id;
        Tweet mine = myRetweet(orig, me);
        User replied = t.replyTo == 0 || !tweets.containsKey(t.replyTo) ? null : users.get(tweets.get(t.replyTo).userId);
        // Here "truncated" is always false and "lang" is always "en", whereas Twitter marks long
        // classic-mode texts as truncated and detects each tweet's language.
        JSONObject j = o("id", t.id, "id_str", "" + t.id, "text", t.text, "created_at", date(t.created),
                "source", t.source, "truncated", false, "user", user(users.get(t.userId), viewer), "entities", t.entities,
                "in_reply_to_status_id", t.replyTo == 0 ? null : t.replyTo, "in_reply_to_status_id_str", t.replyTo == 0 ? null : "" + t.replyTo,
                "in_reply_to_user_id", replied == null ? null : replied.id, "in_reply_to_user_id_str", replied == null ? null : "" + replied.id,
                "in_reply_to_screen_name", replied == null ? null : replied.screenName,
                "retweet_count", retweetsOf(orig).size(), "favorite_count", favs.to(orig.id).size(),
                "favorited", favs.has(me, orig.id), "retweeted", mine != null, "is_quote_status", t.quoteOf != 0, "lang", "en");
        if (mine != null) put(j, "current_user_retweet", o("id", mine.id, "id_str", "" + mine.id));
        if (!t.media.isEmpty()) {
            JSONArray ext = new JSONArray();
            int start = t.text.codePointCount(0, t.text.length() - mediaUrl(t.media.get(0)).length());
            for (Media m : t.media) ext.put(mediaJson(t, m, start, true));
            put(j, "extended_entities", o("media", ext));
        }
        if (t.retweetOf != 0 && orig != t) put(j, "retweeted_status", tweet(orig, viewer, true));
        if (t.quoteOf != 0) {
            put(j, "quoted_status_id", t.quoteOf);
            put(j, "quoted_status_id_str", "" + t.quoteOf);
            if (withQuote && tweets.containsKey(t.quoteOf)) put(j, "quoted_status", tweet(tweets.get(t.quoteOf), viewer, false));
        }
        return j;
    }

    /** In entities (not extended) a video is listed as its "photo" thumbnail, as Twitter does. */
    JSONObject mediaJson(Tweet t, Media m, int start, boolean extended) {
        String url = mediaUrl(m);
        JSONObject size = o("w", m.w, "h", m.h, "resize", "fit");
        // The small, medium and large sizes all repeat the medium's own w and h here, whereas
        // Twitter gives each size its own scaled dimensions.
        JSONObject j = o("id", m.id, "id_str", "" + m.id, "type", extended ? m.type : "photo", "media_url", url, "media_url_https", url,
                "url", url, "display_url", url.replaceFirst("^https?://", ""), "expanded_url", url,
                "indices", new JSONArray().put(start).put(t.text.codePointCount(0, t.text.length())),
                "sizes", o("thumb", o("w", 150, "h", 150, "resize", "crop"), "small", size, "medium", size, "large", size));
        if (extended && m.type.equals("video")) {
            int g = gcd(m.w, m.h);
            // Every video is reported with a fixed 10-second duration and a single 832 kbps mp4
            // variant, whereas Twitter gives the real duration and several variants.
            put(j, "video_info", o("aspect_ratio", new JSONArray().put(m.w / g).put(m.h / g), "duration_millis", 10_000,
                    "variants", new JSONArray().put(o("bitrate", 832_000, "content_type", "video/mp4", "url", base + "/media/" + m.id + ".mp4"))));
        }
        return j;
    }

    JSONObject list(UList l, User viewer) {
        User owner = users.get(l.owner);
        return o("id", l.id, "id_str", "" + l.id, "name", l.name, "slug", l.slug, "full_name", "@" + owner.screenName + "/" + l.slug,
                "description", l.description, "mode", l.isPublic ? "public" : "private", "member_count", l.members.size(),
                "subscriber_count", l.subscribers.size(), "following", viewer != null && l.subscribers.contains(viewer.id),
                "uri", "/" + owner.screenName + "/lists/" + l.slug, "created_at", date(l.created), "user", user(owner, viewer));
    }

    JSONObject dm(Dm d, User viewer) {
        User s = users.get(d.sender), r = users.get(d.recipient);
        return o("id", d.id, "id_str", "" + d.id, "text", d.text, "created_at", date(d.created),
                "sender_id", s.id, "sender_id_str", "" + s.id, "sender_screen_name", s.screenName, "sender", user(s, viewer),
                "recipient_id", r.id, "recipient_id_str", "" + r.id, "recipient_screen_name", r.screenName,
                "recipient", user(r, viewer), "entities", d.entities);
    }

    /** Hashtags, links and mentions of known users in text; indices count code points. */
    JSONObject entities(String text, List<String> tags, Set<Long> mentioned) {
        JSONArray urls = new JSONArray(), hashtags = new JSONArray(), mentions = new JSONArray();
        List<int[]> spans = new ArrayList<>();
        Matcher m = URL.matcher(text);
        while (m.find()) {
            int e = m.end();
            while (e > m.start() && ".,!?)]'\"".indexOf(text.charAt(e - 1)) >= 0) e--;
            spans.add(new int[]{m.start(), e});
            urls.put(urlEntity(text.substring(m.start(), e), cp(text, m.start()), cp(text, e)));
        }
        for (m = TAG.matcher(text); m.find(); ) {
            if (inside(spans, m.start())) continue;
            tags.add(m.group(1));
            hashtags.put(o("text", m.group(1), "indices", new JSONArray().put(cp(text, m.start())).put(cp(text, m.end()))));
        }
        for (m = MENTION.matcher(text); m.find(); ) {
            User u = byName(m.group(1));
            if (u == null || inside(spans, m.start())) continue;
            mentioned.add(u.id);
            mentions.put(o("id", u.id, "id_str", "" + u.id, "screen_name", u.screenName, "name", u.name,
                    "indices", new JSONArray().put(cp(text, m.start())).put(cp(text, m.end()))));
        }
        // "symbols" is always empty here, so cashtags are never reported, unlike Twitter, which
        // lists them as symbol entities.
        return o("hashtags", hashtags, "urls", urls, "user_mentions", mentions, "symbols", new JSONArray());
    }

    JSONObject urlEntity(String url, int start, int end) {
        String display = url.replaceFirst("^https?://(www\\.)?", "");
        if (display.length() > 26) display = display.substring(0, 26) + "\u2026";
        return o("url", url, "expanded_url", url, "display_url", display, "indices", new JSONArray().put(start).put(end));
    }

    // ---- helpers --------------------------------------------------------------------------

    static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", "-").replaceAll("^-|-$", "");
    }

    static String date(long millis) { return DATE.format(Instant.ofEpochMilli(millis)); }

    private static int cp(String s, int i) { return s.codePointCount(0, i); }

    private static boolean inside(List<int[]> spans, int i) { return spans.stream().anyMatch(s -> i >= s[0] && i < s[1]); }

    private static int gcd(int a, int b) { return b == 0 ? Math.max(a, 1) : gcd(b, a % b); }

    /** A JSON object from key, value pairs; null values become JSON null. */
    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JSONObject j, String k, Object v) {
        try {
            j.put(k, v == null ? JSONObject.NULL : v);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(JSONObject j, String k) {
        try {
            return j.get(k);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject copyWith(JSONObject j, String k, Object v) {
        JSONObject c = o();
        for (Iterator<?> it = j.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            put(c, key, get(j, key));
        }
        put(c, k, v);
        return c;
    }

    private static JSONObject parse(String s) {
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad seed: " + e.getMessage(), e);
        }
    }

    private static String str(JSONObject j, String key, String def) {
        Object v = j.opt(key);
        return v == null || v == JSONObject.NULL ? def : v.toString();
    }

    private static List<JSONObject> each(JSONObject j, String key) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = j.opt(key) instanceof JSONArray ? (JSONArray) j.opt(key) : null;
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static List<String> names(JSONObject j, String key) throws JSONException {
        List<String> out = new ArrayList<>();
        JSONArray a = j.opt(key) instanceof JSONArray ? (JSONArray) j.opt(key) : null;
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.getString(i));
        return out;
    }
}
