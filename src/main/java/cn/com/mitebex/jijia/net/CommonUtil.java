/*
 * Formats numeric text to two decimals for display.
 */
package cn.com.mitebex.jijia.net;

import java.text.DecimalFormat;

/**
 * 数值格式化
 */
public class CommonUtil {

    // 保留两位小数，空值显示 0.00
    public static String persistTwo(String number) {
        if (number == null || number.length() == 0) {
            return "0.00";
        }
        // 体测结论等文字（正常、超重…）原样返回
        if (!number.matches("-?\\d+(\\.\\d+)?([eE]-?\\d+)?")) {
            return number;
        }
        return new DecimalFormat("0.00").format(Double.parseDouble(number));
    }
}
