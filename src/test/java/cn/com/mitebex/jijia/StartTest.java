/*
 * Drives the real screens from LoginActivity onward against StandInServer, much as a user would:
 * typing into fields, clicking views, and answering dialogs, popups and activity results. Each
 * test starts logged out, because the @Before step clears the saved user and binds a created
 * BluetoothLeService for MainActivity. Screens are chained by reading the next started intent from
 * the shadow of the current activity and building that activity with it. Asynchronous server
 * replies are awaited with waitFor from ServerTest, which advances the main looper clock while it
 * polls a condition.
 */
package cn.com.mitebex.jijia;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.com.k3.BluetoothLeService;
import cn.com.mitebex.jijia.entity.ZhiNengEntry;
import cn.com.mitebex.jijia.response.AccountClubResponse;
import cn.com.mitebex.jijia.response.NewsBellEntry;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.tabme.MineSetActivity;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.utils.SharedPreferencesUtils;
import cn.com.mitebex.jijia.widget.SlideSwitch;
import stub.server.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 从启动页 LoginActivity 起, 像用户那样: 登录、激活、找回密码、四个 tab、设置、退出 (stubs/server/seed.json) */
public class StartTest extends ServerTest {

    /**
     * The seed member with password 123456 that most tests log in as.
     */
    private static final String M1 = "13800000001";

