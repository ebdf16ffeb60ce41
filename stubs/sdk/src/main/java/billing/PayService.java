// Stand-in for the Alipay and WeChat Pay billing services (not the real SDKs): every order is answered "not paid" (cancelled).
package billing;

/**
 * The payment provider behind the app's pay.alipay.Alipay and pay.weixin.WXPay wrappers. The real
 * services cannot be had, so no order is ever paid here: {@link #pay} answers CANCELLED. The only
 * other answers come from an {@link Answerer} a test installs in {@link #answerer}.
 */
public final class PayService {

    /** How the provider ended an order. */
    public enum Answer { PAID, PENDING, FAILED, CANCELLED }

    /** Decides the answer for one order of a channel ("alipay" or "wxpay"). */
    public interface Answerer {
        Answer answer(String channel, String order);
    }

    /** Null: the stand-in's own answer. Set only by tests. */
    public static volatile Answerer answerer;

    private PayService() {
    }

    public static Answer pay(String channel, String order) {
        Answerer a = answerer;
        return a != null ? a.answer(channel, order) : Answer.CANCELLED;
    }
}
