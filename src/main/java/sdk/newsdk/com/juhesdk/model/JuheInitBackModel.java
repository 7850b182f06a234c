/*
 * Mutable holder of seven String fields, each with a plain getter and setter and no checks, so
 * unset fields read as null.
 */
package sdk.newsdk.com.juhesdk.model;

/* 初始回调参数打包 */
public class JuheInitBackModel {
    String gameid;
    /**
     * gamekey is stored and returned as plain text, with no masking or encoding here.
     */
    String gamekey;
    String gid;
    String gname;
    String sid;
    String sname;
    /**
     * xy_ext is an opaque string here; its content is neither parsed nor checked.
     */
    String xy_ext;

    public String getGameid() {
        return gameid;
    }

    public String getGamekey() {
        return gamekey;
    }

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getXy_ext() {
        return xy_ext;
    }

    /**
     * Setters overwrite without checks, so calling one twice keeps only the last value.
     */
    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setGamekey(String gamekey) {
        this.gamekey = gamekey;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setXy_ext(String xy_ext) {
        this.xy_ext = xy_ext;
    }
}
