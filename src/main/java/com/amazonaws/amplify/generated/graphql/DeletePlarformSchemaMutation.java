/*
 * Describes one GraphQL mutation that sends a single required input object and reads back one
 * object whose fields are mostly JSON-typed strings. A caller builds an instance through the
 * constructor or Builder; both reject a null input and wrap it in Variables. The client takes the
 * query text, name and variables from it, then uses responseFieldMapper to turn the reply into
 * Data. Data.Mapper reads the one top-level field and hands the nested object to
 * DeletePlarformSchema.Mapper. The field tables drive both reading and marshalling by index, so
 * they must stay aligned with the selection set in OPERATION_DEFINITION.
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
import type.DeletePlarformSchemaInput;

public final class DeletePlarformSchemaMutation implements Mutation<DeletePlarformSchemaMutation.Data, DeletePlarformSchemaMutation.Data, DeletePlarformSchemaMutation.Variables> {
  /**
   * Each field selected here has a matching entry in DeletePlarformSchema.$responseFields, so
   * adding or removing one means changing that table, the constructor, the mapper and the
   * marshaller together. The variable is declared non-null by the trailing "!", which the null
   * checks on input mirror.
   */
  public static final String OPERATION_DEFINITION = "mutation DeletePlarformSchema($input: DeletePlarformSchemaInput!) {\n"
      + "  deletePlarformSchema(input: $input) {\n"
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
   * The same text as OPERATION_DEFINITION; queryDocument returns this constant.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The name never changes, so one shared instance serves every mutation object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DeletePlarformSchema";
    }
  };

  private final DeletePlarformSchemaMutation.Variables variables;

  /**
   * Fails fast on a null input, so Variables and its marshaller never hold a null input.
   */
  public DeletePlarformSchemaMutation(@Nonnull DeletePlarformSchemaInput input) {
    Utils.checkNotNull(input, "input == null");
    variables = new DeletePlarformSchemaMutation.Variables(input);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string; nothing here computes it from the query text, so editing
    // OPERATION_DEFINITION leaves it unchanged.
    return "b2d7d0bc650964c0694c98709957327a2c1ce355eada1d58267fe323d38d27f9";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DeletePlarformSchemaMutation.Variables variables() {
    return variables;
  }

  @Override
  public DeletePlarformSchemaMutation.Data wrapData(DeletePlarformSchemaMutation.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<DeletePlarformSchemaMutation.Data> responseFieldMapper() {
    return new DeletePlarformSchemaMutation.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Gives the same result as the constructor; input stays null until input() is called.
   */
  public static final class Builder {
    private @Nonnull DeletePlarformSchemaInput input;

    Builder() {
    }

    public Builder input(@Nonnull DeletePlarformSchemaInput input) {
      this.input = input;
      return this;
    }

    public DeletePlarformSchemaMutation build() {
      // Calling build without first setting input throws here, before any mutation object exists.
      Utils.checkNotNull(input, "input == null");
      return new DeletePlarformSchemaMutation(input);
    }
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Holds the single "input" entry; insertion order is kept by LinkedHashMap, and valueMap hands
     * out a read-only view so callers cannot add or remove entries.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull DeletePlarformSchemaInput input;

    Variables(@Nonnull DeletePlarformSchemaInput input) {
      this.input = input;
      this.valueMap.put("input", input);
    }

    public @Nonnull DeletePlarformSchemaInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the input under the name "input" to match $input in the operation; the input
          // object's own marshaller writes its nested fields.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The one top-level field takes an argument named input bound to the variable "input", so the
     * reader and writer send and match it by that name. The true flag marks the field optional,
     * which is why Data accepts a null child.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("deletePlarformSchema", "deletePlarformSchema", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable DeletePlarformSchema deletePlarformSchema;

    /**
     * Caches the string form after the first call; the fields it is built from are final, so the
     * cached value cannot go stale.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Kept apart from $hashCode because a computed hash of 0 is a valid result and cannot signal
     * that nothing was cached. A race between threads only recomputes the same value.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable DeletePlarformSchema deletePlarformSchema) {
      this.deletePlarformSchema = deletePlarformSchema;
    }

    public @Nullable DeletePlarformSchema deletePlarformSchema() {
      return this.deletePlarformSchema;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], deletePlarformSchema != null ? deletePlarformSchema.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "deletePlarformSchema=" + deletePlarformSchema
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
        // Two Data values are equal when both children are null or the children are equal.
        return (this.deletePlarformSchema == null) ? (that.deletePlarformSchema == null) : this.deletePlarformSchema.equals(that.deletePlarformSchema);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With a null child the result is 1 * 1000003 ^ 0 = 1000003; otherwise the child's hash is
        // XORed into 1000003.
        h *= 1000003;
        h ^= (deletePlarformSchema == null) ? 0 : deletePlarformSchema.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<DeletePlarformSchemaMutation.Data> {
      /**
       * The child mapper has no state, so one instance is reused for every map call.
       */
      final DeletePlarformSchema.Mapper deletePlarformSchemaFieldMapper = new DeletePlarformSchema.Mapper();

      @Override
      public DeletePlarformSchemaMutation.Data map(ResponseReader reader) {
        // readObject is given a reader that delegates to the child mapper for the nested object;
        // its result, possibly null, becomes the Data child.
        final DeletePlarformSchema deletePlarformSchema = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeletePlarformSchema>() {
          @Override
          public DeletePlarformSchema read(ResponseReader reader) {
            return deletePlarformSchemaFieldMapper.map(reader);
          }
        });
        return new DeletePlarformSchemaMutation.Data(deletePlarformSchema);
      }
    }
  }

  public static class DeletePlarformSchema {
    /**
     * The marshaller and Mapper refer to these entries by index 0 to 8. __typename and id are
     * marked non-optional (false); the rest are optional. Indexes 2 to 7 are AWSJSON custom types
     * and must stay forCustomType entries, because those positions are cast to CustomTypeField.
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
     * AWSJSON values are held as their raw String form, not parsed into objects.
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

    public DeletePlarformSchema(@Nonnull String __typename, @Nonnull String id,
        @Nullable String AppConfiguration, @Nullable String ContentCategories,
        @Nullable String Live, @Nullable String PromotedContent,
        @Nullable String PromotedContentnew, @Nullable String Vod, @Nullable String Trigger) {
      // Only __typename and id are checked, so equals and hashCode can call methods on them
      // without null guards while every other field may be null.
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
          // The cast only works because entries 2 to 7 were built with forCustomType; moving a
          // field in the table without updating these indexes would fail the cast or write a value
          // under the wrong field.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], AppConfiguration);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], ContentCategories);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Live);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], PromotedContent);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], PromotedContentnew);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], Vod);
          // Trigger is a plain optional string, not a custom type, so it uses writeString.
          writer.writeString($responseFields[8], Trigger);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeletePlarformSchema{"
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
      if (o instanceof DeletePlarformSchema) {
        DeletePlarformSchema that = (DeletePlarformSchema) o;
        // __typename and id are compared directly because the constructor forbids null for them;
        // every other field counts as equal when both sides are null.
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
        // Starts at 1, then for each of the nine fields in table order multiplies by 1000003 and
        // XORs in that field's hash, with 0 for a null field. Int overflow wraps, which is
        // harmless for hashing. Changing the field order changes the result.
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

    public static final class Mapper implements ResponseFieldMapper<DeletePlarformSchema> {
      @Override
      public DeletePlarformSchema map(ResponseReader reader) {
        // Values are read in table order. If the reply lacks __typename or id, the null read here
        // makes the constructor throw, so a reply missing either field is rejected.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        // readCustomType converts the AWSJSON value to the Java type for that custom type, which
        // is assigned to a String here, matching the field's declared type.
        final String AppConfiguration = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String ContentCategories = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String Live = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String PromotedContent = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String PromotedContentnew = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String Vod = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String Trigger = reader.readString($responseFields[8]);
        // Argument order must match the constructor's parameter order; most of them are Strings,
        // so a swap would compile and silently mix up fields.
        return new DeletePlarformSchema(__typename, id, AppConfiguration, ContentCategories, Live, PromotedContent, PromotedContentnew, Vod, Trigger);
      }
    }
  }
}
