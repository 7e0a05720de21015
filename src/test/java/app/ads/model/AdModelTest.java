/*
 * Checks the numeric config codes. AdPlatform.getType maps codes 0 to 9 through the expected
 * table, with null at 4, 5, 9 and for -1. AdType.getType round-trips every ordinal and gives
 * UN_KNOW for 8. AdCache.getInstance returns one shared instance.
 */
package app.ads.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ad.AdCache;

import org.junit.Test;

public class AdModelTest {

    @Test
    public void configCodesMapToPlatformsAndTypes() {
        AdPlatform[] platforms = {AdPlatform.CPM, AdPlatform.BU, AdPlatform.TX, AdPlatform.KS, null, null, AdPlatform.AT, AdPlatform.BXM, AdPlatform.TT, null};
        for (int code = 0; code < platforms.length; code++) {
            assertEquals(platforms[code], AdPlatform.getType(code));
        }
        for (AdType type : AdType.values()) {
            assertEquals(type, AdType.getType(type.ordinal()));
        }
        assertEquals(AdType.UN_KNOW, AdType.getType(8));
        assertNull(AdPlatform.getType(-1));
        assertSame(AdCache.getInstance(), AdCache.getInstance());
    }
}
