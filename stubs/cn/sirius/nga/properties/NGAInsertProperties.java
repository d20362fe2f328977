// Stand-in for the ad SDK (not the real one).
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {
    public NGAInsertProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(activity, appId, positionId, container);
    }

    public void setListener(NGAInsertListener listener) {
        this.listener = listener;
    }

    @Override
    NGAdController newController() {
        return new NGAInsertController(this);
    }
}
