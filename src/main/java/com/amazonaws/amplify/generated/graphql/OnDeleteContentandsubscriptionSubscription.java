/*
 * Describes one GraphQL subscription for the Apollo Android client: the operation text takes five
 * optional string arguments, and the response holds one nullable object with seven fields.
 * Arguments go in either through the constructor or through Builder, and are fixed in a Variables
 * instance that exposes them as an ordered map and writes them through an InputFieldMarshaller.
 * Incoming payloads flow through Data.Mapper, which hands the nested object to
 * OnDeleteContentandsubscription.Mapper; that mapper reads the fields by their index in
 * $responseFields. The marshallers write the fields back in that same order. Data and the nested
 * object are immutable and lazily cache their toString and hashCode values.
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

@SuppressWarnings("all")
public final class OnDeleteContentandsubscriptionSubscription implements Subscription<OnDeleteContentandsubscriptionSubscription.Data, OnDeleteContentandsubscriptionSubscription.Data, OnDeleteContentandsubscriptionSubscription.Variables> {
  /**
   * The variable names declared here must match the keys used in Variables.valueMap, the Variables
   * marshaller and the argument maps in Data.$responseFields, because the values are bound by
   * those names. The selection set lists the seven fields that
   * OnDeleteContentandsubscription.$responseFields reads, in the same order.
   */
  public static final String OPERATION_DEFINITION = "subscription OnDeleteContentandsubscription($id: String, $subscriberID: String, $masterID: String, $contentDetails: AWSJSON, $subscription: String) {\n"
      + "  onDeleteContentandsubscription(id: $id, subscriberID: $subscriberID, masterID: $masterID, contentDetails: $contentDetails, subscription: $subscription) {\n"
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
   * Refers to the same string as OPERATION_DEFINITION, so queryDocument returns the full
   * subscription text unchanged.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The name returned here matches the operation name written after the subscription keyword in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnDeleteContentandsubscription";
    }
  };

  /**
   * This is created once in the constructor and is the operation's only instance state, so each
   * operation object stands for one fixed set of arguments.
   */
  private final OnDeleteContentandsubscriptionSubscription.Variables variables;

  /**
   * Any of the five arguments may be null; they are passed to Variables unchanged and in this
   * order.
   */
  public OnDeleteContentandsubscriptionSubscription(@Nullable String id, @Nullable String subscriberID,
      @Nullable String masterID, @Nullable String contentDetails, @Nullable String subscription) {
    this.variables = new OnDeleteContentandsubscriptionSubscription.Variables(id, subscriberID, masterID, contentDetails, subscription);
  }

  @Override
  public String operationId() {
    // A fixed identifier string for this operation; it does not depend on the variables supplied.
    return "e57fb1c7a277c61e6d98ac5f2531aef85feeadb0c2e041f50f8cd945b264baff";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data serves as both the response type and the wrapped type in the Subscription type
   * parameters, so the identity return is enough.
   */
  @Override
  public OnDeleteContentandsubscriptionSubscription.Data wrapData(OnDeleteContentandsubscriptionSubscription.Data data) {
    return data;
  }

  @Override
  public OnDeleteContentandsubscriptionSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnDeleteContentandsubscriptionSubscription.Data> responseFieldMapper() {
    // A new mapper is returned on each call; it keeps only a reusable nested mapper and no
    // per-response state.
    return new OnDeleteContentandsubscriptionSubscription.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every builder field starts as null, so any argument that is never set reaches Variables as
   * null.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nullable String id;

    private @Nullable String subscriberID;

    private @Nullable String masterID;

    private @Nullable String contentDetails;

    private @Nullable String subscription;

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
     * Reads the builder's current values at call time, so repeated calls each produce a separate
     * operation, and later setter calls do not affect operations already built.
     */
    public OnDeleteContentandsubscriptionSubscription build() {
      return new OnDeleteContentandsubscriptionSubscription(id, subscriberID, masterID, contentDetails, subscription);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nullable String id;

    private final @Nullable String subscriberID;

    private final @Nullable String masterID;

    private final @Nullable String contentDetails;

    private final @Nullable String subscription;

    /**
     * The LinkedHashMap keeps insertion order and accepts null values, so all five keys are
     * present even when their values are null. The map is marked transient, so Java serialization
     * skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String id, @Nullable String subscriberID, @Nullable String masterID,
        @Nullable String contentDetails, @Nullable String subscription) {
      this.id = id;
      this.subscriberID = subscriberID;
      this.masterID = masterID;
      this.contentDetails = contentDetails;
      this.subscription = subscription;
      // The order of these puts fixes the iteration order of valueMap: id, subscriberID, masterID,
      // contentDetails, subscription.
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
      // Callers receive a read-only view, so they cannot change the variables through the map,
      // although the view still reflects the map it wraps.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // All five values are written every time, including nulls, in the same order used to fill
      // valueMap; contentDetails is written with writeString here, even though the operation
      // declares it as AWSJSON.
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

  public static class Data implements Operation.Data {
    /**
     * A single descriptor for the root field. Each of its five argument entries has kind
     * "Variable" and names the variable whose value is substituted when the request is built. The
     * true flag marks the field as nullable in the response.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onDeleteContentandsubscription", "onDeleteContentandsubscription", new UnmodifiableMapBuilder<String, Object>(5)
        .put("masterID", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "masterID")
        .build())
        .put("subscriberID", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "subscriberID")
        .build())
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
        .put("subscription", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "subscription")
        .build())
        .put("contentDetails", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "contentDetails")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the payload carries null for this field, which the nullable descriptor above
     * permits.
     */
    final @Nullable OnDeleteContentandsubscription onDeleteContentandsubscription;

    /**
     * Cached on first use; volatile makes a value computed on one thread visible to others. Two
     * threads racing here build equal strings, because every field they read is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable OnDeleteContentandsubscription onDeleteContentandsubscription) {
      this.onDeleteContentandsubscription = onDeleteContentandsubscription;
    }

    public @Nullable OnDeleteContentandsubscription onDeleteContentandsubscription() {
      return this.onDeleteContentandsubscription;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When the nested object is null, a null marshaller is passed, so the writer records the
          // field as null.
          writer.writeObject($responseFields[0], onDeleteContentandsubscription != null ? onDeleteContentandsubscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "onDeleteContentandsubscription=" + onDeleteContentandsubscription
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
        // A null-aware comparison: two Data objects with null payloads are equal.
        return ((this.onDeleteContentandsubscription == null) ? (that.onDeleteContentandsubscription == null) : this.onDeleteContentandsubscription.equals(that.onDeleteContentandsubscription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With one field the result is 1000003 XOR the payload's hash; for a null payload the hash
        // is exactly 1000003.
        int h = 1000003;
        h ^= (onDeleteContentandsubscription == null) ? 0 : onDeleteContentandsubscription.hashCode();
        // The hash is stored before the flag is set; a thread that sees the volatile flag as true
        // therefore also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every response it maps.
       */
      final OnDeleteContentandsubscription.Mapper onDeleteContentandsubscriptionFieldMapper = new OnDeleteContentandsubscription.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous reader hands the nested object's field reading to the shared nested
        // mapper.
        final OnDeleteContentandsubscription onDeleteContentandsubscription = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnDeleteContentandsubscription>() {
          @Override
          public OnDeleteContentandsubscription read(ResponseReader reader) {
            return onDeleteContentandsubscriptionFieldMapper.map(reader);
          }
        });
        return new Data(onDeleteContentandsubscription);
      }
    }
  }

  public static class OnDeleteContentandsubscription {
    /**
     * Both the marshaller and Mapper address fields by index in this array, so reordering it
     * changes what every index means. The first four entries are non-nullable (false) and the last
     * three nullable. contentDetails is the only custom-type field, tagged CustomType.AWSJSON, and
     * it is exposed as a String.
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

    public OnDeleteContentandsubscription(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String subscriberID, @Nonnull String masterID, @Nullable String contentDetails,
        @Nullable String subscription, @Nullable String expiry) {
      // Mapper passes through whatever readString returns, so a payload missing any of these four
      // values fails here with the given message instead of producing a partly empty object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.subscriberID = Utils.checkNotNull(subscriberID, "subscriberID == null");
      this.masterID = Utils.checkNotNull(masterID, "masterID == null");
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
     * Writes the seven values in index order, the same order in which Mapper reads them back.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeString($responseFields[2], subscriberID);
          writer.writeString($responseFields[3], masterID);
          // The cast is valid because index 4 was created with forCustomType; writeCustom needs
          // the CustomTypeField type.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], contentDetails);
          writer.writeString($responseFields[5], subscription);
          writer.writeString($responseFields[6], expiry);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "OnDeleteContentandsubscription{"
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
      if (o instanceof OnDeleteContentandsubscription) {
        OnDeleteContentandsubscription that = (OnDeleteContentandsubscription) o;
        // The first four fields are compared directly, because the constructor rejects null for
        // them; the last three use null-aware comparisons.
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
        // Starting from 1000003, each field's hash is XORed in, and the result is multiplied by
        // 1000003 before the next field; null fields contribute 0. For example, the first step
        // gives 1000003 ^ __typename.hashCode(). Integer overflow wraps silently, and there is no
        // multiply after the last field.
        int h = 1000003;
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
        // As in Data, the hash is stored before the volatile flag is set, so readers that see the
        // flag also see this value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<OnDeleteContentandsubscription> {
      @Override
      public OnDeleteContentandsubscription map(ResponseReader reader) {
        // Each read uses the same index as the matching write in marshaller, keeping the two
        // directions consistent.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String subscriberID = reader.readString($responseFields[2]);
        final String masterID = reader.readString($responseFields[3]);
        // The cast selects the custom-type descriptor, and the value read is assigned straight to
        // a String.
        final String contentDetails = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String subscription = reader.readString($responseFields[5]);
        final String expiry = reader.readString($responseFields[6]);
        // Construction enforces the non-null rule for the first four values read above.
        return new OnDeleteContentandsubscription(__typename, id, subscriberID, masterID, contentDetails, subscription, expiry);
      }
    }
  }
}
