/*
 * Shows a splash ad before opening MainActivity. On Android 6.0 and later, missing permissions are
 * requested first, and the ad is fetched after the result whether or not they were granted. On the
 * very first launch it only records a preference flag and moves on at once. Otherwise, once the
 * SDK reports initialization, it creates an ad in the container view and shows it when loaded.
 * canJump and next() make an ad close lead to MainActivity only while this screen is in the
 * foreground. isJump makes jump() take effect once, and failures fall back to a jump after at
 * least 2 seconds.
 */
package com.zalvaza.game;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvaza.ad.listener.SplashADListener;
import com.zalvaza.ad.zu.ZUSplashAD;
import com.zalvaza.sdk.ZSSdkAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * describe：开屏页
 *
 */

public class SplashActivity extends Activity {

    /**
     * Assigned inside the SDK result callback; while non-null, onRestart does not fetch again.
     */
    private ZUSplashAD ad;
    /**
     * True after the activity has resumed and false after onPause; next() uses it to choose
     * between jumping now and deferring to the next onResume.
     */
    private boolean canJump = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time of the ad request in ms, from which noAd() measures the 2-second minimum; it stays 0 if
     * the SDK callback never ran.
     */
    private long fetchSplashADTime = 0;
    /**
     * Read only by the noAd fallback; while true the delayed jump is skipped.
     */
    private boolean isShow = false;
    /**
     * Makes jump() start MainActivity once and stops loadSuccess from showing the ad after the
     * jump.
     */
    private boolean isJump = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runtime permissions exist from API 23 (M); below that the ad is fetched directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchSplashAD();
        } else {
            checkAndRequestPermission();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen runs the fetch again, including the first-launch check,
        // unless a splash ad was already created (the user comes back from the screen it opened).
        if (ad != null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchSplashAD();
        } else {
            checkAndRequestPermission();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that an ad close while paused only arms canJump, and the jump then happens in
        // onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideBottomMenu();
        // On the first resume canJump is false, so nothing happens here. If the ad closed while
        // paused, next() left canJump true and this call jumps.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    /**
     * Android6.0以上检查并申请所缺少的权限，权限齐全时直接拉取开屏广告。
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        // READ_PHONE_STATE is requested only below API 29 (Q).
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再拉取开屏广告
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code matched in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false at the first DENIED entry; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used in checkAndRequestPermission triggers the fetch.
        if (requestCode == 1024) {
            // 无论权限是否通过都拉取开屏广告
            fetchSplashAD();
        }
    }

    /**
     * 拉取开屏广告
     */
    public void fetchSplashAD() {

        // The flag lives in the private app_info preferences. A missing flag counts as the first
        // launch, so the ad is skipped once and later fetches reach the SDK.
        SharedPreferences preferences = getSharedPreferences("app_info", MODE_PRIVATE);
        boolean isFirstIn = preferences.getBoolean("is_first_enter", true);
        if (isFirstIn) {
            // 第一次进入，跳转主页面
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_first_enter", false);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a fetch on restart already sees false.
            editor.apply();
            jump();
            return;
        }

        // SDK 初始化结果
        ZSSdkAgent.setSdkResult(new ZSSdkAgent.SdkResult() {
            @Override
            public void onResult() {
                // Start of the 2-second window that noAd() measures.
                fetchSplashADTime = System.currentTimeMillis();

                FrameLayout container = findViewById(R.id.container);

                // The ad is placed over the container's current bounds, which are all zero if
                // layout has not run yet.
                ad = ZSSdkAgent.createSplashAd("", container.getLeft(), container.getTop(), container.getWidth(), container.getHeight(), new SplashADListener() {

                    @Override
                    public void loadSuccess() {
                        // Skips showing if the activity has already jumped, for example after the
                        // noAd delay has expired.
                        if (!isJump) {
                            ad.show();
                        }
                    }

                    @Override
                    public void showSuccess() {
                    }

                    @Override
                    public void loadFail() {
                        // Both failure paths fall back to the delayed jump.
                        noAd();
                    }

                    @Override
                    public void showFail() {
                        noAd();
                    }

                    @Override
                    public void onClose() {
                        // The close goes through next() so the jump waits until the activity is
                        // resumed.
                        next();
                    }
                });


                // createSplashAd returns null when the SDK is not initialized or no ad entry
                // matches; the user still reaches MainActivity after the delay.
                if (ad == null) {
                    noAd();
                }
            }
        });

    }

    private void next() {
        // Called from onClose and onResume. It jumps if the activity is visible, and otherwise
        // arms the jump for the next onResume.
        if (canJump) {
            jump();
        } else {
            canJump = true;
        }
    }

    private void jump() {
        if (isJump) {
            return;
        }
        isJump = true;
        // Hands control back to the SDK's config handling before leaving the splash.
        ZSSdkAgent.afterPermission();
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // finish() removes the splash from the back stack, so Back in MainActivity does not return
        // here.
        finish();
    }

    private void noAd() {
        // Example: if the ad fails 500 ms after the request, the jump waits 1500 ms; after 2500 ms
        // it runs at once. With fetchSplashADTime still 0, the difference is huge and the delay is
        // 0.
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//记录下已经加载过开屏的时间
        long shouldDelayMills = alreadyDelayMills > 2000 ? 0 : 2000 - alreadyDelayMills;//间隔还需要2s
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // jump() also ignores repeat calls, so several failures still cause a single jump.
                if (isShow) {
                    return;
                }
                jump();
            }
        }, shouldDelayMills);
    }

    //隐藏虚拟键盘
    private void hideBottomMenu() {
        // On API 12–18 only the navigation bar is hidden. From API 19, sticky immersive mode also
        // hides the status bar, and bars revealed by a swipe hide again. This runs on every
        // onResume, so the flags are reapplied after returning.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, and Home if it is delivered, so the splash can only be
        // left through its own jump.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
