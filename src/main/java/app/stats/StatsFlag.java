/*
 * Holds one mutable static flag, false until some code assigns it.
 */
package app.stats;

/**
 * 统计标记类
 */
public class StatsFlag {

    public static boolean enabled;
}
