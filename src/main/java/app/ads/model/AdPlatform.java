/*
 * Lists the ad platforms and maps integer codes to them.
 */
package app.ads.model;

public enum AdPlatform {
    CPM,
    BU,
    TX,
    KS,
    AT,
    BXM,
    TT,
    ;

    /**
     * Codes 4 and 5 and any other unlisted value return null, so callers must check the result;
     * e.g. getType(8) gives TT.
     */
    public static AdPlatform getType(int type) {
        switch (type) {
            case 0:
                return CPM;
            case 1:
                return BU;
            case 2:
                return TX;
            case 3:
                return KS;
            case 6:
                return AT;
            case 7:
                return BXM;
            case 8:
                return TT;
            default:
                return null;
        }
    }

}
