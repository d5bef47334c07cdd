/*
 * Wraps one GraphQL mutation, createPlarformSchema, as an Apollo operation: it carries the request
 * text, the input variable, and the code that turns the server's reply into Java objects. A caller
 * builds the mutation from a CreatePlarformSchemaInput, either directly or through Builder. The
 * input is stored in Variables, whose marshaller writes it under the name "input" that the query
 * text refers to as $input. For a reply, responseFieldMapper returns Data.Mapper, which reads the
 * single createPlarformSchema object and hands its nine fields to CreatePlarformSchema.Mapper.
 * Each response class keeps a static $responseFields array, and its mapper and marshaller both go
 * through that array in the same index order.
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

import type.CreatePlarformSchemaInput;
import type.CustomType;

/**
 * Data serves as both the raw and the wrapped result type, which is why wrapData can return its
 * argument unchanged; Variables carries the single input argument.
 */
public final class CreatePlarformSchemaMutation implements Mutation<CreatePlarformSchemaMutation.Data, CreatePlarformSchemaMutation.Data, CreatePlarformSchemaMutation.Variables> {
  /**
   * Request text sent to the server; its selection set lists the same nine fields, in the same
   * order, as CreatePlarformSchema.$responseFields, so adding a field here also needs a matching
   * ResponseField entry, constructor parameter, field and mapper line.
   */
  public static final String OPERATION_DEFINITION = "mutation CreatePlarformSchema($input: CreatePlarformSchemaInput!) {\n"
      + "  createPlarformSchema(input: $input) {\n"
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
   * queryDocument returns this alias, so the document sent equals the operation definition; the
   * mutation defines no fragments to append.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Single shared instance, so name() returns the same object on every call; its name matches the
   * one after the mutation keyword in the definition.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreatePlarformSchema";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every variables() call sees the same
   * input.
   */
  private final CreatePlarformSchemaMutation.Variables variables;

  public CreatePlarformSchemaMutation(@Nonnull CreatePlarformSchemaInput input) {
    // A null input is rejected here, before Variables is built, so Variables always holds a
    // non-null input when it later marshals it.
    Utils.checkNotNull(input, "input == null");
    variables = new CreatePlarformSchemaMutation.Variables(input);
  }

