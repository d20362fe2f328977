// Stand-in for the ad SDK (not the real one): no ad service is reached. It lets Banner, InsertAD
// and Splash run here; every callback is posted to the main looper.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {
    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    /** Answers success() when args holds a non-empty "appId", else fail(). */
    public void init(Activity activity, Map<String, Object> args, InitCallback callback) {
        Object appId = args.get("appId");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId instanceof String && !((String) appId).isEmpty()) {
                callback.success();
            } else {
                callback.fail(new IllegalArgumentException("appId is empty"));
            }
        });
    }

    public void loadAd(NGAProperties properties) {
        properties.load();
    }
}
