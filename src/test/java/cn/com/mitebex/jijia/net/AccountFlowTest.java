/*
 * Runs member activation through DataService calls, without screens. A code request returns a
 * vcodeid, and a wrong and then the right SMS code are checked against it. The tempid from the
 * successful check, together with the device id, sets the password. Login then accepts the new
 * password and refuses another.
 */
package cn.com.mitebex.jijia.net;

import org.junit.Test;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.request.AccountBindingRequest;
import cn.com.mitebex.jijia.request.AccountUpdateinfoRequest;
import cn.com.mitebex.jijia.response.AccountVcodeResponse;
import cn.com.mitebex.jijia.response.BindingAccount;
import cn.com.mitebex.jijia.response.UserDataInfo;
import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

// 激活: 验证码 -> 校验 -> 设密码 -> 登录
public class AccountFlowTest extends ServerTest {

    private static final String PHONE = "13800000002";   // seed member waiting for activation

    /**
     * Every check pairs a code with the vcodeid returned by the code request.
     */
    private BindingAccount check(String code, String vcodeid) throws InterruptedException {
        AccountBindingRequest b = new AccountBindingRequest();
        b.setPhone(PHONE);
        b.setVcode(code);
        b.setVcodeid(vcodeid);
        return call(BindingAccount.class, cb -> ds.BindingAccount_GG(app, null, 0, cb, b));
    }

    @Test
    public void activateThenLogIn() throws Exception {
        AccountVcodeResponse v = call(AccountVcodeResponse.class, cb -> ds.getVcodeAccount_GG(app, null, 0, cb, PHONE));
        assertEquals(0, v.getStatus());
        String code = StandInServer.lastSms(PHONE);
        // The wrong code is chosen so it cannot equal the SMS code, and it yields status 1.
        assertEquals(1, check(code.equals("000000") ? "111111" : "000000", v.getVcodeid()).getStatus());
        BindingAccount checked = check(code, v.getVcodeid());
        assertEquals(checked.getMsg(), 0, checked.getStatus());
        assertEquals("李娜", checked.getUsername());

        AccountUpdateinfoRequest u = new AccountUpdateinfoRequest();
        // The device id is sent as the token for the update.
        u.setToken(ApplicationInfo.getInstance().getDeviceID());
        u.setTempid(checked.getTempid());
        u.setPhone(PHONE);
        u.setPassword("pw2468");
        UserDataInfo activated = call(UserDataInfo.class, cb -> ds.UpdateinfoAccount_GG(app, null, 0, cb, u));
        assertEquals(activated.getMsg(), 0, activated.getStatus());

        UserDataInfo in = login(PHONE, "pw2468");
        assertEquals(0, in.getStatus());
        assertEquals("13800000002", in.getPhone());
        // pw1357 is not the password just set, so the server answers 密码错误.
        UserDataInfo refused = login(PHONE, "pw1357");
        assertNotEquals(0, refused.getStatus());
        assertEquals("密码错误", refused.getMsg());
    }
}