    @Before
    public void loggedOut() {
        // Without this, launch() would see a saved logged-in user and forward straight to
        // MainActivity; the first test relies on this contrast.
        UserConfig.getInstance().clearHistory();
        // MainActivity 绑定的 K3 蓝牙服务
        BluetoothLeService ble = Robolectric.buildService(BluetoothLeService.class).create().get();
        // Hands this binder to any bindService call for this component name, so MainActivity's
        // bind connects to the created service.
        shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), ble.onBind(new Intent()));
    }


    /**
     * Consumes the next started intent, so a later call sees only activities started after it; if
     * nothing was started, i is null and the next line throws NullPointerException. The intent is
     * passed to buildActivity so the new screen gets its extras.
     */
    private static <A extends Activity> A next(Activity from, Class<A> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Taps the view and returns the screen it started. */
    private static String tap(Activity a, int id) {
        // Clicking and then taking the next started intent consumes it, so a series of taps each
        // sees only its own screen.
        a.findViewById(id).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // null means the click started no activity.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText also fires the view's TextWatchers, so input listeners run as they would while
     * typing.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String toast() {
        // Only the most recent toast is read, so waiting on a given text ends once that toast has
        // been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private static LoginActivity launch() {
        // Each call builds a new LoginActivity, which reads the saved login state afresh.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Login succeeds only when LoginActivity finishes itself. A refused login never finishes, so
     * waitFor fails after 1500 rounds, each advancing the looper clock by 10 ms (15 s of looper
     * time in all).
     */
    private static MainActivity logIn(LoginActivity a, String phone, String password) throws Exception {
        type(a, R.id.phoneEdit, phone);
        type(a, R.id.passwordEdit, password);
        a.findViewById(R.id.loginBtn).performClick();
        waitFor(a::isFinishing);
        MainActivity main = next(a, MainActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));   // 2 秒后才有 ApplicationInfo.utils
        return main;
    }

    @Test
    public void startShowsLoginAndALoggedInMemberLandsOnTheTabs() throws Exception {
        // The first launch, with no saved user, stays on the form titled 登录.
        LoginActivity a = launch();
        assertFalse(a.isFinishing());
        assertEquals("登录", text(a, R.id.title_text));
        // Logs in through DataService without the UI, then marks the info as logged in before
        // saving it, so the next launch treats the member as logged in.
        UserDataInfo user = login(M1, "123456");
        user.setLogin(true);
        UserConfig.getInstance().saveUserInfo(user);
        LoginActivity again = launch();
        // The second launch finishes itself at once and starts MainActivity with the four tabs.
        assertTrue(again.isFinishing());
        MainActivity main = next(again, MainActivity.class);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void logInRefusesBadInputAndWrongPasswordThenOpensTheTabs() throws Exception {
        LoginActivity a = launch();
        // Checks run in order: empty phone, malformed phone, empty password, then the server's
        // answer. The first three show their toasts synchronously, while the wrong-password toast
        // comes from an asynchronous reply and has to be awaited.
        a.findViewById(R.id.loginBtn).performClick();
        assertEquals("手机号不能为空", toast());
        type(a, R.id.phoneEdit, "1380000");
        a.findViewById(R.id.loginBtn).performClick();
        assertEquals("请填写正确的手机号", toast());
        type(a, R.id.phoneEdit, M1);
        a.findViewById(R.id.loginBtn).performClick();
        assertEquals("密码不能为空", toast());
        type(a, R.id.passwordEdit, "654321");
        a.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(a.isFinishing());

        logIn(a, M1, "123456");
        assertTrue(UserConfig.getInstance().getUserinfo().isLogin());
        // A successful login sets PollingFlag and starts PolingService.
        assertTrue(ApplicationInfo.PollingFlag);
        assertEquals(PolingService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        assertEquals(1, ApplicationInfo.getInstance().getGoStorelist().size());    // 两张卡, 同一俱乐部
        assertEquals("c1", ApplicationInfo.getInstance().getGoStorelist().get(0).getClubid());
    }

    @Test
    public void activationWithCodeInfoAvatarCardsAndPasswordThenLogIn() throws Exception {
        String phone = "13800000005";   // 待激活, 类型 0
        LoginActivity a = launch();
        a.findViewById(R.id.activateText).performClick();
        VerificationCodeActivity v = next(a, VerificationCodeActivity.class);
        type(v, R.id.phoneEdit, phone);
        v.findViewById(R.id.sendvCode).performClick();
        waitFor(() -> StandInServer.lastSms(phone) != null);
        String code = StandInServer.lastSms(phone);
        // Picks a code that cannot match: if the SMS code is 000000 it types 111111, otherwise
        // 000000.
        type(v, R.id.vcodeEdit, code.equals("000000") ? "111111" : "000000");
        v.findViewById(R.id.sendvCodeBtn).performClick();
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        // The real code from the SMS log is accepted, and the verification screen finishes.
        type(v, R.id.vcodeEdit, code);
        v.findViewById(R.id.sendvCodeBtn).performClick();
        waitFor(v::isFinishing);

        VerificationUserInfoActivity info = next(v, VerificationUserInfoActivity.class);
        assertEquals("陈晨", ((TextView) info.findViewById(R.id.nameEdit)).getText().toString());   // 服务器资料预填
        type(info, R.id.nameEdit, "陈晨");
        info.findViewById(R.id.sexRelative).performClick();
        // Sex is picked in a popup window, and the man entry is chosen; the final check expects 男.
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.man_choose_rl).performClick();
        info.findViewById(R.id.birthdayEdit).performClick();
        // Accepts the date dialog with its preset date, then idles so the listener's update lands.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        type(info, R.id.statureEdit, "172");
        type(info, R.id.weightEdit, "68");
        // External storage is reported as mounted before the avatar flow starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.imageview).performClick();          // 头像: 本地图片, 裁剪
        // Item 0 is the local picture. Returning a content URI for the pick leads the screen to
        // start a crop intent, which is checked next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the cropped 8x8 bitmap in the data extra.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        info.findViewById(R.id.imageview).performClick();          // 再选拍照又取消: 仍交裁剪好的头像
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        info.findViewById(R.id.switchoverBtn).performClick();
        // Peeking does not consume the intent, so next() can still read it below.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);

        RegisterActivity cards = next(info, RegisterActivity.class);
        ListView list = (ListView) cards.findViewById(R.id.clubList);
        // The member has exactly one card, a 年卡.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("年卡", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_card_name)).getText().toString());
        // The same button id moves within RegisterActivity to the password page, which is shown by
        // the title change rather than by a new activity.
        cards.findViewById(R.id.switchoverBtn).performClick();
        assertEquals("设定密码", text(cards, R.id.title_text));
        type(cards, R.id.pwaEdit, "pw1357");
        type(cards, R.id.pwbEdit, "pw1358");
        // The passwords pw1357 and pw1358 differ, so the screen refuses locally without asking the
        // server.
        cards.findViewById(R.id.RegisterBtn).performClick();
        assertEquals("密码不一致", toast());
        type(cards, R.id.pwbEdit, "pw1357");
        cards.findViewById(R.id.RegisterBtn).performClick();
        waitFor(cards::isFinishing);
        // Completing registration finishes both the card screen and the profile screen behind it.
        assertTrue(info.isFinishing());

        // Logging in with the password just set shows that the activation stored it. The name, sex
        // and a non-empty avatar URL show that the profile and upload were kept.
        logIn(next(cards, LoginActivity.class), phone, "pw1357");
        UserDataInfo me = UserConfig.getInstance().getUserinfo();
        assertEquals("陈晨", me.getUsername());
        assertEquals("男", me.getSex());
        assertFalse(me.getHeadurl().isEmpty());
    }

    @Test
    public void passwordRecoveryThenLogInWithTheNewPassword() throws Exception {
        String phone = "13800000006";
        LoginActivity a = launch();
        a.findViewById(R.id.forgetText).performClick();
        RetrievePasswordActivity r = next(a, RetrievePasswordActivity.class);
        type(r, R.id.phoneEdit, phone);
        r.findViewById(R.id.sendvCode).performClick();
        assertFalse(r.findViewById(R.id.sendvCode).isClickable());   // 倒计时中不再起新的计时器
        waitFor(() -> StandInServer.lastSms(phone) != null);
        type(r, R.id.vcodeEdit, StandInServer.lastSms(phone));
        type(r, R.id.newestpassword, "np2468");
        // The recovery sends the SMS code together with the new password in one submit.
        r.findViewById(R.id.sendvCodeBtn).performClick();
        waitFor(r::isFinishing);
        assertEquals("密码已重置，请重新登录", toast());
        // The old password is not tried again; the login that follows uses np2468.
        logIn(next(r, LoginActivity.class), phone, "np2468");
        assertEquals(phone, UserConfig.getInstance().getUserinfo().getPhone());
    }

    @Test
    public void privacyPolicyPageComesFromTheStandInServer() throws Exception {
        MainActivity main = logIn(launch(), M1, "123456");
        main.findViewById(R.id.consume_setting_ll).performClick();
        MineSetActivity set = next(main, MineSetActivity.class);
        set.findViewById(R.id.mine_privacy).performClick();
        PrivacyPolicyActivity page = next(set, PrivacyPolicyActivity.class);
        assertEquals("隐私政策", text(page, R.id.title_text));
        // Robolectric's WebView does not fetch pages, so the test opens the last loaded URL itself
        // and checks that the server serves the policy heading.
        String url = shadowOf((WebView) page.findViewById(R.id.wv_load_page)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>隐私政策</h1>"));
        }
    }

    /** Only tab {@code on} is green, with its selected icon. */
    private static void selected(MainActivity m, int on) {
        // The four arrays are indexed by tab position from 0 to 3: o holds the selected icons, c
        // the unselected ones.
        int[] icons = {R.id.main_main, R.id.main_course, R.id.main_square, R.id.main_friends};
        int[] texts = {R.id.main_main_text, R.id.main_course_text, R.id.main_square_text, R.id.main_friends_text};
        int[] o = {R.drawable.shouye_o, R.drawable.julebu_o, R.drawable.paihangbang_o, R.drawable.wode_o};
        int[] c = {R.drawable.shouye_c, R.drawable.julebu_c, R.drawable.paihangbang_c, R.drawable.wode_c};
        // For on = 1, this clicks rl_course. The loop then expects main_course_text in #06995B
        // with julebu_o, and the other three in #c0c0c0 with their _c icons.
        m.findViewById(new int[]{R.id.rl_main, R.id.rl_course, R.id.rl_square, R.id.rl_friends}[on]).performClick();
        assertEquals(on, ((ViewPager) m.findViewById(R.id.viewpager)).getCurrentItem());
        for (int i = 0; i < 4; i++) {
            assertEquals(Color.parseColor(i == on ? "#06995B" : "#c0c0c0"), ((TextView) m.findViewById(texts[i])).getCurrentTextColor());
            // getCreatedFromResId compares the resource id the drawable was inflated from, not
            // pixels.
            assertEquals(i == on ? o[i] : c[i], shadowOf(((ImageView) m.findViewById(icons[i])).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void fourTabsShowTheirContentAndSwapIcons() throws Exception {
        MainActivity main = logIn(launch(), "13800000003", "888888");   // 王强: 手环上传不改 m1 的数据
        // 首页: 等级、进度、次数, 精灵动画把经验值数到头
        AccountClubResponse club = call(AccountClubResponse.class, cb -> ds.ClubAccount_GG(app, null, 0, cb));
        // The counter animates upward, so the test waits until it reaches the server's experience
        // value.
        waitFor(() -> text(main, R.id.text_number).equals(String.valueOf(club.getExperience())));
        assertEquals("Lv " + club.getMygrade(), text(main, R.id.tv_trian_rank));
        // The progress is difference × 100 rounded half up to two places and printed as a double,
        // which drops trailing zeros. For example, 0.1234 gives (12.34%) and 0.5 gives (50.0%).
        assertEquals("(" + new java.math.BigDecimal(club.getDifference() * 100).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).doubleValue() + "%)", text(main, R.id.textprogress));
        assertEquals(club.getMytitle(), text(main, R.id.tv_train_name));
        assertEquals(club.getSigning() + "", text(main, R.id.tv_sign_number));
        assertEquals(club.getAccomplish() + "", text(main, R.id.tv_finishcourse_number));
        assertEquals(View.VISIBLE, main.findViewById(R.id.gifview).getVisibility());
        // 动画区容得下向下弯的曲线和站在曲线上的精灵, 精灵的图由 Glide 载入
        View area = main.findViewById(R.id.rlt_animation_layout), sprite = main.findViewById(R.id.gifview);
        // getHeight() / 3 uses integer division; for example, a 960-pixel display requires at
        // least 320 + 20 + 70 = 410 pixels.
        assertTrue(area.getHeight() >= main.getWindowManager().getDefaultDisplay().getHeight() / 3 + 20 + 70);
        assertTrue(sprite.getY() + sprite.getHeight() <= area.getHeight());
        // Glide loads the image asynchronously, so the drawable is awaited.
        waitFor(() -> ((ImageView) sprite).getDrawable() != null);
        // 首页第 2 页: K3 手环报当天 8000 步、5.60 公里、300 卡
        app.sendBroadcast(new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE)
                .putExtra(BluetoothLeService.EXTRA_DATA, new byte[]{0x01, 0, 0, 0x1F, 0x40, 0x02, 0x30, 0x01, 0x2C, 1, 72, 90}));
        // Broadcast delivery goes through the main looper, so the step text is awaited rather than
        // read at once.
        waitFor(() -> text(main, R.id.tv_step).equals("8000"));
        assertEquals("5.60", text(main, R.id.tv_distance));
        assertEquals("300", text(main, R.id.tv_calorie));
        // K3 历史: 一天的运动, 以日期全 0 的睡眠结束; 主界面在前台时收集并上传, 成功后记下同步时间
        app.sendBroadcast(new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE)
                .putExtra(BluetoothLeService.EXTRA_DATA, new byte[]{0x02, 0x07, (byte) 0xEA, 12, 1, 0, 0, 0x03, (byte) 0xE8, 0x02, 0x30, 0, 120}));
        app.sendBroadcast(new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE).putExtra(BluetoothLeService.EXTRA_DATA, new byte[]{3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        // The sync time is stored under syn_data_last_time in the preferences named after the
        // bluetooth device, and it is non-empty only after a successful upload.
        waitFor(() -> !SharedPreferencesUtils.getParam(app, "syn_data_last_time", "", SharedPreferencesUtils.getBluethName(app)).toString().isEmpty());
        // 服务器收到的当天和历史同为 5.60 公里
        waitFor(() -> StandInServer.memberField("13800000003", "exercise").split("\"distance\":\"5.60\"").length == 3);

        selected(main, 1);   // 俱乐部
        // The club tab's view may not be inflated yet, so its absence is checked before its text
        // is read.
        waitFor(() -> main.findViewById(R.id.tel_by_name_tv) != null && text(main, R.id.tel_by_name_tv).equals("王敏"));
        selected(main, 2);   // 排行榜
        waitFor(() -> text(main, R.id.ranking_topview_username_tv).equals("王强"));
        selected(main, 3);   // 我的: 头部、积分、未读标记、菜单
        assertEquals("王强", text(main, R.id.myhome_username_tv));
        assertEquals("560", text(main, R.id.integralText));
        // The badge depends on the sum of both unread counters: it is visible when the sum is
        // above zero and gone otherwise.
        int unread = call(NewsBellEntry.class, cb -> ds.qureyunread(app, cb)).getTotal()
                + call(ZhiNengEntry.class, cb -> ds.zhinegmembermessageunreadCount(app, cb)).getTotal();
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.tv_msg_no).getVisibility());
        assertEquals("cn.com.mitebex.jijia.MyNewsListActivity", tap(main, R.id.iv_zoom));
        // Opening the message list hides the badge.
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_no).getVisibility());
        app.sendBroadcast(new Intent("cn.etzmico.broadcastreceiverregister.SENDBROADCAST"));   // 同名广播, 没有 data: 不理会
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_msg_no).getVisibility());
        ((View) main.findViewById(R.id.scroll_view).getParent()).findViewById(R.id.right_image).performClick();   // 标题栏的铃铛
        // The bell in the title bar opens the same list as iv_zoom.
        assertEquals("cn.com.mitebex.jijia.MyNewsListActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each menu entry is checked with tap, and because tap consumes the started intent, every
        // assertion sees only that entry's screen.
        assertEquals("cn.com.mitebex.jijia.tabme.MyProfileActivity", tap(main, R.id.home_personal_data_tv));
        assertEquals("cn.com.mitebex.jijia.tabme.TakeExerciseActivity", tap(main, R.id.take_exercise_text));
        assertEquals("cn.com.mitebex.jijia.tabme.OnHumanBodyListActivity", tap(main, R.id.databody_mine_text));
        assertEquals("cn.com.mitebex.jijia.tabme.FitnessDataActivity", tap(main, R.id.motion_records_text));
        assertEquals("cn.com.mitebex.jijia.tabme.FitnessDataActivity", tap(main, R.id.fitness_record_text));
        assertEquals("cn.com.mitebex.jijia.tabme.FitnessProficiencyActivity", tap(main, R.id.fitness_degree_text));
        assertEquals("cn.com.mitebex.jijia.tabme.ConsumeRecodeActivity", tap(main, R.id.consume_recode_tv));
        assertEquals("cn.com.mitebex.jijia.tabme.BraceletTypeActivity", tap(main, R.id.consume_bracelet_ll));
        assertEquals(MineSetActivity.class.getName(), tap(main, R.id.consume_setting_ll));
        // Returning to tab 0 also checks that the icons and colours of the other three tabs
        // reverted.
        selected(main, 0);
    }

    @Test
    public void homeTabEntriesOpenTheirScreens() throws Exception {
        MainActivity main = logIn(launch(), M1, "123456");
        // Each home entry starts its own screen, and the started intents are consumed one by one.
        assertEquals("cn.com.mitebex.jijia.tabhome.GoStoreDialogActivity", tap(main, R.id.layout_go_store));
        assertEquals("cn.com.mitebex.jijia.tabhome.CaochCourseActvity", tap(main, R.id.layout_opp_private_course));
        assertEquals("cn.com.mitebex.jijia.tabhome.OppintmentCourseNewActivity", tap(main, R.id.layout_appointment));
        waitFor(() -> text(main, R.id.tv_more).equals("购买"));        // 国贸俱乐部开通了线上购课
        assertEquals("cn.com.mitebex.jijia.tabhome.BuyCourseActivity", tap(main, R.id.tv_more));
        // The camera permission is granted before the scan entry is tapped.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("zxing.app.CaptureActivity", tap(main, R.id.btn_login));
        main.findViewById(R.id.title_click_view).performClick();      // 标题: 没有门店列表时不弹出
    }

    @Test
    public void settingsSwitchPagesAndLogoutBackToLogin() throws Exception {
        MainActivity main = logIn(launch(), M1, "123456");
        main.findViewById(R.id.consume_setting_ll).performClick();
        MineSetActivity set = next(main, MineSetActivity.class);
        ((SlideSwitch) set.findViewById(R.id.slide_swith_coachcheck)).setState(true);
        waitFor(() -> "1".equals(StandInServer.memberField(M1, "notifycoach")));
        assertEquals("cn.com.mitebex.jijia.tabhome.CoupleBackActivity", tap(set, R.id.helpText));
        assertEquals("cn.com.mitebex.jijia.tabme.AboutActivity", tap(set, R.id.TextAbout));
        assertEquals(PrivacyPolicyActivity.class.getName(), tap(set, R.id.mine_privacy));

        // A paired bracelet name and MAC are stored first, so the checks after logout can show
        // that they are cleared.
        SharedPreferencesUtils.setParam(set, "blueth_name", "K3-01", "blueth_file_name");
        SharedPreferencesUtils.setBlueMacAddress(set, "blueth_mac_address", "C8:0F:10:33:44:55");
        set.findViewById(R.id.exitApp).performClick();
        // Logging out needs confirmation in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(main.isFinishing());
        assertFalse(ApplicationInfo.PollingFlag);
        assertFalse(UserConfig.getInstance().getUserinfo().isLogin());
        assertTrue(SharedPreferencesUtils.getBluethName(set).isEmpty());
        assertTrue(SharedPreferencesUtils.getBlueMacAddress(set).isEmpty());
        // The login screen is found only after the looper clock advances by a second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(set, LoginActivity.class);
        assertTrue(set.isFinishing());
    }

    @Test
    public void doubleBackLeavesTheApp() throws Exception {
        MainActivity main = logIn(launch(), M1, "123456");
        // The first back press only shows a toast; a second one finishes MainActivity and starts
        // the home screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出程序", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
