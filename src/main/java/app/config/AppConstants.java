/*
 * Holds a mutable static string that DownloadInstaller passes along when posting its load log.
 */
package app.config;

/**
 * 常用常量
 */
public class AppConstants {
    public static String placeholder="";
}
