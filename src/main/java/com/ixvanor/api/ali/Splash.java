/*
 * Shows a splash ad in a caller-supplied container, first initialising the NGA SDK with the app
 * id. show() calls initSdk. When init succeeds, the callback calls showAd, which builds
 * NGAWelcomeProperties for the container and asks the SDK to load. Events are passed on by
 * reflection to the caller's object. Errors from init, from showAd and from the SDK all reach that
 * object's onError(String).
 */
package com.ixvanor.api.ali;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Splash {
    private static final String TAG = "SplashActivity";
    private Activity activity;
    private ViewGroup container;
    /**
     * Target of the reflective calls onClick(), onError(String), onExposure() and onAdDismissed().
     * A lookup or invocation failure is printed and the event is not delivered.
     */
    private Object controller;

    private NGAWelcomeProperties properties;
    public Splash(Activity activity, ViewGroup container,Object controller) {
        this.activity = activity;
        this.container = container;
        this.controller = controller;
    }

    public void show(String appid,String codeid) {
        initSdk(activity, appid, new NGASDK.InitCallback() {
            @Override
            public void success() {
                // An exception thrown while building or loading the ad is sent to onError with the
                // exception's message. It is caught here so it does not propagate out of the init
                // callback.
                try {
                    showAd(appid, codeid);
                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        Method method = Splash.this.controller.getClass().getMethod("onError", String.class);
                        method.invoke(Splash.this.controller,e.getMessage());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(Throwable throwable) {
                // The throwable from the SDK is not forwarded; the caller always receives the
                // fixed text "init error".
                try {
                    Method method = Splash.this.controller.getClass().getMethod("onError", String.class);
                    method.invoke(Splash.this.controller,"init error");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }


    NGAWelcomeListener mAdListener = new NGAWelcomeListener() {
        @Override
        public void onClickAd() {
            Log.e(TAG,"onClickAd");
            try {
                Method method = Splash.this.controller.getClass().getMethod("onClick");
                method.invoke(Splash.this.controller);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public void onErrorAd(int errorCode, String errorMsg) {
            Log.e(TAG,"onErrorAd errorCode:" + errorCode + ", message:" + errorMsg);
            try {
                Method method = Splash.this.controller.getClass().getMethod("onError",String.class);
                method.invoke(Splash.this.controller,errorMsg);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public void onShowAd() {
            Log.e(TAG,"onShowAd");
            try {
                Method method = Splash.this.controller.getClass().getMethod("onExposure");
                method.invoke(Splash.this.controller);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public void onCloseAd() {
            Log.e(TAG,"onCloseAd");
            try {
                Method method = Splash.this.controller.getClass().getMethod("onAdDismissed");
                method.invoke(Splash.this.controller);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        // Only logs. No controller is stored and nothing here asks for the ad to be shown, unlike
        // the banner and insert listeners.
        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            Log.e(TAG,"onReadyAd");
        }

        @Override
        public void onRequestAd() {
            Log.e(TAG,"onRequestAd");
        }

        @Override
        public void onTimeTickAd(long l) {
            Log.e(TAG,"timerick");
        }
    };

    /**
     * Static and stateless. It passes the app id in a map under the key "appId", and init reports
     * its outcome through the given callback.
     */
    private static void initSdk(Activity activity, String appid,final NGASDK.InitCallback initCallback){
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String,Object> args = new HashMap<String,Object>();
        args.put("appId",appid);
        ngasdk.init(activity,args, initCallback);
    }

    private void showAd(String appid, String codeid){
        // Stored in a field so the properties and their listener stay referenced by this object
        // after loadAd returns.
        properties = new NGAWelcomeProperties(activity, appid,codeid, container);
        properties.setListener(mAdListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(properties);
    }
}
