/*
 * Singleton whose only job is wrapping a URL in a new RequestBuilder; it holds no state, and
 * getInstance is package-private, so only the pandora package hands the instance out.
 */
package com.aigestudio.pandora;

/**
 * 网络请求工厂<p>Factory of network requests</p>
 */
public final class RequestFactory {
    private static final RequestFactory instance = new RequestFactory();

    private RequestFactory() {
    }

    static RequestFactory getInstance() {
        return instance;
    }

    /**
     * 新建网络请求<p>Start a new request</p>
     *
     * @param url 请求地址 Request address
     */
    public RequestBuilder newRequest(String url) {
        return new RequestBuilder(url);
    }
}
