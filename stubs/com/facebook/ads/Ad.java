/* Stand-in: Facebook Audience Network (Ad). */
package com.facebook.ads;

/**
 * Declares no methods, unlike the Audience Network Ad interface, which declares destroy and
 * getPlacementId.
 */
public interface Ad {
}
