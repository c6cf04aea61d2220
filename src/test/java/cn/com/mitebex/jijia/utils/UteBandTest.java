/*
 * Runs one band session through BluetoothUtils under Robolectric and checks the results both
 * locally and on the test server. A single callback records scanned devices and the connection
 * flag. Scan, connect, live steps, sync and a failed reconnect then run in order, each relying on
 * the state the singleton kept from the step before. The sync is judged by the logged-in user's
 * calories in today's ranking, read before and after.
 */
package cn.com.mitebex.jijia.utils;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.google.gson.Gson;
import com.yc.peddemo.sdk.UteBand;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.entity.DeviceEntity;
import cn.com.mitebex.jijia.entity.StepCountUploadEntity;
import cn.com.mitebex.jijia.request.AccountRankingRequest;
import cn.com.mitebex.jijia.response.AccountRankingResponse;
import cn.com.mitebex.jijia.usermanager.UserConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UTE band through BluetoothUtils: scan, connect, live steps, step sync and its upload. */
public class UteBandTest extends ServerTest {

    @Test
    public void scanConnectLiveStepsAndSyncUpload() throws Exception {
        UserConfig.getInstance().saveUserInfo(login("13800000004", "666666"));
        // Read before any sync so the expected total can be derived from it.
        String before = todayCalories();
        BluetoothUtils utils = BluetoothUtils.getInstance(app);
        final List<BluetoothDevice> found = new ArrayList<>();
        final boolean[] linked = new boolean[1];
        utils.setCallback(new BluetoothUtils.BluetoothCallback() {
            public void updateStatue(boolean isConnected) { linked[0] = isConnected; }
            public void updateUI(boolean isTimeout) { }
            public void updateUI(BluetoothDevice bd, int rssi) { found.add(bd); }
            public void startForResult() { }
            public void finishUI() { }
        });

        utils.scanLeDevice(true);
        // Asserted right after the call, so scan results must reach updateUI(device, rssi) before
        // scanLeDevice returns.
        assertEquals(1, found.size());
        assertTrue(found.get(0).getName().startsWith("AT")); // 扫描页接受的名字

        DeviceEntity band = new DeviceEntity();
        band.setAddress(found.get(0).getAddress());
        band.setName(found.get(0).getName());
        utils.connect(band);
        // Idling the main looper lets queued connection work run before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(linked[0]);
        assertEquals(BluetoothUtils.CONNECTED, utils.getStatus());
        assertEquals(band.getAddress(), utils.getHistory().get(0).getAddress());

        final StepCountUploadEntity[] live = new StepCountUploadEntity[1];
        utils.setCurcallback(entry -> live[0] = entry);
        UteBand.walk(1200);
        shadowOf(Looper.getMainLooper()).idle();
        // The quotes around 1200 mean the step count is serialized as a JSON string, not as a
        // number.
        assertTrue(new Gson().toJson(live[0]).contains("\"step\":\"1200\""));

        // 同步后今天的卡路里到达服务器（今天的排名）
        assertNotEquals(0, UteBand.calories);
        utils.syncData();
        // E.g. before "350" and calories 80 give expected "430"; before must parse as an integer.
        String expected = String.valueOf(Integer.parseInt(before) + UteBand.calories), calories = before;
        // Polls up to 100 times at 100 ms, about 10 seconds, since the upload arrives
        // asynchronously.
        for (int i = 0; i < 100 && !calories.equals(expected); i++) {
            Thread.sleep(100);
            calories = todayCalories();
        }
        assertEquals(expected, calories);

        // 换到不在身边的手环：连不上就停下，不反复重连
        DeviceEntity away = new DeviceEntity();
        away.setAddress("00:00:00:00:00:01");
        utils.connect(away);
        // Runs at most 10 main-looper tasks while a prepared device is pending, so repeated
        // reconnect attempts cannot keep the test looping.
        for (int i = 0; i < 10 && utils.getPrepareDevice() != null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(BluetoothUtils.CONNECT, utils.getStatus());
    }

    private String todayCalories() throws InterruptedException {
        AccountRankingRequest r = new AccountRankingRequest();
        r.setClubid("");
        r.setNum(10);
        r.setPage(1);
        r.setRankingtype(2);
        // Type 2 with no club is the same today's ranking the tab shows first; mycalorie is the
        // logged-in user's figure.
        return call(AccountRankingResponse.class, cb -> ds.RankingAccount_GG(app, null, 0, cb, r)).getMycalorie();
    }
}
