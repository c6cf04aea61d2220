/*
 * Static helpers used across the app: toasts, empty-string and digit checks, object-to-map
 * conversion through Gson and org.json, app version lookup, dp-to-px scaling, fitness estimates, a
 * parameter signature and two string transforms. The fitness methods each take plain numbers.
 * BasicMetabolism gives a daily calorie figure, CalorieOfWeek scales a calorie value by an
 * activity level, and Calorie estimates one session from a heart rate fixed at 70% of an age-based
 * maximum. getSign joins sorted parameters with public_key before hashing them.
 */
package cn.com.mitebex.jijia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 一些公共方法
 */
public class ToolBox {

    public static Context context;
    /**
     * Appended as the final "key=" segment of the string that getSign hashes.
     */
    public final static String public_key = "YOUR_API_KEY";

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    public static void showToast(Context context, int text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断SDcard是否存在
     *
     * @return
     */
    public static boolean isSDcard() {
        boolean result = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        return result;
    }

    /**
     * 判断字符串是否为空
     *
     * @param input
     * @return
     */
    public static boolean isEmpty(String input) {
        if (input == null)
            return true;
        if (input.length() == 0)
            return true;

        // Whitespace-only input also counts as empty; for example, "  " trims to length 0.
        return input.trim().length() == 0;
    }

    /**
     * Java支持将Java对象与json格式的数据进行转换,便于实现跨语言数据传输,常用的json工具类有json-lib-jdk15,
     * fastjson , jackson , gson
     *
     * @param src
     * @return
     */
    public static String Object2Json(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }

    /**
     * 将json转换为Map
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> Json2Map(Object src) {
        // Round-trips through Gson, so any object, such as a bean or a map, becomes JSON text
        // before org.json parses it.
        String json = Object2Json(src);
        if (isEmpty(json)) {
            return null;
        }
        try {
            // Throws for JSON that is not an object, such as the array produced from a List; that
            // ends in the catch block and a null return.
            JSONObject jo = new JSONObject(json);
            Iterator<String> it = jo.keys();
            Map<String, Object> map = new HashMap();
            while (it.hasNext()) {
                String key = it.next();
                // Only top-level keys are copied; nested objects and arrays stay as org.json
                // JSONObject and JSONArray values.
                map.put(key, jo.get(key));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("error", e.toString());
            return null;
        }
    }

    public static String GetVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;

        String num;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            num = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when the package manager cannot find this app's own package name.
            num = "Unknown";
        }

        return num;
    }

    /**
     * 根据手机的分辨率将dp的单位转成为px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 15dp at
        // density 1.5 is 22.5, plus 0.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 基础代谢（卡路里/天）
     * 男性: 67 + 13.73 * 体重(公斤) + 5 * 身高(厘米) - 6.9 * 年龄
     * 女性: 661 + 9.6 * 体重(公斤) + 1.72 * 身高(厘米) - 4.7 * 年龄
     */
    public static int BasicMetabolism(String sex, int age, int stature,
                                      float weight) {
        Log.e("BasicMetabolism", "BasicMetabolism: age-->" + age
                + ",stature->" + stature + ",weight->" + weight);
        int BM = 0;
        // Only the exact string "男" selects the first formula; null, empty or any other value
        // falls to the second. Example: "男", age 30, 175 cm, 70 kg gives 67 + 961.1 + 875 − 207 =
        // 1696.1, truncated to 1696.
        if (!StringUtil.isEmpty(sex) && sex.equals("男")) {
            BM = (int) (67 + 13.73 * weight + 5 * stature - 6.9 * age);
        } else {
            BM = (int) (661 + 9.6 * weight + 1.72 * stature - 4.7 * age);
        }
        Log.e("BasicMetabolism", "BasicMetabolism: -->" + BM);
        return BM;
    }

    /**
     * BMI 公式: 体重（kg） / 身高（m^2）
     * BMI数值 < 28 建议您保持当前强度的运动
     * 28 ≤ BMI数值 ≤ 32 建议尝试强度更大的运动
     * BMI数值 > 32 建议您请一名私教为您定做健身计划
     */
    public static String BMI(float weight, int stature) {
        String mBMI = "";
        // stature is in centimetres, and dividing by 100.0 gives metres in floating point. The
        // quotient is truncated, so 70 kg at 175 cm is 22.86 → 22, and 32.9 becomes 32 and still
        // falls in the middle band.
        int BI = (int) (weight / Math.pow(stature / 100.0, 2));
        if (BI < 28) {
            mBMI = "建议您保持当前强度的运动";
        } else if (BI >= 28 && BI <= 32) {
            mBMI = "建议尝试强度更大的运动";
        } else if (BI > 32) {
            mBMI = "建议您请一名私教为您定做健身计划";
        }
        return mBMI;
    }

    /***
     * 健身每周消耗热量 = 每天基本代谢热量x 运动天数（次数）x 运动强度 运动强度：
     * 一般运动（轻量），相当于投资理财中所用的保守策略,运动强度系数为1.15-1.3 <
     * 适合亚健康、久坐办公室的人 这个系数适合超过60岁的老人，或是经游泳运动与静态运动，身体健康至今，没有任何疾病，但是从来不热爱运动者
     * 中间强度(中量)，运动介于无氧与有氧之间，并且是间隔性的运动。意思就是只要热爱运动，基本上一周有三天以上是进入健身房的，运动强度系数1.3～1.4之间.
     * 激烈强度 ，运动强度系数在1.6～1.8之间. <
     * 适合大概一周至少四天以上的运动量，属于高强度运动者，这个系数也适合姿势不正确、不良的人，像这种人应用这个系数时应该更密集的上健身房，
     * 不过根据观察，这种能够永远持之以恒的身体健康的人，少之又少！
     */

    public static int CalorieOfWeek(int HQCalorie, int time) {
        int calorieWeek = 0;
        // time picks the multiplier: 0 → 1.15, 1 → 1.3, 2–3 → 1.4, 4–5 → 1.6, 6 or more → 1.8. A
        // negative time matches no branch and returns 0. For example, 1696 with time 2 is 2374.4 →
        // 2374.
        if (time == 0) {
            calorieWeek = (int) (HQCalorie * 1.15);
        } else if (time == 1) {
            calorieWeek = (int) (HQCalorie * 1.3);
        } else if (time > 1 && time < 4) {
            calorieWeek = (int) (HQCalorie * 1.4);
        } else if (time > 3 && time < 6) {
            calorieWeek = (int) (HQCalorie * 1.6);
        } else if (time >= 6) {
            calorieWeek = (int) (HQCalorie * 1.8);
        }
        return calorieWeek;
    }

    /***
     * 每个活动消耗热量，一般活动（轻量）适合运动的心率区间为60%-70%最大心率 强度（中量）适合运动的心率区间为70%-85%最大心率
     * (最大心率是指在体育运动中，心脏每分钟跳动的次数极限)，剧烈(激烈强度）使用此公式计算，最大心率=206.9-(0.67×年龄（岁）)
     * 如果要计算最大心跳消耗的热量，心率为100% 如果要计算暖身活动或伸展运动时可使用一般活动(心率为50%) <
     * 男性消耗热量=（年龄x 0.2017）+（体重（kg）x 0.09036）+（心跳率x 0.6309）-55.0969）x 时间÷4.18
     *
     * 女性消耗热量=（年龄x 0.0740）+（体重（kg）x 0.05741）+（心跳率x 0.4472）-20.4022）x 时间÷4.18
     *
     * @param sex 性别
     * @param age 年龄
     * @param weight 体重（kg）
     * @param time 时间（分钟）
     * @return
     */
    @SuppressWarnings("unused")
    public static int Calorie(String sex, int age, float weight, int time) {
        int calorie = 0;
        // Fixed at 3, so HeartRate always uses 70% of the age-based maximum here.
        int introsection_type = 3;
        double heart_rate = HeartRate(introsection_type, age);
        // sex must be exactly "男" or "女"; anything else leaves calorie at 0. Example: "男", age 30,
        // 70 kg, 30 min gives a heart rate of (206.9 − 20.1) × 0.7 = 130.76. The bracket is then
        // 6.051 + 6.325 + 82.497 − 55.097 = 39.78, and × 30 ÷ 4.18 ≈ 285.5 → 285.
        if (!isEmpty(sex) && sex.equals("男")) {
            calorie = (int) ((age * 0.2017 + weight * 0.09036 + heart_rate * 0.6309 - 55.0969)
                    * time / 4.180);
        } else if (!isEmpty(sex) && sex.equals("女")) {
            calorie = (int) ((age * 0.0740 + weight * 0.05741 + heart_rate * 0.4472 - 20.4022)
                    * time / 4.180);
        }
        double a = (age * 0.074 + weight * 0.05741 + heart_rate * 0.4472 - 20.4022)
                * time / 4.180;
        Log.e("Calorie", "Calorie: -->" + a);
        return calorie;
    }

    private static double HeartRate(int type, int age) {
        double calorie = 0.0;
        // Maximum heart rate is 206.9 − 0.67 × age, scaled by type: 0–5 map to 40%–90% in steps of
        // 10%, 6 is 50% again, and any other type returns 0.0.
        switch (type) {
            case 0:
                calorie = (206.9 - (age * 0.67)) * 0.4;// 40%心率
                break;
            case 1:
                calorie = (206.9 - (age * 0.67)) * 0.5;// 50%心率
                break;
            case 2:
                calorie = (206.9 - (age * 0.67)) * 0.6;// 60%心率
                break;
            case 3:
                calorie = (206.9 - (age * 0.67)) * 0.7;// 70%心率
                break;
            case 4:
                calorie = (206.9 - (age * 0.67)) * 0.8;// 80%心率
                break;
            case 5:
                calorie = (206.9 - (age * 0.67)) * 0.9;// 90%心率
                break;
            case 6:
                calorie = (206.9 - (age * 0.67)) * 0.5;// 50%心率
                break;
        }
        return calorie;
    }

    /**
     * 字符串转float，为空时返回0
     *
     * @param data
     * @return
     */
    public static float strToFloat(String data) {
        // Empty input gives 0; non-empty text that is not a number makes Float.parseFloat throw
        // NumberFormatException.
        return !StringUtil.isEmpty(data) ? Float.parseFloat(data) : 0;
    }

    /**
     * 判断是否是手机号码（仅校验长度为11位）
     */
    public static boolean isMobileNO(String data) {
        // Only the length is checked, so any 11 characters pass, letters included.
        if (data.length() != 11) {
            return false;
        }
        return true;
    }

    /**
     * 从一个字符串里面截取数字
     *
     * @param data
     * @return
     */
    public static int cutNumberForStr(String data) {
        String regEx = "[^0-9]"; // 正则表达式，用于匹配非数字
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(data);
        // Every non-digit is removed before parsing, so "a1b2c3" becomes 123, and digits that were
        // far apart are joined.
        data = m.replaceAll("").trim();
        // A string with no digits is empty at this point, fails isNum and returns -1; more digits
        // than an int can hold make Integer.parseInt throw.
        if (ToolBox.isNum(data)) {
            return Integer.parseInt(data);
        }
        return -1;
    }

    public static boolean isNum(String data) {
        Pattern pattern = Pattern.compile("[0-9]+"); // 正则表达式
        Matcher isNum = pattern.matcher(data);
        // matches() needs the whole string to be digits, so both "" and "12a" return false.
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 生成扫码签名
     */
    public static String getSign(Map<String, Object> map) {
        ArrayList<String> list = new ArrayList<String>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Entries with an empty-string value and the keys sign and sign_type, in any case, are
            // left out. A null value is not equal to "", so it is kept and written as "key=null&".
            if (!"".equals(entry.getValue())
                    && !((String) entry.getKey()).equalsIgnoreCase("sign")
                    && !((String) entry.getKey()).equalsIgnoreCase("sign_type")
                    && !(((String) entry.getKey()).equals("sign_type") )) {
                list.add((String) entry.getKey() + "=" + entry.getValue()
                        + "&");
            }
        }
        int size = list.size();
        String[] arrayToSort = list.toArray(new String[size]);
        // Sorting the whole "key=value&" strings case-insensitively orders them mostly by key;
        // because '=' sorts before letters, "a=…" comes before "ab=…".
        Arrays.sort(arrayToSort, String.CASE_INSENSITIVE_ORDER);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(arrayToSort[i]);
        }
        String result = sb.toString();
        // Example: {b=2, a=1, sign=x} gives "a=1&b=2&key=" followed by public_key, which is passed
        // to MD5.MD5Encode and then upper-cased.
        result += "key=" + public_key;
        result = MD5.MD5Encode(result).toUpperCase();
        return result;
    }

