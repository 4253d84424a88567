// Stand-in for Google Mobile Ads' AdRequest: ad services are not rebuilt here, so a request
// carries nothing and no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
