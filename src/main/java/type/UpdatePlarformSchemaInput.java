/*
 * Collects the arguments for updating a platform schema record keyed by id and serializes them as
 * GraphQL input. Only id is required. The seven other fields are optional strings wrapped in
 * Input, so unset fields can be left out of the request. Callers fill a Builder and call build,
 * which checks id. marshaller then writes id, followed by each defined optional field in
 * declaration order.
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

public final class UpdatePlarformSchemaInput implements InputType {
  /**
   * Required key: build rejects null, so any built instance has a non-null id.
   */
  @Nonnull
  private final String id;

  /**
   * For the optional fields, the getters return null both when a field was never set and when it
   * was set to null. Only the marshaller sees the difference.
   */
  private final Input<String> appConfiguration;

  private final Input<String> contentCategories;

  private final Input<String> live;

  private final Input<String> promotedContent;

  private final Input<String> vod;

  private final Input<String> vodNew;

  private final Input<String> trigger;

  UpdatePlarformSchemaInput(@Nonnull String id, Input<String> appConfiguration,
      Input<String> contentCategories, Input<String> live, Input<String> promotedContent,
      Input<String> vod, Input<String> vodNew, Input<String> trigger) {
    this.id = id;
    this.appConfiguration = appConfiguration;
    this.contentCategories = contentCategories;
    this.live = live;
    this.promotedContent = promotedContent;
    this.vod = vod;
    this.vodNew = vodNew;
    this.trigger = trigger;
  }

  @Nonnull public String id() {
    return this.id;
  }

  @Nullable public String appConfiguration() {
    return this.appConfiguration.value;
  }

  @Nullable public String contentCategories() {
    return this.contentCategories.value;
  }

  @Nullable public String live() {
    return this.live.value;
  }

  @Nullable public String promotedContent() {
    return this.promotedContent.value;
  }

  @Nullable public String vod() {
    return this.vod.value;
  }

  @Nullable public String vodNew() {
    return this.vodNew.value;
  }

  @Nullable public String trigger() {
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
        // id is written with no defined check and always comes before the optional fields.
        writer.writeString("id", id);
        // The optional fields are written under capitalized keys such as "AppConfiguration" and
        // "VodNew", which differ in case from the Java names. These keys must match the server
        // schema exactly, not the getters. An undefined field is skipped, and a field set to null
        // is written as null.
        if (appConfiguration.defined) {
          writer.writeString("AppConfiguration", appConfiguration.value);
        }
        if (contentCategories.defined) {
          writer.writeString("ContentCategories", contentCategories.value);
        }
        if (live.defined) {
          writer.writeString("Live", live.value);
        }
        if (promotedContent.defined) {
          writer.writeString("PromotedContent", promotedContent.value);
        }
        if (vod.defined) {
          writer.writeString("Vod", vod.value);
        }
        if (vodNew.defined) {
          writer.writeString("VodNew", vodNew.value);
        }
        if (trigger.defined) {
          writer.writeString("Trigger", trigger.value);
        }
      }
    };
  }

  public static final class Builder {
    /**
     * Left null until id() is called. Unlike the optional fields it has no absent default, which
     * is why build checks it.
     */
    @Nonnull
    private String id;

    private Input<String> appConfiguration = Input.absent();

    private Input<String> contentCategories = Input.absent();

    private Input<String> live = Input.absent();

    private Input<String> promotedContent = Input.absent();

    private Input<String> vod = Input.absent();

    private Input<String> vodNew = Input.absent();

    private Input<String> trigger = Input.absent();

    Builder() {
    }

    /**
     * Accepts null without complaint; the failure surfaces only at build.
     */
    public Builder id(@Nonnull String id) {
      this.id = id;
      return this;
    }

    public Builder appConfiguration(@Nullable String appConfiguration) {
      // fromNullable marks the field defined whatever the argument. Passing null here therefore
      // sends an explicit null, while never calling the setter leaves the key out of the request.
      this.appConfiguration = Input.fromNullable(appConfiguration);
      return this;
    }

    public Builder contentCategories(@Nullable String contentCategories) {
      this.contentCategories = Input.fromNullable(contentCategories);
      return this;
    }

    public Builder live(@Nullable String live) {
      this.live = Input.fromNullable(live);
      return this;
    }

    public Builder promotedContent(@Nullable String promotedContent) {
      this.promotedContent = Input.fromNullable(promotedContent);
      return this;
    }

    public Builder vod(@Nullable String vod) {
      this.vod = Input.fromNullable(vod);
      return this;
    }

    public Builder vodNew(@Nullable String vodNew) {
      this.vodNew = Input.fromNullable(vodNew);
      return this;
    }

    public Builder trigger(@Nullable String trigger) {
      this.trigger = Input.fromNullable(trigger);
      return this;
    }

    public UpdatePlarformSchemaInput build() {
      // This is the only validation. The optional fields accept any string or null, and their
      // wrappers are passed to the constructor as they stand.
      Utils.checkNotNull(id, "id == null");
      return new UpdatePlarformSchemaInput(id, appConfiguration, contentCategories, live, promotedContent, vod, vodNew, trigger);
    }
  }
}
