/*
 * Connects the B3 band, binds PayService through its IBLEService stub, and checks that init moves
 * the secure element status from 0100 to 0101. Opening a logic channel must select with 9000 and
 * answer a balance command. Closing the channel must bring the status back to 0100.
 */
package cn.com.fenvetix.unionpay.blepayservice;

import android.content.Intent;

import com.landicorp.android.ldlklsdkcontroller.B3Band;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.fenvetix.utils.FenvetixUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** A wallet app binds PayService, powers the band's SE, opens a channel and reads the e-purse balance. */
@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    @Test
    public void bindInitOpenChannelAndTransmit() throws Exception {
        // The band is connected before the service is bound, so every status and channel call
        // below runs against a connected band.
        FenvetixUtils.getInstance(RuntimeEnvironment.getApplication()).connect(B3Band.name, B3Band.address);
        Intent bind = new Intent("cn.com.fenvetix.unionpay.blepayservice.IBLEService");
        // Calls onBind directly and wraps the returned binder with asInterface, so the test uses
        // the same interface a binding app gets.
        IBLEService pay = IBLEService.Stub.asInterface(Robolectric.buildService(PayService.class, bind).create().get().onBind(bind));

        assertEquals("0100", pay.bleSEStatus());
        assertEquals(0, pay.init());
        assertEquals("0101", pay.bleSEStatus());
        Channel channel = pay.openLogicChannel(new byte[]{(byte) 0xA0, 0, 0, 0x03, 0x33, 0x01, 0x01, 0x02});
        assertEquals("9000", channel.getSelectResponse());
        // The balance is set on the band after the channel opens, and the expected reply to the
        // balance command below is built from this value.
        B3Band.balance = 10000; // 100.00 元
        byte[] getBalance = {(byte) 0x80, 0x5C, 0x00, 0x02, 0x04};
        assertArrayEquals(new byte[]{0, 0, 0x27, 0x10, (byte) 0x90, 0x00}, channel.transmit(getBalance));
        // Channel 0 is the one opened above. Closing it returns 1 and brings the status back to
        // its value before init.
        assertEquals(1, pay.closeLogicChannel(0));
        assertEquals("0100", pay.bleSEStatus());
    }
}
