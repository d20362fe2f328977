// Stand-in for the ad SDK (not the real one).
package cn.sirius.nga.properties;

public class NGABannerController extends NGAdController {
    NGABannerController(NGAProperties properties) {
        super(properties);
    }
}
