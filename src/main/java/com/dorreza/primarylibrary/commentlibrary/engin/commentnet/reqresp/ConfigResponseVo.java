/*
 * Holds the fields of a configuration response on top of the base response type, with a getter and
 * setter for each field. Most fields are public and can be read or written directly as well as
 * through accessors, while wxOpenStatus and jumpStatus are private and reachable only through
 * their getters and setters.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp;

import com.dorreza.primarylibrary.commentlibrary.commentbean.MaskVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;

import java.util.List;

public class ConfigResponseVo extends BaseResponseVo{
    public String appId;
    public String state;

    /**
     * All duration fields are boxed Integers with no default, so any value the response never set
     * stays null, and unboxing it into an int throws NullPointerException.
     */
    public Integer recordingTimePostings;
    public Integer recordingTimeSubject;
    public Integer recordingTimeEassy;
    public Integer videoTimePostings;
    public Integer videoTimeSubject;
    public Integer videoTimeEassy;
    public Integer recordingTime;   //录音时长
    public Integer videoTime;       //视频时长

    /**
     * Null until set, like every reference field here; callers should not assume an empty string.
     */
    public String shinyCardInvalidReason;   //金牌卡失效原因

    public String scope;
    /**
     * Private, unlike most fields, so outside code must go through getWxOpenStatus and
     * setWxOpenStatus; the same holds for jumpStatus below.
     */
    private Integer wxOpenStatus;           //是否绑定了微信
    private Integer jumpStatus;         //是否跳转过
    public List<MaskVo> maskVoArr;

    public String getAppId() {
        return appId;
    }

    /**
     * Returns null when the status was never set, since the field is a boxed Integer.
     */
    public Integer getJumpStatus() {
        return jumpStatus;
    }

    /**
     * Returns the stored list reference itself, so changes made to it through the returned list
     * show up in this object too.
     */
    public List<MaskVo> getMaskVoArr() {
        return maskVoArr;
    }

    public Integer getRecordingTime() {
        return recordingTime;
    }

    public Integer getRecordingTimePostings() {
        return recordingTimePostings;
    }

    public Integer getRecordingTimeSubject() {
        return recordingTimeSubject;
    }

    public String getScope() {
        return scope;
    }

    public String getShinyCardInvalidReason() {
        return shinyCardInvalidReason;
    }

    public String getState() {
        return state;
    }

    public Integer getVideoTime() {
        return videoTime;
    }

    public Integer getVideoTimePostings() {
        return videoTimePostings;
    }

    public Integer getVideoTimeSubject() {
        return videoTimeSubject;
    }

    public Integer getRecordingTimeEassy() {
        return recordingTimeEassy;
    }

    public Integer getVideoTimeEassy() {
        return videoTimeEassy;
    }

    public Integer getWxOpenStatus() {
        return wxOpenStatus;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setJumpStatus(Integer jumpStatus) {
        this.jumpStatus = jumpStatus;
    }

    /**
     * Stores the caller's list as is, so the caller and this object share it after the call.
     */
    public void setMaskVoArr(List<MaskVo> maskVoArr) {
        this.maskVoArr = maskVoArr;
    }

    public void setRecordingTime(Integer recordingTime) {
        this.recordingTime = recordingTime;
    }

    public void setRecordingTimeEassy(Integer recordingTimeEassy) {
        this.recordingTimeEassy = recordingTimeEassy;
    }

    public void setRecordingTimePostings(Integer recordingTimePostings) {
        this.recordingTimePostings = recordingTimePostings;
    }

    public void setRecordingTimeSubject(Integer recordingTimeSubject) {
        this.recordingTimeSubject = recordingTimeSubject;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setShinyCardInvalidReason(String shinyCardInvalidReason) {
        this.shinyCardInvalidReason = shinyCardInvalidReason;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVideoTime(Integer videoTime) {
        this.videoTime = videoTime;
    }

    public void setVideoTimeEassy(Integer videoTimeEassy) {
        this.videoTimeEassy = videoTimeEassy;
    }

    public void setVideoTimePostings(Integer videoTimePostings) {
        this.videoTimePostings = videoTimePostings;
    }

    public void setVideoTimeSubject(Integer videoTimeSubject) {
        this.videoTimeSubject = videoTimeSubject;
    }

    public void setWxOpenStatus(Integer wxOpenStatus) {
        this.wxOpenStatus = wxOpenStatus;
    }
}
