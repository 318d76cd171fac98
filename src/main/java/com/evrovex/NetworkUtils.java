/*
 * Sends device and app data as JSON to a backend on background threads. getCategory fetches the
 * user's category and stores it in the static userCategory and in SPUtils, while startReport posts
 * a start report at most once per process. Both build the body with getDefaultData, which pulls
 * values from NativeBridge, and send it through doPost, which answers through a NetCallBack. The
 * callbacks run on the worker thread, not the main thread.
 */
package com.evrovex;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.evrovex.lhrealnamesdk.utils.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class NetworkUtils {
    private static final String URL_GET_CATEGORY = "https://api.example/game/user/category/get";

    private static final String URL_START = "https://api.example/report/count/start";

    private static final String PKG = "ghost";


    /**
     * Set before the thread starts, so a failed start report is not sent again in the same
     * process.
     */
    private static boolean mIsStartReport;
    /**
     * Filled from the category response; it is sent back in every later payload and exposed
     * through NativeBridge.GetCategory.
     */
    public static int userCategory;

    /**
     * The caller's callback runs only after a 200 response with a non-empty body; on failure it is
     * never called, and the error is only logged.
     */
    public static void getCategory(ICategoryCallback callback) {
        new Thread(() -> {
            doPost(getDefaultData().toString(), URL_GET_CATEGORY, new NetCallBack() {
                @Override
                public void success(String result) {
                    // Malformed JSON makes Gson throw inside success, which is still inside
                    // doPost's try, so the error ends in failure with the exception message.
                    CategoryEntity entity = new Gson().fromJson(result, CategoryEntity.class);
                    if (entity != null && entity.data != null) {
                        userCategory = entity.data.userCategory;
                        SPUtils.put("userCategory", userCategory);
                    }
                    if (callback != null) {
                        callback.success();
                    }
                    Log.e("NetworkUtils", result);
                    LogUtil.e("getCategory success");
                }

                @Override
                public void failure(String error) {
                    LogUtil.e("getCategory failure : " + error);
                }
            });
        }).start();
    }

    public static void startReport() {
        if (mIsStartReport) return;
        LogUtil.e("startReport");
        mIsStartReport = true;
        new Thread(() -> {
            doPost(getDefaultData().toString(), URL_START, new NetCallBack() {

                @Override
                public void success(String result) {
                    LogUtil.e("startReport success");
                }

                @Override
                public void failure(String error) {
                    LogUtil.e("startReport failure : " + error);
                }
            });
        }).start();
    }


    /**
     * Opens a POST with a JSON content type and 5-second connect and read timeouts, writes param
     * as UTF-8 and reads the body line by line. On a 200 status it calls success with a non-empty
     * body or failure with an empty one; other statuses give "code = N"; exceptions pass their
     * message to failure. The connection is always disconnected in finally.
     */
    private static void doPost(String param, String url, NetCallBack back) {
        HttpURLConnection connection = null;
        InputStream is;
        try {
            Log.e("doPost", param);
            URL realUrl = new URL(url);
            connection = (HttpURLConnection) realUrl.openConnection();
            // 设置可以输入
            connection.setDoInput(true);
            // 设置可以输出
            connection.setDoOutput(true);
            // 设置请求方式
            connection.setRequestMethod("POST");
            // Post请求不能使用缓存
            connection.setUseCaches(false);
            // 设置超时时间
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            //设置请求头参数
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Charset", "utf-8");
            connection.connect();

            // 获取URLConnection对象对应的输出流
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8));
                writer.write(param);
                writer.close();
            }

            is = connection.getInputStream();
            // HttpURLConnection.getInputStream above throws for error statuses of 400 and up, so
            // those reach the catch block and never this status check.
            int code = connection.getResponseCode();
            if (code == 200) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line breaks, so a multi-line body is joined without
                        // separators.
                        builder.append(line);
                    }

                    String result = builder.toString();
                    if (back != null && !TextUtils.isEmpty(result)) {
                        back.success(result);
                    } else if (back != null) {
                        back.failure(result);
                    }
                }
            } else {
                if (back != null) {
                    back.failure("code = " + code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) {
                back.failure(e.getMessage());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * If putting any value throws, the keys set so far are kept and that partial object is
     * returned; uid and deviceId carry the same value.
     */
    private static JSONObject getDefaultData() {
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("pkg", PKG);
            data.put("chn", NativeBridge.getInstance().GetChannel());
            data.put("ver", NativeBridge.getInstance().getVersion());
            data.put("uid", NativeBridge.getInstance().GetDeviceID());
            data.put("dev", Build.MODEL);
            data.put("os", "Android OS " + Build.VERSION.RELEASE + " /API-" + Build.VERSION.SDK);
            data.put("deviceId", NativeBridge.getInstance().GetDeviceID());
            data.put("imei", NativeBridge.getInstance().getImei());
            data.put("androidId", NativeBridge.getInstance().getAndroidID());
            data.put("sig", NativeBridge.getInstance().GetSign());
            data.put("ua", NativeBridge.getInstance().GetUa());
            data.put("oaid", NativeBridge.getInstance().getOaid());

            data.put("userCategory", userCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Result interface for doPost; failure gets either the empty body, a status text or an
     * exception message.
     */
    public interface NetCallBack {

        void success(String result);

        void failure(String error);
    }

    /**
     * Signals only that a category response was received and parsed.
     */
    public interface ICategoryCallback {
        void success();
    }
}
