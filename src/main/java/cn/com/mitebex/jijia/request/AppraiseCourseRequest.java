/*
 * Declares no fields, so an instance carries nothing but its type.
 */
package cn.com.mitebex.jijia.request;

public class AppraiseCourseRequest {
}
