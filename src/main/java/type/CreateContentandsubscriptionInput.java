/*
 * Holds the arguments for a GraphQL input object made of three required strings and three optional
 * strings, and writes them through Apollo's InputFieldWriter when a request is serialized.
 * Instances come from Builder.build(), which rejects a missing id, subscriberID or masterID. The
 * optional fields keep Apollo's Input wrapper so the marshaller can tell a field that was never
 * set from one set to null.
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

public final class CreateContentandsubscriptionInput implements InputType {
  @Nonnull private final String id;

  @Nonnull private final String subscriberID;

  @Nonnull private final String masterID;

  /**
   * Input wrapper rather than a plain String: defined is false when the builder setter was never
   * called, and the field is then left out of the request.
   */
  private final Input<String> contentDetails;

  private final Input<String> subscription;

  private final Input<String> expiry;

  /**
   * Package-private so construction goes through the builder, which does the null checks; the
   * Input arguments must be non-null wrappers because the getters and marshaller dereference them.
   */
  CreateContentandsubscriptionInput(@Nonnull String id, @Nonnull String subscriberID,
      @Nonnull String masterID, Input<String> contentDetails, Input<String> subscription,
      Input<String> expiry) {
    this.id = id;
    this.subscriberID = subscriberID;
    this.masterID = masterID;
    this.contentDetails = contentDetails;
    this.subscription = subscription;
    this.expiry = expiry;
  }

  @Nonnull
  public String id() {
    return id;
  }

  @Nonnull
  public String subscriberID() {
    return subscriberID;
  }

  @Nonnull
  public String masterID() {
    return masterID;
  }

  /**
   * Returns null both when the field was never set and when it was set to null; only the
   * marshaller sees the difference.
   */
  @Nullable
  public String contentDetails() {
    return contentDetails.value;
  }

  @Nullable
  public String subscription() {
    return subscription.value;
  }

  @Nullable
  public String expiry() {
    return expiry.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      // The three required keys are always written; each optional key is written only when its
      // Input is defined, so a builder call with null sends an explicit null while an untouched
      // field sends nothing.
      @Override public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("id", id);
        writer.writeString("subscriberID", subscriberID);
        writer.writeString("masterID", masterID);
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
    @Nonnull private String id;

    @Nonnull private String subscriberID;

    @Nonnull private String masterID;

    /**
     * Starts absent so build() succeeds without these setters being called.
     */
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

    /**
     * fromNullable marks the value as defined even for null, so contentDetails(null) makes the
     * marshaller write a null for this key.
     */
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

    /**
     * Fails with a NullPointerException naming the first missing field, checked in the order id,
     * subscriberID, masterID. Setters replace the builder's references instead of mutating shared
     * objects, so calling them after build() does not change an instance already built.
     */
    public CreateContentandsubscriptionInput build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(subscriberID, "subscriberID == null");
      Utils.checkNotNull(masterID, "masterID == null");
      return new CreateContentandsubscriptionInput(id, subscriberID, masterID, contentDetails, subscription, expiry);
    }
  }
}