    /**
     * 中文转unicode
     *
     * @return
     */
    public static String chinaToUnicode(String str) {
        String result = "";
        for (int i = 0; i < str.length(); i++) {
            int chr1 = str.charAt(i);
            // A char never exceeds 65535, so every char from 19968 (0x4E00) upward is escaped as a
            // backslash, the letter u and its lowercase hex; for example, 中 becomes that prefix
            // plus 4e2d. Lower characters are copied unchanged.
            if (chr1 >= 19968 && chr1 <= 171941) {// 汉字范围
                result += "\\u" + Integer.toHexString(chr1);
            } else {
                result += str.charAt(i);
            }
        }
        return result;
    }
    /**
     * 占位符
     */
    public static String placeholderTransform(String message) {
        // 翻转message为反向对的串
        String reversed = new StringBuilder(message).reverse().toString();
        // Digits are grouped in threes from the right: the message is reversed, a comma goes after
        // every three characters, and the result is reversed back. For example, "1234567" reverses
        // to "7654321", builds "765,432,1" and returns "1,234,567".
        String str = "";
        for (int i = 0; i < reversed.length(); i++) {
            int a = i * 3;
            int b = a + 3;
            // 如果一次性处理3个比原始的message还要长。就直接跳出来
            if (b > reversed.length()) {
                // The final, shorter group is appended without a comma; when the length is a
                // multiple of three this group is empty and the string already ends in a comma.
                str += reversed.substring(a, reversed.length());
                break;
            } else {
                str += reversed.substring(a, b) + ",";
            }
        }
        // 判断最后一位是不是一个逗号
        if (str.endsWith(",")) {
            // Drops that trailing comma: "123456" builds "654,321," and returns "123,456", and an
            // empty message returns "".
            str = str.substring(0, str.length() - 1);
        }
        // 将str再次反转，得到的就是正确的排序

        return new StringBuilder(str).reverse().toString();
    }
}
