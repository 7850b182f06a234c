/*
 * Holds SDK-wide settings as public static strings that any code can read or replace at runtime.
 */
package sdk.newsdk.com.juhesdk;

/* SDK 服务配置 */
public class Bean {
    //BeanURL_Base 为服务地址
    public static String BeanURL_Base = "https://sdk-dist.example";

    public static String BeanPid = "YOUR_PID";
    public static String BeanGid = "YOUR_GID";
    public static String BeanCode = "true";
}
