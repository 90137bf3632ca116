/*
 * Declares a set of static native entry points whose bodies live in a native library, plus a
 * single static listener slot that Java code can fire through notifyLoaded and notifyEvent. The
 * listener is set once with setListener and then read on every notify call, so whichever listener
 * was set last receives every later callback. The class cannot be instantiated and offers only
 * static members and integer constants from 0 to 8.
 */
package com.belviren;

public final class NativeBridge {
    /**
     * A private constructor blocks instances, so every member is reached statically.
     */
    private NativeBridge() {}

    /**
     * Each native method is bound through JNI when it is first called; if no loaded library
     * exports a matching symbol, the call throws UnsatisfiedLinkError.
     */
    public native static void BQOdgeBrzf(final String v);
    public native static void CmQzgMbJlsCrWy();
    public native static void DAGFbFekZcoQrA(final int v, final int w, final int x);
    public native static void EodQH(final String v);
    public native static boolean FOLOBnQJxDprFCOnrPTw(final String v);
    public native static void FVlBwhVTnKDFYu(final String v);
    public native static void GGBrqfJXvJEl(final int v, final int w);
    public native static int GqXohGPQMgPSp();
    public native static void HHhbZwOvSchgoR(final int v);
    public native static void HMdNOp(final int v, final int w, final int x);
    public native static String IchYECbiWBF(final String v);
    public native static void JJpdlGuMYIkmXYNlIM(final int v);
    public native static void JPhpG(final String v);
    public native static void JWVGtD(final int v, final int w);
    public native static boolean OfcTsgHgTMsR(final String v);
    public native static boolean PPSG();
    public native static boolean PiNbdDRKEdmJwKoIVF(final String v);
    public native static int RodHGKOhFj(final String v);
    public native static boolean TPfHJdmoQZbkxkjn(final String v);
    public native static void VfNMFSdh();
    public native static String WOeqsA(final String v, final String w);
    public native static boolean XTKZwpqKzq(final String v);
    public native static boolean XVmwGtXvKqeRVYdoY(final String v);
    public native static void XpnqJmttvSYCAq(final boolean v);
    public native static void YRiJCRZbLWlMTjMftOQ();
    public native static void bSiCqXbLtRsRqVnnb(final int v, final int w);
    public native static boolean bUrgRTOBRKdGvRYNKU();
    public native static void cxbh(final int v);
    public native static void dGdEppXUYATs(final String v);
    public native static void dTOEFoOBvBYVkKoD();
    public native static void fnSIZ(final String v);
    public native static void hlqfXcLtfWUyouI();
    public native static boolean ikCzuRFKbmTOBGHFe(final String v, final int w);
    public native static String izjHEddoxbJwfgLIc(final String v);
    public native static void kDIUAPcEmSzb(final String v);
    public native static void mBdx(final String v, final int w, final int x, final int y, final int z);
    public native static String mbLOOvvrwxtIkXz(final String v);
    public native static int mlok();
    public native static String nPMkKV(final String v);
    public native static boolean nqMW(final String v);
    public native static int oGrRqugkSZZDyoAMMO(final String v, final int w, final int x);
    public native static int qSqx();
    public native static void rMolpdcePrmvpuFP(final String v);
    public native static String rwTBFRcot(final String v, final int w, final int x, final int y, final int z, final int u);
    public native static void vsTvkqWxp(final int v, final int w);
    public native static void xIiIQ(final int v, final String w);
    public native static int xMHiWWnwwE(final String v);
    public native static int yYJOVkwGziSCVtiZv();
    public native static void yowRKi(final String v);
    public native static void zLTvOxyTU(final String v, final int w, final int x);

    /**
     * The only listener slot, shared by the whole process; it is neither volatile nor
     * synchronized, so a write on one thread is not guaranteed to be visible to notify calls on
     * another.
     */
    private static NativeListener listener;

    // Starts the native library (com.alrotix.tregyo.initSdk)
    public static native void initialize();

    /**
     * Callback contract: onLoaded carries no data, while onEvent passes the integer type unchanged
     * from notifyEvent.
     */
    public interface NativeListener {
        void onLoaded();
        void onEvent(int type);
    }

    /**
     * Replaces any earlier listener rather than adding to it; passing null turns both notify
     * methods into no-ops.
     */
    public static void setListener(final NativeListener nativeListener) {
        listener = nativeListener;
    }

    // Notifies the registered listener, if any.
    public static void notifyLoaded() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    /**
     * Checks the field for null and then passes type to the listener unchanged, so notifyEvent(3)
     * calls onEvent(3); with no listener set, the event is silently dropped.
     */
    public static void notifyEvent(int type) {
        if (listener != null) {
            listener.onEvent(type);
        }
    }

    /**
     * Plain int constants with the values 1 to 8, inlined by the compiler wherever they are used.
     */
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;

    /**
     * Zero is declared apart from 1 to 8 but is an ordinary int constant like them.
     */
    public static final int VALUE_0 = 0;
}
