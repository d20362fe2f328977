// Stand-in for the ad SDK (not the real one).
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {
    NGAInsertController(NGAProperties properties) {
        super(properties);
    }
}
