/*
 * Shows a banner ad from the NGA SDK in a separate bottom-centred overlay window over the activity
 * and passes the SDK's ad events on to a caller-supplied object by reflection. show() attaches a
 * fresh RelativeLayout to the window manager, gives it to NGABannerProperties and asks the SDK to
 * load; the container starts hidden. When the SDK reports a ready ad, the listener stores the
 * banner controller and showAd displays it and makes the container visible. mBannerView,
 * mWindowManager and mController are the shared state that show(), the listener and destroyAd read
 * and clear.
 */
package com.ixvanor.api.ali;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

import java.lang.reflect.Method;

public class Banner {
    private static final String TAG = "JY_Banner";

    private Activity activity;
    /**
     * Receives the ad events. The methods onExposure(), onAdDismissed(), onError(String) and
     * onClick() are looked up by name at each event. If one is missing or throws, the exception is
     * printed and the event is dropped.
     */
    private Object controller ;

    private NGABannerProperties         mProperties;
    private NGABannerController			mController;
    private ViewManager					mWindowManager;
    private RelativeLayout				mBannerView;

    public Banner(Activity activity,Object controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public Activity getActivity()
    {
        return this.activity;
    }

    public void show(String appid,String codeid) {
        // A repeated show() first detaches the previous container, so one call after another
        // leaves a single banner window. mWindowManager is set whenever mBannerView was added, so
        // it is non-null here.
        if(mBannerView!=null && mBannerView.getParent()!=null)
            mWindowManager.removeView(mBannerView);

        mBannerView = new RelativeLayout(activity);
        WindowManager.LayoutParams		params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The overlay does not take input focus, so key events keep going to the activity window
        // underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE ;
        mWindowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBannerView, params);


        mProperties = new NGABannerProperties(activity, appid,codeid, mBannerView);
        mProperties.setListener(mAdListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(mProperties);
        // Hidden until the SDK reports a ready ad; onReadyAd then calls showAd, which makes it
        // visible.
        mBannerView.setVisibility(View.GONE);
    }

    NGABannerListener mAdListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
            Log.e(TAG,"onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // Stored so showAd, closeAd and destroyAd can act on it. The cast expects a banner
            // controller for banner properties.
            mController = (NGABannerController) controller;
            Log.e(TAG,"onReadyAd");
            showAd(Banner.this.activity);
        }

        @Override
        public void onShowAd() {
            Log.e(TAG,"onShowAd");

            try {
                Method method = Banner.this.controller.getClass().getMethod("onExposure");
                method.invoke(Banner.this.controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCloseAd() {
            // Cleared so that a later destroyAd does not call closeAd again on an ad that is
            // already closed.
            mController = null;
            Log.e(TAG,"onCloseAd");
            mBannerView.setVisibility(View.GONE);

            try {
                Method method = Banner.this.controller.getClass().getMethod("onAdDismissed");
                method.invoke(Banner.this.controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            Log.e(TAG,"onErrorAd errorCode:" + errorCode + ", message:" + message);


            try {
                Method method = Banner.this.controller.getClass().getMethod("onError", String.class);
                method.invoke(Banner.this.controller,message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClickAd() {
            Log.e(TAG,"onClickAd");

            try {
                Method method = Banner.this.controller.getClass().getMethod("onClick");
                method.invoke(Banner.this.controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 销毁条幅广告
     * @param activity
     */
    public void destroyAd(Activity activity) {
        // Dropping mWindowManager after removal makes a second destroyAd skip this step. It also
        // stops the next show() from trying to detach a container that is no longer attached. The
        // activity argument is not used.
        if(mWindowManager!=null)
        {
            mWindowManager.removeView(mBannerView);
            mWindowManager = null;
        }
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
    }

    /**
     * 显示条幅广告
     * @param activity
     */
    private void showAd(Activity activity) {
        // Does nothing until onReadyAd has stored a controller. The stored activity is passed in,
        // not a new one.
        if (mController != null) {
            mController.showAd();
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭条幅广告
     * @param activity
     */
    private void closeAd(Activity activity) {
        if (mController != null) {
            mBannerView.setVisibility(View.GONE);
            mController.closeAd();
        }
    }
}
