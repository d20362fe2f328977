// Stand-in for the ad SDK (not the real one): a splash ad's events, with its countdown.
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
    void onTimeTickAd(long millisLeft);
}
