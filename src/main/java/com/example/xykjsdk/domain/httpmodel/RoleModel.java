/*
 * An empty HttpParamModel, so it carries no request values of its own.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class RoleModel implements HttpParamModel {}
