// Stand-in for the xUtils 2 view injection: stand-in that injects views by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.lang.reflect.Field;

public class ViewUtils {
    public static void inject(Object object, Activity activity) {
        ViewUtils.inject(object, activity.getWindow().getDecorView());
    }

    public static void inject(Object object, View view) {
        for (Field field : object.getClass().getDeclaredFields()) {
            ViewInject viewInject = field.getAnnotation(ViewInject.class);
            if (viewInject == null) continue;
            field.setAccessible(true);
            try {
                field.set(object, view.findViewById(viewInject.value()));
            }
            catch (IllegalAccessException illegalAccessException) {
                throw new RuntimeException(illegalAccessException);
            }
        }
    }
}

