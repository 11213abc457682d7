// Stand-in for Twitter's REST API v1.1 and OAuth, for tests and the start command; not Twitter's code.
// This file: the /1.1/ endpoints twitter4j 4.0.5 calls, each answered from State for one authenticated caller.
package twitterstub;

import twitter4j.JSONArray;
import twitter4j.JSONObject;
import twitterstub.State.Dm;
import twitterstub.State.Media;
import twitterstub.State.Tweet;
import twitterstub.State.UList;
import twitterstub.State.User;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static twitterstub.State.o;
import static twitterstub.State.put;

final class Api {
    /** An error answered as Twitter does: HTTP status and {"errors":[{"code":..,"message":..}]}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        String body() { return o("errors", new JSONArray().put(o("code", code, "message", getMessage()))).toString(); }
    }

    static final Fail NO_PAGE = new Fail(404, 34, "Sorry, that page does not exist.");
    private static final Pattern WITH_ID = Pattern.compile("(statuses/(?:show|retweet|retweets|destroy)|users/suggestions)/([^/]+)");
    /** Trend locations: name, woeid, countryCode, country, place type code and name, parent woeid. */
    private static final Object[][] PLACES = {
            {"Worldwide", 1, null, "", 19, "Supername", 0},
            {"United States", 23424977, "US", "United States", 12, "Country", 1},
            {"Japan", 23424856, "JP", "Japan", 12, "Country", 1},
            {"United Kingdom", 23424975, "GB", "United Kingdom", 12, "Country", 1},
            {"Tokyo", 1118370, "JP", "Japan", 7, "Town", 23424856},
    };

    private final State s;
    private final Req r;
    private final User me;
    private final String source;

    Api(State s, Req r, User me, String source) {
        this.s = s;
        this.r = r;
        this.me = me;
        this.source = source;
    }

