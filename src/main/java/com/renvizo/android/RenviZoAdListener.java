/*
 * Callbacks the ad view fires when an ad load fails or completes.
 */
package com.renvizo.android;

public interface RenviZoAdListener {
	public void adRequestFailed(RenviZoAdView AdIquityadView);
	public void adRequestCompleted(RenviZoAdView adqAddView);
}
