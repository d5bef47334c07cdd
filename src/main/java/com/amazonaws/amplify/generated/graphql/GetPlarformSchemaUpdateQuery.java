/*
 * Builds one GraphQL query that fetches a single getPlarformSchema record by id and asks only for
 * __typename, id and Trigger, and decodes the answer. The caller passes the id to the constructor
 * or to Builder, and Variables exposes it both as a map and as a marshaller that writes the $id
 * argument. To parse a response, responseFieldMapper gives Data.Mapper, which reads the
 * getPlarformSchema object and hands it to GetPlarformSchema.Mapper, which reads three strings in
 * the order of $responseFields. The marshallers write the same fields back in that order. So the
 * query text, the field arrays and the mappers must change together.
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

/**
 * The light form of GetPlarformSchemaQuery: it asks only for the record's change id (Trigger).
 */
public final class GetPlarformSchemaUpdateQuery
		implements Query<GetPlarformSchemaUpdateQuery.Data, GetPlarformSchemaUpdateQuery.Data, GetPlarformSchemaUpdateQuery.Variables> {
	/**
	 * $id is declared String!, which is why the constructor and Builder reject a null id. A new
	 * field here also needs an entry in GetPlarformSchema.$responseFields, a constructor argument
	 * and a read in its Mapper.
	 */
	public static final String OPERATION_DEFINITION = "query GetPlarformSchemaUpdate($id: String!) {\n"
			+ "  getPlarformSchema(id: $id) {\n" + "    __typename\n" + "    id\n" + "    Trigger\n" + "  }\n" + "}";

	/**
	 * The query uses no fragments, so the full document is just the operation definition.
	 */
	public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

	/**
	 * Shared by every instance; the operation name does not depend on the id.
	 */
	private static final OperationName OPERATION_NAME = new OperationName() {
		public String name() {
			return "GetPlarformSchemaUpdate";
		}
	};

	private final GetPlarformSchemaUpdateQuery.Variables variables;

	/**
	 * Throws on a null id before Variables is built, because the query declares $id as non-null.
	 */
	public GetPlarformSchemaUpdateQuery(@Nonnull String id) {
		Utils.checkNotNull(id, "id == null");
		variables = new GetPlarformSchemaUpdateQuery.Variables(id);
	}

	public GetPlarformSchemaUpdateQuery.Variables variables() {
		return this.variables;
	}

	/**
	 * A fresh Data.Mapper per call; parsing starts from Data.$responseFields and descends into the
	 * nested mapper.
	 */
	public ResponseFieldMapper<GetPlarformSchemaUpdateQuery.Data> responseFieldMapper() {
		return new GetPlarformSchemaUpdateQuery.Data.Mapper();
	}

	public static Builder builder() {
		return new Builder();
	}

	public OperationName name() {
		return OPERATION_NAME;
	}

	/**
	 * A fixed identifier returned for every instance, whatever the id variable holds.
	 */
	public String operationId() {
		return "d3d09834ce2ea5a2836ad397d0e08426633633a4880a24ee22c7445a0dc54c68";
	}

	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * Data already serves as the result type, so the parsed value is returned unchanged.
	 */
	public GetPlarformSchemaUpdateQuery.Data wrapData(GetPlarformSchemaUpdateQuery.Data data) {
		return data;
	}

	public static class Data implements Operation.Data {
		/**
		 * The single root field: its id argument refers to the variable named id (kind Variable)
		 * rather than a literal, and the field is marked optional (true), so a missing record is
		 * held as a null object.
		 */
		static final ResponseField[] $responseFields = { ResponseField.forObject("getPlarformSchema",
				"getPlarformSchema",
				new UnmodifiableMapBuilder<String, Object>(1)
						.put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
								.put("variableName", "id").build())
						.build(), true, Collections.<ResponseField.Condition>emptyList()) };

		@Nullable
		final GetPlarformSchemaUpdateQuery.GetPlarformSchema getPlarformSchema;
		/**
		 * Cached toString text; volatile so a value built on one thread is visible to others, and
		 * two threads racing build the same string.
		 */
		private volatile String $toString;

		public Data(@Nullable GetPlarformSchemaUpdateQuery.GetPlarformSchema getPlarformSchema) {
			this.getPlarformSchema = getPlarformSchema;
		}

		@Nullable
		public GetPlarformSchemaUpdateQuery.GetPlarformSchema getPlarformSchema() {
			return this.getPlarformSchema;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					// Writes null for the field when no record was returned, otherwise delegates
					// to the record's own marshaller.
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

		public static final class Mapper implements ResponseFieldMapper<Data> {
			/**
			 * Created once per Data.Mapper and reused for the nested object on every map call.
			 */
			final GetPlarformSchemaUpdateQuery.GetPlarformSchema.Mapper getPlarformSchemaFieldMapper = new GetPlarformSchemaUpdateQuery.GetPlarformSchema.Mapper();

			public Data map(ResponseReader reader) {
				// The nested ObjectReader hands the object's reader to GetPlarformSchema.Mapper,
				// so the three inner fields are read there.
				final GetPlarformSchemaUpdateQuery.GetPlarformSchema getPlarformSchema = reader.readObject($responseFields[0],
						new ResponseReader.ObjectReader<GetPlarformSchema>() {
							public GetPlarformSchemaUpdateQuery.GetPlarformSchema read(ResponseReader reader) {
								return getPlarformSchemaFieldMapper.map(reader);
							}
						});
				return new Data(getPlarformSchema);
			}
		}
	}

	public static class GetPlarformSchema {
		private volatile String $toString;

		static final ResponseField[] $responseFields = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("Trigger", "Trigger", null, true, Collections.<ResponseField.Condition>emptyList()) };

		@Nonnull
		final String __typename;

		@Nonnull
		final String id;

		@Nullable
		final String Trigger;

		/**
		 * __typename and id throw on null; Trigger may be null when the record has none.
		 */
		public GetPlarformSchema(@Nonnull String __typename, @Nonnull String id, @Nullable String Trigger) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.Trigger = Trigger;
		}

		/**
		 * The only public accessor; __typename and id are package-private fields.
		 */
		@Nullable
		public String Trigger() {
			return this.Trigger;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString($responseFields[0], __typename);
					writer.writeString($responseFields[1], id);
					writer.writeString($responseFields[2], Trigger);
				}
			};
		}

		public String toString() {
			if ($toString == null) {
				$toString = "GetPlarformSchema{" + "__typename=" + __typename + ", " + "id=" + id + ", "
						+ "Trigger=" + Trigger + "}";
			}
			return $toString;
		}

		public static final class Mapper implements ResponseFieldMapper<GetPlarformSchema> {
			public GetPlarformSchemaUpdateQuery.GetPlarformSchema map(ResponseReader reader) {
				// Reads in $responseFields order; if the reader yields null for __typename or id,
				// the constructor's checks throw.
				String __typename = reader.readString($responseFields[0]);
				String id = reader.readString($responseFields[1]);
				String Trigger = reader.readString($responseFields[2]);
				return new GetPlarformSchemaUpdateQuery.GetPlarformSchema(__typename, id, Trigger);
			}
		}
	}

	public static final class Variables extends Operation.Variables {
		@Nonnull
		private final String id;

		/**
		 * Transient, so Java serialization leaves it out; insertion-ordered, and it only ever
		 * holds the id entry.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

		/**
		 * Package-private: only the query's constructor creates it, after the id is checked.
		 */
		Variables(@Nonnull String id) {
			this.id = id;
			this.valueMap.put("id", id);
		}

		public Map<String, Object> valueMap() {
			// Callers get a read-only view of the map.
			return Collections.unmodifiableMap(valueMap);
		}

		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				public void marshal(InputFieldWriter writer) throws IOException {
					// Writes the id under the name the query declares as $id.
					writer.writeString("id", id);
				}
			};
		}
	}

	public static final class Builder {
		@Nonnull
		private String id;

		/**
		 * Package-private; callers get a Builder through builder().
		 */
		Builder() {
		}

		public Builder id(@Nonnull String id) {
			this.id = id;
			return this;
		}

		/**
		 * id starts null, so build throws unless id(...) was called first.
		 */
		public GetPlarformSchemaUpdateQuery build() {
			Utils.checkNotNull(id, "id == null");
			return new GetPlarformSchemaUpdateQuery(id);
		}
	}
}
