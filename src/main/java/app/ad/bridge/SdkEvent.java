package app.ad.bridge;

public class SdkEvent {

    public int code;

    public Object[] args;

    public SdkEvent(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }

    public int getCode() {
        return code;
    }
}