    /** Answers /1.1/{path}; returns a JSONObject or JSONArray, or throws Fail. */
    Object answer(String path) {
        String key = path.replaceFirst("\\.json$", "");
        Matcher m = WITH_ID.matcher(key);
        if (m.matches()) {
            key = m.group(1) + "/:id";
            r.params.put("id", Req.decode(m.group(2)));
        }
        switch (key) {
            // ---- accounts and users
            case "account/verify_credentials": return json(me);
            case "account/update_profile": return updateProfile();
            case "account/update_profile_image": {
                Req.Part p = r.files.get("image");
                if (p == null || image(p.data) == null) throw new Fail(400, 38, "image parameter is missing.");
                me.image = "up" + s.nextId();
                s.images.put(me.image, p.data);
                return json(me);
            }
            case "users/show": return json(target());
            case "users/lookup": {
                List<User> found = new ArrayList<>();
                for (String v : r.get("user_id", r.get("screen_name", "")).split(",")) {
                    User u = r.get("user_id") != null ? s.users.get(Long.parseLong(v.trim())) : s.byName(v.trim());
                    if (u != null && !found.contains(u)) found.add(u);
                }
                if (found.isEmpty()) throw new Fail(404, 17, "No user matches for specified terms.");
                return arr(found, this::json);
            }
            case "users/search": {
                String q = r.get("q", "").trim().toLowerCase(Locale.ROOT);
                if (q.isEmpty()) throw new Fail(400, 25, "Query parameters are missing.");
                List<User> hits = s.users.values().stream().filter(u -> (u.screenName + "\n" + u.name + "\n" + u.description)
                        .toLowerCase(Locale.ROOT).contains(q)).collect(Collectors.toList());
                int count = (int) clamp(r.num("count", 20), 20), page = (int) Math.max(r.num("page", 1), 1);
                return arr(hits.stream().skip((long) (page - 1) * count).limit(count).collect(Collectors.toList()), this::json);
            }
            case "users/suggestions":
                // Categories are gathered from the users' own category fields in the seed data,
                // unlike Twitter, whose suggestion categories are its own picks.
                return arr(categories().entrySet(), e -> o("name", e.getKey(), "slug", State.slug(e.getKey()), "size", e.getValue().size()));
            case "users/suggestions/:id":
                for (Map.Entry<String, List<User>> e : categories().entrySet()) {
                    if (State.slug(e.getKey()).equals(r.get("id")))
                        return o("name", e.getKey(), "slug", State.slug(e.getKey()), "size", e.getValue().size(), "users", arr(e.getValue(), this::json));
                }
                throw NO_PAGE;

            // ---- tweets
            case "statuses/home_timeline":
                return timeline(all(t -> (t.userId == me.id || s.follows.has(me.id, t.userId)) && !s.mutes.has(me.id, t.userId)), 20);
            case "statuses/mentions_timeline":
                return timeline(all(t -> t.retweetOf == 0 && t.mentions.contains(me.id) && !hidden(t.userId)), 20);
            case "statuses/user_timeline": {
                User u = subject();
                return timeline(all(t -> t.userId == u.id), 20);
            }
            case "statuses/retweets_of_me":
                return timeline(all(t -> t.userId == me.id && t.retweetOf == 0
                        && s.retweetsOf(t).stream().anyMatch(x -> x.userId != me.id)), 20);
            case "favorites/list": {
                List<Long> ids = s.favs.from(subject().id);
                return timeline(all(t -> ids.contains(t.id)), 20);
            }
            case "statuses/show/:id": return json(status());
            case "statuses/update": return update();
            case "statuses/retweet/:id": {
                Tweet t = original(status());
                if (s.myRetweet(t, me.id) != null) throw new Fail(403, 327, "You have already retweeted this Tweet.");
                return json(s.post(s.nextId(), me, "", Collections.emptyList(), null, t, null, source));
            }
            case "statuses/retweets/:id": return timeline(s.retweetsOf(status()), 100);
            case "statuses/destroy/:id": {
                Tweet t = status();
                if (t.userId != me.id) throw new Fail(403, 183, "You may not delete another user's status.");
                JSONObject j = json(t);
                s.delete(t);
                return j;
            }
            case "favorites/create": {
                Tweet t = original(status());
                if (s.favs.has(me.id, t.id)) throw new Fail(403, 139, "You have already favorited this status.");
                s.favs.add(me.id, t.id);
                return json(t);
            }
            case "favorites/destroy": {
                Tweet t = original(status());
                if (!s.favs.remove(me.id, t.id)) throw new Fail(404, 144, "No status found with that ID.");
                return json(t);
            }
            case "media/upload": return upload();
            case "search/tweets": return search();

            // ---- follows, blocks, mutes
            case "followers/ids": return cursor("ids", s.follows.to(subject().id), id -> id, 5000);
            case "friends/ids": return cursor("ids", s.follows.from(subject().id), id -> id, 5000);
            case "followers/list": return cursor("users", s.follows.to(subject().id), this::json, 20);
            case "friends/list": return cursor("users", s.follows.from(subject().id), this::json, 20);
            case "friendships/show": {
                User a = user("source_id", "source_screen_name", true), b = user("target_id", "target_screen_name", false);
                return o("relationship", o("source", relation(s, a, b, true), "target", relation(s, b, a, false)));
            }
            case "friendships/create": {
                User u = target();
                if (u == me) throw new Fail(403, 158, "You can't follow yourself.");
                if (s.blocks.has(u.id, me.id)) throw new Fail(403, 162, "You have been blocked from following this account at the request of the user.");
                s.follows.add(me.id, u.id);
                return json(u);
            }
            case "friendships/destroy": {
                User u = target();
                s.follows.remove(me.id, u.id);
                return json(u);
            }
            case "blocks/create": {
                User u = target();
                if (u == me) throw new Fail(403, 200, "You can't block yourself.");
                s.blocks.add(me.id, u.id);
                s.follows.remove(me.id, u.id);
                s.follows.remove(u.id, me.id);
                return json(u);
            }
            case "blocks/destroy": {
                User u = target();
                s.blocks.remove(me.id, u.id);
                return json(u);
            }
            case "blocks/list": return cursor("users", s.blocks.from(me.id), this::json, 20);
            case "mutes/users/create": {
                User u = target();
                if (u == me) throw new Fail(403, 271, "You can't mute yourself.");
                s.mutes.add(me.id, u.id);
                return json(u);
            }
            case "mutes/users/destroy": {
                User u = target();
                if (!s.mutes.remove(me.id, u.id)) throw new Fail(403, 272, "You are not muting the specified user.");
                return json(u);
            }
            case "mutes/users/list": return cursor("users", s.mutes.from(me.id), this::json, 20);

            // ---- lists
            case "lists/list": {
                User u = subject();
                List<UList> owned = lists(l -> l.owner == u.id), subscribed = lists(l -> l.subscribers.contains(u.id));
                List<UList> out = new ArrayList<>(r.flag("reverse") ? owned : subscribed);
                out.addAll(r.flag("reverse") ? subscribed : owned);
                return arr(out, this::json);
            }
            case "lists/memberships": {
                User u = subject();
                boolean mine = r.flag("filter_to_owned_lists");
                return cursor("lists", lists(l -> l.members.contains(u.id) && (!mine || l.owner == me.id)), this::json, 20);
            }
            case "lists/statuses": {
                UList l = list(false);
                return timeline(all(t -> l.members.contains(t.userId)), 20);
            }
            case "lists/create": {
                String name = r.get("name", "").trim();
                if (name.isEmpty()) throw new Fail(403, 25, "Missing required parameter: name.");
                UList l = s.addList(s.nextId(), me.id, name);
                l.isPublic = !"private".equals(r.get("mode"));
                l.description = r.get("description", "");
                return json(l);
            }
            case "lists/update": {
                UList l = list(true);
                String name = r.get("name");
                if (name != null && name.trim().isEmpty()) throw new Fail(403, 25, "Missing required parameter: name.");
                if (name != null) s.rename(l, name.trim());
                if (r.get("mode") != null) l.isPublic = !"private".equals(r.get("mode"));
                l.description = r.get("description", l.description);
                return json(l);
            }
            case "lists/destroy": {
                UList l = list(true);
                s.lists.remove(l.id);
                return json(l);
            }
            case "lists/subscribers/create": {
                UList l = list(false);
                l.subscribers.add(me.id);
                return json(l);
            }
            case "lists/subscribers/destroy": {
                UList l = list(false);
                l.subscribers.remove(me.id);
                return json(l);
            }
            case "lists/members": return cursor("users", newestFirst(list(false).members), this::json, 20);
            case "lists/subscribers": return cursor("users", newestFirst(list(false).subscribers), this::json, 20);
            case "lists/members/create": {
                UList l = list(true);
                l.members.add(target().id);
                return json(l);
            }
            case "lists/members/destroy": {
                UList l = list(true);
                l.members.remove(target().id);
                return json(l);
            }

            // ---- direct messages
            case "direct_messages": return dms(d -> d.recipient == me.id);
            case "direct_messages/sent": return dms(d -> d.sender == me.id);
            case "direct_messages/new": {
                User to = target();
                String text = r.get("text", "");
                if (text.trim().isEmpty()) throw new Fail(403, 151, "There was an error sending your message: text is empty.");
                if (text.length() > 10_000) throw new Fail(403, 354, "The text of your direct message is over the max character limit.");
                if (!s.follows.has(to.id, me.id)) throw new Fail(403, 150, "You cannot send messages to users who are not following you.");
                return s.dm(s.addDm(s.nextId(), me.id, to.id, text), me);
            }
            case "direct_messages/destroy": {
                Dm d = s.dms.get(r.num("id", 0));
                if (d == null || d.sender != me.id && d.recipient != me.id) throw NO_PAGE;
                s.dms.remove(d.id);
                return s.dm(d, me);
            }

            // ---- trends
            case "trends/available": return arr(Arrays.asList(PLACES), Api::place);
            case "trends/place": return trends();
            default:
                System.err.println("twitterstub: no endpoint for " + r.method + " " + r.path);
                throw NO_PAGE;
        }
    }

