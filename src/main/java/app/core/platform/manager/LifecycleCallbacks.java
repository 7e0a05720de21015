/*
 * Registered as application-wide activity callbacks. It keeps manager.activity pointing at the
 * most recently created or resumed activity, and turns resume and pause into onShow and onHide on
 * manager.listener.
 */
package app.core.platform.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ad.SdkManager;

/**
 * 记录当前页面（广告在其上创建），并把页面的显示和隐藏告诉页面监听
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final SdkManager manager;

    public LifecycleCallbacks(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Setting the activity at creation makes it available before the activity's first resume.
        manager.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.activity = activity;
        // manager.listener is used without a null check, so it must be set before any activity
        // resumes or pauses.
        manager.listener.onShow();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        manager.listener.onHide();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
