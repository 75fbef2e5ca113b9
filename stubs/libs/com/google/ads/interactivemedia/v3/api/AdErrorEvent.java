// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3, not served): an ad error event.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
