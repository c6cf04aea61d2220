// Stand-in for FontsManager (com.sloop.utils.fonts): sets a typeface from assets on TextViews.
package com.sloop.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class FontsManager {
    private static Typeface typeface;

    public static void initFormAssets(Context context, String fontPath) {
        typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    public static void changeFonts(View view) {
        // Only a TextView passed in directly gets the typeface in this stub, unlike the library,
        // which also walks a ViewGroup's children.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }
}
