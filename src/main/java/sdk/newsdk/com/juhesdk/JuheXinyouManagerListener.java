/*
 * Process-wide singleton that stores one general listener and one bottom listener and forwards
 * calls to them. Register each listener with its setter before calling success or callback,
 * because both methods call the stored listener directly.
 */
package sdk.newsdk.com.juhesdk;

/* 回调管理单例 */
public class JuheXinyouManagerListener {
    private static final JuheXinyouManagerListener singleton = new JuheXinyouManagerListener();
    private JuheXinyouListener mListener;
    private JuheXinyouBottomListener xinyouBottomListener;

    private JuheXinyouManagerListener() {
    }

    public static JuheXinyouManagerListener getInstance() {
        return singleton;
    }

    /**
     * Forwards to the bottom listener; each setter call replaces the listener stored before it.
     */
    public void callback(int state, String msg) {
        this.xinyouBottomListener.callback(state, msg);
    }

    public void setConnectionStateBottomListener(JuheXinyouBottomListener xinyouBottomListener) {
        this.xinyouBottomListener = xinyouBottomListener;
    }

    public void setXinyouListener(JuheXinyouListener listener) {
        this.mListener = listener;
    }

    public void success(int resultCode, String msg) {
        this.mListener.onSuccess(resultCode, msg);
    }
}
