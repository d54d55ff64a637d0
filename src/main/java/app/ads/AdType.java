package app.ads;

/**
 * Which interstitial an ad helper loads: AdMob's splash, main or camera unit, or Audience
 * Network's.
 */
public enum AdType {
    /**
     * The three _AM constants are AdMob units; INTER_FB is Audience Network's.
     */
    SPLASH_INTER_AM, INTER_AM, INTER_OCR_AM, INTER_FB
}
