/*
 * Plain holder for a login result's token, uid and user name. The fields are package-private, so
 * code in the same package can also reach them without the accessors.
 */
package sdk.newsdk.com.juhesdk.model;

/* 登录回调模型 */
public class JuheLoginback {
    String token;
    String uid;
    String uname;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
