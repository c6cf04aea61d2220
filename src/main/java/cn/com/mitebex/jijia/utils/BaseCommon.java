/*
 * Empty serializable base type that other classes can extend.
 */
package cn.com.mitebex.jijia.utils;

import java.io.Serializable;

public class BaseCommon implements Serializable {

    private static final long serialVersionUID = 1L;

    public BaseCommon() {
    }

}
