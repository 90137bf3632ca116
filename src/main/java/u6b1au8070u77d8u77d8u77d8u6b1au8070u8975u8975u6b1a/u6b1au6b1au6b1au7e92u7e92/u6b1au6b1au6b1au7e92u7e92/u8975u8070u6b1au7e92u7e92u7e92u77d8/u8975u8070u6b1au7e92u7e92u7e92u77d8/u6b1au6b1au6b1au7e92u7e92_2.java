package u6b1au8070u77d8u77d8u77d8u6b1au8070u8975u8975u6b1a.u6b1au6b1au6b1au7e92u7e92.u6b1au6b1au6b1au7e92u7e92.u8975u8070u6b1au7e92u7e92u7e92u77d8.u8975u8070u6b1au7e92u7e92u7e92u77d8;

/**
 * Stand-in for a missing hidden-string decoder: it decodes nothing and returns a stable
 * placeholder made from its class name and the index, so equal calls give equal keys.
 */
public final class u6b1au6b1au6b1au7e92u7e92_2 {
    private u6b1au6b1au6b1au7e92u7e92_2() {
    }

    public static String 襵聰欚纒纒纒矘(byte[] data, int index) {
        return "u6b1au6b1au6b1au7e92u7e92_2#" + index;
    }
}
