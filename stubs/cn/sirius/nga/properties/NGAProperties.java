// Stand-in for the ad SDK (not the real one): what each ad request carries, and its load.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class NGAProperties {
    final Activity activity;
    final String appId;
    final String positionId;
    final ViewGroup container;
    NGAdListener listener;

    NGAProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.positionId = positionId;
        this.container = container;
    }

    NGAdController newController() {
        return new NGAdController(this);
    }

    /** Called after onReadyAd(); a welcome ad shows itself here. */
    void ready(NGAdController controller) {
    }

    /** onRequestAd(), then onErrorAd() for an empty id, else onReadyAd() with a new controller. */
    public void load() {
        NGAdController controller = newController();
        controller.post(0, listener::onRequestAd);
        if (appId == null || appId.isEmpty() || positionId == null || positionId.isEmpty()) {
            controller.post(0, () -> listener.onErrorAd(40001, "appId or positionId is empty"));
            return;
        }
        controller.post(0, () -> {
            listener.onReadyAd(controller);
            ready(controller);
        });
    }
}
