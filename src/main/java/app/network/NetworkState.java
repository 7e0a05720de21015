/*
 * Holds one static connectivity flag, false until some code assigns it.
 */
package app.network;

/**
 * 网络状态
 */
public class NetworkState {

    public static boolean connected;
}
