/*
 * Keeps one app-wide copy of the server configuration and turns its duration fields into
 * millisecond limits. refreshConfig starts an asynchronous request. A successful response is kept
 * in memory and also written as JSON to preferences, so after a restart getConfig can rebuild it
 * by reading preferences whenever the in-memory copy is null. Each time getter falls back to 15000
 * ms when there is no config or when its own field is null.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ConfigResponseVo;
import com.google.gson.Gson;

public class ConfigManager {

    private ConfigResponseVo config;

    private static ConfigManager instance;
    /**
     * Preferences key under which saveConfig writes, and getConfig reads, the JSON form of the
     * config.
     */
    String configKey = "KEY_CONFIG";
    private Gson gson;

    /**
     * Static, so it is shared by every caller; the constructor fills it with the application
     * context, not an activity.
     */
    static Context appContext;

    private ConfigManager(Context context) {
        appContext = context;
        gson = new Gson();
    }

    /**
     * Builds the instance on first use with the context from FFApplication.instance, which must
     * therefore be set before the first call; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(
                            FFApplication.instance.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void requestConfig() {

        // The call returns at once and the listener runs when the response arrives, so until then
        // getConfig still returns the older config.
        CommonAppModel.config(new BaseReq(), new HttpResultListener() {
            @Override
            public void onSuccess(BaseResponseVo response) {
                // The cast assumes this listener always receives a ConfigResponseVo; a response
                // that reports failure is dropped and the previous config stays.
                ConfigResponseVo configResp = (ConfigResponseVo) response;
                if (configResp.isSuccess()) {
                    saveConfig(configResp);
                }
            }

            // Failures are ignored, leaving both the in-memory and the stored config as they were.
            @Override
            public void onFailed(Exception ex, String message) {

            }
        });
    }


    public void refreshConfig() {
        requestConfig();
    }


    /**
     * Writes memory first and then preferences: later getConfig calls in this process use the
     * object directly, and a new process reads the same values back from the JSON.
     */
    public void saveConfig(ConfigResponseVo configResp) {
        config = configResp;
        String cfg = gson.toJson(configResp);
        PrefsHelper.putString2(appContext, configKey, cfg);
    }

    public ConfigResponseVo getConfig() {

        // Preferences are read only while nothing is in memory; if nothing was ever saved, the
        // empty default skips parsing and null is returned.
        if (config == null) {

            String cfg = PrefsHelper.getString(appContext, configKey, "");
            if (!TextUtils.isEmpty(cfg)) {
                config = gson.fromJson(cfg, ConfigResponseVo.class);
            }

        }
        return config;
    }

    public int getRecordingTime() {
        // Default of 15 seconds in milliseconds; a config value of 60 (seconds) gives 60 * 1000 =
        // 60000 instead.
        int rs = 15 * 1000;

        ConfigResponseVo cfg = getConfig();
        if (cfg != null) {
            if (cfg.recordingTime != null)
                rs = cfg.recordingTime * 1000;
        }

        return rs;
    }

    public int getVideoTime() {
        // getVideoTime and the four getters below apply the same default-and-scale rule, each to
        // its own field.
        int rs = 15 * 1000;

        ConfigResponseVo cfg = getConfig();
        if (cfg != null) {
            if (cfg.videoTime != null)
                rs = cfg.videoTime * 1000;
        }

        return rs;
    }

    public int getRecordingTimePostings() {
        int rs = 15 * 1000;

        ConfigResponseVo cfg = getConfig();
        if (cfg != null) {
            if (cfg.recordingTimePostings != null)
                rs = cfg.recordingTimePostings * 1000;
        }

        return rs;
    }

    public int getVideoTimePostings() {
        int rs = 15 * 1000;

        ConfigResponseVo cfg = getConfig();
        if (cfg != null) {
            if (cfg.videoTimePostings != null)
                rs = cfg.videoTimePostings * 1000;
        }

        return rs;
    }

    public int getRecordingTimeEassy() {
        int rs = 15 * 1000;

        ConfigResponseVo cfg = getConfig();
        if (cfg != null) {
            if (cfg.recordingTimeEassy != null)
                rs = cfg.recordingTimeEassy * 1000;
        }

        return rs;
    }

    public int getVideoTimeEassy() {
        int rs = 15 * 1000;

        ConfigResponseVo cfg = getConfig();
        if (cfg != null) {
            if (cfg.videoTimeEassy != null)
                rs = cfg.videoTimeEassy * 1000;
        }

        return rs;
    }
}
