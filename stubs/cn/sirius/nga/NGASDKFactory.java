// Stand-in for the ad SDK (not the real one): hands out the one stand-in NGASDK.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
