/*
 * Plain mutable holder of fourteen String fields, each with one getter and one setter and no
 * checks. Any field stays null until its setter is called, and setters accept null or empty values
 * unchanged. Numeric-looking or time-related values are kept as text with no parsing.
 */
package sdk.newsdk.com.juhesdk.model;

/* 创建角色参数模型 */
public class JuheCreatRoleModel {
    /**
     * The fields have package access, so other classes in this model package can read or write
     * them without going through the accessors.
     */
    String coins;
    String conversion;
    /**
     * createTime is stored as text; no date format is parsed or checked here.
     */
    String createTime;
    String experience;
    String fighting;
    String level;
    String professional;
    String roleData;
    String roleid;
    String rolename;
    String sex;
    String sid;
    String sname;
    String uid;

    /**
     * Getters return the stored reference directly, or null if it was never set.
     */
    public String getCoins() {
        return coins;
    }

    public String getConversion() {
        return conversion;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExperience() {
        return experience;
    }

    public String getFighting() {
        return fighting;
    }

    public String getLevel() {
        return level;
    }

    public String getProfessional() {
        return professional;
    }

    public String getRoleData() {
        return roleData;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public String getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters store the value as given, with no trimming or conversion, and a second call
     * overwrites the first.
     */
    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setFighting(String fighting) {
        this.fighting = fighting;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setRoleData(String roleData) {
        this.roleData = roleData;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
