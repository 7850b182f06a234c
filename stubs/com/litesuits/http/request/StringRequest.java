// Small working replacement for the LiteHttp client: a GET request whose result is the UTF-8 reply
// body. With a model, the model's non-null fields are appended to the url as query parameters.
package com.litesuits.http.request;

import com.litesuits.http.request.param.HttpParamModel;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;

public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String url) {
        super(url);
    }

    public StringRequest(String url, HttpParamModel model) {
        super(withQuery(url, model));
    }

    @Override
    public String parseBody(byte[] body) throws UnsupportedEncodingException {
        return new String(body, "UTF-8");
    }

    private static String withQuery(String url, HttpParamModel model) {
        if (model == null) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        try {
            for (Field field : model.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(model);
                if (value == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(field.getName(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        } catch (IllegalAccessException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
