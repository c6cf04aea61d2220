/*
 * Checks how the app handles JPush notifications, the body-test polling callback, sharing, the
 * version check and a network loss, with a member logged in. Notifications are injected through
 * JPushStandIn, and their effects are read from the started activities, broadcasts, toasts and
 * notifications Robolectric records. Server data comes through the ServerTest base and
 * StandInServer. The @Before step logs in, marks the user as logged in and saves it, and registers
 * a BluetoothLeService binder for screens that bind it. Some tests reset static state in
 * ApplicationInfo or EventBus first, because that state outlives a single test.
 */
package cn.com.mitebex.jijia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.Callback.CommonCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

import cn.com.k3.BluetoothLeService;
import cn.com.mitebex.jijia.response.LastTestDateResponse;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.tabme.AboutActivity;
import cn.com.mitebex.jijia.tabme.DataOnHumanBodyActivity;
import cn.com.mitebex.jijia.tabme.MineSetActivity;
import cn.com.mitebex.jijia.tabme.RunFragment;
import cn.com.mitebex.jijia.tabme.TakeExerciseActivity;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushStandIn;
import de.greenrobot.event.EventBus;
import stub.server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 推送、体测轮询、分享、版本更新、网络变化, 会员 m1 已登录 */
public class PushPollShareUpdateTest extends ServerTest {

    private static final String M1 = "13800000001";

