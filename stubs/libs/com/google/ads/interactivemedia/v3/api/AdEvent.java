// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served): an ad event. The
// stand-in ad loader (androidx.media3.exoplayer.ima.ImaAdsLoader) serves no ads, so none is sent.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    enum AdEventType {
        LOADED, STARTED, COMPLETED, ALL_ADS_COMPLETED
    }
}
