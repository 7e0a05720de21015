/*
 * Receives the outcome of one load call: the adapters call fail when there is no ad or SDK object,
 * and success when an ad is ready or arrives.
 */
package com.zalvaza.ad.listener;

/**
 * 单个广告的加载结果
 */
public interface ADLoadListener {
    void fail();

    void success();
}
