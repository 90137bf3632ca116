package app.visit.tree.manager;

/** The ad record the ad-callback bases (app.visit.tree.base) take; no member is called. */
public class AdOpenRecord {
}
