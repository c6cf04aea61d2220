package cn.com.mitebex.jijia;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.TypedCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cn.com.mitebex.jijia.net.DataService;
import cn.com.mitebex.jijia.request.AccountLoginRequest;
import cn.com.mitebex.jijia.response.UserDataInfo;
import stub.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that talk to the stand-in server through the app's own calls. */
@RunWith(AppTestRunner.class)
public abstract class ServerTest {

    protected final Context app = RuntimeEnvironment.getApplication();
    protected final DataService ds = new DataService();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** FileProvider caches the file roots of the test that used it first; each test has its own files dir. */
    @Before
    public void forgetFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Sends one request and waits, bounded, for its xUtils callback (result of the given type) on the main looper. */
    @SuppressWarnings("unchecked")
    protected static <T> T call(Class<T> type, Consumer<CommonCallback<T>> request) throws InterruptedException {
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new TypedCallback<T>() {
            public Type getLoadType() { return type; }
            public void onSuccess(T r) { result[0] = r; }
            public void onError(Throwable ex, boolean isOnCallback) { result[0] = ex; }
            public void onCancelled(CancelledException cex) { }
            public void onFinished() { done[0] = true; }
        });
        for (int i = 0; i < 1000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply", done[0]);
        if (result[0] instanceof Throwable) throw new AssertionError((Throwable) result[0]);
        return (T) result[0];
    }

    /** Runs the main looper (with its clock) until done, bounded. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected UserDataInfo login(String phone, String password) throws InterruptedException {
        AccountLoginRequest r = new AccountLoginRequest();
        r.setPhone(phone);
        r.setPassword(password);
        return call(UserDataInfo.class, cb -> ds.LoginAccount_GG(app, null, 0, cb, r));
    }
}
