/*
 * Gathers the key names used for shared storage as static strings, so code that writes a value and
 * code that reads it can name the same key instead of repeating the literal. Every value here is
 * distinct.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

/**
 *  Shared Key Name
 */
public class SharedKeys {

    /**
     * The fields are not final, so an assignment anywhere would change the key every later reader
     * and writer uses.
     */
    public static String  activityRecordIdKey="KEY_ACTIVITY_RECORD_ID";
    public static String curBookInfoKey = "KEY_CUR_BOOK_INFO";
    /**
     * 当前定时完成计划的id
     */
    public static String realCurTimerIdKey="KEY_REAL_CUR_TIMER_ID";

    /**
     * 已阅读时间key
     */
    public static String readDurationKey = "KEY_READ_DURATION";


    public static String settingDayKey="KEY_SETTING_DAY";
    public static String alarmStatusKey="KEY_ALARM_STATUS";

    public static String alarmSettingTimeKey="KEY_ALARM_SETTING_TIME";

    public static String timerTipsKey="KEY_TIMER_TIPS";


    public static String curTimerTimeKey="KEY_CUR_TIMER_TIME";
    public static String curTimerIdKey="KEY_CUR_TIMER_ID";

    public static String alarmIsRunningKey="KEY_ALARM_IS_RUNNING";
    public static String timerIsOverKey="KEY_TIMER_IS_OVER";
    public static String timerEndTimeKey="KEY_TIMER_END_TIME";

    /**
     * 签到弹框标志
     */
    public static String checkDialogFlagKey ="KEY_IS_CHECK_DIALOG_FLAG";

    /**
     * 微信code key
     */
    public static String wechartCodeKey="KEY_WECHART_CODE";

    /**
     * 弹框信息key
     */
    public static String maskListKey="KEY_MASK_LIST";

}
