/*
 * Reaches into NumberPicker by reflection to step its value up by one or to set its selection
 * divider height; any reflection failure is caught and printed, leaving the picker unchanged.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NumberPickerUtil {

    //增加value
    public static void incrementValue(NumberPicker p) {
        try {
            // getDeclaredMethod searches only the runtime class itself, so for a NumberPicker
            // subclass the lookup throws and nothing happens.
            Method method = p.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(p, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setDividerHeight(NumberPicker picker, int height) {
        try {
            // Scans the fields declared on NumberPicker by name; if none matches, the loop ends
            // with no change and no error.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDividerHeight")) {
                    pf.setAccessible(true);
                    pf.set(picker, height);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
