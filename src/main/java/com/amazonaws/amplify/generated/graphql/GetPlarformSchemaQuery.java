/*
 * Defines a GraphQL query that fetches one platform schema record by a required string id, and
 * turns the response into immutable value objects. A caller creates the query through the
 * constructor or through Builder. Both reject a null id and wrap it in Variables, whose valueMap
 * and marshaller each supply the single "id" input. To read a response, responseFieldMapper hands
 * out Data.Mapper, which reads the getPlarformSchema object and delegates to
 * GetPlarformSchema.Mapper to read its ten fields by index from $responseFields. The marshallers
 * use the same arrays and indices to write the objects back out, so array order and every index
 * used by reads and writes must stay in step.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class GetPlarformSchemaQuery
		implements Query<GetPlarformSchemaQuery.Data, GetPlarformSchemaQuery.Data, GetPlarformSchemaQuery.Variables> {
	/**
	 * The selection set here must name the same fields as GetPlarformSchema.$responseFields,
	 * because the mapper reads each response value by those names; a field added to one but not
	 * the other is either never requested or never read.
	 */
	public static final String OPERATION_DEFINITION = "query GetPlarformSchema($id: String!) {\n"
			+ "  getPlarformSchema(id: $id) {\n" + "    __typename\n" + "    id\n" + "    AppConfiguration\n"
			+ "    ContentCategories\n" + "    Live\n" + "    PromotedContent\n" + "    PromotedContentnew\n"
			+ "    Vod\n" + "    VodNew\n" + "    Trigger\n" + "  }\n" + "}";

	public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

	/**
	 * Fixed name returned by name(); it matches the operation name declared in
	 * OPERATION_DEFINITION.
	 */
	private static final OperationName OPERATION_NAME = new OperationName() {
		public String name() {
			return "GetPlarformSchema";
		}
	};

	private final GetPlarformSchemaQuery.Variables variables;

	/**
	 * The null check happens here because the Variables constructor stores id without checking it.
	 */
	public GetPlarformSchemaQuery(@Nonnull String id) {
		Utils.checkNotNull(id, "id == null");
		variables = new GetPlarformSchemaQuery.Variables(id);
	}

	public GetPlarformSchemaQuery.Variables variables() {
		return this.variables;
	}

	public ResponseFieldMapper<GetPlarformSchemaQuery.Data> responseFieldMapper() {
		return new GetPlarformSchemaQuery.Data.Mapper();
	}

	public static Builder builder() {
		return new Builder();
	}

	public OperationName name() {
		return OPERATION_NAME;
	}

	/**
	 * A fixed identifier string that is not computed from QUERY_DOCUMENT at runtime, so editing
	 * the query text leaves this value unchanged.
	 */
	public String operationId() {
		return "6a9f020ab10522a927b3e5df6137f6b365c3e2c94ff6dac929c36084958e4f77";
	}

	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * Data serves as both the raw and the wrapped result type, so the data passes through
	 * unchanged.
	 */
	public GetPlarformSchemaQuery.Data wrapData(GetPlarformSchemaQuery.Data data) {
		return data;
	}

	public static class Data implements Operation.Data {
		/**
		 * One descriptor for the top-level field. Its argument map binds the server argument "id"
		 * to the query variable named "id" rather than to a literal value, and the true flag marks
		 * the object as optional, so a missing record arrives as null.
		 */
		static final ResponseField[] $responseFields = { ResponseField.forObject("getPlarformSchema",
				"getPlarformSchema",
				new UnmodifiableMapBuilder<String, Object>(1)
						.put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
								.put("variableName", "id").build())
						.build(), true, Collections.<ResponseField.Condition>emptyList()) };

		@Nullable
		final GetPlarformSchemaQuery.GetPlarformSchema getPlarformSchema;
		/**
		 * Lazily filled caches for toString and hashCode. Every field is final, so a cached value
		 * never goes stale; two threads racing on the first call only repeat the same computation.
		 */
		private volatile String $toString;
		private volatile int $hashCode;
		private volatile boolean $hashCodeMemoized;

		public Data(@Nullable GetPlarformSchemaQuery.GetPlarformSchema getPlarformSchema) {
			this.getPlarformSchema = getPlarformSchema;
		}

		@Nullable
		public GetPlarformSchemaQuery.GetPlarformSchema getPlarformSchema() {
			return this.getPlarformSchema;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					// An absent record is written as a null object rather than being skipped,
					// which keeps the written shape aligned with $responseFields.
					writer.writeObject($responseFields[0], getPlarformSchema != null ? getPlarformSchema.marshaller() : null);
				}
			};
		}

		public String toString() {
			if ($toString == null) {
				$toString = "Data{" + "getPlarformSchema=" + getPlarformSchema + "}";
			}
			return $toString;
		}

		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Data) {
				Data that = (Data) o;
				return ((this.getPlarformSchema == null) ? (that.getPlarformSchema == null)
						: this.getPlarformSchema.equals(that.getPlarformSchema));
			}
			return false;
		}

		public int hashCode() {
			// A separate flag marks the hash as computed, because 0 is a legitimate hash value and
			// cannot serve as the "not yet computed" marker.
			if (!$hashCodeMemoized) {
				int h = 1;
				// Start at 1, multiply by the prime 1000003, then XOR in the field's hash. With a
				// null record, h = 1 * 1000003 ^ 0 = 1000003.
				h *= 1000003;
				h ^= (getPlarformSchema == null) ? 0 : getPlarformSchema.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<Data> {
			/**
			 * Created once per Data.Mapper and reused on every map call; it keeps no state between
			 * calls.
			 */
			final GetPlarformSchemaQuery.GetPlarformSchema.Mapper getPlarformSchemaFieldMapper = new GetPlarformSchemaQuery.GetPlarformSchema.Mapper();

			public Data map(ResponseReader reader) {
				// The nested ObjectReader builds the GetPlarformSchema from the fields inside the
				// getPlarformSchema object, and the result, possibly null, becomes the sole
				// content of Data.
				final GetPlarformSchemaQuery.GetPlarformSchema getPlarformSchema = reader.readObject($responseFields[0],
						new ResponseReader.ObjectReader<GetPlarformSchema>() {
							public GetPlarformSchemaQuery.GetPlarformSchema read(ResponseReader reader) {
								return getPlarformSchemaFieldMapper.map(reader);
							}
						});
				return new Data(getPlarformSchema);
			}
		}
	}

	public static class GetPlarformSchema {
		private volatile String $toString;
		private volatile int $hashCode;
		private volatile boolean $hashCodeMemoized;

		/**
		 * Indices 0 through 9 are used directly by the marshaller and the Mapper, so inserting or
		 * reordering entries means updating both. __typename and id are required (optional flag
		 * false). The seven AWSJSON custom-type fields and Trigger are optional.
		 */
		static final ResponseField[] $responseFields = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("AppConfiguration", "AppConfiguration", null, true, CustomType.AWSJSON,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("ContentCategories", "ContentCategories", null, true, CustomType.AWSJSON,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("Live", "Live", null, true, CustomType.AWSJSON,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("PromotedContent", "PromotedContent", null, true, CustomType.AWSJSON,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("PromotedContentnew", "PromotedContentnew", null, true, CustomType.AWSJSON,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("Vod", "Vod", null, true, CustomType.AWSJSON,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("VodNew", "VodNew", null, true, CustomType.AWSJSON,
						Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("Trigger", "Trigger", null, true, Collections.<ResponseField.Condition>emptyList()) };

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
		final String VodNew;

		@Nullable
		final String Trigger;

		public GetPlarformSchema(@Nonnull String __typename, @Nonnull String id, @Nullable String AppConfiguration,
				@Nullable String ContentCategories, @Nullable String Live, @Nullable String PromotedContent,
				@Nullable String PromotedContentnew, @Nullable String Vod, @Nullable String VodNew,
				@Nullable String Trigger) {
			// Only these two fields are required, and a null for either fails here. This also
			// covers Mapper, which passes whatever the response held.
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.AppConfiguration = AppConfiguration;
			this.ContentCategories = ContentCategories;
			this.Live = Live;
			this.PromotedContent = PromotedContent;
			this.PromotedContentnew = PromotedContentnew;
			this.Vod = Vod;
			this.VodNew = VodNew;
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
		public String VodNew() {
			return this.VodNew;
		}

		@Nullable
		public String Trigger() {
			return this.Trigger;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					// Each write pairs a field with the descriptor at the same index that Mapper
					// reads from. Trigger at index 9 goes through writeString because it is
					// declared with forString, not forCustomType.
					writer.writeString($responseFields[0], __typename);
					writer.writeString($responseFields[1], id);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], AppConfiguration);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], ContentCategories);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], Live);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], PromotedContent);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], PromotedContentnew);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], Vod);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], VodNew);
					writer.writeString($responseFields[9], Trigger);
				}
			};
		}

		public String toString() {
			if ($toString == null) {
				// Built once on first call from all ten fields, with null fields appearing as
				// "null".
				$toString = "GetPlarformSchema{" + "__typename=" + __typename + ", " + "id=" + id + ", "
						+ "AppConfiguration=" + AppConfiguration + ", " + "ContentCategories=" + ContentCategories
						+ ", " + "Live=" + Live + ", " + "PromotedContent=" + PromotedContent + ", "
						+ "PromotedContentnew=" + PromotedContentnew + ", " + "Vod=" + Vod + ", " + "VodNew=" + VodNew
						+ ", " + "Trigger=" + Trigger + "}";
			}
			return $toString;
		}

		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof GetPlarformSchema) {
				GetPlarformSchema that = (GetPlarformSchema) o;
				// __typename and id are compared without a null guard because the constructor
				// guarantees both are non-null; the other eight fields use null-aware comparisons.
				return (this.__typename.equals(that.__typename)) && (this.id.equals(that.id))
						&& ((this.AppConfiguration == null) ? (that.AppConfiguration == null)
								: this.AppConfiguration.equals(that.AppConfiguration))
						&& ((this.ContentCategories == null) ? (that.ContentCategories == null)
								: this.ContentCategories.equals(that.ContentCategories))
						&& ((this.Live == null) ? (that.Live == null) : this.Live.equals(that.Live))
						&& ((this.PromotedContent == null) ? (that.PromotedContent == null)
								: this.PromotedContent.equals(that.PromotedContent))
						&& ((this.PromotedContentnew == null) ? (that.PromotedContentnew == null)
								: this.PromotedContentnew.equals(that.PromotedContentnew))
						&& ((this.Vod == null) ? (that.Vod == null) : this.Vod.equals(that.Vod))
						&& ((this.VodNew == null) ? (that.VodNew == null) : this.VodNew.equals(that.VodNew))
						&& ((this.Trigger == null) ? (that.Trigger == null) : this.Trigger.equals(that.Trigger));
			}
			return false;
		}

		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				// Fields are folded in declaration order, so two objects that swap values between
				// two fields almost always hash differently.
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
				h ^= (VodNew == null) ? 0 : VodNew.hashCode();
				h *= 1000003;
				h ^= (Trigger == null) ? 0 : Trigger.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<GetPlarformSchema> {
			public GetPlarformSchemaQuery.GetPlarformSchema map(ResponseReader reader) {
				// A response missing __typename or id yields null here, and the constructor call
				// below then fails its null check.
				String __typename = reader.readString($responseFields[0]);
				String id = reader.readString($responseFields[1]);
				// readCustomType returns Object, and the cast assumes that the adapter registered
				// for CustomType.AWSJSON produces a String; any other type makes this cast throw
				// ClassCastException.
				String AppConfiguration = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
				String ContentCategories = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
				String Live = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
				String PromotedContent = (String) reader
						.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
				String PromotedContentnew = (String) reader
						.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
				String Vod = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
				String VodNew = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
				// Trigger is read as a plain string to match its forString descriptor at index 9.
				String Trigger = reader.readString($responseFields[9]);
				return new GetPlarformSchemaQuery.GetPlarformSchema(__typename, id, AppConfiguration,
						ContentCategories, Live, PromotedContent, PromotedContentnew, Vod, VodNew, Trigger);
			}
		}
	}

	public static final class Variables extends Operation.Variables {
		@Nonnull
		private final String id;

		/**
		 * Transient, so it is skipped by Java serialization. It holds one entry, "id", added in
		 * the constructor, and LinkedHashMap keeps that insertion order for any later entries.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

		/**
		 * Stores id without checking it; both callers in this file, the query constructor and
		 * Builder.build, check for null first.
		 */
		Variables(@Nonnull String id) {
			this.id = id;
			this.valueMap.put("id", id);
		}

		@Nonnull
		public String id() {
			return id;
		}

		public Map<String, Object> valueMap() {
			// Returns a read-only view, so callers cannot add or replace variables behind the
			// query's back.
			return Collections.unmodifiableMap(valueMap);
		}

		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				public void marshal(InputFieldWriter writer) throws IOException {
					// Writes the same single "id" input that valueMap exposes, so both views of
					// the variables agree.
					writer.writeString("id", id);
				}
			};
		}
	}

	/**
	 * Setters may be called in any order and more than once, with the last value winning; the null
	 * check is deferred to build.
	 */
	public static final class Builder {
		@Nonnull
		private String id;

		Builder() {
		}

		public Builder id(@Nonnull String id) {
			this.id = id;
			return this;
		}

		/**
		 * For example, builder().build() fails the null check, while builder().id("x").build()
		 * returns a query whose variables hold {"id": "x"}.
		 */
		public GetPlarformSchemaQuery build() {
			Utils.checkNotNull(id, "id == null");
			return new GetPlarformSchemaQuery(id);
		}
	}
}
