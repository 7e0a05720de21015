/*
 * Converts a Map into Properties by turning each key and value into a string with toString.
 */
package app.stats;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class PropertiesUtil {

    public static boolean initialized = false;

    public static Properties toProperties(Map map) {
        Properties properties = new Properties();

        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Object k = it.next();
            Object v = map.get(k);
            // Entries with null values are dropped, so {a=1, b=null} yields only a=1; a null key
            // would throw.
            if (v != null) {
                properties.setProperty(k.toString(), v.toString());
            }
        }
        return properties;
    }
}
