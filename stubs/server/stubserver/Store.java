// Part of the server stand-in (stubs/server): a small working replacement of the app's server,
// which cannot be had; see StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's data: the seed JSON, loaded once and kept in memory. Each top-level key holds an
 * array of records (teachers, schools, grades, classes, students, ...). Requests change the records
 * in place, so later requests see the change. The server handles one request at a time.
 */
public class Store {
    private final JsonObject root;

    Store(JsonObject root) {
        this.root = root;
    }

    /** The seed named by the system property stub.seed, default stubs/server/seed.json. */
    static File seedFile() {
        return new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    /** Loads the seed (seedFile). */
    static Store load() throws IOException {
        Reader in = new InputStreamReader(new FileInputStream(seedFile()), "UTF-8");
        try {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        } finally {
            in.close();
        }
    }

    public JsonObject root() {
        return root;
    }

    /** The array under a top-level key, created empty when the seed has none. */
    public JsonArray array(String name) {
        JsonElement e = root.get(name);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            root.add(name, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The records of an array whose field equals the value (compared as text). */
    public List<JsonObject> where(String arrayName, String field, Object value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String want = String.valueOf(value);
        for (JsonElement e : array(arrayName)) {
            JsonObject o = e.getAsJsonObject();
            if (want.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject find(String arrayName, String field, Object value) {
        String want = String.valueOf(value);
        for (JsonElement e : array(arrayName)) {
            JsonObject o = e.getAsJsonObject();
            if (want.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest number in the field over the array. */
    public long nextId(String arrayName, String field) {
        long max = 0;
        for (JsonElement e : array(arrayName)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive()) {
                try {
                    max = Math.max(max, v.getAsLong());
                } catch (NumberFormatException ignored) {
                    // not a number: skipped
                }
            }
        }
        return max + 1;
    }

    /** The field as text, or null when absent. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A copy of the record without the named fields. */
    public static JsonObject without(JsonObject o, String... fields) {
        JsonObject copy = o.deepCopy();
        for (String f : fields) {
            copy.remove(f);
        }
        return copy;
    }

    /** A copy of the record with only the named fields (those present). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject copy = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) {
                copy.add(f, o.get(f).deepCopy());
            }
        }
        return copy;
    }

    /** A copy of the records sorted by the number in the field, largest first (absent counts as 0). */
    public static List<JsonObject> mostFirst(List<JsonObject> list, final String field) {
        List<JsonObject> out = new ArrayList<JsonObject>(list);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(b, field), number(a, field));
            }
        });
        return out;
    }

    /** The number in the field, 0 when absent. */
    static long number(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
}
