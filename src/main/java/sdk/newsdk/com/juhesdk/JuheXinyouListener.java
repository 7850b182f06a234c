package sdk.newsdk.com.juhesdk;

import com.belvenor.XinyouListener;

/* 聚合SDK结果回调 */
public interface JuheXinyouListener extends XinyouListener {
}
