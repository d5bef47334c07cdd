/*
 * Defines a GraphQL subscription for deletions of a platform schema record, filtered by five
 * optional string arguments, and turns each pushed event into immutable Java values. A caller
 * builds the operation with Builder or the constructor, and either route packs the arguments into
 * Variables. The client reads the query text, name, id and variables from the operation, and it
 * serializes the arguments through the Variables marshaller. Incoming payloads pass through
 * Data.Mapper, which hands the nested object to OnDeletePlarformSchema.Mapper, and the marshallers
 * write the same values back out. Both response classes read and write fields by index into their
 * static $responseFields arrays, so each array and its mapper and marshaller must stay in the same
 * order.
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

public final class OnDeletePlarformSchemaSubscription implements Subscription<OnDeletePlarformSchemaSubscription.Data, OnDeletePlarformSchemaSubscription.Data, OnDeletePlarformSchemaSubscription.Variables> {
  /**
   * Query text sent to the server. Each $ variable here needs a matching key in Variables.valueMap
   * and in the Variables marshaller. The selected fields must match
   * OnDeletePlarformSchema.$responseFields, entry for entry.
   */
  public static final String OPERATION_DEFINITION = "subscription OnDeletePlarformSchema($id: String, $AppConfiguration: AWSJSON, $ContentCategories: AWSJSON, $Live: AWSJSON, $PromotedContent: AWSJSON) {\n"
      + "  onDeletePlarformSchema(id: $id, AppConfiguration: $AppConfiguration, ContentCategories: $ContentCategories, Live: $Live, PromotedContent: $PromotedContent) {\n"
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
   * Same string as OPERATION_DEFINITION; queryDocument() returns this one.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Shared by every instance, since the name does not depend on the variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnDeletePlarformSchema";
    }
  };

  private final OnDeletePlarformSchemaSubscription.Variables variables;

  /**
   * Any argument may be null. Nulls are kept as given and still become entries in the variables
   * map.
   */
  public OnDeletePlarformSchemaSubscription(@Nullable String id,
      @Nullable String AppConfiguration, @Nullable String ContentCategories,
      @Nullable String Live, @Nullable String PromotedContent) {
    // Variables is built once here and never replaced, so variables() returns the same object on
    // every call.
    variables = new OnDeletePlarformSchemaSubscription.Variables(id, AppConfiguration, ContentCategories, Live, PromotedContent);
  }

  @Override
  public OnDeletePlarformSchemaSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnDeletePlarformSchemaSubscription.Data> responseFieldMapper() {
    // A new Mapper on each call; Data.Mapper holds only a nested mapper and keeps no state between
    // responses.
    return new Data.Mapper();
  }

  /**
   * Builder's constructor is package-private, so code outside this package can get one only
   * through this method.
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
    // Constant returned for every instance, whatever the variables are.
    return "f06db2a1b748d7003c90d28bbd09630d314e29ff2048a013d999a4d0a232b018";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OnDeletePlarformSchemaSubscription.Data wrapData(OnDeletePlarformSchemaSubscription.Data data) {
    return data;
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Builder {
    @Nullable
    private String id;

    @Nullable
    private String AppConfiguration;

    @Nullable
    private String ContentCategories;

    @Nullable
    private String Live;

    @Nullable
    private String PromotedContent;

    Builder() {
    }

    /**
     * Each setter overwrites any earlier value and returns this so calls can be chained; passing
     * null clears that argument.
     */
    public Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    public Builder appConfiguration(@Nullable String AppConfiguration) {
      this.AppConfiguration = AppConfiguration;
      return this;
    }

    public Builder contentCategories(@Nullable String ContentCategories) {
      this.ContentCategories = ContentCategories;
      return this;
    }

    public Builder live(@Nullable String Live) {
      this.Live = Live;
      return this;
    }

    public Builder promotedContent(@Nullable String PromotedContent) {
      this.PromotedContent = PromotedContent;
      return this;
    }

    /**
     * Each call creates a new operation from the current values, so one Builder can produce
     * several operations with different settings.
     */
    public OnDeletePlarformSchemaSubscription build() {
      return new OnDeletePlarformSchemaSubscription(id, AppConfiguration, ContentCategories, Live, PromotedContent);
    }
  }

  /**
   * Immutable holder of the arguments. It exposes them to the client both as a name-to-value map
   * and as a marshaller that writes the same five names.
   */
  public static final class Variables extends Operation.Variables {
    @Nullable
    private final String id;

    @Nullable
    private final String AppConfiguration;

    @Nullable
    private final String ContentCategories;

    @Nullable
    private final String Live;

    @Nullable
    private final String PromotedContent;

    /**
     * Insertion-ordered, so iteration follows id, AppConfiguration, ContentCategories, Live,
     * PromotedContent. Being transient, it is left out of Java serialization, while the final
     * fields above are kept.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String id, @Nullable String AppConfiguration,
        @Nullable String ContentCategories, @Nullable String Live,
        @Nullable String PromotedContent) {
      this.id = id;
      this.AppConfiguration = AppConfiguration;
      this.ContentCategories = ContentCategories;
      this.Live = Live;
      this.PromotedContent = PromotedContent;
      // Keys are put even when the value is null, so the map always holds exactly five entries.
      this.valueMap.put("id", id);
      this.valueMap.put("AppConfiguration", AppConfiguration);
      this.valueMap.put("ContentCategories", ContentCategories);
      this.valueMap.put("Live", Live);
      this.valueMap.put("PromotedContent", PromotedContent);
    }

    @Nullable
    public String id() {
      return id;
    }

    @Nullable
    public String appConfiguration() {
      return AppConfiguration;
    }

    @Nullable
    public String contentCategories() {
      return ContentCategories;
    }

    @Nullable
    public String live() {
      return Live;
    }

    @Nullable
    public String promotedContent() {
      return PromotedContent;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view: callers cannot change the arguments through it, though it reads the same
      // backing map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Each argument is written as a plain string under the name the operation definition
          // declares, in the same order as valueMap.
          writer.writeString("id", id);
          writer.writeString("AppConfiguration", AppConfiguration);
          writer.writeString("ContentCategories", ContentCategories);
          writer.writeString("Live", Live);
          writer.writeString("PromotedContent", PromotedContent);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single entry describing the root field. Each argument name maps to a kind Variable and
     * variableName pair, which binds it to the request variable of the same name. The true flag
     * marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onDeletePlarformSchema", "onDeletePlarformSchema", new UnmodifiableMapBuilder<String, Object>(5)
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
     * Lazy caches. All data fields are final, so a computed hash or string never goes stale. Two
     * threads racing here just compute and store the same value.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    private volatile String $toString;

    @Nullable
    final OnDeletePlarformSchema onDeletePlarformSchema;

    public Data(@Nullable OnDeletePlarformSchema onDeletePlarformSchema) {
      this.onDeletePlarformSchema = onDeletePlarformSchema;
    }

    @Nullable
    public OnDeletePlarformSchema onDeletePlarformSchema() {
      return this.onDeletePlarformSchema;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null nested object is written with a null marshaller, so marshaller() is never
          // called on null.
          writer.writeObject($responseFields[0], onDeletePlarformSchema != null ? onDeletePlarformSchema.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built once on first call and reused. The nested object's own toString supplies the inner
      // text.
      if ($toString == null) {
        $toString = "Data{"
          + "onDeletePlarformSchema=" + onDeletePlarformSchema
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
        // Two Data objects are equal when both nested objects are null or the nested objects are
        // equal.
        return ((this.onDeletePlarformSchema == null) ? (that.onDeletePlarformSchema == null) : this.onDeletePlarformSchema.equals(that.onDeletePlarformSchema));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null nested object the result is 1 * 1000003 ^ 0 = 1000003. Otherwise the nested
      // hash is XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (onDeletePlarformSchema == null) ? 0 : onDeletePlarformSchema.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Mapper and reused for every nested read that Mapper does.
       */
      final OnDeletePlarformSchema.Mapper onDeletePlarformSchemaFieldMapper = new OnDeletePlarformSchema.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the root field through its shared descriptor. The callback parses the inner
        // object's fields with the nested mapper.
        final OnDeletePlarformSchema onDeletePlarformSchema = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnDeletePlarformSchema>() {
          @Override
          public OnDeletePlarformSchema read(ResponseReader reader) {
            return onDeletePlarformSchemaFieldMapper.map(reader);
          }
        });
        return new Data(onDeletePlarformSchema);
      }
    }
  }

  public static class OnDeletePlarformSchema {
    /**
     * Order matters: marshaller() and Mapper.map use indices 0 to 8, and they cast entries 2 to 7
     * to CustomTypeField, so those entries must stay forCustomType. Only __typename and id are
     * marked non-optional by the false flag.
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

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    private volatile String $toString;

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String AppConfiguration;

    @Nullable
    final String ContentCategories;

    @Nullable
    final String Live;

    @Nullable
    final String PromotedContent;

    @Nullable
    final String PromotedContentnew;

    @Nullable
    final String Vod;

    @Nullable
    final String Trigger;

    public OnDeletePlarformSchema(@Nonnull String __typename, @Nonnull String id,
        @Nullable String AppConfiguration, @Nullable String ContentCategories,
        @Nullable String Live, @Nullable String PromotedContent,
        @Nullable String PromotedContentnew, @Nullable String Vod,
        @Nullable String Trigger) {
      // __typename and id are checked at construction, so a payload missing either one makes
      // Mapper.map fail with the given message instead of returning an object. The other seven
      // fields may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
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
          // Writes use the same indices as Mapper.map, so a round trip through the marshaller and
          // the mapper keeps each value in its own field.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          // The cast holds only because entries 2 to 7 were created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], AppConfiguration);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], ContentCategories);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Live);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], PromotedContent);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], PromotedContentnew);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], Vod);
          // Trigger is a plain string field, so it uses writeString rather than writeCustom.
          writer.writeString($responseFields[8], Trigger);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and reused. Null optional fields print as the text null.
        $toString = "OnDeletePlarformSchema{"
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
      if (o instanceof OnDeletePlarformSchema) {
        OnDeletePlarformSchema that = (OnDeletePlarformSchema) o;
        // Compares all nine fields. __typename and id cannot be null after construction, so they
        // call equals directly; the other fields treat two nulls as equal.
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
      // Each step multiplies by 1000003 and then XORs in the next field's hash, in field order,
      // with null counting as 0. For example, the first two steps give (1000003 ^
      // __typename.hashCode()) * 1000003 ^ id.hashCode(), with int overflow wrapping.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<OnDeletePlarformSchema> {
      @Override
      public OnDeletePlarformSchema map(ResponseReader reader) {
        // Reads follow the same indices as the marshaller. The AWSJSON fields come through
        // readCustomType and are held as String, while Trigger is read as a plain string.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String AppConfiguration = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String ContentCategories = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String Live = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String PromotedContent = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String PromotedContentnew = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String Vod = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String Trigger = reader.readString($responseFields[8]);
        // Passing the values through the constructor applies the non-null checks on __typename and
        // id to every mapped payload.
        return new OnDeletePlarformSchema(__typename, id, AppConfiguration, ContentCategories, Live, PromotedContent, PromotedContentnew, Vod, Trigger);
      }
    }
  }
}
