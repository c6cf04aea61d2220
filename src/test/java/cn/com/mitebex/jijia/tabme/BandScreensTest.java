/*
 * Tests the wristband screens for three band types: choosing a type, scanning, connecting and
 * disconnecting, and sending alarm and sitting-reminder settings. The UTE and B3 bands are static
 * objects whose fields the tests read, and sometimes set, to see connection state and what was
 * sent. The K3 path goes through the shadowed adapter, device and GATT, so a K3 test calls k3Main
 * first and linkUp after the service has started a connection. The pick and minutes helpers act on
 * the latest popup window, and next returns a started intent without opening it.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.landicorp.android.landibandb3sdk.bean.LDAlarmClockRecord;
import com.landicorp.android.ldlklsdkcontroller.B3Band;
import com.yc.peddemo.sdk.UteBand;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

import cn.com.k3.BleParentActivity;
import cn.com.k3.BluetoothLeService;
import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Band screens against the band stand-ins (UTE, B3) and Robolectric's Bluetooth shadows (K3). */
public class BandScreensTest extends ServerTest {
    /**
     * The MAC the K3 tests scan, connect to and expect to find saved in preferences.
     */
    private static final String K3_MAC = "C8:0F:10:33:44:55";
    /**
     * Robolectric's shadowed default adapter; its enabled state and scan callback are driven
     * through shadowOf.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Test
    public void chooseBandType() {
        int[] rows = {R.id.rl_type_k3, R.id.rl_type_b3, R.id.rl_type_ute};
        // The two arrays are parallel: clicking rows[i] must start opens[i].
        Class<?>[] opens = {BraceletK3ConnectActivity.class, BraceletFenvetixConnenctActivity.class, DeviceScanActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // A fresh type screen for each row, so each check reads only the intent that row's
            // click started.
            BraceletTypeActivity type = Robolectric.setupActivity(BraceletTypeActivity.class);
            type.findViewById(rows[i]).performClick();
            assertEquals(opens[i].getName(), next(type).getComponent().getClassName());
        }
    }

    @Test
    public void uteScanConnectFailReconnectForget() throws Exception {
        UserConfig.getInstance().saveUserInfo(login("13800000001", "123456"));
        DeviceScanActivity scan = Robolectric.buildActivity(DeviceScanActivity.class).setup().windowFocusChanged(true).get();
        // Feeds a scan result straight into the app's scan callback; a phone-named device is not
        // listed, so the history list still holds just one row, the UTE band's.
        ApplicationInfo.utils.LeScanCallback(device("11:22:33:44:55:66", "Mi Phone"), -70); // 不是手环，不列出
        ViewGroup found = (ViewGroup) scan.findViewById(R.id.history_ln);
        assertEquals(1, found.getChildCount());
        assertEquals(UteBand.name, text(found.getChildAt(0), R.id.device_name));

        String mac = UteBand.address;
        // An unreachable address makes the first connect fail; the saved address is put back right
        // after, so the second click connects.
        UteBand.address = "00:00:00:00:00:01"; // 手环不在身边
        found.getChildAt(0).performClick();
        // idle() lets the posted connect result reach the UI before the dialog and band state are
        // checked.
        idle();
        UteBand.address = mac;
        assertEquals("连接失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        found.getChildAt(0).performClick();
        idle();
        assertTrue(UteBand.connected);
        // A successful connect closes the scan screen.
        assertTrue(scan.isFinishing());

        BraceletLIstActivity list = Robolectric.setupActivity(BraceletLIstActivity.class);
        ViewGroup bands = (ViewGroup) list.findViewById(R.id.ll_bracelet_list);
        assertEquals("已连接", text(bands.getChildAt(0), R.id.tv_bracelet_status));
        // Clicking the band row toggles the link: connected to disconnected, and the next click
        // back to connected.
        bands.getChildAt(0).performClick(); // 断开
        idle();
        assertFalse(UteBand.connected);
        bands.getChildAt(0).performClick(); // 重新连接
        idle();
        assertTrue(UteBand.connected);
        assertEquals("已连接", text(bands.getChildAt(0), R.id.tv_bracelet_status));
        // Forget both disconnects the band and removes its row.
        bands.getChildAt(0).findViewById(R.id.tv_bracelet_forget).performClick();
        idle();
        assertFalse(UteBand.connected);
        assertEquals(0, bands.getChildCount());
    }

    @Test
    public void k3EnableBluetoothScanPickConnect() {
        k3Main();
        // BLE is declared supported but the adapter is off, so the connect button asks the system
        // to enable Bluetooth instead of scanning.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter).setEnabled(false);
        BraceletK3ConnectActivity connect = Robolectric.setupActivity(BraceletK3ConnectActivity.class);
        connect.findViewById(R.id.ll_connect).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, next(connect).getAction());
        shadowOf(adapter).setEnabled(true); // 用户同意打开蓝牙

        connect.findViewById(R.id.ll_connect).performClick();
        // With Bluetooth on, the click starts the K3 picker; it is opened from that same intent so
        // its result can be passed back.
        Intent pick = next(connect);
        BraceletK3DlgActivity dlg = Robolectric.buildActivity(BraceletK3DlgActivity.class, pick).setup().get();
        // The picker registers one LE scan callback; the found K3 device is listed without its
        // "K3-" prefix, as the next assert shows.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device(K3_MAC, "K3-0A1B"), -50, new byte[0]);
        ListView lv = (ListView) dlg.findViewById(R.id.lv_k3);
        assertEquals("0A1B", text(lv.getAdapter().getView(0, null, lv), R.id.tv_k3_name));
        lv.performItemClick(null, 0, 0);
        // The picker's result code and intent are handed to the connect screen with receiveResult,
        // as the answer to the pick intent.
        shadowOf(connect).receiveResult(pick, shadowOf(dlg).getResultCode(), shadowOf(dlg).getResultIntent());
        // linkUp completes the connection the screen started; only after it is the chosen MAC
        // stored in preferences.
        linkUp();
        assertEquals(K3_MAC, SharedPreferencesUtils.getBlueMacAddress(app));

        // The connect screen has started the connected-band page, which must show the full band
        // name and the connected state.
        BraceletK3AlConnectActivity page = Robolectric.buildActivity(BraceletK3AlConnectActivity.class, next(connect)).setup().get();
        assertEquals("K3-0A1B", text(page.getWindow().getDecorView(), R.id.tv_band_name));
        assertEquals("已连接", text(page.getWindow().getDecorView(), R.id.tv_band_state));
    }

    @Test
    public void k3AlarmOnOffWithTime() {
        // The service connects directly here, without the scan screens.
        k3Main().connect(K3_MAC);
        BluetoothGatt band = linkUp();
        BraceletK3AlConnectActivity page = Robolectric.setupActivity(BraceletK3AlConnectActivity.class);
        page.findViewById(R.id.rl_alarm).performClick();
        Intent open = next(page);
        BraceletK3AlarmActivity alarm = Robolectric.buildActivity(BraceletK3AlarmActivity.class, open).setup().get();
        // Switching the alarm on writes the command at once with the default time: second byte 1
        // for on, then hour and minute.
        tap(alarm.findViewById(R.id.slide_swith_two)); // 开
        assertArrayEquals(new byte[]{0x11, 1, 7, 0}, shadowOf(band).getLatestWrittenBytes()); // 默认 7:00
        alarm.findViewById(R.id.rl_alarm_time).performClick();
        // Confirming 6:45 in the popup rewrites the command with the new hour and minute.
        pick(6, 45);
        assertArrayEquals(new byte[]{0x11, 1, 6, 45}, shadowOf(band).getLatestWrittenBytes());
        tap(alarm.findViewById(R.id.slide_swith_two)); // 关
        // Off sends zero for the flag, hour and minute.
        assertArrayEquals(new byte[]{0x11, 0, 0, 0}, shadowOf(band).getLatestWrittenBytes());
        alarm.findViewById(R.id.title_left_text).performClick();
        // Leaving through the title's left button returns result code 1000 and the time in the
        // alramTime extra, as hour:minute with the hour unpadded.
        assertEquals(1000, shadowOf(alarm).getResultCode());
        assertEquals("6:45", shadowOf(alarm).getResultIntent().getStringExtra("alramTime"));
    }

    @Test
    public void k3SitReminderStartEndInterval() {
        k3Main().connect(K3_MAC);
        BluetoothGatt band = linkUp();
        BraceletK3AlConnectActivity page = Robolectric.setupActivity(BraceletK3AlConnectActivity.class);
        page.findViewById(R.id.rl_sit).performClick();
        BraLongSitNotifyActivity sit = Robolectric.buildActivity(BraLongSitNotifyActivity.class, next(page)).setup().get();
        View onOff = sit.findViewById(R.id.slide_swith_two);
        tap(onOff);
        // As the asserts show, the second byte follows the interval (2 for the 60-minute default,
        // 1 for 45 minutes), then come start hour, start minute, end hour and end minute.
        assertArrayEquals(new byte[]{0x12, 2, 8, 0, 18, 0}, shadowOf(band).getLatestWrittenBytes()); // 默认 8:00-18:00，60 分钟
        sit.findViewById(R.id.rl_start_time).performClick();
        pick(9, 0);
        assertArrayEquals(new byte[]{0x12, 2, 9, 0, 18, 0}, shadowOf(band).getLatestWrittenBytes());
        sit.findViewById(R.id.rl_end_time).performClick();
        pick(17, 30);
        assertArrayEquals(new byte[]{0x12, 2, 9, 0, 17, 30}, shadowOf(band).getLatestWrittenBytes());
        sit.findViewById(R.id.rl_item_time).performClick();
        minutes(0); // 45 分钟
        // Choosing 45 minutes changes only the second byte, from 2 to 1.
        assertArrayEquals(new byte[]{0x12, 1, 9, 0, 17, 30}, shadowOf(band).getLatestWrittenBytes());
        tap(onOff);
        // Off zeroes every field; switching on again resends the last start, end and interval, so
        // the settings outlive the off state.
        assertArrayEquals(new byte[]{0x12, 0, 0, 0, 0, 0}, shadowOf(band).getLatestWrittenBytes());
        tap(onOff);
        assertArrayEquals(new byte[]{0x12, 1, 9, 0, 17, 30}, shadowOf(band).getLatestWrittenBytes());
    }

    @Test
    public void b3ConnectPageAlarmAndSitReminder() {
        BraceletFenvetixConnenctActivity connect = Robolectric.setupActivity(BraceletFenvetixConnenctActivity.class);
        // The B3 connect screen starts scanning during setup; its callback gets a phone and the B3
        // band, and only the band is listed.
        BluetoothAdapter.LeScanCallback scan = shadowOf(adapter).getSingleLeScanCallback();
        scan.onLeScan(device("11:22:33:44:55:66", "Mi Phone"), -70, new byte[0]);
        scan.onLeScan(device(B3Band.address, B3Band.name), -50, new byte[0]);
        ListView lv = (ListView) connect.findViewById(R.id.lv_fenvetix);
        assertEquals(1, lv.getCount());
        // Tapping the single row connects through B3Band.
        lv.performItemClick(null, 0, 0);
        assertTrue(B3Band.connected);

        BracelectFenvetixAlConenetActivity page = Robolectric.buildActivity(BracelectFenvetixAlConenetActivity.class, next(connect)).setup().get();
        assertEquals("已连接", text(page.getWindow().getDecorView(), R.id.tv_band_state));
        page.findViewById(R.id.rl_alarm).performClick();
        FenvetixBraceleAlarmActivity alarm = Robolectric.buildActivity(FenvetixBraceleAlarmActivity.class, next(page)).setup().get();
        tap(alarm.findViewById(R.id.slide_swith_two));
        alarm.findViewById(R.id.rl_alarm_time).performClick();
        pick(6, 45);
        LDAlarmClockRecord clock = B3Band.alarms.get(0);
        // B3 alarms are stored as records, not bytes; the time is compared as minutes since
        // midnight, 6*60 + 45 = 405.
        assertEquals(6 * 60 + 45, clock.getHour() * 60 + clock.getMinute());
        assertTrue(clock.isOpen());
        // Reopened directly, the screen starts from the saved on state, so one tap turns the alarm
        // off.
        alarm = Robolectric.setupActivity(FenvetixBraceleAlarmActivity.class); // 再次进入，关闭
        tap(alarm.findViewById(R.id.slide_swith_two));
        assertFalse(B3Band.alarms.get(0).isOpen());

        page.findViewById(R.id.rl_sit).performClick();
        FenvetixBraLongSitNotifyActivity sit = Robolectric.buildActivity(FenvetixBraLongSitNotifyActivity.class, next(page)).setup().get();
        tap(sit.findViewById(R.id.slide_swith_two));
        // The sittingOptions order, as asserted: on flag, start hour, start minute, end hour, end
        // minute, interval in minutes.
        assertArrayEquals(new int[]{1, 8, 0, 18, 0, 60}, B3Band.sittingOptions);
        sit.findViewById(R.id.rl_start_time).performClick();
        pick(9, 30);
        assertArrayEquals(new int[]{1, 9, 30, 18, 0, 60}, B3Band.sittingOptions);
        sit.findViewById(R.id.rl_item_time).performClick();
        minutes(2); // 120 分钟
        assertArrayEquals(new int[]{1, 9, 30, 18, 0, 120}, B3Band.sittingOptions);
    }

    /** MainActivity's part: the K3 service bound, and the main screen kept in ApplicationInfo. */
    private BluetoothLeService k3Main() {
        // The service is created by hand and its binder registered, so a bindService call for
        // BluetoothLeService gets this instance.
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        // Only create() runs on the activity; idle() then runs queued work, such as the service
        // connection, before initialize().
        BleParentActivity main = Robolectric.buildActivity(BleParentActivity.class).create().get();
        idle();
        service.initialize();
        ApplicationInfo info = (ApplicationInfo) app;
        // Both ApplicationInfo fields get the same activity.
        info.mActivity = info.mainActivity = main;
        SharedPreferencesUtils.setParam(app, "blueth_name", "K3-0A1B", SharedPreferencesUtils.BLUETH_FILE);
        return service;
    }

