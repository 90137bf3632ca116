package app.visit.tree.manager;

/** The load request the ad-loader base (app.visit.tree.base.ActivityProvider) takes; no member is called. */
public class AdLoadRequest {
}
