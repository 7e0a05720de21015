/*
 * Holds a shared enabled flag that is off by default; callers create the instance themselves.
 */
package app.ads.baidu;

public class BaiduSwitch {
    public static BaiduSwitch instance;

    public boolean enabled = false;

}
