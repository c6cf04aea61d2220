/*
 * Runs the B3 band end to end as a test member. It connects through FenvetixUtils, feeds walk,
 * sleep and heart samples into B3Band and reads them back through WatchControllerManager. It then
 * syncs and waits for the server's calorie figure for today to rise. It also checks that alarm and
 * sit-reminder settings reach the current adapter, that disconnecting clears isConnect, and that
 * an IC transfer request reaches the listener passed to WatchControllerManager.getInstance.
 */
package cn.com.fenvetix.utils;

import com.landicorp.android.landibandb3sdk.bean.LDSleepRecord.LDSleepStatus;
import com.landicorp.android.ldlklsdkcontroller.B3Band;

import org.junit.Test;

import java.lang.reflect.Proxy;

import cn.com.fenvetix.platform.device.entity.AlarmClockRecord;
import cn.com.fenvetix.platform.device.entity.SleepNewRecord;
import cn.com.fenvetix.platform.device.entity.SportsRecord;
import cn.com.fenvetix.platform.watch.WatchControllerManager;
import cn.com.fenvetix.platform.watch.adapter.WatchType;
import cn.com.fenvetix.platform.watch.listener.WatchControllerListener;
import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.request.AccountRankingRequest;
import cn.com.mitebex.jijia.response.AccountRankingResponse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** B3 band through FenvetixUtils and WatchControllerManager: connect, sport, sleep, heart, alarm, sit reminder. */
public class FenvetixBandTest extends ServerTest {

    @Test
    public void connectReadDataAndSetAlarmAndSitReminder() throws Exception {
        login("13800000003", "888888");
        // Calories are read before syncing, so the later check is relative to whatever the server
        // already held.
        String before = todayCalories();
        FenvetixUtils utils = FenvetixUtils.getInstance(app);
        WatchControllerManager band = WatchControllerManager.getInstance(null);
        utils.connect(B3Band.name, B3Band.address);
        assertTrue(utils.isConnect);
        assertEquals(B3Band.address, utils.mLDLKLConnectConfig.readBLEDeviceAddress());

        // 8 点的两个 5 分钟：走 300 步、跑 900 步；昨夜睡眠；一次心率
        B3Band.walk(96, 300);
        B3Band.walk(97, 900);
        B3Band.sleep(23, 0, 1, 30, LDSleepStatus.SLEEP_STATUS_DEEP);
        B3Band.sleep(1, 30, 6, 45, LDSleepStatus.SLEEP_STATUS_LIGHT);
        B3Band.heart(72);
        // Both five-minute slots fall in hour 8, so get(8) holds the walk and run counts
        // separately.
        SportsRecord.SportsRecordHourItem eight = band.getCurrentSportRecord().getRecord().get(8);
        assertEquals(300, eight.getWalkCount());
        assertEquals(900, eight.getRunCount());
        // Segments come back in the order they were fed: index 0 is the deep segment from 23:00
        // and index 1 is the light one.
        SleepNewRecord sleep = band.getCurrentSleepRecord();
        assertEquals("23:00:00", sleep.getRecord().get(0).getStartTime());
        assertEquals(SleepNewRecord.STATUS_LIGHT, sleep.getRecord().get(1).getStatus());
        assertEquals(72, band.getHeartRate());

        utils.synData();
        // The expected value is the earlier total plus B3Band.sport.calorie. The upload finishes
        // asynchronously, so the loop polls up to 100 times at 100 ms, about 10 s, until the
        // figures match.
        String expected = String.valueOf(Integer.parseInt(before) + B3Band.sport.calorie), calories = before;
        for (int i = 0; i < 100 && !calories.equals(expected); i++) {
            Thread.sleep(100);
            calories = todayCalories();
        }
        assertEquals(expected, calories);

        // With the trailing "1", the alarm must come back open, at 7:30, repeating on all seven
        // days 0 to 6.
        utils.set_alram_clock("7:30", app, "1");
        AlarmClockRecord alarm = band.getAlarmClock(0);
        assertEquals(7, alarm.getHour());
        assertEquals(30, alarm.getMinute());
        assertTrue(alarm.isOpen());
        assertEquals("0 1 2 3 4 5 6", alarm.getRepeat());

        utils.sedentary_reminder("09", "00", "18", "30", "60", app, "1");
        // The expected options put the last argument "1" first, followed by the five time strings
        // as ints: 9, 0, 18, 30 and 60.
        assertArrayEquals(new int[]{1, 9, 0, 18, 30, 60}, band.getCurrentAdapter().getSittingRemindOptions());

        utils.disConnect();
        assertFalse(utils.isConnect);

        // 圈存的联机请求到达调用者传入的监听器
        final Object[] online = new Object[1];
        // A dynamic proxy takes the caller's place. It stores the first argument of
        // onRequestOnline and returns null from every other method.
        WatchControllerListener caller = (WatchControllerListener) Proxy.newProxyInstance(WatchControllerListener.class.getClassLoader(),
                new Class<?>[]{WatchControllerListener.class}, (p, m, a) -> m.getName().equals("onRequestOnline") ? online[0] = a[0] : null);
        // Passes the proxy through getInstance before selecting the B3 type, so the icTransfer
        // below can be checked against it.
        WatchControllerManager.getInstance(caller).setWatchType(app, WatchType.FENVETIX_B3);
        band.getCurrentAdapter().icTransfer("A000000333010101", "100");
        assertNotNull(online[0]);
    }

    private String todayCalories() throws InterruptedException {
        AccountRankingRequest r = new AccountRankingRequest();
        r.setClubid("");
        r.setNum(10);
        r.setPage(1);
        r.setRankingtype(2);
        // Only getMycalorie is used from the ranking reply. It is a String, which is why the
        // caller parses it before adding.
        return call(AccountRankingResponse.class, cb -> ds.RankingAccount_GG(app, null, 0, cb, r)).getMycalorie();
    }
}
