/*
 * Holds an optional filter for each of five fields of a content-and-subscription record and
 * serializes them as a GraphQL input object. Callers get a Builder from builder(), set any subset
 * of the five nested string filters and call build. marshaller then walks the five fields in a
 * fixed order and writes each nested filter through that filter's own marshaller. Fields that were
 * never set are left out of the output entirely.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class TableContentandsubscriptionFilterInput implements InputType {
  /**
   * Each field is an Input wrapper so that a missing field can be told apart from an explicit
   * null. The getters below cannot make that distinction, because both cases return null.
   */
  private final Input<TableStringFilterInput> id;

  private final Input<TableStringFilterInput> subscriberID;

  private final Input<TableStringFilterInput> masterID;

  private final Input<TableStringFilterInput> subscription;

  private final Input<TableStringFilterInput> expiry;

  /**
   * Package-private, so code outside this package must go through builder(). The wrappers are
   * stored as given, with no null checks.
   */
  TableContentandsubscriptionFilterInput(Input<TableStringFilterInput> id,
      Input<TableStringFilterInput> subscriberID, Input<TableStringFilterInput> masterID,
      Input<TableStringFilterInput> subscription, Input<TableStringFilterInput> expiry) {
    this.id = id;
    this.subscriberID = subscriberID;
    this.masterID = masterID;
    this.subscription = subscription;
    this.expiry = expiry;
  }

  @Nullable public TableStringFilterInput id() {
    return this.id.value;
  }

  @Nullable public TableStringFilterInput subscriberID() {
    return this.subscriberID.value;
  }

  @Nullable public TableStringFilterInput masterID() {
    return this.masterID.value;
  }

  @Nullable public TableStringFilterInput subscription() {
    return this.subscription.value;
  }

  @Nullable public TableStringFilterInput expiry() {
    return this.expiry.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Only defined fields are written. A field set to null through the builder is still
        // defined, so it is sent as an explicit null object rather than skipped. A field that was
        // never set produces no key at all.
        if (id.defined) {
          writer.writeObject("id", id.value != null ? id.value.marshaller() : null);
        }
        if (subscriberID.defined) {
          writer.writeObject("subscriberID", subscriberID.value != null ? subscriberID.value.marshaller() : null);
        }
        if (masterID.defined) {
          writer.writeObject("masterID", masterID.value != null ? masterID.value.marshaller() : null);
        }
        if (subscription.defined) {
          writer.writeObject("subscription", subscription.value != null ? subscription.value.marshaller() : null);
        }
        if (expiry.defined) {
          writer.writeObject("expiry", expiry.value != null ? expiry.value.marshaller() : null);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * Every field starts absent, so calling build() with no setters yields an input that marshals
     * to an empty object.
     */
    private Input<TableStringFilterInput> id = Input.absent();

    private Input<TableStringFilterInput> subscriberID = Input.absent();

    private Input<TableStringFilterInput> masterID = Input.absent();

    private Input<TableStringFilterInput> subscription = Input.absent();

    private Input<TableStringFilterInput> expiry = Input.absent();

    Builder() {
    }

    public Builder id(@Nullable TableStringFilterInput id) {
      // fromNullable marks the field defined even when the argument is null. Calling the setter
      // again replaces the earlier wrapper, so the last call wins.
      this.id = Input.fromNullable(id);
      return this;
    }

    public Builder subscriberID(@Nullable TableStringFilterInput subscriberID) {
      this.subscriberID = Input.fromNullable(subscriberID);
      return this;
    }

    public Builder masterID(@Nullable TableStringFilterInput masterID) {
      this.masterID = Input.fromNullable(masterID);
      return this;
    }

    public Builder subscription(@Nullable TableStringFilterInput subscription) {
      this.subscription = Input.fromNullable(subscription);
      return this;
    }

    public Builder expiry(@Nullable TableStringFilterInput expiry) {
      this.expiry = Input.fromNullable(expiry);
      return this;
    }

    /**
     * No field is required, so build has nothing to reject. It passes the builder's current
     * wrappers straight through, and the builder can be reused afterwards.
     */
    public TableContentandsubscriptionFilterInput build() {
      return new TableContentandsubscriptionFilterInput(id, subscriberID, masterID, subscription, expiry);
    }
  }
}
