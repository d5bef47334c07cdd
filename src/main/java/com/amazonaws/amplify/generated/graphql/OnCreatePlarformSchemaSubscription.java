/*
 * Defines a GraphQL subscription for the Apollo client API. It holds the subscription text and
 * five optional string variables, and it turns each incoming event into a Data object that wraps
 * one OnCreatePlarformSchema record. To send, the client reads queryDocument() and variables();
 * the variables are exposed both as an ordered map and as a marshaller that writes the same five
 * strings. For each event, responseFieldMapper() supplies Data.Mapper, which hands the nested
 * object to OnCreatePlarformSchema.Mapper. That mapper reads the fields by position in
 * $responseFields. Data and OnCreatePlarformSchema are immutable values that compute toString and
 * hashCode lazily and cache them.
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

public final class OnCreatePlarformSchemaSubscription implements Subscription<OnCreatePlarformSchemaSubscription.Data, OnCreatePlarformSchemaSubscription.Data, OnCreatePlarformSchemaSubscription.Variables> {
  /**
   * The selection set asks for nine fields, four more than the five arguments: __typename,
   * PromotedContentnew, Vod and Trigger. Its field order matches
   * OnCreatePlarformSchema.$responseFields. Each $-variable name must match, case included, a key
   * in Variables.valueMap and a name written by Variables.marshaller().
   */
  public static final String OPERATION_DEFINITION = "subscription OnCreatePlarformSchema($id: String, $AppConfiguration: AWSJSON, $ContentCategories: AWSJSON, $Live: AWSJSON, $PromotedContent: AWSJSON) {\n"
      + "  onCreatePlarformSchema(id: $id, AppConfiguration: $AppConfiguration, ContentCategories: $ContentCategories, Live: $Live, PromotedContent: $PromotedContent) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    AppConfiguration\n"
      + "    ContentCategories\n"
      + "    Live\n"
      + "    PromotedContent\n"
      + "    PromotedContentnew\n"
      + "    Vod\n"
      + "    Trigger\n"
      + "  }\n"
      + "}";

  /**
   * Same text as OPERATION_DEFINITION; queryDocument() returns this constant.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance serves every subscription object; its name must match the operation name
   * written in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnCreatePlarformSchema";
    }
  };

  private final OnCreatePlarformSchemaSubscription.Variables variables;

  /**
   * Any of the five variables may be null. The parameters keep the GraphQL capitalization, while
   * the Builder's setters use lowercase names for the same values.
   */
  public OnCreatePlarformSchemaSubscription(@Nullable String id, @Nullable String AppConfiguration,
      @Nullable String ContentCategories, @Nullable String Live,
      @Nullable String PromotedContent) {
    variables = new OnCreatePlarformSchemaSubscription.Variables(id, AppConfiguration, ContentCategories, Live, PromotedContent);
  }

  @Override
  public OnCreatePlarformSchemaSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnCreatePlarformSchemaSubscription.Data> responseFieldMapper() {
    // A new mapper is created per call; it keeps only a nested mapper and no per-response state,
    // so reusing one would give the same results.
    return new OnCreatePlarformSchemaSubscription.Data.Mapper();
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
    // Returned as a literal, so editing OPERATION_DEFINITION leaves this identifier unchanged.
    return "b956876eeb27a7abe12a4bdc5c0b604437e72f85d264bc4045c5845381c67ee1";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OnCreatePlarformSchemaSubscription.Data wrapData(OnCreatePlarformSchemaSubscription.Data data) {
    return data;
  }

  /**
   * Mutable collector for the five variables; unset fields stay null. The constructor is
   * package-private, so outside callers start from builder(). Each build() call creates a new
   * subscription from the values current at that moment, so one Builder can produce several
   * subscriptions.
   */
  public static final class Builder  {
    @Nullable private String id;

    @Nullable private String appConfiguration;

    @Nullable private String contentCategories;

    @Nullable private String live;

    @Nullable private String promotedContent;

    Builder() {
    }

    public Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    public Builder appConfiguration(@Nullable String appConfiguration) {
      this.appConfiguration = appConfiguration;
      return this;
    }

    public Builder contentCategories(@Nullable String contentCategories) {
      this.contentCategories = contentCategories;
      return this;
    }

    public Builder live(@Nullable String live) {
      this.live = live;
      return this;
    }

    public Builder promotedContent(@Nullable String promotedContent) {
      this.promotedContent = promotedContent;
      return this;
    }

    public OnCreatePlarformSchemaSubscription build() {
      return new OnCreatePlarformSchemaSubscription(id, appConfiguration, contentCategories, live, promotedContent);
    }
  }

  /**
   * Immutable variable holder; the map view and the marshaller are both derived from the same five
   * fields, set once in the constructor.
   */
  public static final class Variables extends Operation.Variables {
    @Nullable private final String id;

    @Nullable private final String appConfiguration;

    @Nullable private final String contentCategories;

    @Nullable private final String live;

    @Nullable private final String promotedContent;

    /**
     * A LinkedHashMap keeps insertion order, so iteration follows the argument order id,
     * AppConfiguration, ContentCategories, Live, PromotedContent. Null values are stored as
     * entries, so all five keys are always present. The transient modifier leaves the map out of
     * Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String id, @Nullable String appConfiguration,
        @Nullable String contentCategories, @Nullable String live,
        @Nullable String promotedContent) {
      this.id = id;
      this.appConfiguration = appConfiguration;
      this.contentCategories = contentCategories;
      this.live = live;
      this.promotedContent = promotedContent;
      // Keys use the GraphQL variable spelling, not the lowercase field names, because they must
      // match the $-variables in OPERATION_DEFINITION.
      this.valueMap.put("id", id);
      this.valueMap.put("AppConfiguration", appConfiguration);
      this.valueMap.put("ContentCategories", contentCategories);
      this.valueMap.put("Live", live);
      this.valueMap.put("PromotedContent", promotedContent);
    }

    @Nullable
    public String id() {
      return id;
    }

    @Nullable
    public String appConfiguration() {
      return appConfiguration;
    }

    @Nullable
    public String contentCategories() {
      return contentCategories;
    }

    @Nullable
    public String live() {
      return live;
    }

    @Nullable
    public String promotedContent() {
      return promotedContent;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map, so callers cannot add, replace or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
          writer.writeString("AppConfiguration", appConfiguration);
          writer.writeString("ContentCategories", contentCategories);
          writer.writeString("Live", live);
          writer.writeString("PromotedContent", promotedContent);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single entry describes the root field. Its argument map gives each of the five arguments a
     * kind of Variable and a variable name, tying it to the matching entry in Variables. The true
     * flag marks the field optional, in line with the nullable onCreatePlarformSchema field.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onCreatePlarformSchema", "onCreatePlarformSchema", new UnmodifiableMapBuilder<String, Object>(5)
        .put("AppConfiguration", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "AppConfiguration")
          .build())
        .put("Live", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "Live")
          .build())
        .put("ContentCategories", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "ContentCategories")
          .build())
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
          .build())
        .put("PromotedContent", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "PromotedContent")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the event carries no object; equals, hashCode and the marshaller all handle that
     * case.
     */
    @Nullable final OnCreatePlarformSchema onCreatePlarformSchema;

    /**
     * Lazy caches. volatile makes a computed value visible to other threads. Two threads may both
     * compute a value, but they store the same result because the fields it is built from are
     * final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable OnCreatePlarformSchema onCreatePlarformSchema) {
      this.onCreatePlarformSchema = onCreatePlarformSchema;
    }

    @Nullable
    public OnCreatePlarformSchema onCreatePlarformSchema() {
      return this.onCreatePlarformSchema;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes a null marshaller when there is no nested object, rather than calling
          // marshaller() on null.
          writer.writeObject($responseFields[0], onCreatePlarformSchema != null ? onCreatePlarformSchema.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built on the first call only; the fields never change, so the cached string stays
        // correct.
        $toString = "Data{"
          + "onCreatePlarformSchema=" + onCreatePlarformSchema
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnCreatePlarformSchemaSubscription.Data) {
        OnCreatePlarformSchemaSubscription.Data that = (OnCreatePlarformSchemaSubscription.Data) o;
        // Null-safe comparison: two Data objects with no nested object are equal.
        return ((this.onCreatePlarformSchema == null) ? (that.onCreatePlarformSchema == null) : this.onCreatePlarformSchema.equals(that.onCreatePlarformSchema));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked value: when onCreatePlarformSchema is null, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (onCreatePlarformSchema == null) ? 0 : onCreatePlarformSchema.hashCode();
        // The hash is stored before the flag is set, so a thread that sees $hashCodeMemoized as
        // true also reads the stored $hashCode under volatile ordering.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<OnCreatePlarformSchemaSubscription.Data> {
      /**
       * One nested mapper per Data.Mapper, reused for every event this mapper reads.
       */
      final OnCreatePlarformSchema.Mapper onCreatePlarformSchemaFieldMapper = new OnCreatePlarformSchema.Mapper();

      @Override
      public OnCreatePlarformSchemaSubscription.Data map(ResponseReader reader) {
        // The anonymous ObjectReader forwards the nested reader to the shared field mapper, so the
        // mapping logic for the record lives only in OnCreatePlarformSchema.Mapper.
        final OnCreatePlarformSchema onCreatePlarformSchema = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnCreatePlarformSchema>() {
          @Override
          public OnCreatePlarformSchema read(ResponseReader reader) {
            return onCreatePlarformSchemaFieldMapper.map(reader);
          }
        });
        return new OnCreatePlarformSchemaSubscription.Data(onCreatePlarformSchema);
      }
    }
  }

  /**
   * Immutable record for one event payload. The __typename and id fields are required; the other
   * seven may be null.
   */
  public static class OnCreatePlarformSchema {
    /**
     * The marshaller and the Mapper address these entries by index. Inserting or reordering an
     * entry means shifting every index in both. Entries 0 and 1 are non-optional strings, entries
     * 2 to 7 use the AWSJSON custom type, and entry 8 is an optional plain string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("AppConfiguration", "AppConfiguration", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ContentCategories", "ContentCategories", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("Live", "Live", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("PromotedContent", "PromotedContent", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("PromotedContentnew", "PromotedContentnew", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("Vod", "Vod", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("Trigger", "Trigger", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The constructor enforces this; a null value is rejected there rather than stored.
     */
    @Nonnull final String __typename;

    @Nonnull final String id;

    @Nullable final String AppConfiguration;

    @Nullable final String ContentCategories;

    @Nullable final String Live;

    @Nullable final String PromotedContent;

    @Nullable final String PromotedContentnew;

    @Nullable final String Vod;

    @Nullable final String Trigger;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public OnCreatePlarformSchema(@Nonnull String __typename, @Nonnull String id,
        @Nullable String AppConfiguration, @Nullable String ContentCategories,
        @Nullable String Live, @Nullable String PromotedContent,
        @Nullable String PromotedContentnew, @Nullable String Vod, @Nullable String Trigger) {
      // checkNotNull throws with the given message on null, so no record can exist without
      // __typename or id.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      // The AWSJSON fields stay as raw strings and are not parsed here.
      this.AppConfiguration = AppConfiguration;
      this.ContentCategories = ContentCategories;
      this.Live = Live;
      this.PromotedContent = PromotedContent;
      this.PromotedContentnew = PromotedContentnew;
      this.Vod = Vod;
      this.Trigger = Trigger;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String id() {
      return this.id;
    }

    @Nullable
    public String AppConfiguration() {
      return this.AppConfiguration;
    }

    @Nullable
    public String ContentCategories() {
      return this.ContentCategories;
    }

    @Nullable
    public String Live() {
      return this.Live;
    }

    @Nullable
    public String PromotedContent() {
      return this.PromotedContent;
    }

    @Nullable
    public String PromotedContentnew() {
      return this.PromotedContentnew;
    }

    @Nullable
    public String Vod() {
      return this.Vod;
    }

    @Nullable
    public String Trigger() {
      return this.Trigger;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          // These casts hold because entries 2 to 7 were created with forCustomType; casting a
          // forString entry would fail at run time.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], AppConfiguration);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], ContentCategories);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Live);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], PromotedContent);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], PromotedContentnew);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], Vod);
          // Trigger is written with writeString, matching its forString entry at index 8.
          writer.writeString($responseFields[8], Trigger);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Null fields print as the word null, because string concatenation converts a null
        // reference that way.
        $toString = "OnCreatePlarformSchema{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "AppConfiguration=" + AppConfiguration + ", "
          + "ContentCategories=" + ContentCategories + ", "
          + "Live=" + Live + ", "
          + "PromotedContent=" + PromotedContent + ", "
          + "PromotedContentnew=" + PromotedContentnew + ", "
          + "Vod=" + Vod + ", "
          + "Trigger=" + Trigger
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof OnCreatePlarformSchema) {
        OnCreatePlarformSchema that = (OnCreatePlarformSchema) o;
        // __typename and id are compared directly because the constructor guarantees they are
        // non-null; the seven optional fields use null-safe comparisons.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && ((this.AppConfiguration == null) ? (that.AppConfiguration == null) : this.AppConfiguration.equals(that.AppConfiguration))
         && ((this.ContentCategories == null) ? (that.ContentCategories == null) : this.ContentCategories.equals(that.ContentCategories))
         && ((this.Live == null) ? (that.Live == null) : this.Live.equals(that.Live))
         && ((this.PromotedContent == null) ? (that.PromotedContent == null) : this.PromotedContent.equals(that.PromotedContent))
         && ((this.PromotedContentnew == null) ? (that.PromotedContentnew == null) : this.PromotedContentnew.equals(that.PromotedContentnew))
         && ((this.Vod == null) ? (that.Vod == null) : this.Vod.equals(that.Vod))
         && ((this.Trigger == null) ? (that.Trigger == null) : this.Trigger.equals(that.Trigger));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with null
        // counting as 0. int overflow wraps under Java arithmetic, and that is harmless because
        // only equality of results matters. The field order here matches equals.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (AppConfiguration == null) ? 0 : AppConfiguration.hashCode();
        h *= 1000003;
        h ^= (ContentCategories == null) ? 0 : ContentCategories.hashCode();
        h *= 1000003;
        h ^= (Live == null) ? 0 : Live.hashCode();
        h *= 1000003;
        h ^= (PromotedContent == null) ? 0 : PromotedContent.hashCode();
        h *= 1000003;
        h ^= (PromotedContentnew == null) ? 0 : PromotedContentnew.hashCode();
        h *= 1000003;
        h ^= (Vod == null) ? 0 : Vod.hashCode();
        h *= 1000003;
        h ^= (Trigger == null) ? 0 : Trigger.hashCode();
        // As in Data, the hash is stored before the flag, so a reader that sees the flag set sees
        // the hash too.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<OnCreatePlarformSchema> {
      @Override
      public OnCreatePlarformSchema map(ResponseReader reader) {
        // Fields are read in index order. The values go to the constructor, which throws if
        // __typename or id came back null.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        // readCustomType is generic, and the assignment fixes its result type to String here. A
        // custom-type adapter that returned any other type for AWSJSON would fail with a
        // ClassCastException on this assignment.
        final String AppConfiguration = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String ContentCategories = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String Live = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String PromotedContent = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String PromotedContentnew = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String Vod = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // Trigger is read as a plain string, not a custom type, matching its response field.
        final String Trigger = reader.readString($responseFields[8]);
        return new OnCreatePlarformSchema(__typename, id, AppConfiguration, ContentCategories, Live, PromotedContent, PromotedContentnew, Vod, Trigger);
      }
    }
  }
}
