// Stand-in for the ad SDK (not the real one): a splash ad shows itself in its container, counts
// down a second at a time, then closes.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties {
    private static final int SECONDS = 3;

    public NGAWelcomeProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId, container);
    }

    public void setListener(NGAWelcomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        if (container == null) {
            throw new IllegalArgumentException("container is null");
        }
        super.load();
    }

    @Override
    void ready(NGAdController controller) {
        controller.showAd();
        for (int second = 0; second < SECONDS; second++) {
            long millisLeft = (SECONDS - second) * 1000L;
            controller.post(second * 1000L, () -> ((NGAWelcomeListener) listener).onTimeTickAd(millisLeft));
        }
        controller.post(SECONDS * 1000L, controller::closeAd);
    }
}
