/*
 * Holds the base address, pid and key as mutable static strings.
 */
package com.example.xykjsdk.http;

/**
 * 平台接口地址与分包参数。游戏可直接设置，打包配置（ConfigUtils）读到时也会覆盖。
 */
public class HttpInterface {
	public static String URL_Base = "https://sdk-api.example/api/";
	public static String URL_Pid = "YOUR_PID";
	public static String URL_Key = "YOUR_KEY";
}