    @Before
    public void loggedIn() throws Exception {
        UserDataInfo user = login(M1, "123456");
        // The flag is set before saving, so the stored user counts as logged in for the screens
        // built below.
        user.setLogin(true);
        UserConfig.getInstance().saveUserInfo(user);
        BluetoothLeService ble = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), ble.onBind(new Intent()));
    }


    /**
     * Pushes an opened-notification event with the given extra JSON, runs the main looper so it is
     * handled, and returns the next started activity intent, or null if none was started.
     */
    private Intent opened(String extra) {
        JPushStandIn.push(app, JPushInterface.ACTION_NOTIFICATION_OPENED, "健佳", "您有一条新消息", extra);
        shadowOf(getMainLooper()).idle();
        return shadowOf((Application) app).getNextStartedActivity();
    }

    @Test
    public void eachPushTypeOpensItsScreenWithItsId() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);   // 应用在运行
        // With MainActivity at the top of the running task, an opened push goes straight to its
        // detail screen.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        String[][] pushes = {   // type, 打开的页面, 页面读的 extra
                {"bodytest", "tabme.DataOnHumanBodyQHDetailActivity", "masterId"},
                {"inbody", "tabme.DataOnHumanBodyInbody230DetailActivity", "inid"},
                {"inbody570", "tabme.DataOnHumanBodyInbody570DetailActivity", "inid"},
                {"run", "RunningDatilsActivity", "inid"},
                {"exercise", "EqumenRecordActivity", "inid"},
                {"suanier", "SuanNiWebViewActivity", "url"},
                {"stopactivity", "newbell.InformDatilsActivity", "title"},
                {"message", "newbell.InformDatilsActivity", "title"}};
        for (String[] p : pushes) {
            // Every field is set to x-type, so whichever of id, url or title a screen reads, the
            // check can tell it came from this push.
            Intent i = opened("{\"type\":\"" + p[0] + "\",\"id\":\"x-" + p[0] + "\",\"url\":\"x-" + p[0] + "\",\"title\":\"x-" + p[0] + "\"}");
            assertEquals("cn.com.mitebex.jijia." + p[1], i.getComponent().getClassName());
            assertEquals("x-" + p[0], i.getStringExtra(p[2]));
        }
        // A push whose extra holds only a type still passes the notification's own text as
        // content.
        assertEquals("您有一条新消息", opened("{\"type\":\"message\"}").getStringExtra("content"));
        // 收到通知: 发出"我的"页未读标记的广播
        JPushStandIn.push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED, "健佳", "新消息", "{\"type\":\"message\"}");
        shadowOf(getMainLooper()).idle();
        boolean badge = false;
        // Any recorded broadcast with this action and data "2" counts, whatever else was sent.
        for (Intent b : shadowOf((Application) app).getBroadcastIntents())
            badge |= "cn.etzmico.broadcastreceiverregister.SENDBROADCAST".equals(b.getAction()) && "2".equals(b.getStringExtra("data"));
        assertTrue(badge);
        for (String extra : new String[]{"", "{}"})   // 自定义消息没有附加字段或没有 type: 不提示, 不崩溃
            JPushStandIn.push(app, JPushInterface.ACTION_MESSAGE_RECEIVED, "健佳", "自定义消息", extra);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void coldStartPushIsRoutedOnceAfterLogin() {
        // No running task is set in this test, so the push starts LoginActivity instead of a
        // detail screen.
        Intent launch = opened("{\"type\":\"bodytest\",\"id\":\"b1\",\"member_id\":\"b1\"}");   // 应用没在运行
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(ApplicationInfo.PollingFlag);
        assertEquals(PolingService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        // Builds MainActivity from the intent that login started. The next started intent must
        // then be the body-test screen, with the push id as qhid.
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        Intent detail = shadowOf(login).getNextStartedActivity();
        assertEquals(DataOnHumanBodyActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b1", detail.getStringExtra("qhid"));
        // A null getDatas shows the stored push was consumed, which is why the second MainActivity
        // must start no body-test screen.
        assertNull(ApplicationInfo.getApplication().getDatas());
        Robolectric.buildActivity(MainActivity.class).setup();   // 再次进入主界面: 不再跳转
        // Drains every remaining started intent; none may target a DataOnHumanBody screen.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; )
            assertFalse(i.getComponent() != null && i.getComponent().getClassName().contains("DataOnHumanBody"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pollingNotifiesOncePerNewTestDateAndNotWhileABodyScreenIsOpen() throws Exception {
        ApplicationInfo.PollingFlag = false;   // 不起 10 秒一次的线程, 由测试替它取最新体测时间
        ApplicationInfo.pollingPush = "no";
        Field bus = EventBus.class.getDeclaredField("defaultInstance");   // 别的测试留下的体测页不再收事件
        bus.setAccessible(true);
        // With the static default instance cleared, the next EventBus.getDefault builds a fresh
        // bus with no subscribers.
        bus.set(null, null);
        PolingService service = Robolectric.buildService(PolingService.class).create().get();
        Field f = PolingService.class.getDeclaredField("callBack");
        f.setAccessible(true);
        // The service's private callBack handles each poll result, so calling it directly replaces
        // the timer thread.
        CommonCallback<LastTestDateResponse> onPoll = (CommonCallback<LastTestDateResponse>) f.get(service);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int[] expected = {1, 0, 1, 0};   // 第一次, 没有新体测, 有新体测, 体测页开着时有新体测
        ActivityController<DataOnHumanBodyActivity> body = null;
        for (int k = 0; k < expected.length; k++) {
            if (k == 2 || k == 3) {
                Thread.sleep(1000);   // 体测时间精确到秒
                // Adds a new InBody test for m1, so the next poll returns a later test date.
                StandInServer.addBodyTest(M1, "InBody", 70.5, 15.2, 31.0);
            }
            if (k == 3) body = Robolectric.buildActivity(DataOnHumanBodyActivity.class).setup();
            // Each round fetches the current latest test date from the server, hands it to the
            // service's callback, and then counts the posted notifications.
            onPoll.onSuccess(call(LastTestDateResponse.class, cb -> ds.SniffersData_GG(app, null, 0, cb)));
            assertEquals("poll " + k, expected[k], shadowOf(nm).size());
            if (k == 0) assertEquals(DataOnHumanBodyActivity.class.getName(), shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent)
                    .getSavedIntent().getComponent().getClassName());   // 点通知打开体测页
            // Cancelling resets the count, so each round's assertion sees only its own
            // notification.
            nm.cancelAll();
        }
        assertEquals("yes", ApplicationInfo.pollingPush);
        body.destroy();
        // pollingPush is reset and a member with no body tests is saved, so this poll must post
        // nothing.
        ApplicationInfo.pollingPush = "no";
        UserConfig.getInstance().saveUserInfo(login("13800000003", "888888"));   // 没有体测的会员: 不提示
        onPoll.onSuccess(call(LastTestDateResponse.class, cb -> ds.SniffersData_GG(app, null, 0, cb)));
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void aShareReportsToItsListener() throws Exception {
        TakeExerciseActivity a = Robolectric.buildActivity(TakeExerciseActivity.class).setup().get();
        // The share data loads asynchronously, so the test waits until a RunFragment exposes it
        // before tapping share.
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f instanceof RunFragment && ((RunFragment) f).getShareEntityCardios() != null) return true;
            return false;
        });
        a.findViewById(R.id.right_image).performClick();   // 有氧跑步页的分享
        // The share menu is a PopupWindow; the latest one shown is the one opened by right_image.
        PopupWindow popup = shadowOf((Application) app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_weixin).performClick();
        // The toast shows that the share result reached the listener, which also dismisses the
        // popup.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void versionCheckOffersTheUpdateAndStartsTheDownload() throws Exception {
        MineSetActivity set = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        set.findViewById(R.id.mine_version_update).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现了新版本(2.1.0)可以更新", shadowOf(offer).getMessage().toString());   // 装的是 1.0, 低于最低版本: 强制更新
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs in the background, and the test waits for the install intent that ends
        // it.
        waitFor(() -> shadowOf((Application) app).peekNextStartedActivity() != null);
        Intent install = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must start with PK, the zip signature that every APK carries.
        byte[] apk = Files.readAllBytes(new File(set.getExternalFilesDir(null), "jijia.apk").toPath());
        assertEquals("PK", new String(apk, 0, 2));
    }

    @Test
    public void aConnectivityChangeReachesTheScreen() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // With no active network, the connectivity broadcast below must be read as the connection
        // being lost.
        shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        about.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("网络连接不可用", ShadowToast.getTextOfLatestToast());
    }
}
