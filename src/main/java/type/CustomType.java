package type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The schema's custom scalars. AWSJSON values are read and written as JSON text.
 */
public enum CustomType implements ScalarType {
  AWSJSON {
    public String typeName() {
      return "AWSJSON";
    }

    public Class javaType() {
      return String.class;
    }
  }
}
