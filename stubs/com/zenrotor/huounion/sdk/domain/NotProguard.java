// Working replacement for the union SDK: marker annotation for classes to be kept as they are.
package com.zenrotor.huounion.sdk.domain;

public @interface NotProguard {
}
