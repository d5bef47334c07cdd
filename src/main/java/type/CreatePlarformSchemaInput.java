/*
 * Carries up to seven optional string values for a GraphQL input object and serializes them
 * through Apollo's InputFieldWriter. Every field is optional, so build() performs no checks, and
 * an empty builder yields an input that writes no keys at all. Each value stays wrapped in Input,
 * which lets the marshaller omit fields that were never set while still sending explicit nulls for
 * fields set to null.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class CreatePlarformSchemaInput implements InputType {
  /**
   * The defined flag on this wrapper decides whether the AppConfiguration key appears in the
   * serialized input.
   */
  private final Input<String> appConfiguration;

  private final Input<String> contentCategories;

  private final Input<String> live;

  private final Input<String> promotedContent;

  private final Input<String> vod;

  private final Input<String> vodNew;

  private final Input<String> trigger;

  /**
   * Package-private; callers use builder(). Arguments must be non-null Input wrappers because the
   * getters read .value directly.
   */
  CreatePlarformSchemaInput(Input<String> appConfiguration, Input<String> contentCategories,
      Input<String> live, Input<String> promotedContent, Input<String> vod, Input<String> vodNew,
      Input<String> trigger) {
    this.appConfiguration = appConfiguration;
    this.contentCategories = contentCategories;
    this.live = live;
    this.promotedContent = promotedContent;
    this.vod = vod;
    this.vodNew = vodNew;
    this.trigger = trigger;
  }

  /**
   * Null means either unset or explicitly set to null; the two cases are not distinguished here.
   */
  @Nullable
  public String appConfiguration() {
    return appConfiguration.value;
  }

  @Nullable
  public String contentCategories() {
    return contentCategories.value;
  }

  @Nullable
  public String live() {
    return live.value;
  }

  @Nullable
  public String promotedContent() {
    return promotedContent.value;
  }

  @Nullable
  public String vod() {
    return vod.value;
  }

  @Nullable
  public String vodNew() {
    return vodNew.value;
  }

  @Nullable
  public String trigger() {
    return trigger.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      // Keys are written with capitalized names, for example appConfiguration goes out as
      // AppConfiguration and vodNew as VodNew. Renaming a Java field therefore leaves the wire
      // name unchanged, but editing these strings changes it. A field is written only if defined,
      // and keys go out in the fixed order shown.
      @Override public void marshal(InputFieldWriter writer) throws IOException {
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
     * All seven builder fields start absent, which lets build() succeed with none of them set.
     */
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
     * Wraps with fromNullable, which counts null as defined, so appConfiguration(null) later
     * writes AppConfiguration as null rather than leaving it out; calling the setter again
     * replaces the earlier value.
     */
    public Builder appConfiguration(@Nullable String appConfiguration) {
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

    /**
     * No validation: any combination of set and unset fields is accepted.
     */
    public CreatePlarformSchemaInput build() {
      return new CreatePlarformSchemaInput(appConfiguration, contentCategories, live, promotedContent, vod, vodNew, trigger);
    }
  }
}
