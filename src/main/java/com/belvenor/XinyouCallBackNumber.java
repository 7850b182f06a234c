/*
 * Numeric result codes that the SDK wrapper passes to the game's listener, one per outcome of
 * start, login, pay, logout, exit, role and account calls. Of these, belvenor reports the start,
 * login, pay, logout, exit-game and create-role pairs.
 */
package com.belvenor;

//回调编号

public class XinyouCallBackNumber {
    public static int CallBack_Start = 1001;
    public static int CallBack_StartFail = 10015;
    public static int CallBack_Login = 1002;
    public static int CallBack_LoginFail = 10016;
    public static int CallBack_PaySuccess = 1003;
    public static int CallBack_PayFail = 1004;
    public static int CallBack_LoginExitFail = 10017;
    public static int CallBack_LoginExit = 1006;
    public static int CallBack_LoginClose = 1009;
    public static int CallBack_LoginCloseFail = 10020;
    public static int CallBack_LoginExitGameFail = 10025;
    public static int CallBack_LoginExitGame =1013;
    public static int CallBack_PayExit = 1005;
    public static int CallBack_CreatRole = 1007;
    public static int CallBack_CreatRoleFail = 10018;
    public static int CallBack_Role = 1008;
    public static int CallBack_RoleFail = 10019;
    public static int CallBack_UpdatePwd = 1010;
    public static int CallBack_UpdatePwdFail = 10021;
    public static int CallBack_Renzheng = 1011;
    public static int CallBack_RenzhengFail = 10022;
    public static int CallBack_Chushihua = 1012;
    public static int CallBack_ChushihuaFail = 10023;
    /**
     * CallBack_CutLogin is a success code in the five-digit range most failure codes use, and
     * CallBack_PayFail is 1004, so tell codes apart by constant and never by size.
     */
    public static int CallBack_CutLogin = 10013;
    public static int CallBack_CutLoginFail = 10024;
    public static int CallBack_ChangeRole = 1014;
}
