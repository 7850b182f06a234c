package sdk.newsdk.com.juhesdk;

import com.belvenor.XinyouBottomListener;

/* 聚合SDK失败回调 */
public interface JuheXinyouBottomListener extends XinyouBottomListener {
}
