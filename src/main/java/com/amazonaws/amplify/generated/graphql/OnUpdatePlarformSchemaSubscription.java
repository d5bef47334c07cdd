/*
 * Defines a GraphQL subscription that listens for updates to one platform-schema record, selected
 * by an optional string id, and turns each pushed payload into immutable Java objects. The outer
 * class holds the query text, operation name and a fixed operation id, plus a Variables object
 * built once in the constructor. Data wraps a single nullable OnUpdatePlarformSchema. Each Mapper
 * reads response fields in the order of its $responseFields array, and each marshaller writes them
 * back in that same order. Data.Mapper hands the nested object to OnUpdatePlarformSchema.Mapper,
 * so one shared reader walks both levels.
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

public final class OnUpdatePlarformSchemaSubscription implements Subscription<OnUpdatePlarformSchemaSubscription.Data, OnUpdatePlarformSchemaSubscription.Data, OnUpdatePlarformSchemaSubscription.Variables> {
  /**
   * The selection set lists nine fields in the same order as
   * OnUpdatePlarformSchema.$responseFields. Adding, removing or reordering a field here needs the
   * same change in that array, the marshaller and the Mapper. The $id argument is declared without
   * "!", so it may be null.
   */
  public static final String OPERATION_DEFINITION = "subscription OnUpdatePlarformSchema($id: String) {\n"
      + "  onUpdatePlarformSchema(id: $id) {\n"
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
   * Points to the same string as OPERATION_DEFINITION, so queryDocument() returns the exact text
   * of the definition.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared anonymous instance, so name() returns the same object on every call.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "OnUpdatePlarformSchema";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same instance.
   */
  private final OnUpdatePlarformSchemaSubscription.Variables variables;

  /**
   * A null id is accepted and passed through as is, which subscribes without a concrete id value.
   */
  public OnUpdatePlarformSchemaSubscription(@Nullable String id) {
    variables = new OnUpdatePlarformSchemaSubscription.Variables(id);
  }

  @Override
  public OnUpdatePlarformSchemaSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<OnUpdatePlarformSchemaSubscription.Data> responseFieldMapper() {
    // Returns a new Data.Mapper on each call. That mapper creates its own nested mapper for the
    // inner object.
    return new OnUpdatePlarformSchemaSubscription.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier string, returned unchanged whatever the variables hold.
    return "e97d4ebf8e5901fd5a4252ca9106f52190a1e6056e663ce14b43142eaaae1c56";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Identity function, because Data is used for both the raw and the wrapped type parameters of
    // Subscription.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable helper whose id defaults to null. Each build() call makes a new subscription from the
   * id held at that moment, so one builder can produce several subscriptions.
   */
  public static final class Builder {
    private @Nullable String id;

    Builder() {
    }

    public Builder id(@Nullable String id) {
      this.id = id;
      return this;
    }

    public OnUpdatePlarformSchemaSubscription build() {
      return new OnUpdatePlarformSchemaSubscription(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps keys in insertion order. Being transient, it is left out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nullable String id;

    Variables(@Nullable String id) {
      this.id = id;
      // The key is stored even when id is null, so valueMap() always holds exactly one entry,
      // "id", whose value may be null.
      this.valueMap.put("id", id);
    }

    public @Nullable String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Wraps the internal map in a read-only view on each call, so callers cannot add or remove
      // variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same single value that valueMap() exposes, under the key "id" that the $id
          // variable in the query expects.
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class OnUpdatePlarformSchema {
    /**
     * Indices 0 to 8 tie each entry to its position in both the marshaller and the Mapper.
     * __typename and id are marked non-optional (false); the other seven are optional (true). The
     * six AWSJSON fields are custom-type fields, while Trigger is a plain string.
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

    final @Nonnull String __typename;

    final @Nonnull String id;

    final @Nullable String AppConfiguration;

    final @Nullable String ContentCategories;

    final @Nullable String Live;

    final @Nullable String PromotedContent;

    final @Nullable String PromotedContentnew;

    final @Nullable String Vod;

    final @Nullable String Trigger;

    public OnUpdatePlarformSchema(@Nonnull String __typename, @Nonnull String id,
        @Nullable String AppConfiguration, @Nullable String ContentCategories,
        @Nullable String Live, @Nullable String PromotedContent,
        @Nullable String PromotedContentnew, @Nullable String Vod, @Nullable String Trigger) {
      // The two non-optional fields are null-checked with a message naming the field, so an object
      // missing either one cannot be built.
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

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String id() {
      return this.id;
    }

    public @Nullable String AppConfiguration() {
      return this.AppConfiguration;
    }

    public @Nullable String ContentCategories() {
      return this.ContentCategories;
    }

    public @Nullable String Live() {
      return this.Live;
    }

    public @Nullable String PromotedContent() {
      return this.PromotedContent;
    }

    public @Nullable String PromotedContentnew() {
      return this.PromotedContentnew;
    }

    public @Nullable String Vod() {
      return this.Vod;
    }

    public @Nullable String Trigger() {
      return this.Trigger;
    }

    /**
     * Writes fields in $responseFields order. The casts are needed because the array is declared
     * as ResponseField, while writeCustom takes the CustomTypeField subtype that forCustomType
     * creates at indices 2 to 7.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], AppConfiguration);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], ContentCategories);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Live);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], PromotedContent);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], PromotedContentnew);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], Vod);
          writer.writeString($responseFields[8], Trigger);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on first use and cached. All fields are final, so if two threads race
      // here they build equal strings, and whichever write wins is correct.
      if ($toString == null) {
        $toString = "OnUpdatePlarformSchema{"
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
      if (o instanceof OnUpdatePlarformSchema) {
        OnUpdatePlarformSchema that = (OnUpdatePlarformSchema) o;
        // The two non-optional fields are compared directly. Each nullable field counts as equal
        // when both sides are null or when equals() holds.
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
      // Folds the fields into one hash in declaration order by multiplying by 1000003 and XOR-ing
      // in each field's hash, with 0 for null. After the first step h is 1000003, and then the
      // __typename hash is XOR-ed in.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (AppConfiguration == null) ? 0 : this.AppConfiguration.hashCode();
        h *= 1000003;
        h ^= (ContentCategories == null) ? 0 : this.ContentCategories.hashCode();
        h *= 1000003;
        h ^= (Live == null) ? 0 : this.Live.hashCode();
        h *= 1000003;
        h ^= (PromotedContent == null) ? 0 : this.PromotedContent.hashCode();
        h *= 1000003;
        h ^= (PromotedContentnew == null) ? 0 : this.PromotedContentnew.hashCode();
        h *= 1000003;
        h ^= (Vod == null) ? 0 : this.Vod.hashCode();
        h *= 1000003;
        h ^= (Trigger == null) ? 0 : this.Trigger.hashCode();
        // The hash is stored before the flag is set. With both fields volatile, a thread that sees
        // the flag as true also sees the finished hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Lazy cache for toString(). It stays null until the first call.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Records whether $hashCode holds a computed value. A hash that really equals 0 cannot be
     * mistaken for "not computed yet".
     */
    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<OnUpdatePlarformSchema> {
      @Override
      public OnUpdatePlarformSchema map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        // The cast assumes the reader yields a String for AWSJSON fields. Any other value type
        // would make this line throw ClassCastException.
        final String AppConfiguration = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String ContentCategories = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String Live = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String PromotedContent = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String PromotedContentnew = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String Vod = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // Trigger is read as a plain string, matching forString at index 8.
        final String Trigger = reader.readString($responseFields[8]);
        return new OnUpdatePlarformSchema(__typename, id, AppConfiguration, ContentCategories, Live, PromotedContent, PromotedContentnew, Vod, Trigger);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One optional object field whose argument map binds "id" to a variable reference ({"kind":
     * "Variable", "variableName": "id"}). Apollo fills that reference from the Variables value map
     * when the request is built.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("onUpdatePlarformSchema", "onUpdatePlarformSchema", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "id")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response carries no onUpdatePlarformSchema object.
     */
    final @Nullable OnUpdatePlarformSchema onUpdatePlarformSchema;

    public Data(@Nullable OnUpdatePlarformSchema onUpdatePlarformSchema) {
      this.onUpdatePlarformSchema = onUpdatePlarformSchema;
    }

    public @Nullable OnUpdatePlarformSchema onUpdatePlarformSchema() {
      return this.onUpdatePlarformSchema;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When the nested object is absent, null is written in place of a marshaller, so the
          // field is emitted as null.
          writer.writeObject($responseFields[0], onUpdatePlarformSchema != null ? onUpdatePlarformSchema.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Cached on first use, in the same way as the nested toString(). The nested object's own
      // toString() supplies its part of the text.
      if ($toString == null) {
        $toString = "Data{"
          + "onUpdatePlarformSchema=" + onUpdatePlarformSchema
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
        // Two Data objects are equal when both payloads are null or when the nested objects are
        // equal.
        return ((this.onUpdatePlarformSchema == null) ? (that.onUpdatePlarformSchema == null) : this.onUpdatePlarformSchema.equals(that.onUpdatePlarformSchema));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a single field, a null payload gives 1 * 1000003 XOR 0 = 1000003. A non-null
        // payload gives 1000003 XOR the nested hash.
        int h = 1;
        h *= 1000003;
        h ^= (onUpdatePlarformSchema == null) ? 0 : onUpdatePlarformSchema.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map() call made on that mapper.
       */
      final OnUpdatePlarformSchema.Mapper onUpdatePlarformSchemaFieldMapper = new OnUpdatePlarformSchema.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested reader to the shared field mapper, which
        // parses the inner object's nine fields.
        final OnUpdatePlarformSchema onUpdatePlarformSchema = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<OnUpdatePlarformSchema>() {
          @Override
          public OnUpdatePlarformSchema read(ResponseReader reader) {
            return onUpdatePlarformSchemaFieldMapper.map(reader);
          }
        });
        return new Data(onUpdatePlarformSchema);
      }
    }
  }
}
