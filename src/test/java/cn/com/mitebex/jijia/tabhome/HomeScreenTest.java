/*
 * Logs in before each home-tab test and saves the user, then gives subclasses static helpers: open
 * activities through Robolectric's full lifecycle, follow the intent a screen started, count, bind
 * and click rows of pull-to-refresh lists, read TextView text and the latest toast, and confirm
 * picker dialogs. Row helpers take data indexes and add the header count themselves.
 */
package cn.com.mitebex.jijia.tabhome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.usermanager.UserConfig;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页各页面: 会员 m1 登录 (stubs/server/seed.json), 页面像应用里那样带 extras 打开 */
public abstract class HomeScreenTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        // Saving the login reply gives every screen opened later in the test a current user.
        UserConfig.getInstance().saveUserInfo(login("13800000001", "123456"));
    }

    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setClass fills the component on the given intent, so callers pass only extras; setup()
        // runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The screen that {@code from} just started, opened with the intent it sent. */
    static <A extends Activity> A next(Activity from, Class<A> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call gives
        // the next started intent, or null.
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // Header and footer views are counted by the adapter, so both are subtracted; a count of
        // 12 with one header and one footer gives 10 data rows.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Row {@code i} as the list binds it. */
    static View row(PullToRefreshListView list, int i) {
        ListView lv = list.getRefreshableView();
        // The position is shifted past the header views, so i is a data index, and passing null
        // builds a fresh row view.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    static void clickItem(PullToRefreshListView list, int i) {
        ListView lv = list.getRefreshableView();
        lv.performItemClick(null, lv.getHeaderViewsCount() + i, 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the picker on screen, at {@code value} when it is a one-column picker. */
    static void pick(int value) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Only a one-column NumberPicker gets the value; other pickers are confirmed as they
        // stand. Idling the main looper then runs what the click posted, before the test checks
        // the result.
        if (shadowOf(d).getView() instanceof NumberPicker) ((NumberPicker) shadowOf(d).getView()).setValue(value);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
