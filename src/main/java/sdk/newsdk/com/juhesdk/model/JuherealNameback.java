/*
 * Mutable holder of two String fields, card and realname, with plain accessors and no validation
 * or masking.
 */
package sdk.newsdk.com.juhesdk.model;

/* 实名回调模型 */
public class JuherealNameback {
    String card;
    String realname;

    public String getCard() {
        return card;
    }

    public String getRealname() {
        return realname;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
