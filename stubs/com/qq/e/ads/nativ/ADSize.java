package com.qq.e.ads.nativ;

/** Stand-in for the GDT union SDK's ADSize (width and height in dp) (the SDK is not served by any registry): only the members this project calls. */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
