/*
 * Mutable holder of eight String fields, each with one getter and one setter. Amounts and codes
 * are kept as text with no validation or conversion, so unset fields read as null.
 */
package sdk.newsdk.com.juhesdk.model;

public class JuhePayModel {
    String curcode;
    String goodid;
    String goodname;
    /**
     * money is text, so no numeric range or precision is enforced here; any parsing happens
     * outside this class.
     */
    String money;
    /**
     * other is stored exactly as given, with no parsing or length limit.
     */
    String other;
    String roleid;
    String rolename;
    String uid;

    public String getCurcode() {
        return curcode;
    }

    public String getGoodid() {
        return goodid;
    }

    public String getGoodname() {
        return goodname;
    }

    public String getMoney() {
        return money;
    }

    public String getOther() {
        return other;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getUid() {
        return uid;
    }

    public void setCurcode(String curcode) {
        this.curcode = curcode;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    /**
     * Accepts any string, including empty or non-numeric text.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
