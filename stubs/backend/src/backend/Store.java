// Part of the stand-in for the app's backend, which cannot be had: the in-memory tables.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Tables of JsonObject rows, loaded from every data/*.json file (sorted by name; rows of the same
 * table are concatenated). All methods are synchronized. Rows handed out are copies: change the
 * stored rows only through insert, update and delete. Predicates and update actions run under
 * the lock on the stored rows and must not keep them.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** Loads every *.json file of a folder, each an object {"table": [ {row}, ... ], ... }. */
    public static Store load(Path dir) {
        if (!Files.isDirectory(dir)) {
            throw new IllegalStateException("backend data folder not found: " + dir.toAbsolutePath()
                    + " (run from the project root or set -Dbackend.data=<folder>)");
        }
        Store store = new Store();
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(f -> f.getFileName().toString().endsWith(".json")).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new IllegalStateException("cannot list " + dir, e);
        }
        for (Path f : files) {
            try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                JsonElement root = new JsonParser().parse(r);
                if (!root.isJsonObject()) throw new IllegalStateException("not a JSON object");
                for (Map.Entry<String, JsonElement> t : root.getAsJsonObject().entrySet()) {
                    if (!t.getValue().isJsonArray()) throw new IllegalStateException("table " + t.getKey() + " is not an array");
                    List<JsonObject> rows = store.tables.computeIfAbsent(t.getKey(), k -> new ArrayList<>());
                    for (JsonElement row : t.getValue().getAsJsonArray()) {
                        if (!row.isJsonObject()) throw new IllegalStateException("table " + t.getKey() + " has a row that is not an object");
                        rows.add(row.getAsJsonObject());
                    }
                }
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("bad data file " + f + ": " + e.getMessage(), e);
            }
        }
        return store;
    }

    /** Names of the tables present. */
    public synchronized Set<String> tables() {
        return new TreeSet<>(tables.keySet());
    }

    /** Copies of all rows of a table, in order (empty when the table is unknown). */
    public synchronized List<JsonObject> rows(String table) {
        return find(table, r -> true);
    }

    /** Copies of the rows matching a predicate, in order. */
    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) if (where.test(r)) out.add(r.deepCopy());
        return out;
    }

    /** A copy of the first row matching a predicate, or null. */
    public synchronized JsonObject first(String table, Predicate<JsonObject> where) {
        for (JsonObject r : table(table)) if (where.test(r)) return r.deepCopy();
        return null;
    }

    /**
     * Inserts a copy of row, setting keyColumn to max(keyColumn)+1 (1 for an empty table), and
     * returns that key.
     */
    public synchronized int insert(String table, String keyColumn, JsonObject row) {
        int max = 0;
        for (JsonObject r : table(table)) max = Math.max(max, num(r, keyColumn));
        JsonObject copy = row.deepCopy();
        copy.addProperty(keyColumn, max + 1);
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(copy);
        return max + 1;
    }

    /** Inserts a copy of row as it is (no generated key). */
    public synchronized void insert(String table, JsonObject row) {
        tables.computeIfAbsent(table, k -> new ArrayList<>()).add(row.deepCopy());
    }

    /** Applies change to every stored row matching where; returns how many rows changed. */
    public synchronized int update(String table, Predicate<JsonObject> where, Consumer<JsonObject> change) {
        int n = 0;
        for (JsonObject r : table(table)) {
            if (where.test(r)) {
                change.accept(r);
                n++;
            }
        }
        return n;
    }

    /** Deletes the rows matching where; returns how many were deleted. */
    public synchronized int delete(String table, Predicate<JsonObject> where) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) return 0;
        int before = rows.size();
        rows.removeIf(where);
        return before - rows.size();
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        return rows == null ? List.of() : rows;
    }

    // ---- small helpers for reading rows ----

    /** A column as a string; "" when absent or null. Numbers and booleans give their JSON text. */
    public static String str(JsonObject row, String col) {
        JsonElement e = row == null ? null : row.get(col);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A column as an int; 0 when absent, null or not a number (true gives 1). */
    public static int num(JsonObject row, String col) {
        JsonElement e = row == null ? null : row.get(col);
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try {
            return p.isNumber() ? p.getAsInt() : Integer.parseInt(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A column as a boolean; true for JSON true, a non-zero number or "true"/"1". */
    public static boolean bool(JsonObject row, String col) {
        JsonElement e = row == null ? null : row.get(col);
        if (e == null || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsDouble() != 0;
        String s = p.getAsString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    /** Predicate: column equals value, compared as text (so 10000 matches "10000"). */
    public static Predicate<JsonObject> eq(String col, Object value) {
        String v = String.valueOf(value);
        return r -> Objects.equals(str(r, col), v);
    }

    /** A JsonArray of the given rows (handy for answers). */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }
}
