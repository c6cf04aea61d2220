/*
 * Names the one booked course a spending request refers to, by its id as a string.
 */
package cn.com.mitebex.jijia.request;

public class AccountExpendingRequest {
    // 预约的课程
    public String courseid;
}
