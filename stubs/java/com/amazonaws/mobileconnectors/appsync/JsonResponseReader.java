// Stand-in for the Apollo runtime's response reader (AppSync client library, not served here).
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * Reads one JSON object of an answer for a generated mapper, field by response name. A custom
 * scalar (AWSJSON) comes back as its JSON text, as the app's String adapter expects.
 */
final class JsonResponseReader implements ResponseReader {

    private final JsonObject object;

    JsonResponseReader(JsonObject object) {
        this.object = object;
    }

    /** A string's value, or any other JSON value's text; null for a missing or null value. */
    static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private JsonElement value(ResponseField field) {
        JsonElement value = object.get(field.responseName());
        return value == null || value.isJsonNull() ? null : value;
    }

    @Override
    public String readString(ResponseField field) {
        return text(value(field));
    }

    @Override
    public Integer readInt(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsInt();
    }

    @Override
    public Long readLong(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsLong();
    }

    @Override
    public Double readDouble(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsDouble();
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsBoolean();
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
        JsonElement value = value(field);
        return value == null ? null : objectReader.read(new JsonResponseReader(value.getAsJsonObject()));
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
        throw new UnsupportedOperationException("the app's operations select no lists");
    }

    /**
     * An AWSJSON value as the service writes it out: compact JSON text with '/' escaped as \/,
     * whether it was stored as JSON or as the JSON text that a mutation sent.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
        JsonElement value = value(field);
        if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            value = JsonParser.parseString(value.getAsString());
        }
        return value == null ? null : (T) value.toString().replace("/", "\\/");
    }

    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
        throw new UnsupportedOperationException("the app's operations select no fragments");
    }
}