    // ---- endpoints with more to do

    private Object updateProfile() {
        String name = r.get("name"), desc = r.get("description");
        if (name != null && name.trim().isEmpty()) throw new Fail(403, 120, "Account update failed: name can't be blank.");
        if (name != null && name.length() > 50) throw new Fail(403, 120, "Account update failed: value is too long (maximum is 50 characters).");
        if (desc != null && desc.length() > 160) throw new Fail(403, 120, "Account update failed: description is too long (maximum is 160 characters).");
        if (name != null) me.name = name.trim();
        if (desc != null) me.description = desc;
        me.url = r.get("url", me.url).trim();
        me.location = r.get("location", me.location);
        return json(me);
    }

    private Object update() {
        String text = r.get("status", "");
        List<Media> ms = new ArrayList<>();
        for (String id : r.get("media_ids", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            Media m = s.media.get(Long.parseLong(id.trim()));
            if (m == null || m.owner != me.id || m.tweetId != 0 || ms.size() == 4)
                throw new Fail(400, 324, "The validation of media ids failed.");
            ms.add(m);
        }
        if (text.trim().isEmpty() && ms.isEmpty()) throw new Fail(403, 170, "Missing required parameter: status.");
        // Counts every code point as one against 280. Twitter weighs the text instead, counting
        // each link as 23 and most CJK characters as 2.
        if (text.codePointCount(0, text.length()) > 280) throw new Fail(403, 186, "Tweet needs to be a bit shorter.");
        Tweet reply = null;
        if (r.get("in_reply_to_status_id") != null) {
            reply = s.tweets.get(r.num("in_reply_to_status_id", 0));
            if (reply == null) throw new Fail(403, 385, "You attempted to reply to a Tweet that is deleted or not visible to you.");
        }
        String full = s.fullText(text, ms);
        if (all(t -> t.userId == me.id && t.retweetOf == 0).stream().limit(20).anyMatch(t -> t.text.equals(full)))
            throw new Fail(403, 187, "Status is a duplicate.");
        return json(s.post(s.nextId(), me, text, ms, reply, null, r.get("attachment_url"), source));
    }

    private Object upload() {
        Req.Part p = r.files.get("media");
        if (p == null) throw new Fail(400, 38, "media parameter is missing.");
        BufferedImage img = image(p.data);
        // Takes a video in this single upload and sets its size to 640 by 360 without reading the
        // file. Twitter's simple upload takes only images; videos go through the chunked upload.
        boolean video = img == null && (p.contentType.startsWith("video/") || p.filename.matches("(?i).*\\.(mp4|mov)"));
        if (img == null && !video) throw new Fail(400, 324, "Unsupported media type.");
        Media m = s.addMedia(s.nextId(), me.id);
        m.bytes = p.data;
        m.type = video ? "video" : "photo";
        m.contentType = video ? "video/mp4" : imageType(p.data);
        m.w = video ? 640 : img.getWidth();
        m.h = video ? 360 : img.getHeight();
        JSONObject j = o("media_id", m.id, "media_id_string", "" + m.id, "size", p.data.length, "expires_after_secs", 86400);
        if (video) put(j, "video", o("video_type", m.contentType));
        else put(j, "image", o("image_type", m.contentType, "w", m.w, "h", m.h));
        return j;
    }

    /** Words of q must all occur in the text, case-insensitively; "#tag" must be a hashtag. */
    private Object search() {
        String q = r.get("q", "").trim();
        if (q.isEmpty()) throw new Fail(400, 25, "Query parameters are missing.");
        // Splits the query only on spaces, so Twitter operators such as OR, quoted phrases,
        // "-word" or "from:" are matched as plain words here.
        String[] words = q.toLowerCase(Locale.ROOT).split("\\s+");
        List<Tweet> hits = all(t -> Arrays.stream(words).allMatch(w -> w.startsWith("#") && w.length() > 1
                ? t.tags.stream().anyMatch(g -> g.equalsIgnoreCase(w.substring(1)))
                : t.text.toLowerCase(Locale.ROOT).contains(w)));
        List<Tweet> page = page(hits, t -> t.id, 15, 100);
        long since = r.num("since_id", 0), count = clamp(r.num("count", 15), 100);
        long top = page.isEmpty() ? since : page.get(0).id;
        JSONObject meta = o("completed_in", 0.001, "max_id", top, "max_id_str", "" + top, "since_id", since, "since_id_str", "" + since,
                "query", enc(q), "count", count, "refresh_url", "?since_id=" + top + "&q=" + enc(q) + "&include_entities=1");
        if (!page.isEmpty()) {
            long last = page.get(page.size() - 1).id;
            if (hits.stream().anyMatch(t -> t.id < last && t.id > since))
                put(meta, "next_results", "?max_id=" + (last - 1) + "&q=" + enc(q) + "&count=" + count + "&include_entities=1");
        }
        return o("statuses", arr(page, this::json), "search_metadata", meta);
    }

    /** Hashtags of the latest 200 tweets, most used first (ties: most recently used first). */
    private Object trends() {
        long woeid = r.num("id", 0);
        // The place is only checked and echoed back; every place gets the same trends from the
        // shared tweets, unlike Twitter, which gives each location its own.
        Object[] place = Arrays.stream(PLACES).filter(p -> ((Integer) p[1]) == woeid).findFirst().orElseThrow(() -> NO_PAGE);
        Map<String, String> shown = new LinkedHashMap<>();
        Map<String, Integer> uses = new HashMap<>();
        s.tweets.values().stream().limit(200).forEach(t -> t.tags.forEach(tag -> {
            shown.putIfAbsent(tag.toLowerCase(Locale.ROOT), tag);
            uses.merge(tag.toLowerCase(Locale.ROOT), 1, Integer::sum);
        }));
        List<String> keys = new ArrayList<>(shown.keySet());
        keys.sort((a, b) -> uses.get(b) - uses.get(a));
        JSONArray trends = arr(keys.subList(0, Math.min(10, keys.size())), k -> o("name", "#" + shown.get(k),
                "query", enc("#" + shown.get(k)), "url", "http://twitter.com/search?q=" + enc("#" + shown.get(k)),
                "promoted_content", null, "tweet_volume", uses.get(k)));
        String now = Instant.ofEpochMilli(System.currentTimeMillis()).truncatedTo(ChronoUnit.SECONDS).toString();
        return new JSONArray().put(o("trends", trends, "as_of", now, "created_at", now,
                "locations", new JSONArray().put(o("name", place[0], "woeid", woeid))));
    }

    // ---- lookups

    private User user(String idKey, String nameKey, boolean orMe) {
        String id = r.get(idKey), name = r.get(nameKey);
        if (id == null && name == null) {
            if (orMe) return me;
            throw new Fail(400, 25, "Query parameters are missing.");
        }
        User u = id != null ? s.users.get(Long.parseLong(id)) : s.byName(name.replace("@", ""));
        if (u == null) throw new Fail(404, 50, "User not found.");
        return u;
    }

    private User target() { return user("user_id", "screen_name", false); }

    private User subject() { return user("user_id", "screen_name", true); }

    private Tweet status() {
        Tweet t = s.tweets.get(r.num("id", 0));
        if (t == null) throw new Fail(404, 144, "No status found with that ID.");
        return t;
    }

    private Tweet original(Tweet t) { return t.retweetOf != 0 && s.tweets.containsKey(t.retweetOf) ? s.tweets.get(t.retweetOf) : t; }

    private UList list(boolean mustOwn) {
        UList l = s.lists.get(r.num("list_id", 0));
        if (l == null || !s.visible(l, me)) throw NO_PAGE;
        if (mustOwn && l.owner != me.id) throw new Fail(403, 200, "Forbidden: you don't own this list.");
        return l;
    }

    private List<UList> lists(Predicate<UList> p) {
        return s.lists.descendingMap().values().stream().filter(l -> s.visible(l, me) && p.test(l)).collect(Collectors.toList());
    }

    private List<Tweet> all(Predicate<Tweet> p) { return s.tweets.values().stream().filter(p).collect(Collectors.toList()); }

    private boolean hidden(long userId) { return s.blocks.has(me.id, userId) || s.mutes.has(me.id, userId); }

    private Map<String, List<User>> categories() {
        Map<String, List<User>> out = new LinkedHashMap<>();
        for (User u : s.users.values()) if (!u.category.isEmpty()) out.computeIfAbsent(u.category, k -> new ArrayList<>()).add(u);
        return out;
    }

    /** friendships/show JSON of a towards b; only the source side tells blocking and muting. */
    static JSONObject relation(State s, User a, User b, boolean source) {
        JSONObject j = o("id", a.id, "id_str", "" + a.id, "screen_name", a.screenName,
                "following", s.follows.has(a.id, b.id), "followed_by", s.follows.has(b.id, a.id));
        if (source) {
            // Notifications, retweets, replies and spam are fixed values here, whatever the users
            // chose, unlike Twitter, which reports the real settings.
            for (Object[] kv : new Object[][]{{"blocking", s.blocks.has(a.id, b.id)}, {"blocked_by", s.blocks.has(b.id, a.id)},
                    {"muting", s.mutes.has(a.id, b.id)}, {"can_dm", s.follows.has(b.id, a.id)}, {"notifications_enabled", false},
                    {"want_retweets", true}, {"all_replies", false}, {"marked_spam", false}})
                put(j, (String) kv[0], kv[1]);
        }
        return j;
    }

    // ---- paging and rendering

    /** Newest first, since_id < id <= max_id, then page (1-based) of count items. */
    private <T> List<T> page(List<T> items, ToLongFunction<T> id, int def, int max) {
        long since = r.num("since_id", 0), maxId = r.num("max_id", Long.MAX_VALUE);
        long count = clamp(r.num("count", def), max), page = Math.max(r.num("page", 1), 1);
        return items.stream().filter(x -> id.applyAsLong(x) > since && id.applyAsLong(x) <= maxId)
                .skip((page - 1) * count).limit(count).collect(Collectors.toList());
    }

    private JSONArray timeline(List<Tweet> tweets, int def) { return arr(page(tweets, t -> t.id, def, Math.max(def, 200)), this::json); }

    private JSONArray dms(Predicate<Dm> p) {
        return arr(page(s.dms.values().stream().filter(p).collect(Collectors.toList()), d -> d.id, 20, 200), d -> s.dm(d, me));
    }

    /**
     * A cursored page: the cursor is the offset of the page's first item (-1: the first page). 0, the
     * next cursor after the last page, gives an empty page whose cursors are both 0.
     */
    private <T> JSONObject cursor(String key, List<T> items, Function<T, Object> render, int def) {
        long cursor = r.num("cursor", -1), count = clamp(r.num("count", def), Math.max(def, 200));
        int start = (int) (cursor == 0 ? items.size() : Math.min(Math.max(cursor, 0), items.size())), end = (int) Math.min(start + count, items.size());
        // The cursors are plain offsets into the list, where Twitter's are opaque values; as with
        // Twitter, -1 asks for the first page and 0 marks the end.
        long next = end < items.size() ? end : 0, prev = start == 0 || cursor == 0 ? 0 : start - count <= 0 ? -1 : start - count;
        return o(key, arr(items.subList(start, end), render), "next_cursor", next, "next_cursor_str", "" + next,
                "previous_cursor", prev, "previous_cursor_str", "" + prev);
    }

    private <T> List<T> newestFirst(Collection<T> items) {
        List<T> out = new ArrayList<>(items);
        Collections.reverse(out);
        return out;
    }

    private static <T> JSONArray arr(Collection<T> items, Function<? super T, Object> render) {
        JSONArray a = new JSONArray();
        for (T x : items) a.put(render.apply(x));
        return a;
    }

    private JSONObject json(long userId) { return s.user(s.users.get(userId), me); }

    private JSONObject json(User u) { return s.user(u, me); }

    private JSONObject json(Tweet t) { return s.tweet(t, me, true); }

    private JSONObject json(UList l) { return s.list(l, me); }

    private static JSONObject place(Object[] p) {
        return o("name", p[0], "woeid", p[1], "countryCode", p[2], "country", p[3], "parentid", p[6],
                "placeType", o("code", p[4], "name", p[5]), "url", "http://where.yahooapis.com/v1/place/" + p[1]);
    }

    private static long clamp(long count, long max) { return Math.min(Math.max(count, 1), max); }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static BufferedImage image(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static String imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        return "image/png";
    }
}
