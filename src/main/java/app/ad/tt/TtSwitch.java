/*
 * Holds the shared flag that lets these adapters build ads; it is off until a caller sets it.
 */
package app.ad.tt;

public class TtSwitch {
    public static TtSwitch instance;

    public boolean enabled = false;

    public static TtSwitch getInstance() {
        if (instance == null) {
            instance = new TtSwitch();
        }

        return instance;
    }

}
