/*
 * Logs the outcome of a Tencent MID request: failures with their code and message, successes with
 * the returned mid.
 */
package app.stats;

import lib.common.util.AdLogger;

import com.tencent.mid.api.MidCallback;

public final class MidListener implements MidCallback {

    @Override
    public void onFail(int errCode, String msg) {
        AdLogger.error("Mta onFail errCode=%d,msg=%s", errCode, msg);
    }

    @Override
    public void onSuccess(Object mid) {
        // mid must not be null, because toString is called on it.
        AdLogger.debug("Mta onSuccess mid=%s", mid.toString());
    }
}
