/*
 * Drives the K3 BluetoothLeService against Robolectric's Bluetooth shadows. The service's binder
 * is registered for bindService, a GATT service holding the K3 characteristic is made
 * discoverable, and a connection change is simulated. A notification on that characteristic must
 * reach BandScreen's OnTodayData, and BandScreen's sit and alarm calls must write the expected
 * command bytes to the GATT. The main looper is idled after each step because the callbacks are
 * delivered through it.
 */
package cn.com.k3;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** K3 band over Robolectric's Bluetooth shadows: connect, today's data, alarm and sit commands. */
@RunWith(RobolectricTestRunner.class)
public class K3BandTest {
    private static final String MAC = "C8:0F:10:33:44:55";

    /** The screen MainActivity will be: records what the band reports. */
    public static class BandScreen extends BleParentActivity {
        int steps, heart;
        float km;

        @Override
        public void OnTodayData(int totalstep, float totalkm, int totalcalorie, int sleepState, int heart, int battery) {
            steps = totalstep;
            km = totalkm;
            this.heart = heart;
        }
    }

    @Test
    public void connectReceiveTodayAndWriteAlarmAndSitCommands() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        // Any bindService for BluetoothLeService now receives this same instance, the one the test
        // connects below.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(new Intent()));
        BandScreen screen = Robolectric.buildActivity(BandScreen.class).create().get();
        // Idling delivers the pending service connection before the service is used.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.initialize());
        assertTrue(service.connect(MAC));
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        // The shadow device records each BluetoothGatt that was opened; index 0 is the one made by
        // connect(MAC).
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The service UUID is random; only the characteristic carries the fixed K3 UUID.
        BluetoothGattService gattService = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic k3 = new BluetoothGattCharacteristic(BluetoothLeService.K3_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        gattService.addCharacteristic(k3);
        shadowOf(gatt).addDiscoverableService(gattService);
        // Reports a successful connection, and the idle that follows runs the callbacks it
        // triggers before isConnected is checked.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isConnected());

        // 手环通知：当天 8000 步、5.60 公里、心率 72
        k3.setValue(new byte[]{0x01, 0, 0, 0x1F, 0x40, 0x02, 0x30, 0x01, 0x2C, 1, 72, 90});
        // Delivers the value set above as if the band had notified it.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, k3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8000, screen.steps);
        assertEquals(0.56f, screen.km, 0.001f); // 十公里，MainActivity 乘 10
        assertEquals(72, screen.heart);

        screen.setSitPrompt(2, 8, 0, 18, 0);
        // Each command is read with getLatestWrittenBytes, so every assertion sees only the write
        // made just before it, and the order of calls matters.
        assertArrayEquals(new byte[]{0x12, 2, 8, 0, 18, 0}, shadowOf(gatt).getLatestWrittenBytes());
        // The alarm time is stored under the band name first, so setAlermTime has a value to send.
        SharedPreferencesUtils.setParam(screen, "alarm_time", "7:30", SharedPreferencesUtils.getBluethName(screen));
        screen.setAlermTime();
        assertArrayEquals(new byte[]{0x11, 1, 7, 30}, shadowOf(gatt).getLatestWrittenBytes());
        screen.setCloseAlermTime();
        // Switching the alarm off writes the alarm command with all three values set to zero.
        assertArrayEquals(new byte[]{0x11, 0, 0, 0}, shadowOf(gatt).getLatestWrittenBytes());
    }
}
