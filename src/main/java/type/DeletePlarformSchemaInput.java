/*
 * Holds the one required id for a GraphQL delete input and serializes it under the key id when
 * Apollo marshals the request.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class DeletePlarformSchemaInput implements InputType {
  @Nonnull private final String id;

  /**
   * Package-private so that instances come from the builder, whose build() rejects a null id.
   */
  DeletePlarformSchemaInput(@Nonnull String id) {
    this.id = id;
  }

  @Nonnull
  public String id() {
    return id;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("id", id);
      }
    };
  }

  public static final class Builder {
    @Nonnull private String id;

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    /**
     * Setting id is the only precondition; without it, or after id(null), this throws a
     * NullPointerException instead of building.
     */
    public DeletePlarformSchemaInput build() {
      Utils.checkNotNull(id, "id == null");
      return new DeletePlarformSchemaInput(id);
    }
  }
}
