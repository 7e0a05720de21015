/*
 * Holds the shared flag that gates the rewarded adapter; it is off until set and is created lazily
 * by getInstance.
 */
package app.ads.kuaishou;

public class KsSwitch {
    public static KsSwitch instance;

    public boolean enabled = false;

    public static KsSwitch getInstance() {
        if (instance == null) {
            instance = new KsSwitch();
        }

        return instance;
    }

}
