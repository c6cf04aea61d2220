package cn.com.mitebex.jijia;

/**
 * 输入框回调：type 为 "height" 或 "weight"，text 为要填入的内容
 */
public interface EditTextIF {
    void SetMtext(String text, String type);
}
