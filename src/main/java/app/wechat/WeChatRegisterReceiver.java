/*
 * On each broadcast it receives, calls registerApp with a null argument on the shared
 * WeChatHolder.api, which must already be set.
 */
package app.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信注册广播类
 */
public final class WeChatRegisterReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WeChatHolder.api.registerApp(null);
    }

}
