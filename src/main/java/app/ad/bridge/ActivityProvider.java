/*
 * Declares an empty interface that adds no methods or constants.
 */
package app.ad.bridge;

public interface ActivityProvider {}
