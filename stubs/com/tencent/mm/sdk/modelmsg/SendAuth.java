// Stand-in for the messenger sign-in SDK: the sign-in request.
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {

    public static class Req {

        public String scope;
        public String state;
    }
}
