/*
 * Checks that PropertiesUtil.toProperties drops map entries whose value is null.
 */
package app.stats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class PropertiesUtilTest {

    @Test
    public void nullValuesAreSkipped() {
        Map<String, Object> map = new HashMap<>();
        map.put("level", 3);
        map.put("name", null);
        // With only one entry left, the expected text cannot depend on map iteration order.
        assertEquals("{level=3}", PropertiesUtil.toProperties(map).toString());
    }
}
