/*
 * Lists the ad formats and maps the integer codes 1 to 7 to them, with UN_KNOW for every other
 * code.
 */
package app.ads.model;

public enum AdType {
    UN_KNOW,//未知
    BANNER,//banner
    INTERSTITIAL,//插屏广告
    REWARDED_VIDEO,//视频广告
    NATIVE,//原生广告
    SPLASH,//开屏广告
    FULLSCREEN,//全屏视频广告
    BUTTON,//按钮广告

    ;

    /**
     * Unlike AdPlatform.getType this never returns null: 0, negative values and anything above 7
     * give UN_KNOW; e.g. getType(6) gives FULLSCREEN.
     */
    public static AdType getType(int type) {
        switch (type) {
            case 1:
                return BANNER;
            case 2:
                return INTERSTITIAL;
            case 3:
                return REWARDED_VIDEO;
            case 4:
                return NATIVE;
            case 5:
                return SPLASH;
            case 6:
                return FULLSCREEN;
            case 7:
                return BUTTON;
            default:
                return UN_KNOW;
        }
    }

}
