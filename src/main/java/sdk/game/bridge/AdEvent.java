/*
 * Holds an integer event code and a variable-length argument array, both public and mutable.
 */
package sdk.game.bridge;

public class AdEvent {

    public int code;

    public Object[] args;

    public AdEvent(int code, Object... args) {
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
