// Stand-in for the AppSync service behind the client (not reachable here): it holds the records of
// the data file (stubs/appsync/records.json, or system property perseus.appsync.data) in memory and
// answers get/update on them as the service's table resolvers do.
package com.amazonaws.mobileconnectors.appsync;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of records by type name and id. The token {CDN} in the file's strings stands for the
 * content server's base URL (system property perseus.cdn).
 */
final class Backend {

    private static final String TAG = "AppSyncBackend";
    private static final Pattern FIELD = Pattern.compile("(get|update)([A-Z]\\w*)");

    /** The service outlives the app's process; it loads its records on the first call. */
    private static Backend service;

    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();

    static synchronized Backend service(String serverUrl) {
        if (service == null) {
            service = load(serverUrl);
        }
        return service;
    }

    private static Backend load(String serverUrl) {
        String file = System.getProperty("perseus.appsync.data", "stubs/appsync/records.json");
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Unable to reach " + serverUrl + ": " + file, e);
        }
        String cdn = System.getProperty("perseus.cdn");
        if (cdn != null) {
            text = text.replace("{CDN}", cdn);
        }
        Backend backend = new Backend();
        for (Map.Entry<String, JsonElement> type : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            Map<String, JsonObject> table = backend.table(type.getKey());
            for (JsonElement record : type.getValue().getAsJsonArray()) {
                table.put(record.getAsJsonObject().get("id").getAsString(), record.getAsJsonObject());
            }
        }
        Log.i(TAG, "answers " + serverUrl + " from " + file);
        return backend;
    }

    private Map<String, JsonObject> table(String type) {
        Map<String, JsonObject> table = tables.get(type);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(type, table);
        }
        return table;
    }

    /**
     * Answers one operation's top field with its variables: {"data": {field: record or null}},
     * plus "errors" when the service would refuse it. The record carries its __typename.
     */
    @SuppressWarnings("unchecked")
    JsonObject answer(String field, Map<String, Object> variables) {
        Matcher matcher = FIELD.matcher(field);
        String error = null;
        JsonObject record = null;
        if (!matcher.matches()) {
            error = "Validation error: unknown field " + field;
        } else {
            String type = matcher.group(2);
            Map<String, JsonObject> table = table(type);
            Map<String, Object> input = matcher.group(1).equals("get") ? variables : (Map<String, Object>) variables.get("input");
            String id = (String) input.get("id");
            record = table.get(id);
            if (matcher.group(1).equals("update")) {
                if (record == null) {
                    error = "The conditional request failed";
                } else {
                    write(record, input);
                }
            }
            if (record != null) {
                record = record.deepCopy();
                record.addProperty("__typename", type);
            }
        }
        JsonObject data = new JsonObject();
        data.add(field, record == null ? JsonNull.INSTANCE : record);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        if (error != null) {
            JsonObject message = new JsonObject();
            message.addProperty("message", error);
            JsonArray errors = new JsonArray();
            errors.add(message);
            answer.add("errors", errors);
        }
        return answer;
    }

    /** Sets the input's fields on the record (a null clears the field). */
    private static void write(JsonObject record, Map<String, Object> input) {
        for (Map.Entry<String, Object> value : input.entrySet()) {
            record.add(value.getKey(), new Gson().toJsonTree(value.getValue()));
        }
    }
}
