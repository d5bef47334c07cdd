/*
 * Carries optional string filters on two fields, id and trigger, and turns them into a GraphQL
 * input object through marshaller. Instances are made with the Builder, whose fields start absent
 * and become defined once their setter is called.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class TablePlarformSchemaFilterInput implements InputType {
  private final Input<TableStringFilterInput> id;

  private final Input<TableStringFilterInput> trigger;

  TablePlarformSchemaFilterInput(Input<TableStringFilterInput> id, Input<TableStringFilterInput> trigger) {
    this.id = id;
    this.trigger = trigger;
  }

  @Nullable public TableStringFilterInput id() {
    return this.id.value;
  }

  @Nullable public TableStringFilterInput trigger() {
    return this.trigger.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (id.defined) {
          writer.writeObject("id", id.value != null ? id.value.marshaller() : null);
        }
        // The trigger filter is written under the key "Trigger", which is capitalized unlike its
        // Java name, so a maintainer must keep the key matching the schema rather than the getter.
        // An absent field is skipped, and a field set to null is written as null.
        if (trigger.defined) {
          writer.writeObject("Trigger", trigger.value != null ? trigger.value.marshaller() : null);
        }
      }
    };
  }

  public static final class Builder {
    private Input<TableStringFilterInput> id = Input.absent();

    private Input<TableStringFilterInput> trigger = Input.absent();

    Builder() {
    }

    public Builder id(@Nullable TableStringFilterInput id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    public Builder trigger(@Nullable TableStringFilterInput trigger) {
      this.trigger = Input.fromNullable(trigger);
      return this;
    }

    /**
     * Neither field is required, so build has no checks and always returns a new instance.
     */
    public TablePlarformSchemaFilterInput build() {
      return new TablePlarformSchemaFilterInput(id, trigger);
    }
  }
}
