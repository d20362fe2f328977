// Stand-in for the ad SDK (not the real one): shows one plain placeholder ad, a tap on which is a
// click, with a "Close" button.
package cn.sirius.nga.properties;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NGAdController {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NGAProperties properties;
    private View view;

    NGAdController(NGAProperties properties) {
        this.properties = properties;
    }

    void post(long delayMillis, Runnable callback) {
        handler.postDelayed(callback, delayMillis);
    }

    /** Puts the ad into the container, or over the activity's content when there is none. */
    public void showAd() {
        ViewGroup parent = properties.container != null
                ? properties.container : properties.activity.findViewById(android.R.id.content);
        LinearLayout ad = new LinearLayout(properties.activity);
        TextView text = new TextView(properties.activity);
        text.setText("Ad");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(21, 101, 192));
        text.setOnClickListener(v -> post(0, properties.listener::onClickAd));
        Button close = new Button(properties.activity);
        close.setText("Close");
        close.setOnClickListener(v -> closeAd());
        ad.addView(text);
        ad.addView(close);
        parent.addView(ad);
        view = ad;
        post(0, properties.listener::onShowAd);
    }

    public void closeAd() {
        if (view == null) {
            return;
        }
        cancelAd();
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        post(0, properties.listener::onCloseAd);
    }

    /** Drops whatever callback is still pending. */
    public void cancelAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
