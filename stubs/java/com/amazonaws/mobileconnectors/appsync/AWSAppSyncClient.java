// Stand-in for the AppSync client (aws-android-sdk-appsync, not served here): it answers the app's
// GraphQL operations from an in-process backend (see Backend) instead of the AppSync service.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

/**
 * Runs every call on one background thread, as the service's answers arrive, and answers the
 * callbacks there. NETWORK_ONLY answers are kept per operation and variables for CACHE_ONLY, in a
 * file of the app's, so that they outlast the app's process as the real client's store does.
 */
public class AWSAppSyncClient {

    private static final Pattern ROOT_FIELD = Pattern.compile("\\{\\s*(\\w+)");

    private final String serverUrl;
    private final ExecutorService dispatcher = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AppSync dispatcher");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, JsonObject> cache = new HashMap<>();
    private final File cacheFile;
    final List<AppSyncSubscriptionCall<?>> subscriptions = new CopyOnWriteArrayList<>();

    private AWSAppSyncClient(Builder builder) {
        serverUrl = builder.serverUrl;
        cacheFile = new File(builder.context.getFilesDir(), "appsync-cache.json");
        try {
            JsonObject stored = JsonParser.parseString(new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : stored.entrySet()) {
                cache.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        } catch (IOException e) {
            // nothing stored yet
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <D extends Query.Data, T, V extends Query.Variables> AppSyncQueryCall<T> query(@Nonnull Query<D, T, V> query) {
        return new AppSyncQueryCall<>(this, (Operation) query);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <D extends Mutation.Data, T, V extends Mutation.Variables> AppSyncMutationCall<T> mutate(@Nonnull Mutation<D, T, V> mutation) {
        return new AppSyncMutationCall<>(this, (Operation) mutation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <D extends Subscription.Data, T, V extends Subscription.Variables> AppSyncSubscriptionCall<T> subscribe(@Nonnull Subscription<D, T, V> subscription) {
        return new AppSyncSubscriptionCall<>(this, (Operation) subscription);
    }

    /**
     * Answers a query or mutation on the dispatcher thread. A CACHE_ONLY call without an earlier
     * network answer fails with a cache miss; a mutation's record then goes to the subscribers.
     */
    <T> void enqueue(Operation<Operation.Data, T, Operation.Variables> operation, boolean cacheOnly, GraphQLCall.Callback<T> callback) {
        dispatcher.execute(() -> {
            String field = rootField(operation);
            Map<String, Object> variables = VariablesWriter.read(operation.variables().marshaller());
            String key = operation.operationId() + variables;
            JsonObject answer = cache.get(key);
            Response<T> response;
            try {
                if (!cacheOnly) {
                    answer = Backend.service(serverUrl).answer(field, variables);
                    cache.put(key, answer.deepCopy());
                    store();
                } else if (answer == null) {
                    throw new IllegalStateException("Cache miss for operation " + operation.name().name());
                }
                response = response(operation, answer, cacheOnly);
            } catch (RuntimeException | IOException e) {
                callback.onFailure(new ApolloException(e.getMessage(), e));
                return;
            }
            callback.onResponse(response);
            JsonElement record = answer.getAsJsonObject("data").get(field);
            if (operation instanceof Mutation && record.isJsonObject()) {
                publish("on" + Character.toUpperCase(field.charAt(0)) + field.substring(1), record.getAsJsonObject());
            }
        });
    }

    private void store() throws IOException {
        JsonObject stored = new JsonObject();
        for (Map.Entry<String, JsonObject> entry : cache.entrySet()) {
            stored.add(entry.getKey(), entry.getValue());
        }
        Files.write(cacheFile.toPath(), stored.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Hands a changed record to each subscription on that event whose set arguments all equal the
     * record's fields.
     */
    private void publish(String event, JsonObject record) {
        JsonObject data = new JsonObject();
        data.add(event, record);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        for (AppSyncSubscriptionCall<?> call : subscriptions) {
            if (event.equals(rootField(call.subscription)) && matches(call, record)) {
                deliver(call, answer);
            }
        }
    }

    private static boolean matches(AppSyncSubscriptionCall<?> call, JsonObject record) {
        for (Map.Entry<String, Object> argument : VariablesWriter.read(call.subscription.variables().marshaller()).entrySet()) {
            if (argument.getValue() != null && !String.valueOf(argument.getValue()).equals(JsonResponseReader.text(record.get(argument.getKey())))) {
                return false;
            }
        }
        return true;
    }

    private static <T> void deliver(AppSyncSubscriptionCall<T> call, JsonObject answer) {
        Response<T> response;
        try {
            response = response(call.subscription, answer, false);
        } catch (RuntimeException e) {
            call.callback.onFailure(new ApolloException(e.getMessage(), e));
            return;
        }
        call.callback.onResponse(response);
    }

    /**
     * Reads an answer {"data": {...}, "errors": [{"message": ...}]} through the operation's own
     * response mapper.
     */
    private static <T> Response<T> response(Operation<Operation.Data, T, Operation.Variables> operation, JsonObject answer, boolean fromCache) {
        Operation.Data data = operation.responseFieldMapper().map(new JsonResponseReader(answer.getAsJsonObject("data")));
        List<Error> errors = new ArrayList<>();
        if (answer.has("errors")) {
            for (JsonElement error : answer.getAsJsonArray("errors")) {
                errors.add(new Error(error.getAsJsonObject().get("message").getAsString(), Collections.<Error.Location>emptyList(), Collections.<String, Object>emptyMap()));
            }
        }
        return Response.<T>builder(operation).data(operation.wrapData(data)).errors(errors).fromCache(fromCache).build();
    }

    /** The operation's top field, e.g. getPlarformSchema or onUpdatePlarformSchema. */
    private static String rootField(Operation<?, ?, ?> operation) {
        Matcher matcher = ROOT_FIELD.matcher(operation.queryDocument());
        matcher.find();
        return matcher.group(1);
    }

    /**
     * Builds the client from the app's AWS configuration (its "AppSync" section).
     */
    public static class Builder {

        private String serverUrl;
        private Context context;

        Builder() {
        }

        /** The client keeps its cache with the context's files. */
        public Builder context(@Nonnull Context context) {
            this.context = context;
            return this;
        }

        public Builder awsConfiguration(@Nonnull AWSConfiguration awsConfiguration) {
            serverUrl = awsConfiguration.optJsonObject("AppSync").optString("ApiUrl");
            return this;
        }

        public AWSAppSyncClient build() {
            return new AWSAppSyncClient(this);
        }
    }
}
