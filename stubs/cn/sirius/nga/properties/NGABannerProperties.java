// Stand-in for the ad SDK (not the real one).
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties {
    public NGABannerProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId, container);
    }

    public void setListener(NGABannerListener listener) {
        this.listener = listener;
    }

    @Override
    NGAdController newController() {
        return new NGABannerController(this);
    }
}