    /** The K3 band answers the connection the service started, with its notify/write characteristic. */
    private BluetoothGatt linkUp() {
        BluetoothDevice device = adapter.getRemoteDevice(K3_MAC);
        // Takes the first GATT that the service's connect created on the shadow device, so a
        // connect must have happened before this call.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service gets a random UUID, while the characteristic uses K3_CHARACTERISTIC with
        // notify and write; the written bytes the tests check are read from this GATT.
        BluetoothGattService gattService = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(BluetoothLeService.K3_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(gattService);
        // A successful connected-state change runs the GATT callback; idle() then delivers the
        // work it posts.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return gatt;
    }

    private BluetoothDevice device(String mac, String name) {
        // getRemoteDevice gives a shadowed device for the MAC, and its name is set so scan
        // callbacks see it.
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /** Picks a time in the AlarmPopwindow just shown and confirms it. */
    private void pick(int hour, int minute) {
        // Reads the application's latest popup window; with no popup shown, getContentView on null
        // throws.
        View pop = shadowOf((Application) app).getLatestPopupWindow().getContentView();
        ((NumberPicker) pop.findViewById(R.id.np_alarm_hour)).setValue(hour);
        ((NumberPicker) pop.findViewById(R.id.np_alarm_minute)).setValue(minute);
        pop.findViewById(R.id.tv_alarm_confirm).performClick();
    }

    /** Picks a row of the DisplayTimePopwindow just shown: 0 = 45, 1 = 60, 2 = 120 minutes. */
    private void minutes(int row) {
        ((ListView) shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_display_time)).performItemClick(null, row, 0);
    }

    private static void tap(View slideSwitch) {
        // The arguments are downTime 0, eventTime 0, ACTION_UP at (0,0) and meta state 0; the
        // single up event toggles the slide switch, as the on and off asserts show.
        slideSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static Intent next(Activity from) {
        // Returns the intent without opening it, and takes it off the shadow's queue.
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so posted callbacks finish before asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
