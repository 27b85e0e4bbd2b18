// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed request: the path from "/app/" on, the query parameters, and the form parts of a
 * multipart/form-data or application/x-www-form-urlencoded body. A list value may come as
 * repeated parts or comma-joined; paramList reads both.
 */
public class Request {
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** A file part of a multipart body. */
    public static class FilePart {
        public final String fileName;
        public final byte[] data;

        FilePart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    public final String method;
    public final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    private final Map<String, List<FilePart>> files = new LinkedHashMap<String, List<FilePart>>();
    /** The signed-in teacher (seed record), set by the server when the token is known. */
    public JsonObject account;
    /** The token the request carried. */
    public String token;

    Request(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().getRawPath();
        int at = p.indexOf("/app/");
        path = at >= 0 ? p.substring(at) : p;
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String headerToken = ex.getRequestHeaders().getFirst("token");
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, boundaryOf(type));
            } else {
                parseUrlEncoded(new String(body, UTF8));
            }
        }
        token = param("token");
        if (token == null || token.isEmpty()) {
            token = headerToken;
        }
    }

    /** The first value of a parameter, or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The parameter trimmed, or "" when absent. */
    public String text(String name) {
        String v = param(name);
        return v == null ? "" : v.trim();
    }

    public int intParam(String name, int def) {
        String v = text(name);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long longParam(String name, long def) {
        String v = text(name);
        if (v.isEmpty()) {
            return def;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** All values of a list parameter, from repeated parts and comma-joined values alike. */
    public List<String> paramList(String name) {
        List<String> out = new ArrayList<String>();
        List<String> v = params.get(name);
        if (v == null) {
            return out;
        }
        for (String s : v) {
            for (String one : s.split(",")) {
                String t = one.trim();
                if (!t.isEmpty()) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    public List<FilePart> files(String name) {
        List<FilePart> v = files.get(name);
        return v == null ? Collections.<FilePart>emptyList() : v;
    }

    private void add(String name, String value) {
        List<String> v = params.get(name);
        if (v == null) {
            v = new ArrayList<String>();
            params.put(name, v);
        }
        v.add(value);
    }

    private void parseUrlEncoded(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String boundaryOf(String type) {
        for (String piece : type.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase().startsWith("boundary=")) {
                String b = t.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() > 1) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        throw new IllegalArgumentException("multipart without boundary");
    }

    /** The body is read as ISO-8859-1 so that each char is one byte; text parts are then UTF-8. */
    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, LATIN1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                addPart(part.substring(0, headEnd), part.substring(headEnd + 4));
            }
            pos = next + 2;
        }
    }

    private void addPart(String headers, String content) {
        String name = null;
        String fileName = null;
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            name = attr(line, "name");
            fileName = attr(line, "filename");
        }
        if (name == null) {
            return;
        }
        name = new String(name.getBytes(LATIN1), UTF8);
        byte[] data = content.getBytes(LATIN1);
        if (fileName != null) {
            List<FilePart> v = files.get(name);
            if (v == null) {
                v = new ArrayList<FilePart>();
                files.put(name, v);
            }
            v.add(new FilePart(new String(fileName.getBytes(LATIN1), UTF8), data));
        } else {
            add(name, new String(data, UTF8));
        }
    }

    private static String attr(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.startsWith(key + "=")) {
                String v = t.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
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
}
