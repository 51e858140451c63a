// Stand-in for the AppLovin MAX SDK (not served by any registry here).
package com.applovin.mediation;

public interface MaxAd {
}
