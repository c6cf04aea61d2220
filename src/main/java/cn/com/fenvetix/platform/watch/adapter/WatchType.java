/*
 * Lists the three band models; toString returns the short prefix, such as B1, instead of the
 * constant name.
 */
package cn.com.fenvetix.platform.watch.adapter;

/**
 * 手环类型，toString() 为手环广播名的前缀（大写）
 */
public enum WatchType {
    FENVETIX_B1("B1"),
    FENVETIX_B2("B2"),
    FENVETIX_B3("B3");

    private final String namePrefix;

    WatchType(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public String toString() {
        return namePrefix;
    }
}
