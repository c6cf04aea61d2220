/*
 * A single-method callback through which an implementer receives a user name as a String.
 */
package cn.com.mitebex.jijia.tabme;

public interface changeUserNameln {
    void UserName(String userName);
}
