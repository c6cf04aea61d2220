/*
 * Tests the Me-tab screens as a logged-in member: consumption and exercise records,
 * body-measurement lists with trend charts, detail and comparison screens, fitness data, messages,
 * profile and about. Activities are opened with Robolectric, server replies are awaited with
 * waitFor, and taps are followed through next, which checks the class of the started screen.
 * Failures are produced in two ways: offline points every connection at an unresolvable proxy, and
 * a changed ANDROID_ID gets requests refused. Some tests add server records or edit the profile
 * and then put it back, because later tests read the same server data.
 */
package cn.com.mitebex.jijia.tabme;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import cn.com.mitebex.jijia.EqumenRecordActivity;
import cn.com.mitebex.jijia.MyNewsListActivity;
import cn.com.mitebex.jijia.PollingEvent;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.RunningDatilsActivity;
import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.SuanNiWebViewActivity;
import cn.com.mitebex.jijia.adapter.MeasureAdapter;
import cn.com.mitebex.jijia.discount.Today24HourView;
import cn.com.mitebex.jijia.newbell.InformDatilsActivity;
import cn.com.mitebex.jijia.response.NewsBellEntry;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import de.greenrobot.event.EventBus;
import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// “我的” tab 的各项工作, 会员 m1 (stubs/server/seed.json: 5 次体测、2 次跑步、1 次力量训练、4 条消息)
public class MeTabTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        UserConfig.getInstance().saveUserInfo(login("13800000001", "123456"));
    }


    private static <A extends Activity> A open(Class<A> c, Intent intent) {
        // Unlike HomeScreenTest.open, the intent is used as given, so callers may pass null and a
        // started intent keeps its own component.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The screen `from` started last, opened as the app opens it. */
    private static <A extends Activity> A next(Activity from, Class<A> c) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails when the last started screen is not the expected class, before opening it.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity a, int id) {
        View v = a.findViewById(id);
        // A PullToRefreshListView wraps its ListView, so the inner view is returned; any other id
        // must be a plain ListView.
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    private static int rows(ListView lv) {
        // A list with no adapter yet counts as empty, so waitFor can poll it before the first
        // load; header and footer views are not rows.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void consumptionRecords() throws Exception {
        ConsumeRecodeActivity a = open(ConsumeRecodeActivity.class, null);
        ListView lv = list(a, R.id.consume_listview);
        waitFor(() -> rows(lv) >= 2);
        // Binds the first data row through the adapter, so binding a row from server data must not
        // throw.
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals(View.GONE, a.findViewById(R.id.load_layout).getVisibility());
        assertTrue(((cn.com.mitebex.jijia.response.ConsumeMode) lv.getItemAtPosition(lv.getHeaderViewsCount())).getConsumename() != null);
    }

    /** Runs the step with the network down (no proxy host resolves) until the screen it returns shows its retry prompt. */
    private static <A extends Activity> A offline(Supplier<A> step) throws InterruptedException {
        ProxySelector net = ProxySelector.getDefault();
        // Every URI is sent to an HTTP proxy whose host "offline" is unresolved, so requests fail
        // without reaching the server; connectFailed ignores the failure.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) { return Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("offline", 80))); }
            public void connectFailed(URI uri, SocketAddress sa, IOException e) { }
        });
        try {
            A a = step.get();
            // The failure has to show linear_refresh, the retry prompt.
            waitFor(() -> a.findViewById(R.id.linear_refresh).isShown());
            return a;
        } finally {
            // The saved selector is restored in finally, even when waitFor fails, so later steps
            // and tests have network.
            ProxySelector.setDefault(net);
        }
    }

    @Test
    public void consumptionRecordsRetryRefreshAndAFailedPage() throws Exception {
        ConsumeRecodeActivity a = offline(() -> open(ConsumeRecodeActivity.class, null));
        a.findViewById(R.id.refresh_image).performClick();   // 点击重试
        ListView lv = list(a, R.id.consume_listview);
        // Retry runs with the network back and must load every record and hide the loading layout.
        waitFor(() -> rows(lv) >= 2 && a.findViewById(R.id.load_layout).getVisibility() == View.GONE);   // 全部记录
        // n is the full record count before ten more are added, making n + 10 in all.
        int n = rows(lv);
        for (int i = 0; i < 10; i++) StandInServer.addConsume("13800000001", "运动饮料", "5.00");
        a.onPullDownToRefresh(null);   // 下拉刷新: 第一页, 后面还有
        // After the pull-down the list holds exactly 10 of the n + 10 records, so a page is ten
        // rows and more remain.
        waitFor(() -> rows(lv) == 10);
        // The second-page request fails while offline; the later pull-up must ask for page two
        // again, ending at n + 10 rows with no record missing or doubled.
        offline(() -> {   // 取第二页时断网
            a.onPullUpToRefresh(null);
            return a;
        });
        a.onPullUpToRefresh(null);   // 再上拉: 还是第二页
        waitFor(() -> rows(lv) == n + 10);
    }

    @Test
    public void exerciseRecordsWithRunningAndStrengthTabs() throws Exception {
        TakeExerciseActivity a = open(TakeExerciseActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.right_image).getVisibility());   // isblue "yes"
        ListView runs = list(a, R.id.runRefreshlist);
        waitFor(() -> rows(runs) == 2);
        assertEquals("13.60", text(a, R.id.distanceText));
        // Clicks adapter position 2, header rows included; the opened run's details must show
        // distance 5.20.
        runs.performItemClick(null, 2, 0);
        RunningDatilsActivity run = next(a, RunningDatilsActivity.class);
        waitFor(() -> text(run, R.id.tv_run_distance).length() > 0);
        assertEquals("5.20", text(run, R.id.tv_run_distance));

        ListView force = list(a, R.id.forceRefreshlist);
        waitFor(() -> rows(force) == 1);
        ForceFragment forceTab = null;
        // The loop keeps the last ForceFragment found; a final copy is made for the lambda, and
        // its share data arrives asynchronously, hence the wait.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof ForceFragment) forceTab = (ForceFragment) f;
        ForceFragment strengthTab = forceTab;
        waitFor(() -> strengthTab.getShareEntityStrengths() != null);
        assertEquals("张伟的综合力量", strengthTab.getShareEntityStrengths().getTitle());
        ((ViewPager) a.findViewById(R.id.myorder_viewpager)).setCurrentItem(1);
        // getTextOfLatestToast is null only if no toast at all was shown in this test, so an
        // earlier toast would fail this check too.
        a.findViewById(R.id.right_image).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());      // 有数据时不提示"没有数据时不能分享"
        // Position 1 opens the record of the single strength row, which lists three machines.
        force.performItemClick(null, 1, 0);
        EqumenRecordActivity e = next(a, EqumenRecordActivity.class);
        waitFor(() -> rows(list(e, R.id.lv_equmen)) == 3);
        assertEquals("坐姿推胸机", text(e, R.id.tv_equmen_device));
    }

    @Test
    public void runningListKeepsItsRowsAndPagesWhenARequestIsRefused() throws Exception {
        // The original ANDROID_ID is kept so each refusal can be undone; "x" makes requests carry
        // a different ID.
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        Runnable refused = () -> Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "x");   // 令牌不认
        Runnable restored = () -> Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
        refused.run();
        TakeExerciseActivity a = open(TakeExerciseActivity.class, null);
        long t = System.currentTimeMillis();
        // A refused page changes nothing on screen, so the test just lets one second of wall time
        // pass for the reply.
        waitFor(() -> System.currentTimeMillis() > t + 1000);   // 第一页被拒
        RunFragment run = (RunFragment) a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RunFragment).findFirst().get();
        ListView runs = list(a, R.id.runRefreshlist);
        restored.run();
        // After the first page was refused, a pull-up must still ask for page one and show both
        // runs.
        run.onPullUpToRefresh(null);   // 再取第一页
        waitFor(() -> rows(runs) == 2);
        refused.run();
        run.onPullDownToRefresh(null);
        long t2 = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() > t2 + 1000);
        assertEquals(2, rows(runs));   // 刷新被拒, 原来的行还在
        // Restored, so later tests send the accepted ID.
        restored.run();
    }

    @Test
    public void bodyDataListPagedWithTrendChart() throws Exception {
        // Eleven extra InBody tests for another member fill a first page of ten and leave one for
        // page two; weights rise by 0.1 from 52.
        for (int i = 0; i < 11; i++) StandInServer.addBodyTest("13800000004", "InBody", 52 + i * 0.1, 12, 21);
        UserConfig.getInstance().saveUserInfo(login("13800000004", "666666"));
        OnHumanBodyListActivity a = open(OnHumanBodyListActivity.class, null);
        ListView lv = list(a, R.id.prl_list);
        waitFor(() -> rows(lv) == 10);
        a.onPullUpToRefresh(null);
        waitFor(() -> rows(lv) == 11);
        lv.performItemClick(null, 1, 0);   // 图表的表头
        // Clicking the chart header starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Fetched anew on each call, because switching the metric replaces the chart view.
        Supplier<View> chart = () -> ((android.view.ViewGroup) a.findViewById(R.id.indexHorizontalScrollView)).getChildAt(0);
        waitFor(() -> chart.get() instanceof Today24HourView);
        for (int id : new int[]{R.id.ll_fat, R.id.ll_mouscle}) {
            View before = chart.get();
            a.findViewById(id).performClick();
            // Each metric button must put in a new Today24HourView; comparing identity with the
            // previous child catches a chart that was only redrawn.
            waitFor(() -> chart.get() != before && chart.get() instanceof Today24HourView);
        }
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.rb_mouscle)).isChecked());
    }

    @Test
    public void openMeasurementByDeviceSource() throws Exception {
        // One measurement from suanier is added for the WebView screen, and one from a source with
        // no detail screen.
        StandInServer.addBodyTest("13800000001", "suanier", 72, 15, 33);
        StandInServer.addBodyTest("13800000001", "other", 72, 15, 33);   // 没有详情页的来源
        OnHumanBodyListActivity a = open(OnHumanBodyListActivity.class, null);
        ListView lv = list(a, R.id.prl_list);
        waitFor(() -> rows(lv) >= 7);
        // The list's adapter wraps MeasureAdapter with header support; the wrapped list gives each
        // row's device source.
        MeasureAdapter adapter = (MeasureAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        Class<?>[] screens = {DataOnHumanBodyInbody230DetailActivity.class, DataOnHumanBodyInbody570DetailActivity.class,
                DataOnHumanBodyQHDetailActivity.class, SuanNiWebViewActivity.class};
        String[] sources = {"InBody", "inbody570", "tsinghua", "suanier"};
        for (int k = 0; k < sources.length; k++) {
            for (int i = 0; i < adapter.getCount(); i++)
                if (adapter.getList().get(i).getDevicesource().equals(sources[k])) {
                    // The first row with source k is clicked at i + 2, the offset that places
                    // adapter index i past the list's leading rows, and it must open screens[k].
                    lv.performItemClick(null, i + 2, 0);
                    break;
                }
            Activity d = next(a, (Class<Activity>) screens[k]);
            // The suanier screen is a WebView and counts as done once it has loaded a URL; the
            // others must show a grade and five base-data rows.
            if (d instanceof SuanNiWebViewActivity) {
                waitFor(() -> shadowOf((android.webkit.WebView) d.findViewById(R.id.wv_suanni)).getLastLoadedUrl() != null);
            } else {
                waitFor(() -> text(d, R.id.tv_body_grade).length() > 0 && rows(list(d, R.id.lv_base_data)) == 5);
                if (d instanceof DataOnHumanBodyQHDetailActivity)   // 评分用数字字体
                    assertNotEquals(((TextView) d.findViewById(R.id.tv_body_type)).getTypeface(), ((TextView) d.findViewById(R.id.tv_body_grade)).getTypeface());
            }
        }
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getList().get(i).getDevicesource().equals("other")) lv.performItemClick(null, i + 2, 0);
        // Clicking rows from the other source must start nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private MeasureAdapter compareMode(OnHumanBodyListActivity a) {
        // tv_contract toggles compare mode, so a second call leaves it again.
        a.findViewById(R.id.tv_contract).performClick();
        ListView lv = list(a, R.id.prl_list);
        return (MeasureAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void compareTwoMeasurements() throws Exception {
        UserConfig.getInstance().saveUserInfo(login("13800000003", "888888"));   // 没有体测
        OnHumanBodyListActivity none = open(OnHumanBodyListActivity.class, null);
        waitFor(() -> none.findViewById(R.id.ll_body_nodata_layout).getVisibility() == View.VISIBLE);
        compareMode(none);
        // A member with no measurements sees the empty layout, and entering compare mode brings a
        // dialog saying at least two records are needed.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("需要至少有两条体测记录"));

        UserConfig.getInstance().saveUserInfo(login("13800000001", "123456"));
        // The loop below needs two rows of each compared source; this adds a tsinghua row to the
        // seeded ones.
        StandInServer.addBodyTest("13800000001", "tsinghua", 72.5, 15.5, 33.1);
        OnHumanBodyListActivity a = open(OnHumanBodyListActivity.class, null);
        waitFor(() -> rows(list(a, R.id.prl_list)) >= 6);
        Class<?>[] screens = {DataOnHumanBodyInBodyContrastActivity.class, DataOnHumanBodyInBody570ContrastActivity.class, DataOnHumanBodyContrastActivity.class};
        String[] sources = {"InBody", "inbody570", "tsinghua"};
        for (int k = 0; k < sources.length; k++) {
            MeasureAdapter adapter = compareMode(a);
            ListView lv = list(a, R.id.prl_list);
            // Clicks freshly bound views for the first two rows of source k; n counts the
            // selections and stops at two.
            for (int i = 0, n = 0; i < adapter.getCount() && n < 2; i++)
                if (adapter.getList().get(i).getDevicesource().equals(sources[k])) {
                    adapter.getView(i, null, lv).performClick();
                    n++;
                }
            // Two selected rows of one source enable begin_contrast.
            assertTrue(a.findViewById(R.id.begin_contrast).isEnabled());
            a.findViewById(R.id.begin_contrast).performClick();
            Activity c = next(a, (Class<Activity>) screens[k]);
            waitFor(() -> rows(list(c, R.id.lv_percent)) > 4);
            if (k < 2) {   // 连点两次"隐藏相同项": 仍显示全部
                int all = rows(list(c, R.id.lv_weight));
                c.findViewById(R.id.check_image).performClick();
                c.findViewById(R.id.check_image).performClick();
                // The sleep lets background work finish, and the idle then runs its posted UI
                // updates before the rows are counted.
                Thread.sleep(200);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                assertEquals(all, rows(list(c, R.id.lv_weight)));
            }
            compareMode(a);   // 取消对比
        }
    }

    @Test
    public void latestResultsFromPushOrPoll() throws Exception {
        DataOnHumanBodyActivity qh = open(DataOnHumanBodyActivity.class, new Intent().putExtra("id", "0"));   // 推送 bodytest
        waitFor(() -> qh.findViewById(R.id.load_layout).getVisibility() == View.GONE);
        assertTrue(text(qh, R.id.gradeText).length() > 0);
        ListView guZhi = list(qh, R.id.GuZhi_lv);   // 数值标签在行内 (体重、BMI 等都超过 90%)
        // Waits until the last visible row has its label text, then advances the looper 100 ms so
        // posted layout of the labels settles.
        waitFor(() -> guZhi.getChildCount() > 0 && ((TextView) guZhi.getChildAt(guZhi.getChildCount() - 1).findViewById(R.id.databody_age_lx_tv)).length() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        for (int i = 0; i < guZhi.getChildCount(); i++) {
            View row = guZhi.getChildAt(i);
            // Each row's progress layout must end inside the row's right padding, and its bar must
            // end within the list's height.
            assertTrue(row.findViewById(R.id.databody_progress_layout_ll).getRight() <= row.getWidth() - row.getPaddingRight());
            assertTrue(row.getTop() + row.findViewById(R.id.databody_item_progressbar).getBottom() <= guZhi.getHeight());   // 最后一行的进度条也在列表内
        }
        EventBus.getDefault().post(new PollingEvent(true));   // 轮询发现新的体测
        // EventBus delivers on the posting thread here, so right after the post the reload has
        // begun and the rows must still be shown.
        assertTrue(rows(guZhi) > 0);   // 重新加载时, 显示中的列表不被清空
        // Waits for the latest dialog to close before moving on.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        DataOnHumanBodyActivityK3 inbody = open(DataOnHumanBodyActivityK3.class, null);   // 最新一次 InBody
        waitFor(() -> text(inbody, R.id.gradeText).length() > 0);
        inbody.findViewById(R.id.btn_check).performClick();
        ListView goal = list(inbody, R.id.BasicInformation_lv);
        assertTrue(rows(goal) > 0);
        Object shown = goal.getItemAtPosition(0);
        EventBus.getDefault().post(new PollingEvent(true));   // 展开后收到轮询事件: 列表换成重新加载的数据
        // The first item must become a different object; only identity is checked, so a reload
        // with equal data still passes.
        waitFor(() -> rows(goal) > 0 && goal.getItemAtPosition(0) != shown);

        Intent push = new Intent().putExtra("inid", "b4");   // 推送 inbody570
        DataOnHumanBodyInbody570DetailActivity d = open(DataOnHumanBodyInbody570DetailActivity.class, push);
        waitFor(() -> text(d, R.id.tv_body_grade).length() > 0);
    }

    @Test
    public void fitnessDataAndProficiency() throws Exception {
        FitnessDataActivity a = open(FitnessDataActivity.class, null);
        ListView strengths = list(a, R.id.lv_record_strength);
        waitFor(() -> rows(strengths) == 1 && text(a, R.id.tv_record_signing).length() > 0);
        assertEquals("签到 3 次", text(a, R.id.tv_record_signing));
        strengths.performItemClick(null, 0, 0);
        ForceItemActivity item = next(a, ForceItemActivity.class);
        // The time shows as 12:5, with minutes unpadded.
        assertEquals("12:5", text(item, R.id.timeText));
        assertEquals(3, rows(list(item, R.id.forceRefreshlist)));

        FitnessProficiencyActivity p = open(FitnessProficiencyActivity.class, null);
        waitFor(() -> rows(list(p, R.id.level_list)) == 5);
    }

    @Test
    public void messages() throws Exception {
        // The unread total is read from the server before the list is opened, so the check below
        // can expect exactly one fewer.
        int unread = call(NewsBellEntry.class, cb -> ds.qureyunread(app, cb)).getTotal();
        MyNewsListActivity a = open(MyNewsListActivity.class, null);
        ListView lv = list(a, R.id.news_list);
        waitFor(() -> rows(lv) == 3);
        // Starting at position 1, walks forward past messages whose read flag is set, to the first
        // unread one.
        int i = 1;
        while (((cn.com.mitebex.jijia.response.NewsListEntry.DatasBean) lv.getItemAtPosition(i)).read) i++;
        lv.performItemClick(null, i, 0);
        InformDatilsActivity d = next(a, InformDatilsActivity.class);
        assertTrue(text(d, R.id.tv_inform_title).length() > 0);
        // Opening the unread message must lower the server's unread total by one; an
        // InterruptedException counts as not yet.
        waitFor(() -> {
            try {
                return call(NewsBellEntry.class, cb -> ds.qureyunread(app, cb)).getTotal() == unread - 1;
            } catch (InterruptedException e) {
                return false;
            }
        });
        // The device tab filters the list down to one message.
        a.findViewById(R.id.rb_news_device).performClick();
        waitFor(() -> rows(lv) == 1);
        // The title's right button opens the message center, which must list at least one entry.
        a.findViewById(R.id.title_right_text).performClick();
        MessageCenterActivity center = next(a, MessageCenterActivity.class);
        waitFor(() -> rows(list(center, R.id.message_center_lv)) > 0);
    }

    @Test
    public void profile() throws Exception {
        MyProfileActivity a = open(MyProfileActivity.class, null);
        assertEquals("13800000001", text(a, R.id.tv_profile_phone));
        ((EditText) a.findViewById(R.id.et_profile_name)).setText("张小伟");
        // Saving closes the screen and must update both the cached user and the server profile.
        a.findViewById(R.id.title_right_text).performClick();
        waitFor(a::isFinishing);
        assertEquals("张小伟", UserConfig.getInstance().getUserinfo().getUsername());
        assertEquals("张小伟", call(UserDataInfo.class, cb -> ds.AccountdDetailinfo_GG(app, null, 0, cb)).getUsername());
        // Sets the server profile back to its original name and gender, which other tests expect.
        call(UserDataInfo.class, cb -> ds.InfoAccount_GG(app, null, 0, cb, "张伟", "男"));   // 其他测试要原来的名字
    }

    @Test
    public void about() {
        AboutActivity a = open(AboutActivity.class, null);
        assertEquals("关于我们", text(a, R.id.title_text));
        // The version text must not be empty.
        assertFalse(text(a, R.id.verson_name).isEmpty());
    }
}