  @Override
  public String operationId() {
    // Fixed identifier string for this operation, returned unchanged on every call rather than
    // computed from the query text.
    return "69c0d34711c4cc70c76990322a3c568c01c99932449ae06598d0fef2ac53c932";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CreatePlarformSchemaMutation.Data wrapData(CreatePlarformSchemaMutation.Data data) {
    return data;
  }

  @Override
  public CreatePlarformSchemaMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreatePlarformSchemaMutation.Data> responseFieldMapper() {
    // A new mapper on each call; the mapper holds only its nested field mapper and keeps nothing
    // from one reply to the next.
    return new CreatePlarformSchemaMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the input before construction; input may be set more than once and the last value
   * wins, and build fails if it was never set or was set to null.
   */
  public static final class Builder {
    /**
     * Holds null until input(...) is called; build() is where that is checked.
     */
    private @Nonnull CreatePlarformSchemaInput input;

    Builder() {
    }

    public Builder input(@Nonnull CreatePlarformSchemaInput input) {
      this.input = input;
      return this;
    }

    public CreatePlarformSchemaMutation build() {
      // Checked here as well as in the constructor, so a Builder that never received an input
      // fails at build time with the same message.
      Utils.checkNotNull(input, "input == null");
      return new CreatePlarformSchemaMutation(input);
    }
  }

  /**
   * Root of the reply: holds the one object returned by the createPlarformSchema field, which may
   * be null because the field is declared optional.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry for the top-level field; its argument map ties the field's input argument to the
     * operation variable named input, and the true flag marks the field as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("createPlarformSchema", "createPlarformSchema", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "input")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable CreatePlarformSchemaMutation.CreatePlarformSchema createPlarformSchema;

    public Data(@Nullable CreatePlarformSchemaMutation.CreatePlarformSchema createPlarformSchema) {
      this.createPlarformSchema = createPlarformSchema;
    }

    public @Nullable CreatePlarformSchemaMutation.CreatePlarformSchema createPlarformSchema() {
      return this.createPlarformSchema;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null object instead of calling marshaller on it.
          writer.writeObject($responseFields[0], createPlarformSchema != null ? createPlarformSchema.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and cached; the field is final, so the cached text stays correct for
      // the object's lifetime.
      if ($toString == null) {
        $toString = "Data{"
          + "createPlarformSchema=" + createPlarformSchema
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreatePlarformSchemaMutation.Data) {
        CreatePlarformSchemaMutation.Data that = (CreatePlarformSchemaMutation.Data) o;
        // Two Data are equal when both children are null or when the children are equal by
        // CreatePlarformSchema.equals.
        return (this.createPlarformSchema == null) ? (that.createPlarformSchema == null) : this.createPlarformSchema.equals(that.createPlarformSchema);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Example: with a null child, h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003 as
        // the cached hash.
        h *= 1000003;
        h ^= (createPlarformSchema == null) ? 0 : createPlarformSchema.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Lazily filled caches for toString and hashCode; $hashCodeMemoized, not a zero $hashCode,
     * marks the hash as computed, since 0 can be a real hash value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<CreatePlarformSchemaMutation.Data> {
      /**
       * Created once per Data.Mapper and reused for each nested object read through it.
       */
      final CreatePlarformSchemaMutation.CreatePlarformSchema.Mapper createPlarformSchemaFieldMapper = new CreatePlarformSchemaMutation.CreatePlarformSchema.Mapper();

      @Override
      public CreatePlarformSchemaMutation.Data map(ResponseReader reader) {
        // The callback receives a reader scoped to the createPlarformSchema object and builds that
        // object with the nested mapper; the result becomes the Data's child.
        final CreatePlarformSchemaMutation.CreatePlarformSchema createPlarformSchema = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreatePlarformSchemaMutation.CreatePlarformSchema>() {
          @Override
          public CreatePlarformSchemaMutation.CreatePlarformSchema read(ResponseReader reader) {
            return createPlarformSchemaFieldMapper.map(reader);
          }
        });
        return new CreatePlarformSchemaMutation.Data(createPlarformSchema);
      }
    }
  }

  /**
   * Fields of the returned object: __typename and id are required strings, six fields are AWSJSON
   * custom values held as String text, and Trigger is an optional plain string.
   */
  public static class CreatePlarformSchema {
    /**
     * Index order here is binding: the marshaller writes and Mapper reads by positions 0 to 8, so
     * inserting an entry shifts every later index in both places. The false flag on __typename and
     * id marks them required; the others pass true.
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

    public CreatePlarformSchema(@Nonnull String __typename, @Nonnull String id, @Nullable String AppConfiguration,
        @Nullable String ContentCategories, @Nullable String Live, @Nullable String PromotedContent,
        @Nullable String PromotedContentnew, @Nullable String Vod, @Nullable String Trigger) {
      // Only __typename and id are null-checked; a reply missing either fails here during mapping,
      // while the other seven values may be null.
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
     * Writes the fields in $responseFields order, the same index order Mapper reads them in.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          // The casts hold because entries 2 to 7 were built with forCustomType; entry 8 is a
          // plain string and goes through writeString.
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
      if ($toString == null) {
        $toString = "CreatePlarformSchema{"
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
      if (o instanceof CreatePlarformSchema) {
        CreatePlarformSchema that = (CreatePlarformSchema) o;
        // __typename and id are compared directly because the constructor guarantees they are
        // non-null; the optional fields use a null-aware comparison, so two nulls count as equal.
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
        // Each step multiplies by 1000003 and XORs in the next field's hash, with 0 for a null
        // field, covering the same nine fields that equals compares.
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

    /**
     * Same lazy caches as in Data, filled on the first toString or hashCode call.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Holds no state; reads every field by index, then relies on the constructor for the
     * required-field checks.
     */
    public static final class Mapper implements ResponseFieldMapper<CreatePlarformSchemaMutation.CreatePlarformSchema> {
      @Override
      public CreatePlarformSchemaMutation.CreatePlarformSchema map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        // readCustomType yields the AWSJSON value as a String here, matching the field type; the
        // cast is valid only for indices 2 to 7.
        final String AppConfiguration = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String ContentCategories = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String Live = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String PromotedContent = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String PromotedContentnew = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String Vod = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String Trigger = reader.readString($responseFields[8]);
        return new CreatePlarformSchemaMutation.CreatePlarformSchema(__typename, id, AppConfiguration, ContentCategories, Live, PromotedContent, PromotedContentnew, Vod, Trigger);
      }
    }
  }

  /**
   * Holds the one operation argument in two forms: the typed input for marshalling, and a
   * name-to-value map for callers that read variables generically.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull CreatePlarformSchemaInput input;

    /**
     * transient keeps the map out of Java serialization; it holds only the input entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull CreatePlarformSchemaInput input) {
      this.input = input;
      // The key must match the $input variable in the definition and the variableName in Data's
      // argument map.
      this.valueMap.put("input", input);
    }

    public @Nonnull CreatePlarformSchemaInput input() {
      return input;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or replace variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Delegates to the input's own marshaller, which writes its fields nested under input;
          // an IOException from the writer propagates to the caller.
          writer.writeObject("input", input.marshaller());
        }
      };
    }
  }
}
