/*
 * Mutable holder of four String fields, each with a getter and a setter. Nothing is checked or
 * derived, so unset fields read as null.
 */
package sdk.newsdk.com.juhesdk.model;

/* 初始化参数打包 */
public class JuheIninModel {
    /**
     * Package access lets same-package classes set these fields directly.
     */
    String xy_gid;
    String xy_gsid;
    String xy_gsname;
    String xy_pid;

    public String getXy_gid() {
        return xy_gid;
    }

    public String getXy_gsid() {
        return xy_gsid;
    }

    public String getXy_gsname() {
        return xy_gsname;
    }

    public String getXy_pid() {
        return xy_pid;
    }

    public void setXy_gid(String xy_gid) {
        this.xy_gid = xy_gid;
    }

    public void setXy_gsid(String xy_gsid) {
        this.xy_gsid = xy_gsid;
    }

    public void setXy_gsname(String xy_gsname) {
        this.xy_gsname = xy_gsname;
    }

    public void setXy_pid(String xy_pid) {
        this.xy_pid = xy_pid;
    }
}
