/*
 * Process-wide switch that gates AdLogger.debug output. It is off unless some code sets it.
 */
package app.core.debug;

/**
 * 调试开关
 */
public class DebugConfig {

    public static boolean debug = false;
}
