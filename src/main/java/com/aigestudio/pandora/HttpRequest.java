package com.aigestudio.pandora;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.aigestudio.common.util.StringCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求实体类
 * <p>用于承载网络请求配置信息并实施网络请求
 * Entity class of network request</p>
 *
 * @param <Target> 请求目标 Bitmap, File, Object, String
 *                 The target of request to a Bitmap, File, Object, String
 */
public final class HttpRequest<Target> extends Request<Target> {
    private final RequestBuilder config;
    private String url, currentUrl, form;
    private int redirectCount;

    /**
     * 构造<p>Construction method</p>
     *
     * @param config 配置参数 Configuration parameters
     */
    HttpRequest(RequestBuilder config, Class<Target> targetClass) {
        super(targetClass);
        this.config = config;

        String url = this.config.source;
        final Map<String, String> params = this.config.params;
        if (!params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String key : params.keySet())
                builder.append(Uri.encode(key)).append("=").append(Uri.encode(params.get(key))).append("&");
            builder.deleteCharAt(builder.length() - 1);
            // POST and PUT send params as a form body; every other method puts them into the URL.
            switch (this.config.method) {
                case "POST":
                case "PUT":
                    form = builder.toString();
                    break;
                default:
                    url = url + "?" + builder;
                    // Params are escaped; spaces left in the source URL are removed, not escaped.
                    if (url.contains(" ")) url = url.replace(" ", "");
                    break;
            }
        }
        this.url = url;

