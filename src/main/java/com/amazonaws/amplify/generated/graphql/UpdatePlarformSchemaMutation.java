/*
 * Builds one GraphQL mutation call that sends a single required input object and decodes the reply
 * into an immutable Data holding an optional nested UpdatePlarformSchema record of nine scalar
 * fields. The constructor or Builder wraps the input in Variables, which serializes it under the
 * key "input" for the $input variable in OPERATION_DEFINITION. Responses flow through
 * responseFieldMapper into Data.Mapper, which hands the nested object to
 * UpdatePlarformSchema.Mapper. Each class reads and writes its fields through a shared static
 * $responseFields array, indexed by position. toString and hashCode are computed once per instance
 * and cached.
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
import type.UpdatePlarformSchemaInput;

public final class UpdatePlarformSchemaMutation implements Mutation<UpdatePlarformSchemaMutation.Data, UpdatePlarformSchemaMutation.Data, UpdatePlarformSchemaMutation.Variables> {
  /**
   * Each field selected here has a descriptor in UpdatePlarformSchema.$responseFields. Adding or
   * removing a field means changing this string, that array, the constructor, Mapper, marshaller,
   * equals, hashCode and toString together.
   */
  public static final String OPERATION_DEFINITION = "mutation UpdatePlarformSchema($input: UpdatePlarformSchemaInput!) {\n"
      + "  updatePlarformSchema(input: $input) {\n"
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
   * Same string as OPERATION_DEFINITION, exposed under a second name and returned by
   * queryDocument().
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance; the name it returns matches the operation name declared in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdatePlarformSchema";
    }
  };

  private final UpdatePlarformSchemaMutation.Variables variables;

  /**
   * Rejects a null input before any Variables object is built, so variables() never holds a null
   * input.
   */
  public UpdatePlarformSchemaMutation(@Nonnull UpdatePlarformSchemaInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new UpdatePlarformSchemaMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Returns a fixed string that does not depend on the variables of this instance.
    return "4b13295abea6409d744e49758435dc91209ed71d8a4bfc1c3c96132d96abfa7c";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdatePlarformSchemaMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdatePlarformSchemaMutation.Data> responseFieldMapper() {
    // A fresh mapper per call is cheap: its only state is a nested mapper, and it keeps nothing
    // between responses.
    return new UpdatePlarformSchemaMutation.Data.Mapper();
  }

  @Override
  public UpdatePlarformSchemaMutation.Data wrapData(UpdatePlarformSchemaMutation.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The input stays null until input(...) is called. build() checks it so a missing input fails at
   * build time, and the constructor checks it again.
   */
  public static final class Builder {
    private @Nonnull UpdatePlarformSchemaInput input;

    Builder() {
    }

    public Builder input(@Nonnull UpdatePlarformSchemaInput input) {
      this.input = input;
      return this;
    }

    public UpdatePlarformSchemaMutation build() {
      Utils.checkNotNull(input, "input == null");
      return new UpdatePlarformSchemaMutation(input);
    }
  }

  /**
   * Keeps the input both as a field, used by input() and marshaller(), and as the single entry of
   * an insertion-ordered map served by valueMap(). The map is transient, so Java serialization
   * skips it.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull UpdatePlarformSchemaInput input;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull UpdatePlarformSchemaInput input) {
      this.input = input;
      // The key "input" must equal the $input variable name in OPERATION_DEFINITION for the value
      // to bind to it.
      valueMap.put("input", input);
    }

    public @Nonnull UpdatePlarformSchemaInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view. Nothing writes to the map after the constructor, so the view
      // never changes.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Serializes the nested fields by delegating to the input object's own marshaller,
          // nested under the variable name "input".
          writer.writeObject("input", Variables.this.input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single nullable field descriptor (the true flag) whose argument map binds input to the
     * operation variable: {"input": {"kind": "Variable", "variableName": "input"}}. Reader and
     * writer both use index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updatePlarformSchema", "updatePlarformSchema", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable UpdatePlarformSchema updatePlarformSchema;

    /**
     * Lazily built caches. volatile makes a value written by one thread visible to others. A race
     * can compute the same value twice, which is harmless because the fields never change.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash, so $hashCode == 0 cannot mean "not yet
     * computed". $hashCode is written before this flag, so a thread that sees true also sees the
     * hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdatePlarformSchema updatePlarformSchema) {
      this.updatePlarformSchema = updatePlarformSchema;
    }

    public @Nullable UpdatePlarformSchema updatePlarformSchema() {
      return this.updatePlarformSchema;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes an explicit null when the mutation returned no object, instead of calling a
          // marshaller on null.
          writer.writeObject($responseFields[0], updatePlarformSchema != null ? updatePlarformSchema.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused. This is correct only because updatePlarformSchema is final
      // and its own toString is cached too.
      if ($toString == null) {
        $toString = "Data{"
          + "updatePlarformSchema=" + updatePlarformSchema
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
        // Null-safe comparison: two Data instances that both hold null are equal.
        return ((this.updatePlarformSchema == null) ? (that.updatePlarformSchema == null) : this.updatePlarformSchema.equals(that.updatePlarformSchema));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null field the result is 1 * 1000003 ^ 0 = 1000003. Otherwise it is 1000003 XOR
        // the nested object's hash.
        int h = 1;
        h *= 1000003;
        h ^= (updatePlarformSchema == null) ? 0 : updatePlarformSchema.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every response it maps.
       */
      final UpdatePlarformSchema.Mapper updatePlarformSchemaFieldMapper = new UpdatePlarformSchema.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader delegates decoding of the nested object to the shared field
        // mapper. The result may be null because the field descriptor is nullable.
        final UpdatePlarformSchema updatePlarformSchema = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdatePlarformSchema>() {
          @Override
          public UpdatePlarformSchema read(ResponseReader reader) {
            return updatePlarformSchemaFieldMapper.map(reader);
          }
        });
        return new Data(updatePlarformSchema);
      }
    }
  }

  public static class UpdatePlarformSchema {
    /**
     * Positions 0–8 are fixed: marshaller() and Mapper.map() address descriptors by index.
     * __typename and id are non-optional (false); the other seven are optional. Six of them
     * (indexes 2–7) are AWSJSON custom types, and Trigger is a plain string.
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

    /**
     * The six custom-typed fields are all held as String here, as returned by readCustomType in
     * Mapper.
     */
    final @Nullable String AppConfiguration;

    final @Nullable String ContentCategories;

    final @Nullable String Live;

    final @Nullable String PromotedContent;

    final @Nullable String PromotedContentnew;

    final @Nullable String Vod;

    final @Nullable String Trigger;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public UpdatePlarformSchema(@Nonnull String __typename, @Nonnull String id,
        @Nullable String AppConfiguration, @Nullable String ContentCategories, @Nullable String Live,
        @Nullable String PromotedContent, @Nullable String PromotedContentnew,
        @Nullable String Vod, @Nullable String Trigger) {
      // Only __typename and id are checked for null, matching their non-optional descriptors; the
      // seven remaining fields may be null.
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          // The casts rely on indexes 2–7 having been built with forCustomType. Reordering
          // $responseFields would make these casts throw ClassCastException or write under the
          // wrong field.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], AppConfiguration);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], ContentCategories);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Live);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], PromotedContent);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], PromotedContentnew);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], Vod);
          // Trigger is written with writeString, not writeCustom, because its descriptor at index
          // 8 is a plain string field.
          writer.writeString($responseFields[8], Trigger);
        }
      };
    }

    @Override
    public String toString() {
      // All nine fields are final, so the cached string stays accurate for the life of the
      // instance.
      if ($toString == null) {
        $toString = "UpdatePlarformSchema{"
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
      if (o instanceof UpdatePlarformSchema) {
        UpdatePlarformSchema that = (UpdatePlarformSchema) o;
        // __typename and id are compared directly because the constructor guarantees they are
        // non-null; every other field uses a null-safe comparison.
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
        // Each step multiplies by 1000003 and then XORs in one field's hash, so field order
        // affects the result and a null field contributes 0. Overflow wraps silently in int
        // arithmetic. Example: after the first two steps h = 1000003 ^ __typename.hashCode().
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

    public static final class Mapper implements ResponseFieldMapper<UpdatePlarformSchema> {
      @Override
      public UpdatePlarformSchema map(ResponseReader reader) {
        // __typename and id may come back null from the reader, but the constructor then rejects
        // them, so a response missing either field fails when the object is built.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        // Custom-typed values are read through the same descriptors the marshaller writes with, so
        // reading and writing use the same type mapping.
        final String AppConfiguration = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String ContentCategories = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String Live = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String PromotedContent = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String PromotedContentnew = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String Vod = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String Trigger = reader.readString($responseFields[8]);
        // Argument order must match the constructor's parameter order. All but the first two are
        // Strings, so a swap would compile silently.
        return new UpdatePlarformSchema(__typename, id, AppConfiguration, ContentCategories, Live, PromotedContent, PromotedContentnew, Vod, Trigger);
      }
    }
  }
}
