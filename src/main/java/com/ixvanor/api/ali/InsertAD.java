/*
 * Loads an interstitial ad through the NGA SDK and shows it as soon as it is ready, passing its
 * events on to a caller-supplied object by reflection. show() builds NGAInsertProperties with no
 * container view, attaches the listener and calls loadAd. The listener's onReadyAd stores the
 * insert controller and calls showAd right away; onCloseAd clears it again. destroyAd cancels and
 * closes a controller that is still held and then drops it.
 */
package com.ixvanor.api.ali;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

import java.lang.reflect.Method;

public class InsertAD {
    private static final String TAG = "JY_InsertAD";

    private Activity activity;
    /**
     * Receives the events. The methods onExposure(), onAdDismissed(), onError(String) and
     * onClick() are looked up by name each time. A missing method or an exception from it is
     * printed, and the event is otherwise ignored.
     */
    private Object controller ;

    private NGAInsertProperties         mProperties;
    private NGAInsertController			mController;

    public Activity getActivity()
    {
        return this.activity;
    }

    public InsertAD(Activity activity,Object controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public void show(String appid,String codeid) {
        // The container argument is null: unlike Banner, no view of this class holds the ad.
        mProperties = new NGAInsertProperties(activity, appid,codeid, null);
        mProperties.setListener(mAdListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(mProperties);
    }

    NGAInsertListener mAdListener = new NGAInsertListener() {
        @Override
        public void onShowAd() {
            Log.e(TAG,"onShowAd");
            try {
                Method method = InsertAD.this.controller.getClass().getMethod("onExposure");
                method.invoke(InsertAD.this.controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestAd() {
            Log.e(TAG,"onRequestAd");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // Kept so destroyAd and closeAd can cancel or close the ad; the cast expects an insert
            // controller for insert properties.
            mController = (NGAInsertController) controller;
            Log.e(TAG,"onReadyAd");
            showAd(InsertAD.this.activity);
        }

        @Override
        public void onCloseAd() {
            // With the controller cleared, a later destroyAd skips cancelAd and closeAd for an ad
            // the SDK already closed.
            mController = null;
            Log.e(TAG,"onCloseAd");


            try {
                Method method = InsertAD.this.controller.getClass().getMethod("onAdDismissed");
                method.invoke(InsertAD.this.controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClickAd() {
            Log.e(TAG,"onClickAd");


            try {
                Method method = InsertAD.this.controller.getClass().getMethod("onClick");
                method.invoke(InsertAD.this.controller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            Log.e(TAG,"onErrorAd errorCode:" + errorCode + ", message:" + message);


            try {
                Method method = InsertAD.this.controller.getClass().getMethod("onError",String.class);
                method.invoke(InsertAD.this.controller,message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 销毁插屏广告
     * @param activity
     */
    public void destroyAd(Activity activity) {
        if (mController != null) {
            // Cancelled and then closed, and then dropped so a repeated call does nothing. The
            // activity argument is not used.
            mController.cancelAd();
            mController.closeAd();
            mController = null;
        }
    }

    /**
     * 显示插屏广告
     * @param activity
     */
    private void showAd(Activity activity) {
        // Only has an effect after onReadyAd has stored a controller.
        if (mController != null) {
            mController.showAd();
        }
    }

    /**
     * 关闭插屏广告
     * @param activity
     */
    private void closeAd(Activity activity) {
        if (mController != null) {
            mController.cancelAd();
            mController.closeAd();
        }
    }
}
