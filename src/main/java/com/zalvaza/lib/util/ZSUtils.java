/*
 * Static helpers for text, screen units and images. They turn Chinese text into pinyin initials,
 * px into dp, and a bitmap into JPEG bytes under a size limit.
 */
package com.zalvaza.lib.util;

import android.content.Context;
import android.graphics.Bitmap;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.ByteArrayOutputStream;

public class ZSUtils {

    /**
     * 汉字取拼音首字母（小写），其他字符原样保留；null 或空串得到 ""
     */
    public static String getPinYinHead(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder head = new StringBuilder();
        for (char c : text.toCharArray()) {
            // pinyin4j returns null for characters that are not Chinese. For a character with
            // several readings, the first reading is used. For example, "中a" becomes "za".
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            head.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return head.toString();
    }

    public static int pxToDp(Context context, int px) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest integer. At
        // density 3.0, 100 px gives 33.33 and becomes 33, while 101 px gives 33.67 and becomes 34.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 压缩为不超过 maxKb KB 的JPEG：先逐步降低质量，仍超出时把图片缩小一半再试
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            // Tries qualities 100, 90 and so on down to 10, and returns the first result that
            // fits. For example, maxKb 50 allows up to 51200 bytes.
            for (int quality = 100; quality > 0; quality -= 10) {
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                if (out.size() <= maxKb * 1024) {
                    return out.toByteArray();
                }
            }
            // Halves each side, never below 1 px, and repeats the whole quality sweep from 100 on
            // the smaller bitmap.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
        }
    }
}
