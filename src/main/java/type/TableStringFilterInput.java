package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

/**
 * A filter on one string field. The app sets no condition on one, so it writes none.
 */
public final class TableStringFilterInput implements InputType {
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) {
      }
    };
  }
}
