package com.aigestudio.pandora;

import java.util.UUID;

import com.aigestudio.common.util.StringCodec;

/**
 * 网络请求载荷<p>Load of network request</p>
 *
 * @param <Source> 请求标识 The identifier of request
 */
abstract class Payload<Source> {
    /**
     * 获取请求地址<p>Access to request address</p>
     */
    final Source source;
    /**
     * 请求标识<p>Request key</p>
     */
    final String requestKey;

    /**
     * 构造<p>Construction method</p>
     *
     * @param source 请求地址 Request address
     */
    Payload(Source source) {
        this.source = source;
        // A random UUID gives every builder its own key, even for the same source.
        requestKey = StringCodec.encode(UUID.randomUUID().toString(), false, true);
    }
}
