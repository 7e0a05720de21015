/*
 * Holds one static debug flag, initially false and shared process-wide.
 */
package app.stats;

/**
 * 统计状态
 */
public class StatsState {

    public static boolean debugMode = false;
}
