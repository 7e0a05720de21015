/*
 * Plain record of one ad: slot id, platform, type, price and ad id. The no-argument constructor
 * leaves the object fields null and the price at 0.
 */
package app.ads.model;

public class AdInfo {

    public String slotId;
    public AdPlatform platform;
    public AdType type;
    public double price;
    public String adId;

    public AdInfo() {
    }

    public AdInfo(String slotId, AdPlatform platform, AdType type, double price, String adId) {
        this.slotId = slotId;
        this.platform = platform;
        this.type = type;
        this.price = price;
        this.adId = adId;
    }
}
