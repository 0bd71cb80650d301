/*
 * Carries one logged-in operator's account data as text fields, filled by Gson when LoginModel is
 * parsed from the login response and read back through plain accessors. Every field is a String,
 * so flags such as first login or password reset arrive and are compared as text rather than as
 * booleans. No field is validated or defaulted, and any key absent from the response leaves its
 * field null. Instances can be serialized along with LoginModel.
 */
package com.teldatro.instmobile.module.login.model;

import java.io.Serializable;

/**
 * Description:<br>
 * 登录操作员信息
 */
public class OperatorInfo implements Serializable {

    /**
     * Kept fixed so that serialized instances still deserialize after compatible field changes;
     * changing it makes previously serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**客户id*/
    private String opid;
    /**机构id*/
    private String instituteid;
    /**操作员姓名*/
    private String opname;
    /**操作员密码*/
    private String passwd;
    /**操作员状态*/
    private String opst;
    /**所属网点代码*/
    private String netpoint;
    /**角色*/
    private String role;
    /**客户身份证*/
    private String idno;
    /**序号*/
    private String serialid;
    /**会话id*/
    private String sessionid;
    /**机构号*/
    private String instidno;
    /**
     * 手机号
     */
    private String mobileno;
    /**
     * 是否是第一次登录
     */
    private String isfirstlogin;
    /**
     * 角色code
     */
    private String rolecode;
    /**
     * 角色名称
     */
    private String rolename;
    /**
     * 创建者id
     */
    private String creatorid;
    /**
    * 是否登录密码重置
    * */
    private String isloginpwdreset;


    /**
     * 档案是否已录入
     */
    private String profileintegrate;

    /**
     * 是否交易密码重置
     */
    private String istradepwdreset;

    /**
     * Gson fills the fields directly by reflection, so these accessors play no part in parsing;
     * the JSON keys must match the lowercase field names such as opid and instituteid.
     */
    public String getOpid() {
        return opid;
    }
    public void setOpid(String opid) {
        this.opid = opid;
    }

    public String getInstituteid() {
        return instituteid;
    }

    public void setInstituteid(String instituteid) {
        this.instituteid = instituteid;
    }

    public String getOpname() {
        return opname;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getOpst() {
        return opst;
    }

    public void setOpst(String opst) {
        this.opst = opst;
    }

    public String getNetpoint() {
        return netpoint;
    }

    public void setNetpoint(String netpoint) {
        this.netpoint = netpoint;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getInstidno() {
        return instidno;
    }

    public void setInstidno(String instidno) {
        this.instidno = instidno;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    /**
     * Returns the flag exactly as sent, a String rather than a boolean, so callers compare its
     * text and must handle null when the key was absent.
     */
    public String getIsfirstlogin() {
        return isfirstlogin;
    }

    public void setIsfirstlogin(String isfirstlogin) {
        this.isfirstlogin = isfirstlogin;
    }

    public String getRolecode() {
        return rolecode;
    }

    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }

    /**
     * Like the other flags, this holds the raw text value; null means the response carried no such
     * key.
     */
    public String getIsloginpwdreset() {
        return isloginpwdreset;
    }

    public void setIsloginpwdreset(String isloginpwdreset) {
        this.isloginpwdreset = isloginpwdreset;
    }

    public String getProfileintegrate() {
        return profileintegrate;
    }

    public void setProfileintegrate(String profileintegrate) {
        this.profileintegrate = profileintegrate;
    }

    public String getIstradepwdreset() {
        return istradepwdreset;
    }

    public void setIstradepwdreset(String istradepwdreset) {
        this.istradepwdreset = istradepwdreset;
    }
}
