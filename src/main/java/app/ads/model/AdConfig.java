/*
 * Plain holder for one ad source's identifiers and settings, whose public fields are filled by the
 * constructor; nothing here reads or checks them.
 */
package app.ads.model;

public class AdConfig {

    public String appId;
    public String slotId;
    public String appKey;
    public String channel;
    public String version;
    public String extra;
    
    public AdConfig(String appId, String slotId, String appKey, String channel, String version, String extra) {
        this.appId = appId;
        this.slotId = slotId;
        this.appKey = appKey;
        this.channel = channel;
        this.version = version;
        this.extra = extra;
    }

}
