// Stand-in for the Apollo runtime's input field writer (AppSync client library, not served here).
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ScalarType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects what an operation's variables (or an input object) marshal, by name, as the service
 * receives them; an input object becomes a nested map.
 */
final class VariablesWriter implements InputFieldWriter {

    private final Map<String, Object> values = new LinkedHashMap<>();

    static Map<String, Object> read(InputFieldMarshaller marshaller) {
        VariablesWriter writer = new VariablesWriter();
        try {
            marshaller.marshal(writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return writer.values;
    }

    @Override
    public void writeString(String fieldName, String value) {
        values.put(fieldName, value);
    }

    @Override
    public void writeInt(String fieldName, Integer value) {
        values.put(fieldName, value);
    }

    @Override
    public void writeLong(String fieldName, Long value) {
        values.put(fieldName, value);
    }

    @Override
    public void writeDouble(String fieldName, Double value) {
        values.put(fieldName, value);
    }

    @Override
    public void writeBoolean(String fieldName, Boolean value) {
        values.put(fieldName, value);
    }

    @Override
    public void writeCustom(String fieldName, ScalarType scalarType, Object value) {
        // The value is stored as given, and the scalar type is ignored; Apollo's writer first
        // encodes it with that type's adapter.
        values.put(fieldName, value);
    }

    @Override
    public void writeObject(String fieldName, InputFieldMarshaller marshaller) {
        values.put(fieldName, marshaller == null ? null : read(marshaller));
    }

    @Override
    public void writeList(String fieldName, ListWriter listWriter) {
        // This stub throws for any list, unlike Apollo's writer, which writes lists.
        throw new UnsupportedOperationException("the app's operations send no lists");
    }
}
