// Stand-in for Twitter's REST API v1.1 and OAuth, for tests and the start command; not Twitter's code.
// This file: one HTTP request as the stand-in sees it (query, form or multipart parameters, OAuth header).
package twitterstub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    static final class Part {
        String filename, contentType;
        byte[] data;
    }

    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final Pattern DISPOSITION = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    final String method, path;
    final Map<String, String> params = new LinkedHashMap<>(), oauth = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("OAuth ")) {
            for (Matcher m = OAUTH_PARAM.matcher(auth); m.find(); ) oauth.put(m.group(1), decode(m.group(2)));
        }
    }

    String get(String key) { return params.get(key); }

    String get(String key, String def) { return params.getOrDefault(key, def); }

    long num(String key, long def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
    }

    boolean flag(String key) { return "true".equalsIgnoreCase(params.get(key)) || "1".equals(params.get(key)); }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) params.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            else if (!kv.isEmpty()) params.put(decode(kv), "");
        }
    }

    /** Splits a multipart body; file parts go to files, the others to params. */
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + boundary;
        for (String part : all.split(Pattern.quote(delim))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || part.startsWith("--")) continue; // "--" follows the last boundary
            String headers = part.substring(0, head), name = null, filename = null, type = null;
            for (Matcher m = DISPOSITION.matcher(headers); m.find(); ) {
                if (m.group(1).equals("name")) name = m.group(2);
                else filename = m.group(2);
            }
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (name == null) continue;
            if (filename == null) {
                params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.filename = filename;
                p.contentType = type == null ? "application/octet-stream" : type;
                p.data = data.getBytes(StandardCharsets.ISO_8859_1);
                files.put(name, p);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
