// Small working replacement for the LiteHttp client: marker for request models whose fields
// StringRequest sends as query parameters.
package com.litesuits.http.request.param;

public interface HttpParamModel {
}
