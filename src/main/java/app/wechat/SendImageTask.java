/*
 * Shares an image file to WeChat. When run, it checks that the file exists, builds an image
 * message with a compressed full image and a thumbnail 132 pixels wide, and sends it through
 * WeChatHolder.api, which must be set before this runs.
 */
package app.wechat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import lib.common.util.AdLogger;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zalvaza.lib.util.ZSUtils;

import java.io.File;

/**
 * 发送图片消息任务类
 */
public final class SendImageTask implements Runnable {

    public final String imagePath, transaction;
    public final int scene;

    public SendImageTask(String imagePath, String transaction, int scene) {
        this.imagePath = imagePath;
        this.transaction = transaction;
        this.scene = scene;
    }

    @Override
    public void run() {
        // If the file is missing, it only logs an error and returns, and nothing is sent.
        if (!new File(imagePath).exists()) {
            AdLogger.error("WeiXin imagePath is not exist");
            return;
        }
        // 初始化一个 WXImageObject 对象
        WXImageObject imageObj = new WXImageObject();
        // 设置图片数据
        imageObj.imageData = ZSUtils.compressBitmap(BitmapFactory.decodeFile(imagePath), 64 << 3);

        // 初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        // 设置缩略图，宽度132，高度按原图比例
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        // The height keeps the aspect ratio in integer math: a 1000x1500 image gives 132*1500/1000
        // = 198. Math.max keeps the height at least 1 for very wide images.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 132, Math.max(1, 132 * bmp.getHeight() / bmp.getWidth()), true);
        // The thumbnail gets a limit of 4 << 3 = 32 as the second argument to compressBitmap,
        // against 64 << 3 = 512 for the full image.
        msg.thumbData = ZSUtils.compressBitmap(thumbBmp, 4 << 3);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = scene;
        // 调用 api 接口，发送消息到微信
        WeChatHolder.api.sendReq(req);
    }

}
