package app.platform.pay.model;

/** The result of one game-centre purchase: the game's order id, the status (0 paid, 1 failed, 2 cancelled) and a message. */
public class BannerAdView {

    private final String orderId;
    private int status = 1;
    private String message = "";

    public BannerAdView(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
