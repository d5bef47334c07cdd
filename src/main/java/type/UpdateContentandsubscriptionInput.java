/*
 * Builds the argument object for updating a content-and-subscription record and writes it as
 * GraphQL input. The three identifying strings are plain required values, checked only when build
 * runs. contentDetails, subscription and expiry are optional wrappers that start absent.
 * marshaller always writes the three required strings first, then writes each optional string only
 * if its setter was called.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class UpdateContentandsubscriptionInput implements InputType {
  /**
   * Required: build rejects a null id, so a built instance always holds a non-null value here. The
   * same holds for subscriberID and masterID.
   */
  @Nonnull
  private final String id;

  @Nonnull
  private final String subscriberID;

  @Nonnull
  private final String masterID;

  /**
   * The optional strings keep the defined flag so the marshaller can choose between omitting the
   * key, when the setter was never called, and sending null, when the setter was given null.
   */
  private final Input<String> contentDetails;

  private final Input<String> subscription;

  private final Input<String> expiry;

  UpdateContentandsubscriptionInput(@Nonnull String id, @Nonnull String subscriberID,
      @Nonnull String masterID, Input<String> contentDetails, Input<String> subscription,
      Input<String> expiry) {
    this.id = id;
    this.subscriberID = subscriberID;
    this.masterID = masterID;
    this.contentDetails = contentDetails;
    this.subscription = subscription;
    this.expiry = expiry;
  }

  @Nonnull public String id() {
    return this.id;
  }

  @Nonnull public String subscriberID() {
    return this.subscriberID;
  }

  @Nonnull public String masterID() {
    return this.masterID;
  }

  @Nullable public String contentDetails() {
    return this.contentDetails.value;
  }

  @Nullable public String subscription() {
    return this.subscription.value;
  }

  @Nullable public String expiry() {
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
        // The required strings are written with no defined check, always in the order id,
        // subscriberID, masterID.
        writer.writeString("id", id);
        writer.writeString("subscriberID", subscriberID);
        writer.writeString("masterID", masterID);
        // Setting an optional field to null through the builder still writes the key with a null
        // value. A field that was never set is omitted.
        if (contentDetails.defined) {
          writer.writeString("contentDetails", contentDetails.value);
        }
        if (subscription.defined) {
          writer.writeString("subscription", subscription.value);
        }
        if (expiry.defined) {
          writer.writeString("expiry", expiry.value);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * Starts null despite the annotation and stays null until id() is called. The setters for the
     * three required fields accept null without complaint, so the error surfaces only in build.
     */
    @Nonnull
    private String id;

    @Nonnull
    private String subscriberID;

    @Nonnull
    private String masterID;

    private Input<String> contentDetails = Input.absent();

    private Input<String> subscription = Input.absent();

    private Input<String> expiry = Input.absent();

    Builder() {
    }

    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public Builder subscriberID(@Nonnull String subscriberID) {
      this.subscriberID = subscriberID;
      return this;
    }

    public Builder masterID(@Nonnull String masterID) {
      this.masterID = masterID;
      return this;
    }

    public Builder contentDetails(@Nullable String contentDetails) {
      this.contentDetails = Input.fromNullable(contentDetails);
      return this;
    }

    public Builder subscription(@Nullable String subscription) {
      this.subscription = Input.fromNullable(subscription);
      return this;
    }

    public Builder expiry(@Nullable String expiry) {
      this.expiry = Input.fromNullable(expiry);
      return this;
    }

    public UpdateContentandsubscriptionInput build() {
      // The checks run in declaration order, so when several values are missing the one reported
      // is id. No instance is created unless all three are present.
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(subscriberID, "subscriberID == null");
      Utils.checkNotNull(masterID, "masterID == null");
      return new UpdateContentandsubscriptionInput(id, subscriberID, masterID, contentDetails, subscription, expiry);
    }
  }
}
