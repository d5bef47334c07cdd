/*
 * Wraps one GraphQL update mutation for an Apollo client: the caller supplies an
 * UpdateContentandsubscriptionInput, which Variables stores and writes under the variable name
 * "input" when the request is sent with the fixed operation text. On the way back, Data.Mapper
 * reads the single top-level object field and hands its reader to
 * UpdateContentandsubscription.Mapper, which reads seven scalar fields by position into an
 * immutable value object. Both value classes can be written back out through their marshallers.
 * Both also compute toString and hashCode lazily and cache them in volatile fields.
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

import type.CustomType;
import type.UpdateContentandsubscriptionInput;

public final class UpdateContentandsubscriptionMutation implements Mutation<UpdateContentandsubscriptionMutation.Data, UpdateContentandsubscriptionMutation.Data, UpdateContentandsubscriptionMutation.Variables> {
  /**
   * The selection set must list the same fields as UpdateContentandsubscription.$responseFields,
   * because the mapper reads only what those descriptors name. A field added here without a
   * matching descriptor would arrive in the response but never be read.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdateContentandsubscription($input: UpdateContentandsubscriptionInput!) {\n"
      + "  updateContentandsubscription(input: $input) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    subscriberID\n"
      + "    masterID\n"
      + "    contentDetails\n"
      + "    subscription\n"
      + "    expiry\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance is enough because it holds no state and always reports the same name.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateContentandsubscription";
    }
  };

  /**
   * Set once in the constructor and final, so the input of a built mutation cannot be replaced.
   */
  private final UpdateContentandsubscriptionMutation.Variables variables;

  /**
   * A null input is rejected here even when the Builder has already checked it, so direct
   * construction is guarded too.
   */
  public UpdateContentandsubscriptionMutation(@Nonnull UpdateContentandsubscriptionInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new UpdateContentandsubscriptionMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Returns the same constant for every instance, whatever input was supplied.
    return "ec747c2311bb74385105a16204191ab67ff1bf16d6af99c5970900db38e32ee1";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateContentandsubscriptionMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateContentandsubscriptionMutation.Data> responseFieldMapper() {
    // A fresh mapper is returned on each call; it carries a nested mapper but no data from earlier
    // responses.
    return new UpdateContentandsubscriptionMutation.Data.Mapper();
  }

  @Override
  public UpdateContentandsubscriptionMutation.Data wrapData(UpdateContentandsubscriptionMutation.Data data) {
    // The raw and wrapped data types are the same class, so the argument is passed through
    // unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until input() is called; build() is the point where that is rejected.
     */
    private @Nonnull UpdateContentandsubscriptionInput input;

    Builder() {
    }

    /**
     * No null check here, so a null set now fails only later, in build().
     */
    public Builder input(@Nonnull UpdateContentandsubscriptionInput input) {
      this.input = input;
      return this;
    }

    public UpdateContentandsubscriptionMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new UpdateContentandsubscriptionMutation(input);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map binds the GraphQL argument "input" to the variable named "input", matching
     * $input in OPERATION_DEFINITION. The true flag marks the field as optional, so a null result
     * object is allowed.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateContentandsubscription", "updateContentandsubscription", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for the mutation field.
     */
    final @Nullable UpdateContentandsubscription updateContentandsubscription;

    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legal hash. Without it, a hash that came out 0
     * would be recomputed on every call. Two threads may both compute the hash, but they store the
     * same number.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateContentandsubscription updateContentandsubscription) {
      this.updateContentandsubscription = updateContentandsubscription;
    }

    public @Nullable UpdateContentandsubscription updateContentandsubscription() {
      return this.updateContentandsubscription;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null marshaller rather than calling marshaller() on null.
          writer.writeObject($responseFields[0], updateContentandsubscription != null ? updateContentandsubscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused; every field is final, so the cached text cannot go stale.
      if ($toString == null) {
        $toString = "Data{"
          + "updateContentandsubscription=" + updateContentandsubscription
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateContentandsubscriptionMutation.Data) {
        UpdateContentandsubscriptionMutation.Data that = (UpdateContentandsubscriptionMutation.Data) o;
        // Two Data objects that both hold a null child compare equal.
        return ((this.updateContentandsubscription == null) ? (that.updateContentandsubscription == null) : this.updateContentandsubscription.equals(that.updateContentandsubscription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null child: h = 1 * 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (updateContentandsubscription == null) ? 0 : updateContentandsubscription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateContentandsubscriptionMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final UpdateContentandsubscription.Mapper updateContentandsubscriptionFieldMapper = new UpdateContentandsubscription.Mapper();

      @Override
      public UpdateContentandsubscriptionMutation.Data map(ResponseReader reader) {
        final UpdateContentandsubscription updateContentandsubscription = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateContentandsubscription>() {
          @Override
          public UpdateContentandsubscription read(ResponseReader reader) {
            return updateContentandsubscriptionFieldMapper.map(reader);
          }
        });
        return new UpdateContentandsubscriptionMutation.Data(updateContentandsubscription);
      }
    }
  }

  public static class UpdateContentandsubscription {
    /**
     * The marshaller and the Mapper index this array by position 0 to 6, so any reordering must be
     * made in both places. The first four descriptors are required (false) and the last three
     * optional (true). contentDetails is declared as the AWSJSON custom scalar but is held as a
     * String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subscriberID", "subscriberID", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("masterID", "masterID", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("contentDetails", "contentDetails", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subscription", "subscription", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("expiry", "expiry", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nonnull String subscriberID;

    final @Nonnull String masterID;

    final @Nullable String contentDetails;

    final @Nullable String subscription;

    final @Nullable String expiry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public UpdateContentandsubscription(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String subscriberID, @Nonnull String masterID, @Nullable String contentDetails,
        @Nullable String subscription, @Nullable String expiry) {
      // The four required fields throw on null, so a response that lacks one fails at construction
      // instead of producing a partial object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.subscriberID = Utils.checkNotNull(subscriberID, "subscriberID == null");
      this.masterID = Utils.checkNotNull(masterID, "masterID == null");
      // The optional fields are stored as given, null included.
      this.contentDetails = contentDetails;
      this.subscription = subscription;
      this.expiry = expiry;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nonnull String subscriberID() {
      return this.subscriberID;
    }

    public @Nonnull String masterID() {
      return this.masterID;
    }

    public @Nullable String contentDetails() {
      return this.contentDetails;
    }

    public @Nullable String subscription() {
      return this.subscription;
    }

    public @Nullable String expiry() {
      return this.expiry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeString($responseFields[2], subscriberID);
          writer.writeString($responseFields[3], masterID);
          // The cast is needed because writeCustom takes a CustomTypeField, which only the
          // forCustomType descriptor at index 4 provides. Moving that descriptor would make this
          // cast throw ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], contentDetails);
          writer.writeString($responseFields[5], subscription);
          writer.writeString($responseFields[6], expiry);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Nulls in the optional fields print as "null" through string concatenation.
        $toString = "UpdateContentandsubscription{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "subscriberID=" + subscriberID + ", "
          + "masterID=" + masterID + ", "
          + "contentDetails=" + contentDetails + ", "
          + "subscription=" + subscription + ", "
          + "expiry=" + expiry
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateContentandsubscription) {
        UpdateContentandsubscription that = (UpdateContentandsubscription) o;
        // Required fields are compared directly because the constructor guarantees they are
        // non-null; the optional ones use a null-safe comparison.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.subscriberID.equals(that.subscriberID)
         && this.masterID.equals(that.masterID)
         && ((this.contentDetails == null) ? (that.contentDetails == null) : this.contentDetails.equals(that.contentDetails))
         && ((this.subscription == null) ? (that.subscription == null) : this.subscription.equals(that.subscription))
         && ((this.expiry == null) ? (that.expiry == null) : this.expiry.equals(that.expiry));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For each of the seven fields in turn, multiply by 1000003 and then XOR in the field's
        // hash, using 0 for a null field. Overflow wraps as normal Java int arithmetic, so order
        // matters: swapping the values of two fields usually changes the result.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= subscriberID.hashCode();
        h *= 1000003;
        h ^= masterID.hashCode();
        h *= 1000003;
        h ^= (contentDetails == null) ? 0 : contentDetails.hashCode();
        h *= 1000003;
        h ^= (subscription == null) ? 0 : subscription.hashCode();
        h *= 1000003;
        h ^= (expiry == null) ? 0 : expiry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateContentandsubscription> {
      @Override
      public UpdateContentandsubscription map(ResponseReader reader) {
        // Fields are read in descriptor order. A null returned for any of the first four reads is
        // rejected by the constructor's checks.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String subscriberID = reader.readString($responseFields[2]);
        final String masterID = reader.readString($responseFields[3]);
        // The same cast as in the marshaller is needed because readCustomType requires a
        // CustomTypeField descriptor.
        final String contentDetails = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String subscription = reader.readString($responseFields[5]);
        final String expiry = reader.readString($responseFields[6]);
        return new UpdateContentandsubscription(__typename, id, subscriberID, masterID, contentDetails, subscription, expiry);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull UpdateContentandsubscriptionInput input;

    /**
     * Transient, so Java serialization leaves it out. The LinkedHashMap keeps keys in insertion
     * order, though only the key "input" is ever added.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull UpdateContentandsubscriptionInput input) {
      this.input = input;
      // The key must match the $input variable name in OPERATION_DEFINITION.
      this.valueMap.put("input", input);
    }

    public @Nonnull UpdateContentandsubscriptionInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; writing through it throws UnsupportedOperationException,
      // while the backing map itself is never changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input object under "input", the name that both the operation text and the
          // variableName entry in Data.$responseFields refer to. Renaming it in one place only
          // would leave the variable unbound.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }
}
