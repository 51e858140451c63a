// Stand-in for the AdMob SDK (not served by any registry here): only named as a network-extras key.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
