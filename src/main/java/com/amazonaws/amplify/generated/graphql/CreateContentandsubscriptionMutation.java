/*
 * Defines one GraphQL mutation for the Apollo client: a fixed document with a single required
 * `$input` variable, plus the types that send that input and read the reply. A caller builds the
 * operation from a `CreateContentandsubscriptionInput`, either directly or through `Builder`, and
 * the input is wrapped in `Variables`, whose marshaller writes it under the key "input". On the
 * way back, `Data.Mapper` reads the one top-level object and hands it to
 * `CreateContentandsubscription.Mapper`, which reads seven fields by position from
 * `$responseFields`. Both marshallers write values back in that same positional order, so the
 * field arrays are what keep reading and writing aligned.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CreateContentandsubscriptionInput;
import type.CustomType;

public final class CreateContentandsubscriptionMutation implements Mutation<CreateContentandsubscriptionMutation.Data, CreateContentandsubscriptionMutation.Data, CreateContentandsubscriptionMutation.Variables> {
    /**
     * Both constants hold identical text and `queryDocument()` returns `QUERY_DOCUMENT`; the seven
     * selected fields are the ones mirrored, in the same order, by
     * `CreateContentandsubscription.$responseFields`.
     */
    public static final String OPERATION_DEFINITION = "mutation CreateContentandsubscription($input: CreateContentandsubscriptionInput!) {\n  createContentandsubscription(input: $input) {\n    __typename\n    id\n    subscriberID\n    masterID\n    contentDetails\n    subscription\n    expiry\n  }\n}";
    public static final String QUERY_DOCUMENT = "mutation CreateContentandsubscription($input: CreateContentandsubscriptionInput!) {\n  createContentandsubscription(input: $input) {\n    __typename\n    id\n    subscriberID\n    masterID\n    contentDetails\n    subscription\n    expiry\n  }\n}";
    /**
     * One shared instance serves every call to `name()`; the string it returns equals the
     * operation name written in the document text.
     */
    private static final OperationName OPERATION_NAME = new OperationName() {
        @Override // com.apollographql.apollo.api.OperationName
        public String name() {
            return "CreateContentandsubscription";
        }
    };
    /**
     * Set once in the constructor, so `variables()` hands back the same object on every call.
     */
    private final Variables variables;

    /**
     * Immutable value holding the object returned by the mutation; four fields are required and
     * three may be null, matching the flags in `$responseFields`.
     */
    public static class CreateContentandsubscription {
        /**
         * Index order is a contract: the marshaller and the `Mapper` address entries by position 0
         * to 6, so moving an entry here without changing both would pair values with the wrong
         * names. The false flag marks the first four as non-optional, and entry 4 is built as an
         * AWSJSON custom type, which is why it is later cast to `CustomTypeField`.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("id", "id", null, false, Collections.emptyList()), ResponseField.forString("subscriberID", "subscriberID", null, false, Collections.emptyList()), ResponseField.forString("masterID", "masterID", null, false, Collections.emptyList()), ResponseField.forCustomType("contentDetails", "contentDetails", null, true, CustomType.AWSJSON, Collections.emptyList()), ResponseField.forString("subscription", "subscription", null, true, Collections.emptyList()), ResponseField.forString("expiry", "expiry", null, true, Collections.emptyList())};
        @Nonnull
        final String __typename;
        @Nullable
        final String contentDetails;
        @Nullable
        final String expiry;
        @Nonnull
        final String id;
        @Nonnull
        final String masterID;
        @Nonnull
        final String subscriberID;
        @Nullable
        final String subscription;
        /**
         * Lazily filled caches for `toString` and `hashCode`; every data field is final, so a
         * value once computed stays correct for the object's life.
         */
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        /**
         * The four required values pass through `Utils.checkNotNull` with a message naming the
         * field, while `contentDetails`, `subscription` and `expiry` are stored as given, null
         * included.
         */
        public CreateContentandsubscription(@Nonnull String __typename, @Nonnull String id, @Nonnull String subscriberID, @Nonnull String masterID, @Nullable String contentDetails, @Nullable String subscription, @Nullable String expiry) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.subscriberID = Utils.checkNotNull(subscriberID, "subscriberID == null");
            this.masterID = Utils.checkNotNull(masterID, "masterID == null");
            this.contentDetails = contentDetails;
            this.subscription = subscription;
            this.expiry = expiry;
        }

        @Nonnull
        public String __typename() {
            return this.__typename;
        }

        @Nonnull
        public String id() {
            return this.id;
        }

        @Nonnull
        public String subscriberID() {
            return this.subscriberID;
        }

        @Nonnull
        public String masterID() {
            return this.masterID;
        }

        @Nullable
        public String contentDetails() {
            return this.contentDetails;
        }

        @Nullable
        public String subscription() {
            return this.subscription;
        }

        @Nullable
        public String expiry() {
            return this.expiry;
        }

        /**
         * A new marshaller is returned on each call; it writes all seven fields in
         * `$responseFields` order, using `writeCustom` for `contentDetails` because entry 4 is a
         * custom-type field.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override // com.apollographql.apollo.api.ResponseFieldMarshaller
                public void marshal(ResponseWriter writer) {
                    writer.writeString(CreateContentandsubscription.$responseFields[0], CreateContentandsubscription.this.__typename);
                    writer.writeString(CreateContentandsubscription.$responseFields[1], CreateContentandsubscription.this.id);
                    writer.writeString(CreateContentandsubscription.$responseFields[2], CreateContentandsubscription.this.subscriberID);
                    writer.writeString(CreateContentandsubscription.$responseFields[3], CreateContentandsubscription.this.masterID);
                    writer.writeCustom((ResponseField.CustomTypeField) CreateContentandsubscription.$responseFields[4], CreateContentandsubscription.this.contentDetails);
                    writer.writeString(CreateContentandsubscription.$responseFields[5], CreateContentandsubscription.this.subscription);
                    writer.writeString(CreateContentandsubscription.$responseFields[6], CreateContentandsubscription.this.expiry);
                }
            };
        }

        @Override // java.lang.Object
        public String toString() {
            // Built on the first call and reused afterwards; nullable fields appear as the text
            // "null" when unset.
            if (this.$toString == null) {
                this.$toString = "CreateContentandsubscription{__typename=" + this.__typename + ", id=" + this.id + ", subscriberID=" + this.subscriberID + ", masterID=" + this.masterID + ", contentDetails=" + this.contentDetails + ", subscription=" + this.subscription + ", expiry=" + this.expiry + "}";
            }
            return this.$toString;
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateContentandsubscription) {
                CreateContentandsubscription that = (CreateContentandsubscription) o;
                // Required fields are compared directly because the constructor stored them only
                // after the null check; each nullable field matches when both sides are null or
                // when `equals` holds.
                return this.__typename.equals(that.__typename) && this.id.equals(that.id) && this.subscriberID.equals(that.subscriberID) && this.masterID.equals(that.masterID) && (this.contentDetails != null ? this.contentDetails.equals(that.contentDetails) : that.contentDetails == null) && (this.subscription != null ? this.subscription.equals(that.subscription) : that.subscription == null) && (this.expiry != null ? this.expiry.equals(that.expiry) : that.expiry == null);
            }
            return false;
        }

        @Override // java.lang.Object
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Starts from the `__typename` hash XOR 1000003, then for each later field
                // multiplies by 1000003 and XORs in that field's hash, with a null field
                // contributing 0; int overflow simply wraps.
                int result = (((((((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.subscriberID.hashCode()) * 1000003) ^ this.masterID.hashCode()) * 1000003) ^ (this.contentDetails == null ? 0 : this.contentDetails.hashCode())) * 1000003) ^ (this.subscription == null ? 0 : this.subscription.hashCode())) * 1000003;
                // `expiry` is folded in last, outside the multiplication chain, so its hash is
                // XORed onto the final product.
                this.$hashCode = (this.expiry == null ? 0 : this.expiry.hashCode()) ^ result;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CreateContentandsubscription> {
            @Override // com.apollographql.apollo.api.ResponseFieldMapper
            public CreateContentandsubscription map(ResponseReader reader) {
                // Readers are called in constructor-parameter order, which equals
                // `$responseFields` order; `readCustomType` yields an `Object`, hence the cast of
                // the AWSJSON value to `String`.
                return new CreateContentandsubscription(reader.readString($responseFields[0]), reader.readString($responseFields[1]), reader.readString($responseFields[2]), reader.readString($responseFields[3]), (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]), reader.readString($responseFields[5]), reader.readString($responseFields[6]));
            }
        }
    }

    /**
     * Root of the response: one optional object under the field `createContentandsubscription`.
     */
    public static class Data implements Operation.Data {
        @Nullable
        final CreateContentandsubscription createContentandsubscription;
        /**
         * The argument map records that the field's "input" argument comes from the variable named
         * "input", matching `$input` in the document; the true flag marks the object itself as
         * optional.
         */
        static final ResponseField[] $responseFields = {ResponseField.forObject("createContentandsubscription", "createContentandsubscription", new UnmodifiableMapBuilder(1).put("input", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "input").build()).build(), true, Collections.emptyList())};
        private volatile String $toString;
        private volatile int $hashCode;
        private volatile boolean $hashCodeMemoized;

        public Data(@Nullable CreateContentandsubscription createContentandsubscription) {
            this.createContentandsubscription = createContentandsubscription;
        }

        @Nullable
        public CreateContentandsubscription createContentandsubscription() {
            return this.createContentandsubscription;
        }

        @Override // com.apollographql.apollo.api.Operation.Data
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override // com.apollographql.apollo.api.ResponseFieldMarshaller
                public void marshal(ResponseWriter writer) {
                    // When there is no result object, null is written in place of a nested
                    // marshaller.
                    writer.writeObject(Data.$responseFields[0], Data.this.createContentandsubscription != null ? Data.this.createContentandsubscription.marshaller() : null);
                }
            };
        }

        @Override // java.lang.Object
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{createContentandsubscription=" + this.createContentandsubscription + "}";
            }
            return this.$toString;
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two instances are equal when both hold null, or when their nested objects
                // compare equal field by field.
                return this.createContentandsubscription == null ? that.createContentandsubscription == null : this.createContentandsubscription.equals(that.createContentandsubscription);
            }
            return false;
        }

        @Override // java.lang.Object
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Worked example: with a null result this gives 0 ^ 1000003 = 1000003; otherwise
                // the nested object's memoized hash is XORed with 1000003.
                this.$hashCode = (this.createContentandsubscription == null ? 0 : this.createContentandsubscription.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per `Data.Mapper` and reused for every nested object that mapper reads.
             */
            final CreateContentandsubscription.Mapper createContentandsubscriptionFieldMapper = new CreateContentandsubscription.Mapper();

            @Override // com.apollographql.apollo.api.ResponseFieldMapper
            public Data map(ResponseReader reader) {
                // `readObject` supplies a reader scoped to the nested object, and the callback
                // passes it straight to the field mapper.
                return new Data(reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateContentandsubscription>() {
                    @Override // com.apollographql.apollo.api.ResponseReader.ObjectReader
                    public CreateContentandsubscription read(ResponseReader reader2) {
                        return Mapper.this.createContentandsubscriptionFieldMapper.map(reader2);
                    }
                }));
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Holds only the single key "input", pointing at the same object as the field below;
         * `transient` keeps it out of Java serialization, and `LinkedHashMap` keeps insertion
         * order.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();
        @Nonnull
        private final CreateContentandsubscriptionInput input;

        /**
         * Package-private and without its own null check: the only caller shown is the mutation
         * constructor, which checks the input first.
         */
        Variables(@Nonnull CreateContentandsubscriptionInput input) {
            this.input = input;
            this.valueMap.put("input", input);
        }

        @Nonnull
        public CreateContentandsubscriptionInput input() {
            return this.input;
        }

        @Override // com.apollographql.apollo.api.Operation.Variables
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or replace variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override // com.apollographql.apollo.api.Operation.Variables
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override // com.apollographql.apollo.api.InputFieldMarshaller
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the variable under the name "input", the same as `$input` in the
                    // document, and delegates the object's own fields to the input's marshaller.
                    writer.writeObject("input", Variables.this.input.marshaller());
                }
            };
        }
    }

    /**
     * `input` stays null until set, so `build()` is where a missing input is detected.
     */
    public static final class Builder {
        @Nonnull
        private CreateContentandsubscriptionInput input;

        Builder() {
        }

        /**
         * Returns this builder for chaining; calling it again replaces the earlier value.
         */
        public Builder input(@Nonnull CreateContentandsubscriptionInput input) {
            this.input = input;
            return this;
        }

        public CreateContentandsubscriptionMutation build() {
            Utils.checkNotNull(this.input, "input == null");
            return new CreateContentandsubscriptionMutation(this.input);
        }
    }

    /**
     * Checks the input before wrapping it, so `Variables` never receives null from this path.
     */
    public CreateContentandsubscriptionMutation(@Nonnull CreateContentandsubscriptionInput input) {
        Utils.checkNotNull(input, "input == null");
        this.variables = new Variables(input);
    }

    @Override // com.apollographql.apollo.api.Operation
    public String operationId() {
        // Returns the same fixed identifier string on every call; it does not depend on the
        // variables.
        return "fc1189026fcf3c4dd84298fa3c2dcfdfe58e5a01c84d2cc3f17c6f7b675d9bed";
    }

    @Override // com.apollographql.apollo.api.Operation
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data and the wrapped type are the same type parameter here, so the data is returned
     * unchanged.
     */
    @Override // com.apollographql.apollo.api.Operation
    public Data wrapData(Data data) {
        return data;
    }

    @Override // com.apollographql.apollo.api.Operation
    public Variables variables() {
        return this.variables;
    }

    @Override // com.apollographql.apollo.api.Operation
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call yields a fresh mapper, with its own nested
        // `CreateContentandsubscription.Mapper`.
        return new Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override // com.apollographql.apollo.api.Operation
    public OperationName name() {
        return OPERATION_NAME;
    }
}
