/*
 * Static display helpers: a toast shown only in debug builds, the text of a custom IM element, a
 * star rating rounded to halves, the color, icon and age for a profile row, and a default avatar
 * by sex.
 */
package com.selrono.aiai_1.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrono.aiai_1.BuildConfig;
import com.selrono.aiai_1.R;
import com.tencent.TIMCustomElem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AiAiUtil {
    /**
     * 只在调试包里显示的提示
     */
    public static void showDebugToast(Context context, String msg) {
        if (BuildConfig.DEBUG) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 自定义消息的文本，与 IMHelper.getMessage 的编码相反
     */
    public static String getMessageContent(TIMCustomElem elem) {
        // The bytes are decoded with the platform default charset; a null payload gives null.
        return elem.getData() == null ? null : new String(elem.getData());
    }

    /**
     * 星级取到半颗星
     */
    public static float getGirlRating(double starLevel) {
        // Doubling, rounding and halving snaps to the nearest half: 3.7 gives 7.4, which rounds to
        // 7 and returns 3.5; 3.8 gives 7.6, which rounds to 8 and returns 4.0.
        return Math.round(starLevel * 2) / 2f;
    }

    /**
     * 性别图标、底色与年龄（由生日 yyyy-MM-dd 算出）
     */
    public static void setUserSexAndAge(LinearLayout layout, TextView textAge, ImageView imageSex, String birth, int sex) {
        layout.setBackgroundColor(sex == 1 ? Color.rgb(33, 150, 243) : Color.rgb(244, 67, 54));
        imageSex.setImageResource(sex == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        try {
            Calendar birthDay = Calendar.getInstance();
            birthDay.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birth));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
            // Month times 100 plus day orders dates within a year. A June 15 birthday seen on
            // March 10 compares 210 against 515, so the unfinished year is taken off the year
            // difference.
            if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
                    < birthDay.get(Calendar.MONTH) * 100 + birthDay.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            textAge.setText(String.valueOf(age));
        } catch (Exception e) {
            // A null or malformed birth string leaves the age empty, while the color and icon stay
            // set.
            textAge.setText("");
        }
    }

    public static int getHeadDefaultCirclePhoto(int sex) {
        return sex == 1 ? R.drawable.head_default_man : R.drawable.head_default_woman;
    }
}