        // encodedUrl lives on the shared builder and is set only while null, so later requests
        // built from it keep the first value.
        if (this.config.encode && this.config.encodedUrl == null)
            this.config.encodedUrl = StringCodec.encode(this.url, false, false);
    }

    /**
     * 执行网络请求<p>Executes network request</p>
     */
    @Override
    public Target execute() {
        Target target;
        currentUrl = url;
        redirectCount = 0;
        // At most five connections are made. The fifth redirect response raises the count to 5 and
        // the request ends with null.
        while (redirectCount < 5) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(currentUrl).openConnection();
                // Redirects are followed here by hand so each hop counts against the limit.
                connection.setInstanceFollowRedirects(false);
                connection.setReadTimeout(config.readTimeout);
                connection.setConnectTimeout(config.connectTimeout);
                connection.setRequestMethod(config.method);
                Map<String, String> headers = config.headers;
                for (Map.Entry<String, String> entry : headers.entrySet())
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                if (form != null) {
                    connection.setDoOutput(true);
                    OutputStream os = connection.getOutputStream();
                    os.write(form.getBytes("UTF-8"));
                    os.close();
                }
                // getResponseCode() sends the request, so every property must be set before it.
                final int code = connection.getResponseCode();
                if (Pandora.debug) Log.i("PANDORA", "Response code: " + code);
                switch (code / 100) {
                    case 2://请求成功 Success
                        // Every 2xx ends the loop, even when handleResponse returns null.
                        target = handleResponse(code, connection);
                        break;
                    case 3://请求重定向 Redirect
                        // A relative location is resolved against the URL that answered.
                        final String location = connection.getHeaderField("location");
                        if (TextUtils.isEmpty(location)) {
                            if (Pandora.debug)
                                Log.e("PANDORA", "Can not find redirect url in header location!");
                            return null;
                        }
                        currentUrl = new URL(new URL(currentUrl), location).toString();
                        redirectCount++;
                        if (Pandora.debug) Log.i("PANDORA", "Redirect url to: " + currentUrl);
                        continue;
                    default://暂时不支持的响应码 Not support now
                        if (Pandora.debug)
                            Log.e("PANDORA", "Response code " + code + " was not support for Pandora!");
                        return null;
                }
                return target;
            } catch (MalformedURLException e) {
                if (Pandora.debug) Log.e("PANDORA", "Exception: " + e.getMessage());
                return null;
            } catch (ProtocolException e) {
                if (Pandora.debug) Log.e("PANDORA", "Exception: " + e.getMessage());
                return null;
            } catch (IOException e) {
                if (Pandora.debug) Log.e("PANDORA", "Exception: " + e.getMessage());
                return null;
            } finally {
                // The body has already been read inside the try, so the result is complete before
                // the connection closes.
                if (connection != null) connection.disconnect();
            }
        }
        if (Pandora.debug) Log.e("PANDORA", "Too many redirects!");
        return null;
    }

    /**
     * 处理请求响应信息<p>Handle response information for a {@link HttpURLConnection}</p>
     *
     * @param code       响应码 Response code
     * @param connection 配置连接器 Configuration connector
     * @return 处理成功后返回的请求结果 Return results after the request was successfully processed
     */
    private Target handleResponse(int code, HttpURLConnection connection) {
        Target target = null;
        // Every 2xx but 204 reads a body; 204 returns null.
        switch (code) {
            case HttpURLConnection.HTTP_NO_CONTENT:
                break;
            default:// OK, Created, Partial Content and the rest
                target = readBody(connection);
                break;
        }
        return target;
    }

    /**
     * 解析 Json 模型<p>Resolve Json model</p>
     *
     * @param clz    模型类 Model class
     * @param source Json 字符串 Json string
     * @param <T>    模型类型 Model Type
     * @return 解析结果 Resolve result
     * @throws IllegalAccessException if unable 当成员为可未访问到或不可用，将抛此异常
     *                                If member was not visited or not used, will throw out this exception
     */
    private <T> T parseJson(Class<T> clz, String source, List<String> jsonPath)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        T object;
        if (clz.isArray()) {
            JSONArray array = new JSONArray(source);
            Class<?> component = clz.getComponentType();
            object = clz.cast(Array.newInstance(component, array.length()));
            // A value that does not fit the component type, JSONObject.NULL included, makes
            // Array.set throw. convert() catches it and the whole result becomes null.
            if (component.isPrimitive() || String.class.isAssignableFrom(component))
                for (int i = 0; i < array.length(); i++) Array.set(object, i, array.opt(i));
            else
                for (int i = 0; i < array.length(); i++)
                    Array.set(object, i, parseJson(component, array.optJSONObject(i).toString(), jsonPath));
        } else {
            // getConstructor() finds only a public no-arg constructor; without one
            // NoSuchMethodException ends the parse.
            object = clz.getConstructor().newInstance();
            JSONObject json = new JSONObject(source);
            // jsonPath is walked from the response's root object, or from each element of a root
            // array; nested models get an empty one. A missing key leaves json null and the next
            // has() call throws NullPointerException.
            for (String key : jsonPath) json = json.optJSONObject(key);
            // getFields() lists only public fields, inherited ones included.
            for (Field f : clz.getFields()) {
                f.setAccessible(true);
                String name = f.getName();
                JsonField mapping = f.getAnnotation(JsonField.class);
                if (mapping != null) name = mapping.jsonName();
                Class<?> t = f.getType();
                if (t.isPrimitive() || String.class.isAssignableFrom(t)) {
                    // opt() returns Integer, Long, Double, Boolean or String, and Field.set only
                    // unwraps and widens: JSON 3 fills a long field, but 3.5 into an int field
                    // throws.
                    if (json.has(name)) f.set(object, json.opt(name));
                } else if ((Number.class.isAssignableFrom(t) || Boolean.class == t) && json.has(name)) {
                    // A boxed type takes the value through its valueOf(String), so JSON 3 fills a Long.
                    f.set(object, t.getMethod("valueOf", String.class).invoke(null, json.opt(name).toString()));
                } else if (t.isArray() && json.has(name)) {
                    // getJSONArray() throws JSONException when the value is not an array, failing
                    // the whole parse.
                    JSONArray array = json.getJSONArray(name);
                    Class<?> component = t.getComponentType();
                    Object value = Array.newInstance(component, array.length());
                    if (component.isPrimitive() || String.class.isAssignableFrom(component)) {
                        for (int i = 0; i < array.length(); i++) Array.set(value, i, array.opt(i));
                        f.set(object, value);
                    } else {
                        for (int i = 0; i < array.length(); i++)
                            Array.set(value, i, parseJson(component, array.optJSONObject(i).toString(), Collections.<String>emptyList()));
                        f.set(object, value);
                    }
                } else {
                    // Any other field type is parsed as a nested model.
                    if (json.has(name)) f.set(object, parseJson(t, json.opt(name).toString(), Collections.<String>emptyList()));
                }
            }
        }
        return object;
    }

    /**
     * 转换结果<p>Convert result</p>
     *
     * @param body 请求体 Response body
     * @return 转换结果 Convert result
     */
    private Target convert(String body) {
        Target target = null;
        // Type 4 builds the target through its String constructor; every other type is parsed as
        // JSON. Failures are swallowed and give null.
        if (type == 4) {
            try {
                target = targetClass.getConstructor(String.class).newInstance(body);
            } catch (Exception e) {
                if (Pandora.debug) Log.e("PANDORA", "Exception: " + e.getMessage());
            }
        } else {
            try {
                target = parseJson(targetClass, body, config.jsonPath);
            } catch (Exception e) {
                if (Pandora.debug) Log.e("PANDORA", "Exception: " + e.getMessage());
            }
        }
        return target;
    }

    /**
     * 获取网络请求回执体<p>Get the network request response body</p>
     *
     * @param connection 配置连接器 Configuration connector
     * @return 网络请求回执体 Response body
     */
    private Target readBody(HttpURLConnection connection) {
        Target target = null;

        switch (type) {
            case 1:// Bitmap
                break;
            case 2:// File
                break;
            case 3:// JSON
            case 4:// String
                InputStream is = null;
                ByteArrayOutputStream bo = null;
                try {
                    is = connection.getInputStream();
                    bo = new ByteArrayOutputStream();
                    // 缓冲具体视情况定下来
                    // 不同的缓冲大小直接影响代码的速度 应找到能使请求效率最大化的数
                    // The buffer size can be determined by the situation
                    //Different buffer sizes directly affect the speed of code and should find a number that maximizes the request performance
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) bo.write(buffer, 0, len);
                    bo.flush();
                    // toString() decodes with the platform default charset, which is UTF-8 on
                    // Android.
                    target = convert(bo.toString());
                } catch (IOException e) {
                    if (Pandora.debug) Log.e("PANDORA", "Exception: " + e.getMessage());
                } finally {
                    try {
                        if (bo != null) bo.close();
                        if (is != null) is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        return target;
    }
}
