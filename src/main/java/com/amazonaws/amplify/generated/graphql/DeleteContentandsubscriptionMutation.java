/*
 * Defines a GraphQL mutation for the Apollo client that sends one required input object to a
 * delete operation and turns the returned record into immutable value objects. The input is passed
 * to the constructor or to the Builder, and Variables wraps it; its marshaller writes the input
 * under the variable name "input". Data.Mapper reads the response and hands the nested object to
 * DeleteContentandsubscription.Mapper. Each value class can also write itself back out through a
 * marshaller built on the same static response-field tables. The readers and writers address those
 * tables by index, so field order must stay the same everywhere.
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
import type.DeleteContentandsubscriptionInput;

public final class DeleteContentandsubscriptionMutation implements Mutation<DeleteContentandsubscriptionMutation.Data, DeleteContentandsubscriptionMutation.Data, DeleteContentandsubscriptionMutation.Variables> {
  /**
   * The selection lists seven fields in the same order as the nested $responseFields table, and
   * the mapper reads them by position, so a field added here or moved needs matching changes in
   * that table, the marshaller and the mapper.
   */
  public static final String OPERATION_DEFINITION = "mutation DeleteContentandsubscription($input: DeleteContentandsubscriptionInput!) {\n"
      + "  deleteContentandsubscription(input: $input) {\n"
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
   * A single shared instance returned by name(); its value matches the operation name declared in
   * the query text.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeleteContentandsubscription";
    }
  };

  private final DeleteContentandsubscriptionMutation.Variables variables;

  /**
   * Rejects a null input here, so variables always wraps a non-null input whether the caller comes
   * through this constructor or through Builder.build.
   */
  public DeleteContentandsubscriptionMutation(@Nonnull DeleteContentandsubscriptionInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new DeleteContentandsubscriptionMutation.Variables(input);
  }

  @Override
  public DeleteContentandsubscriptionMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DeleteContentandsubscriptionMutation.Data> responseFieldMapper() {
    // Each call returns a new mapper, which holds only its nested field mapper and no per-response
    // state.
    return new DeleteContentandsubscriptionMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return "cde0679d39518d209a0529d1a42090ffbfba28aeca5f7278ca6208586aadb05b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DeleteContentandsubscriptionMutation.Data wrapData(DeleteContentandsubscriptionMutation.Data data) {
    // The parsed Data is returned unchanged, which is why the first two type parameters of
    // Mutation are both Data.
    return data;
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Marked transient, so Java serialization skips it; it holds exactly one entry, "input", which
     * mirrors the input field set in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final DeleteContentandsubscriptionInput input;

    Variables(@Nonnull DeleteContentandsubscriptionInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    @Nonnull
    public DeleteContentandsubscriptionInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so a put or remove through the returned map throws
      // UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The name "input" must match the $input variable in the query text; the input type's
          // own marshaller writes the nested fields.
          writer.writeObject("input", Variables.this.input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deleteContentandsubscription", "deleteContentandsubscription", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final DeleteContentandsubscription deleteContentandsubscription;

    /**
     * Lazily built cache; volatile makes a stored string visible to other threads, and two racing
     * threads each build the same text from final fields.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid computed hash and cannot by itself mean "not
     * computed yet".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable DeleteContentandsubscription deleteContentandsubscription) {
      this.deleteContentandsubscription = deleteContentandsubscription;
    }

    @Nullable
    public DeleteContentandsubscription deleteContentandsubscription() {
      return this.deleteContentandsubscription;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null nested object is written as an explicit null for the field rather than being
          // skipped.
          writer.writeObject($responseFields[0], deleteContentandsubscription != null ? deleteContentandsubscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deleteContentandsubscription=" + deleteContentandsubscription
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteContentandsubscriptionMutation.Data) {
        DeleteContentandsubscriptionMutation.Data that = (DeleteContentandsubscriptionMutation.Data) o;
        return ((this.deleteContentandsubscription == null) ? (that.deleteContentandsubscription == null) : this.deleteContentandsubscription.equals(that.deleteContentandsubscription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Same multiply-then-XOR scheme as the nested class; with a null field the result is 1 *
        // 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (deleteContentandsubscription == null) ? 0 : deleteContentandsubscription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DeleteContentandsubscriptionMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for every response it maps.
       */
      final DeleteContentandsubscription.Mapper deleteContentandsubscriptionFieldMapper = new DeleteContentandsubscription.Mapper();

      @Override
      public DeleteContentandsubscriptionMutation.Data map(ResponseReader reader) {
        // The field is nullable, so the value read here may be null, and Data accepts that.
        final DeleteContentandsubscription deleteContentandsubscription = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteContentandsubscription>() {
          @Override
          public DeleteContentandsubscription read(ResponseReader reader) {
            return deleteContentandsubscriptionFieldMapper.map(reader);
          }
        });
        return new DeleteContentandsubscriptionMutation.Data(deleteContentandsubscription);
      }
    }
  }

  public static class DeleteContentandsubscription {
    /**
     * Array order fixes the indexes used below: 0 __typename, 1 id, 2 subscriberID, 3 masterID, 4
     * contentDetails, 5 subscription, 6 expiry. Index 4 is an AWSJSON custom type, so both the
     * marshaller and the mapper cast it to CustomTypeField.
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

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nonnull
    final String subscriberID;

    @Nonnull
    final String masterID;

    @Nullable
    final String contentDetails;

    @Nullable
    final String subscription;

    @Nullable
    final String expiry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public DeleteContentandsubscription(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String subscriberID, @Nonnull String masterID, @Nullable String contentDetails,
        @Nullable String subscription, @Nullable String expiry) {
      // checkNotNull returns its argument, so each required value is checked and assigned in one
      // step; a response missing any of these four fields makes construction fail.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.subscriberID = Utils.checkNotNull(subscriberID, "subscriberID == null");
      this.masterID = Utils.checkNotNull(masterID, "masterID == null");
      // The three optional fields are stored as given, null included.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeString($responseFields[2], subscriberID);
          writer.writeString($responseFields[3], masterID);
          // contentDetails goes through the custom-type path instead of writeString, and the cast
          // is needed because the table is typed as plain ResponseField.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], contentDetails);
          writer.writeString($responseFields[5], subscription);
          writer.writeString($responseFields[6], expiry);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // A null optional field appears as the text "null", for example "expiry=null".
        $toString = "DeleteContentandsubscription{"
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
      if (o instanceof DeleteContentandsubscription) {
        DeleteContentandsubscription that = (DeleteContentandsubscription) o;
        // The required fields are compared directly because the constructor guarantees they are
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
        int h = 1;
        // Seven rounds of multiplying by 1000003 and then XORing in a field hash, one round per
        // field in table order; a null optional field adds 0 in its round.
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

    public static final class Mapper implements ResponseFieldMapper<DeleteContentandsubscription> {
      @Override
      public DeleteContentandsubscription map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String subscriberID = reader.readString($responseFields[2]);
        final String masterID = reader.readString($responseFields[3]);
        // readCustomType returns Object, so the value read for this AWSJSON field must be a
        // String, or this line throws ClassCastException.
        final String contentDetails = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String subscription = reader.readString($responseFields[5]);
        final String expiry = reader.readString($responseFields[6]);
        // A required field missing from the response reaches the constructor as null and is
        // rejected there.
        return new DeleteContentandsubscription(__typename, id, subscriberID, masterID, contentDetails, subscription, expiry);
      }
    }
  }

  public static final class Builder {
    @Nonnull
    private DeleteContentandsubscriptionInput input;

    Builder() {
    }

    /**
     * No null check here, and it returns this so calls can be chained; validation waits until
     * build.
     */
    public Builder input(@Nonnull DeleteContentandsubscriptionInput input) {
      this.input = input;
      return this;
    }

    public DeleteContentandsubscriptionMutation build() {
      // Fails before the mutation is constructed, and the constructor then checks the same value
      // again.
      Utils.checkNotNull(input, "input == null");
      return new DeleteContentandsubscriptionMutation(input);
    }
  }
}
