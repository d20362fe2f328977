// Stand-in for the ad SDK (not the real one).
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
