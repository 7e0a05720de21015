package com.bianxianmao.sdk;

/** Stand-in for the BXM ad SDK's BDAdvanceButtonListener (the SDK is not served by any registry): only the members this project calls. */
public interface BDAdvanceButtonListener {
    void onAdShow();
    void onAdClicked();
    void onActivityClosed();
    void onAdFailed();
}
