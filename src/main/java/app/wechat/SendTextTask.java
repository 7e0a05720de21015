/*
 * Shares plain text to WeChat. When run, it wraps the text in a text object inside a media
 * message, then sends the request through WeChatHolder.api, which must already be set.
 */
package app.wechat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

/**
 * 发送文本消息任务类
 */
public final class SendTextTask implements Runnable {

    public final String text, transaction;
    public final int scene;

    public SendTextTask(String text, String transaction, int scene) {
        this.text = text;
        this.transaction = transaction;
        this.scene = scene;
    }

    @Override
    public void run() {
        // 初始化一个 WXTextObject 对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The description carries the same text as the payload.
        msg.description = text;

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string is passed through unchanged, so the caller can match this request
        // with WeChat's response.
        req.transaction = transaction;
        req.message = msg;
        // The scene is passed through as given, with no range check here.
        req.scene = scene;
        // 调用 api 接口，发送消息到微信
        WeChatHolder.api.sendReq(req);
    }
}
