/*
 * Defines a GraphQL subscription for update events on a contentandsubscription record, filtered by
 * five optional string variables, for use with the Apollo client API. A caller builds the
 * operation through builder() or the constructor, and the values land in an immutable Variables
 * object. That object both exposes them as a name-to-value map and writes them through an
 * InputFieldMarshaller. Each incoming event is read by Data.Mapper, which reads the single
 * top-level object and hands it to OnUpdateContentandsubscription.Mapper to read seven scalar
 * fields by index from that class's $responseFields. The resulting value objects are immutable and
 * cache their toString and hashCode, which stays correct because every field they use is final.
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

public final class OnUpdateContentandsubscriptionSubscription implements Subscription<OnUpdateContentandsubscriptionSubscription.Data, OnUpdateContentandsubscriptionSubscription.Data, OnUpdateContentandsubscriptionSubscription.Variables> {
  /**
   * The variable names declared here must match the keys that Variables puts in its map and writes
   * in its marshaller. They must also match the variableName entries in Data.$responseFields, or
   * the arguments will not bind to the supplied values.
   */
  public static final String OPERATION_DEFINITION = "subscription OnUpdateContentandsubscription($id: String, $subscriberID: String, $masterID: String, $contentDetails: AWSJSON, $subscription: String) {\n"
      + "  onUpdateContentandsubscription(id: $id, subscriberID: $subscriberID, masterID: $masterID, contentDetails: $contentDetails, subscription: $subscription) {\n"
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
   * Both constants hold the same text, and queryDocument() returns this one.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnUpdateContentandsubscription";
    }
  };

  private final OnUpdateContentandsubscriptionSubscription.Variables variables;

  public OnUpdateContentandsubscriptionSubscription(@Nullable String id,
      @Nullable String subscriberID, @Nullable String masterID,
      @Nullable String contentDetails, @Nullable String subscription) {
    // The arguments are copied straight into Variables with no checks, so any of them may be null.
    this.variables = new OnUpdateContentandsubscriptionSubscription.Variables(id, subscriberID, masterID, contentDetails, subscription);
  }

  @Override
  public String operationId() {
    // Returns a fixed string that is the same for every instance, whatever variables it was built
    // with.
    return "dcbea08263f01dbd6298f769e6cc1874cfdb43c16df3a628762d7fe761d384bd";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OnUpdateContentandsubscriptionSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnUpdateContentandsubscriptionSubscription.Data> responseFieldMapper() {
    // A new mapper is returned on each call, so no reading state is shared between responses.
    return new OnUpdateContentandsubscriptionSubscription.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped type parameter of this operation, so the response
    // object is passed through unchanged.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every field starts as null, and build() passes whatever was not set as a null variable. The
   * constructor is package-private, so code outside the package gets a Builder only through
   * builder().
   */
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
     * Each call makes a new operation from the current values, so one builder can produce several
     * operations, and later setter calls do not change operations already built.
     */
    public OnUpdateContentandsubscriptionSubscription build() {
      return new OnUpdateContentandsubscriptionSubscription(id, subscriberID, masterID, contentDetails, subscription);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nullable String id;

    private final @Nullable String subscriberID;

    private final @Nullable String masterID;

    private final @Nullable String contentDetails;

    private final @Nullable String subscription;

    /**
     * The map is filled once in the constructor and never changed. LinkedHashMap keeps the
     * insertion order id, subscriberID, masterID, contentDetails, subscription, and it holds null
     * values as real entries. Because the field is transient, Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String id, @Nullable String subscriberID,
        @Nullable String masterID, @Nullable String contentDetails,
        @Nullable String subscription) {
      this.id = id;
      this.subscriberID = subscriberID;
      this.masterID = masterID;
      this.contentDetails = contentDetails;
      this.subscription = subscription;
      // The five keys are always present, even when their value is null. For example, new
      // Variables(null, "s1", null, null, null) yields a map of five entries in which only
      // subscriberID is non-null.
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
      // The caller gets a read-only view of the internal map rather than a copy, so any attempt to
      // put into it throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // All five values go out through writeString. That includes contentDetails, which the
          // operation declares as AWSJSON, so the caller supplies it as text.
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
     * The list holds one object field whose argument map binds each argument to a variable
     * reference ({kind: Variable, variableName: ...}). That way the values come from Variables at
     * run time and are not fixed here. The true flag marks the object as optional, which matches
     * the nullable field below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onUpdateContentandsubscription", "onUpdateContentandsubscription", new UnmodifiableMapBuilder<String, Object>(5)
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
     * This stays null when the event carries no object, and the marshaller and equals handle that
     * case.
     */
    @Nullable
    final OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription onUpdateContentandsubscription;

    /**
     * The cached string is built once on first use. This is valid because the only field it reads
     * is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription onUpdateContentandsubscription) {
      this.onUpdateContentandsubscription = onUpdateContentandsubscription;
    }

    public @Nullable OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription onUpdateContentandsubscription() {
      return this.onUpdateContentandsubscription;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When the object is null, a null marshaller is written for it; otherwise writing is
          // handed to the nested object's own marshaller.
          writer.writeObject($responseFields[0], onUpdateContentandsubscription != null ? onUpdateContentandsubscription.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "onUpdateContentandsubscription=" + onUpdateContentandsubscription
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnUpdateContentandsubscriptionSubscription.Data) {
        OnUpdateContentandsubscriptionSubscription.Data that = (OnUpdateContentandsubscriptionSubscription.Data) o;
        return ((this.onUpdateContentandsubscription == null) ? (that.onUpdateContentandsubscription == null) : this.onUpdateContentandsubscription.equals(that.onUpdateContentandsubscription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is stored before the flag is set. Because both are volatile, a thread that sees
      // the flag as true also sees the stored hash, and at worst two threads compute the same
      // value twice. For a null object the result is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (onUpdateContentandsubscription == null) ? 0 : onUpdateContentandsubscription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<OnUpdateContentandsubscriptionSubscription.Data> {
      /**
       * One nested mapper is created per Mapper instance and reused for every read that goes
       * through it.
       */
      final OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription.Mapper onUpdateContentandsubscriptionFieldMapper = new OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription.Mapper();

      @Override
      public OnUpdateContentandsubscriptionSubscription.Data map(ResponseReader reader) {
        // The object field is read with $responseFields[0], and its contents are read by the
        // nested mapper through the callback. Whatever the reader returns, null included, becomes
        // the single field of the new Data.
        final OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription onUpdateContentandsubscription = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription>() {
          @Override
          public OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription read(
              ResponseReader reader) {
            return onUpdateContentandsubscriptionFieldMapper.map(reader);
          }
        });
        return new OnUpdateContentandsubscriptionSubscription.Data(onUpdateContentandsubscription);
      }
    }
  }

  public static class OnUpdateContentandsubscription {
    /**
     * Each index here must match the one used by marshaller() and Mapper.map: 0 __typename, 1 id,
     * 2 subscriberID, 3 masterID, 4 contentDetails, 5 subscription, 6 expiry. Reordering this
     * array without changing both of them would put values into the wrong fields. The first four
     * are non-optional, while the last three are optional, with contentDetails read as
     * CustomType.AWSJSON.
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

    public OnUpdateContentandsubscription(@Nonnull String __typename, @Nonnull String id,
        @Nonnull String subscriberID, @Nonnull String masterID,
        @Nullable String contentDetails, @Nullable String subscription,
        @Nullable String expiry) {
      // The four required fields are checked with Utils.checkNotNull, which throws using the
      // message given. A response missing any of them fails here rather than producing a
      // half-filled object. The three optional fields are stored without a check.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeString($responseFields[2], subscriberID);
          writer.writeString($responseFields[3], masterID);
          // Index 4 is the only custom-type field, so it needs the cast to CustomTypeField and
          // goes through writeCustom rather than writeString.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], contentDetails);
          writer.writeString($responseFields[5], subscription);
          writer.writeString($responseFields[6], expiry);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The string is computed once and cached, and an optional field that is null appears in it
        // as the text "null".
        $toString = "OnUpdateContentandsubscription{"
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
      if (o instanceof OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription) {
        OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription that = (OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription) o;
        // The four required fields are compared directly because the constructor guarantees they
        // are non-null. Each optional field counts as equal when both sides are null or when
        // equals holds.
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
      // The same multiply-then-XOR step with 1000003 runs once for each of the seven fields in
      // declaration order, with 0 standing in for a null optional field. As in Data, the hash is
      // stored before the flag so that the two are seen together.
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

    public static final class Mapper implements ResponseFieldMapper<OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription> {
      @Override
      public OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String subscriberID = reader.readString($responseFields[2]);
        final String masterID = reader.readString($responseFields[3]);
        // The reader returns an Object for a custom type, and this cast throws ClassCastException
        // if the adapter for CustomType.AWSJSON yields anything other than a String.
        final String contentDetails = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String subscription = reader.readString($responseFields[5]);
        final String expiry = reader.readString($responseFields[6]);
        // The values are passed in the same order they were read. A null from the reader for
        // __typename, id, subscriberID or masterID makes the constructor throw, while a null for
        // the last three is kept as null.
        return new OnUpdateContentandsubscriptionSubscription.OnUpdateContentandsubscription(__typename, id, subscriberID, masterID, contentDetails, subscription, expiry);
      }
    }
  }
}
