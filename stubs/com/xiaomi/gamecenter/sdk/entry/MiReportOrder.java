package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the game-centre SDK's order report: the game's order id, its state and whether it was paid. */
public class MiReportOrder {

    private final String cpOrderId;
    private final String state;
    private final boolean paid;

    public MiReportOrder(String cpOrderId, String state, boolean paid) {
        this.cpOrderId = cpOrderId;
        this.state = state;
        this.paid = paid;
    }

    @Override
    public String toString() {
        return "MiReportOrder{" + cpOrderId + ", " + state + ", " + paid + "}";
    }
}
