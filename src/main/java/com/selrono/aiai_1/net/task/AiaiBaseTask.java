/*
 * Base for server calls: subclasses add form parameters, call request, and supply the URL, the
 * answer type and the callbacks. request encodes the parameters on the calling thread, posts them
 * from a new thread, parses the JSON reply into a ViewResult, and hands the outcome back on the
 * main thread, where answer routes it to one of doSuccess, doFail or doLogin and then to doAfter.
 */
package com.selrono.aiai_1.net.task;

import android.os.Handler;
import android.os.Looper;

import com.selrono.aiai_1.AiAiApplication;
import com.selrono.aiai_1.F;
import com.selrono.aiai_1.service.ViewResult;
import com.selrono.aiai_1.ui.activity.BaseActivity;
import com.selrono.aiai_1.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用服务器请求：表单POST，后台线程发送，主线程回调
 */
public abstract class AiaiBaseTask {
    /**
     * Kept for the life of the task: keys set by an earlier request stay, and a repeated key
     * overwrites its value.
     */
    private final Map<String, Object> params = new HashMap<String, Object>();

    public void putParam(Map<String, Object> map) {
        params.putAll(map);
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * @param showDialog 当前界面是否显示不可取消的进度框直到应答
     */
    public void request(final boolean showDialog) {
        final BaseActivity activity = AiAiApplication.getInstance().getCurrentActivity();
        if (showDialog && activity != null) {
            activity.receiver.showUnCancelProgressDialog(activity);
        }
        final String url = F.PROXY_SERVER_URL + getUrl();
        // The form is built here, on the calling thread, so putParam calls made after request do
        // not change this request.
        final String form = form();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ViewResult result = null;
                String reason = null;
                try {
                    // getEntity() 给出应答的类型，null 时为 ViewResult
                    ViewResult entity = getEntity();
                    // Example: a subclass returning an instance of a ViewResult subtype gets the
                    // reply parsed into that subtype; the subclasses shown return null and get a
                    // plain ViewResult.
                    Class<? extends ViewResult> type = entity == null ? ViewResult.class : entity.getClass();
                    result = JsonUtil.Json2T(post(url, form), type);
                    if (result == null) {
                        reason = "数据解析失败";
                    }
                } catch (Exception e) {
                    // Connection failures, timeouts and HTTP error statuses surface as exceptions
                    // from post and end here with a null result.
                    reason = "网络错误:" + e.getMessage();
                }
                final ViewResult answer = result;
                final String msg = reason;
                // Callbacks run on the main looper so subclasses can touch views; the dialog is
                // dismissed only after the callbacks return.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        answer(answer, msg);
                        if (showDialog && activity != null) {
                            activity.receiver.dismissUnCancelProgressDialog();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Example: code 401 calls doLogin; any other code except 200 calls doFail with the server's
     * msg; if doSuccess throws, for instance on a failed cast of data, doFail receives the
     * exception message instead.
     */
    private void answer(ViewResult result, String reason) {
        if (result == null) {
            doFail(null, reason);
        } else if (result.getCode() == ViewResult.SUCCESS) {
            try {
                doSuccess(result);
            } catch (Exception e) {
                doFail(result, e.getMessage());
            }
        } else if (result.getCode() == ViewResult.NOT_LOGIN) {
            doLogin();
        } else {
            doFail(result, result.getMsg());
        }
        doAfter();
    }

    private String form() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Pairs are URL-encoded as UTF-8 and joined with '&' in HashMap iteration order,
                // not insertion order; a null value is sent as the text null.
                sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (Exception ignored) {
        }
        return sb.toString();
    }

    /**
     * Connect timeout 5 s and read timeout 10 s; the whole body is read into memory and decoded as
     * UTF-8.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        OutputStream out = conn.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        conn.disconnect();
        return bytes.toString("UTF-8");
    }

    public abstract String getUrl();

    public abstract ViewResult getEntity();

    public abstract void doSuccess(ViewResult result) throws Exception;

    public abstract void doFail(ViewResult result, String msg);

    public abstract void doAfter();

    public abstract void doLogin();
}
