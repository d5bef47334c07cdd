/*
 * Defines a GraphQL subscription for the Apollo client: the operation text, its five optional
 * string variables, and the typed model for each event it delivers. A caller builds an instance
 * through builder() or the constructor, which packs the arguments into a Variables object. Apollo
 * sends queryDocument() with the values that Variables.marshaller() writes. Each incoming event is
 * parsed by Data.Mapper, which reads the single object field and hands it to
 * OnCreateContentandsubscription.Mapper for its seven fields. The response classes are immutable
 * and cache toString and hashCode lazily, and their marshallers write the same fields back in
 * $responseFields order.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

public final class OnCreateContentandsubscriptionSubscription implements Subscription<OnCreateContentandsubscriptionSubscription.Data, OnCreateContentandsubscriptionSubscription.Data, OnCreateContentandsubscriptionSubscription.Variables> {
  /**
   * The selection set here must line up with OnCreateContentandsubscription.$responseFields.
   * Adding or removing a selected field means changing that array and every index into it in the
   * marshaller and Mapper.
   */
  public static final String OPERATION_DEFINITION = "subscription OnCreateContentandsubscription($id: String, $subscriberID: String, $masterID: String, $contentDetails: AWSJSON, $subscription: String) {\n"
      + "  onCreateContentandsubscription(id: $id, subscriberID: $subscriberID, masterID: $masterID, contentDetails: $contentDetails, subscription: $subscription) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    subscriberID\n"
      + "    masterID\n"
      + "    contentDetails\n"
      + "    subscription\n"
      + "    expiry\n"
      + "  }\n"
      + "}";

  /**
   * The same string as OPERATION_DEFINITION, and the one that queryDocument() returns.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance serves every call to name(). The returned name matches the operation name
   * inside OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnCreateContentandsubscription";
    }
  };

  /**
   * Set only in the constructor and never replaced, so other argument values need a new operation
   * object.
   */
  private final OnCreateContentandsubscriptionSubscription.Variables variables;

  /**
   * Every argument may be null. A null still becomes an entry in valueMap and is still passed to
   * writeString by the marshaller.
   */
  public OnCreateContentandsubscriptionSubscription(@Nullable String id,
      @Nullable String subscriberID, @Nullable String masterID, @Nullable String contentDetails,
      @Nullable String subscription) {
    variables = new OnCreateContentandsubscriptionSubscription.Variables(id, subscriberID, masterID, contentDetails, subscription);
  }

  @Override
  public OnCreateContentandsubscriptionSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnCreateContentandsubscriptionSubscription.Data> responseFieldMapper() {
    // Returns a new mapper on each call. The mapper keeps only its nested mapper and no
    // per-response state.
    return new OnCreateContentandsubscriptionSubscription.Data.Mapper();
  }

  /**
   * The returned builder starts with all five variables null.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    return "d2804e585e3a50073a141354ab3243ffc6e6434a091e6841de4206ba05e2e947";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the parsed type and the wrapped type, so parsed data is returned unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Fields left unset stay null, so build() with no setter calls yields an operation whose five
   * variables are all null.
   */
  public static final class Builder {
    private @Nullable String id;

    private @Nullable String subscriberID;

    private @Nullable String masterID;

    private @Nullable String contentDetails;

    private @Nullable String subscription;

    /**
     * Package-private, so outside code obtains a builder only through builder().
     */
    Builder() {
    }

    public Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    public Builder subscriberID(@Nullable String subscriberID) {
      this.subscriberID = subscriberID;
      return this;
    }

    public Builder masterID(@Nullable String masterID) {
      this.masterID = masterID;
      return this;
    }

    public Builder contentDetails(@Nullable String contentDetails) {
      this.contentDetails = contentDetails;
      return this;
    }

    public Builder subscription(@Nullable String subscription) {
      this.subscription = subscription;
      return this;
    }

    /**
     * May be called repeatedly. Each call creates a new operation from the builder's current
     * values, and later setter calls do not affect operations already built.
     */
    public OnCreateContentandsubscriptionSubscription build() {
      return new OnCreateContentandsubscriptionSubscription(id, subscriberID, masterID, contentDetails, subscription);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nullable String id;

    private final @Nullable String subscriberID;

    private final @Nullable String masterID;

    private final @Nullable String contentDetails;

    private final @Nullable String subscription;

    /**
     * A LinkedHashMap keeps keys in the order the constructor inserts them. The map always holds
     * all five keys, with null values for variables that were not given. transient keeps it out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String id, @Nullable String subscriberID, @Nullable String masterID,
        @Nullable String contentDetails, @Nullable String subscription) {
      this.id = id;
      this.subscriberID = subscriberID;
      this.masterID = masterID;
      this.contentDetails = contentDetails;
      this.subscription = subscription;
      // Keys are the variable names from the operation text, without the leading $.
      this.valueMap.put("id", id);
      this.valueMap.put("subscriberID", subscriberID);
      this.valueMap.put("masterID", masterID);
      this.valueMap.put("contentDetails", contentDetails);
      this.valueMap.put("subscription", subscription);
    }

    public @Nullable String id() {
      return id;
    }

    public @Nullable String subscriberID() {
      return subscriberID;
    }

    public @Nullable String masterID() {
      return masterID;
    }

    public @Nullable String contentDetails() {
      return contentDetails;
    }

    public @Nullable String subscription() {
      return subscription;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the internal map, so callers cannot add, remove or replace
      // variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes every variable by its operation name and in the same order as valueMap.
      // contentDetails is carried as a plain String like the others, even though the operation
      // declares it AWSJSON.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
          writer.writeString("subscriberID", subscriberID);
          writer.writeString("masterID", masterID);
          writer.writeString("contentDetails", contentDetails);
          writer.writeString("subscription", subscription);
        }
      };
    }
  }

  public static class OnCreateContentandsubscription {
    /**
     * The marshaller and Mapper address these entries by index from 0 to 6, so their order is part
     * of the contract. The fourth argument marks optionality: the first four fields are required
     * and the last three may be null. contentDetails is built with forCustomType, which is why it
     * goes through writeCustom and readCustomType.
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

    /**
     * Built on the first toString() call and reused afterwards. It is volatile so a cached value
     * is visible across threads, and a race can only build the same text twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * The hash needs a separate flag because a computed hash could be 0, which would otherwise
     * look like "not yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public OnCreateContentandsubscription(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String subscriberID, @Nonnull String masterID, @Nullable String contentDetails,
        @Nullable String subscription, @Nullable String expiry) {
      // A required field that comes back null makes the constructor throw with the given message,
      // so no instance exists with a null __typename, id, subscriberID or masterID.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.subscriberID = Utils.checkNotNull(subscriberID, "subscriberID == null");
      this.masterID = Utils.checkNotNull(masterID, "masterID == null");
      // The three optional fields are stored as given, null included.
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

    /**
     * Writes the fields in the same index order that Mapper.map reads them, using each field's
     * ResponseField for its response name.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeString($responseFields[2], subscriberID);
          writer.writeString($responseFields[3], masterID);
          // The cast is needed because writeCustom takes a CustomTypeField, and index 4 was
          // created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], contentDetails);
          writer.writeString($responseFields[5], subscription);
          writer.writeString($responseFields[6], expiry);
        }
      };
    }

    @Override
    public String toString() {
      // The text is built only once, and it cannot go stale because every field is final.
      if ($toString == null) {
        $toString = "OnCreateContentandsubscription{"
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
      if (o instanceof OnCreateContentandsubscription) {
        OnCreateContentandsubscription that = (OnCreateContentandsubscription) o;
        // Required fields are compared with equals directly because the constructor rules out
        // null. Optional fields use null-aware checks, so two nulls count as equal.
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
      // For each field in declaration order, h is multiplied by 1000003 and then XORed with that
      // field's hash, using 0 for null. This matches equals, which compares the same seven fields.
      if (!$hashCodeMemoized) {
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

    /**
     * Reads each field through its ResponseField descriptor, then relies on the constructor to
     * reject a missing required field.
     */
    public static final class Mapper implements ResponseFieldMapper<OnCreateContentandsubscription> {
      @Override
      public OnCreateContentandsubscription map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String subscriberID = reader.readString($responseFields[2]);
        final String masterID = reader.readString($responseFields[3]);
        // The cast selects the custom-type read for the AWSJSON field, and the result is kept as a
        // String.
        final String contentDetails = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String subscription = reader.readString($responseFields[5]);
        final String expiry = reader.readString($responseFields[6]);
        return new OnCreateContentandsubscription(__typename, id, subscriberID, masterID, contentDetails, subscription, expiry);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The one field is a nullable object (true). Its argument map links each server argument to
     * the operation variable of the same name through kind "Variable", so argument values come
     * from Variables. The builder size 5 matches the five entries.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onCreateContentandsubscription", "onCreateContentandsubscription", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(5)
        .put("masterID", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
          .put("kind", "Variable")
          .put("variableName", "masterID")
        .build())
        .put("subscriberID", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
          .put("kind", "Variable")
          .put("variableName", "subscriberID")
        .build())
        .put("id", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
        .put("subscription", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
          .put("kind", "Variable")
          .put("variableName", "subscription")
        .build())
        .put("contentDetails", new UnmodifiableMapBuilder<java.lang.String, java.lang.Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contentDetails")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the event carries no object for this field, which $responseFields allows.
     */
    final @Nullable OnCreateContentandsubscription onCreateContentandsubscription;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable OnCreateContentandsubscription onCreateContentandsubscription) {
      this.onCreateContentandsubscription = onCreateContentandsubscription;
    }

    public @Nullable OnCreateContentandsubscription onCreateContentandsubscription() {
      return this.onCreateContentandsubscription;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null inner object is written as null, so marshaller() is never called on null.
          writer.writeObject($responseFields[0], onCreateContentandsubscription != null ? onCreateContentandsubscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "onCreateContentandsubscription=" + onCreateContentandsubscription
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.onCreateContentandsubscription == null) ? (that.onCreateContentandsubscription == null) : this.onCreateContentandsubscription.equals(that.onCreateContentandsubscription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null inner object, h becomes 1 × 1000003 XOR 0, which is 1000003. With an inner
        // hash of 5 it becomes 1000003 XOR 5, which is 1000006.
        int h = 1;
        h *= 1000003;
        h ^= (onCreateContentandsubscription == null) ? 0 : onCreateContentandsubscription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused by every map() call.
       */
      final OnCreateContentandsubscription.Mapper onCreateContentandsubscriptionFieldMapper = new OnCreateContentandsubscription.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader passes the nested reader to the inner mapper, which builds the object
        // from that nested reader's fields.
        final OnCreateContentandsubscription onCreateContentandsubscription = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnCreateContentandsubscription>() {
          @Override
          public OnCreateContentandsubscription read(ResponseReader reader) {
            return onCreateContentandsubscriptionFieldMapper.map(reader);
          }
        });
        // The returned Data may hold a null inner object when readObject yields none.
        return new Data(onCreateContentandsubscription);
      }
    }
  }
}
