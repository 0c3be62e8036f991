package com.aigestudio.pandora;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 网络请求配置电池块<p>Network request to configure the battery slot</p>
 */
public final class RequestBuilder extends Payload<String> {
    private static final String USER_AGENT;

    static {
        boolean hasRelease = !TextUtils.isEmpty(Build.VERSION.RELEASE);
        boolean hasId = !TextUtils.isEmpty(Build.ID);
        // The model is added only on release builds, where the codename is "REL".
        boolean hasModel = "REL".equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);
        StringBuilder s = new StringBuilder();
        s.append("Pandora");
        if (hasRelease) s.append("/").append(Build.VERSION.RELEASE);
        s.append(" (Linux; U; Android");
        if (hasRelease) s.append(" ").append(Build.VERSION.RELEASE);
        if (hasModel || hasId) {
            s.append(";");
            if (hasModel) s.append(" ").append(Build.MODEL);
            if (hasId) s.append(" Build/").append(Build.ID);
        }
        s.append(")");
        // Example: release "8.1", model "M", id "B1" give "Pandora/8.1 (Linux; U; Android 8.1; M
        // Build/B1)". With all three empty it is "Pandora (Linux; U; Android)".
        USER_AGENT = s.toString();
    }

    /**
     * 是否对地址编码<p>Whether for address encoding</p>
     */
    boolean encode;
    /**
     * 请求参数<p>Request parameters</p>
     */
    final Map<String, String> params = new HashMap<>();
    /**
     * 请求头部<p>Request header</p>
     */
    final Map<String, String> headers = new HashMap<>();
    /**
     * Json解析路径<p>The access path of Json resolve</p>
     */
    final LinkedList<String> jsonPath = new LinkedList<>();
    /**
     * 请求方式<p>Request method</p>
     */
    String method = "GET", encodedUrl = null;
    /**
     * 读取超时时间<p>Read time</p>
     */
    int readTimeout = 5000;
    /**
     * 连接超时时间<p>Connection time</p>
     */
    int connectTimeout = 5000;

    /**
     * 构造<p>Construction method</p>
     *
     * @param source 请求地址 Request address
     */
    RequestBuilder(String source) {
        super(source);
        this.headers.put("accept", "*/*");
        this.headers.put("connection", "Keep-Alive");
        this.headers.put("Charset", "UTF-8");
        // readBody decodes the raw bytes with no decompression, so the body must stay
        // uncompressed.
        this.headers.put("Accept-Encoding", "identity");
        this.headers.put("Accept-Ranges", "bytes");
        this.headers.put("Range", "bytes=0-");
        this.headers.put("User-Agent", USER_AGENT);
    }

    /**
     * 添加请求参数<p>Add request parameters</p>
     *
     * @param key   请求参数名 Request argument name
     * @param value 请求参数值 Request argument value
     */
    public RequestBuilder addParam(String key, String value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    /**
     * 添加多个请求参数<p>Add multiple request parameters</p>
     *
     * @param params 请求参数集合 Collection of request parameters
     */
    public RequestBuilder addParams(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    /**
     * 添加请求头部信息<p>Adding request header information</p>
     *
     * @param key   请求头部信息 Request header name
     * @param value 头部信息值 Header value
     */
    public RequestBuilder addHeader(String key, String value) {
        // Replaces a default header with the same key, User-Agent included.
        headers.put(key, value);
        return this;
    }

    /**
     * 创建网络请求<p>Create a network request</p>
     */
    public <Target> Request<Target> build(Class<Target> targetClass) {
        // The builder is shared, not copied. The URL is fixed now, but headers and timeouts are
        // read at execute() time.
        return new HttpRequest<>(this, targetClass);
    }
}
