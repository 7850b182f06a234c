package sdk.newsdk.com.juhesdk;

import com.belvenor.XinyouCallBackNumber;

/* 回调编号：与渠道适配层发出的编号相同 */
public class JuheXinyouCallBackNumber extends XinyouCallBackNumber {
}
