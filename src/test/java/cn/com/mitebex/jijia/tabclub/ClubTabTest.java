package cn.com.mitebex.jijia.tabclub;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import cn.com.mitebex.jijia.ApplicationInfo;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.WebViewActivity;
import cn.com.mitebex.jijia.entity.MyClubEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.tabhome.LeaveActivity;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import cn.com.mitebex.jijia.widget.FlashView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 俱乐部 tab 的各项工作, 会员 m1 (stubs/server/seed.json: 国贸俱乐部 c1 的两张卡)
public class ClubTabTest extends ServerTest {

    /**
     * Bare activity that hosts the fragments under test; its shadow collects every activity the
     * fragments start.
     */
    private FragmentActivity host;

    @Before
    public void logIn() throws Exception {
        // The login result is saved before any screen is built, so screens created afterwards find
        // member m1 in UserConfig.
        UserConfig.getInstance().saveUserInfo(login("13800000001", "123456"));
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    /**
     * Adds the fragment with commitNow, so its view hierarchy exists by the time this returns. It
     * returns the same fragment so calls can be chained, and it is public and static so
     * CoachAndRecordTest can reuse it with its own host.
     */
    public static <F extends Fragment> F show(FragmentActivity host, F f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /**
     * Removes and returns the oldest launch the host has not yet reported; it returns null when
     * nothing was started.
     */
    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Assumes the id belongs to a TextView inside root; a missing id or another view type throws
     * instead of returning text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void clubTabHasOneTabPerClubWithCountsAndAdvisor() throws Exception {
        // The fragment is added directly rather than through a pager, so the test sets the
        // visibility hint by hand; the data arrives later, hence the wait on the next line.
        show(host, new MyClubFragment()).setUserVisibleHint(true);
        View tabs = host.findViewById(R.id.tpi_title);
        // Both conditions are needed: the visible tab strip shows the club list arrived, and the
        // advisor field shows the per-club page was inflated.
        waitFor(() -> tabs.getVisibility() == View.VISIBLE && host.findViewById(R.id.tel_by_name_tv) != null);
        // The indicator's first child is the row of tab views, one per club, so the single seeded
        // club gives exactly one child.
        ViewGroup tabRow = (ViewGroup) ((ViewGroup) tabs).getChildAt(0);
        assertEquals(1, tabRow.getChildCount());
        assertEquals("健佳健身·国贸俱乐部", ((TextView) tabRow.getChildAt(0)).getText().toString());
        // Counts are shown as a number followed by 个; the seed has two activities and two cards
        // for this club.
        assertEquals("2个", text(host.getWindow().getDecorView(), R.id.new_activity_num_tv));     // 动感单车, 流瑜伽
        assertEquals("2个", text(host.getWindow().getDecorView(), R.id.my_member_type_tv));
        assertEquals("王敏", text(host.getWindow().getDecorView(), R.id.tel_by_name_tv));
        // Loading the clubs also caches the club logo in the ApplicationInfo singleton.
        assertNotNull(ApplicationInfo.getInstance().cluLogo);
        // 点标题: 当前俱乐部的服务页
        host.findViewById(R.id.title_click_view).performClick();
        Intent service = next();
        assertEquals(MineClubActivity.class.getName(), service.getComponent().getClassName());
        // The service page is keyed by the club id taken from the currently shown club.
        assertEquals("c1", service.getStringExtra("clubid"));
    }

    @Test
    public void clubPageRowsOpenTheirScreens() throws Exception {
        // Fetches the club list through the same model call the app uses and passes the first club
        // serialized under the "club" key, which the page reads as its argument.
        MyClubEntity.Club club = call(MyClubEntity.class, cb -> new AccountModel(app).getMyClub(cb)).getClublist().get(0);
        MyClubItemFragment page = new MyClubItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("club", club);
        page.setArguments(args);
        show(host, page);

        host.findViewById(R.id.new_activity_rl).performClick();
        Intent latest = next();
        // The expected URL is the club's activity URL with a userid query for the logged-in member
        // appended.
        assertEquals(club.getActivityurl() + "?userid=m1", latest.getStringExtra("url"));
        // Feeds the started intent into WebViewActivity to check that the title fits this row and
        // the web view loaded exactly that URL.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, latest).setup().get();
        assertEquals("最新活动", text(web.getWindow().getDecorView(), R.id.title_text));
        assertEquals(latest.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        try (InputStream in = new URL(latest.getStringExtra("url")).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("动感单车"));
        }
        host.findViewById(R.id.my_activity_rl).performClick();
        Intent mine = next();
        // This row sends type "2", and its URL carries both the member's userid and phone.
        assertEquals("2", mine.getStringExtra("type"));
        assertTrue(mine.getStringExtra("url").endsWith("?userid=m1&phone=13800000001"));

        host.findViewById(R.id.store_record_rl).performClick();
        StoreRecordListActivity records = Robolectric.buildActivity(StoreRecordListActivity.class, next()).setup().get();
        LinearLayout rows = (LinearLayout) records.findViewById(R.id.item_list_ln);
        // Records load asynchronously into a LinearLayout, so the test waits for all three
        // check-in rows before reading them.
        waitFor(() -> rows.getChildCount() == 3);                      // 三次签到, 国贸店
        assertEquals("国贸店", text(rows.getChildAt(0), R.id.store_name_tv));
        host.findViewById(R.id.my_member_type_rl).performClick();
        assertEquals("c1", next().getStringExtra("clubid"));
        host.findViewById(R.id.tel_by_leave).performClick();
        assertEquals(LeaveActivity.class.getName(), next().getComponent().getClassName());

        // Calling goes through a confirm dialog: no intent is started until the positive button is
        // pressed and the main looper has run what the click posted.
        host.findViewById(R.id.tel_by_rl).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否呼叫13900000011", shadowOf(ask).getMessage().toString());
        assertEquals(null, next());                                     // 还没拨号
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
    }

    @Test
    public void membershipTypeDetailListsItsStores() throws Exception {
        // Opens the membership list directly with the club id extra, without going through the
        // host.
        Intent open = new Intent(app, MyMemberListActivity.class).putExtra("clubid", "c1");
        MyMemberListActivity list = Robolectric.buildActivity(MyMemberListActivity.class, open).setup().get();
        LinearLayout rows = (LinearLayout) list.findViewById(R.id.item_list_ln);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        // The row click is started from the list activity, so its own shadow holds the intent, not
        // the host's.
        MyMemberDetailActivity detail = Robolectric.buildActivity(MyMemberDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("年卡", text(detail.getWindow().getDecorView(), R.id.type_tv));
        assertEquals("期限卡", text(detail.getWindow().getDecorView(), R.id.type_name_tv));
        assertEquals("通用卡", text(detail.getWindow().getDecorView(), R.id.category_tv));
        LinearLayout stores = (LinearLayout) detail.findViewById(R.id.store_list_ln);
        // The seeded card is valid at two stores; the second row is checked for name and address.
        assertEquals(2, stores.getChildCount());                        // 国贸店、望京店通用
        assertEquals("望京店", text(stores.getChildAt(1), R.id.store_name_tv));
        assertEquals("北京市朝阳区望京街10号", text(stores.getChildAt(1), R.id.store_address_tv));
    }

    @Test
    public void clubServicePageShowsBannerCardTypesAndCalls() throws Exception {
        Intent open = new Intent(app, MineClubActivity.class).putExtra("clubid", "c1");
        MineClubActivity page = Robolectric.buildActivity(MineClubActivity.class, open).setup().get();
        // The adapter count of the wrapped ListView includes header and footer views; for example,
        // 4 items with 1 header and 1 footer leaves 2 card types.
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.club_listview)).getRefreshableView();
        ViewPager banner = (ViewPager) ((FlashView) page.findViewById(R.id.flash_main)).getChildAt(0);
        // The FlashView's first child is its ViewPager; two banner pages show the club data has
        // arrived.
        waitFor(() -> banner.getAdapter().getCount() == 2);             // 两张俱乐部图片
        int header = list.getHeaderViewsCount();
        assertEquals(2, list.getAdapter().getCount() - header - list.getFooterViewsCount());   // 年卡, 次卡(50次)
        page.findViewById(R.id.callphonebut).performClick();
        assertEquals("tel:010-65001234", shadowOf(page).getNextStartedActivity().getDataString());

        // Position equal to the header count is the first data row, the annual card with typeid
        // t1.
        list.performItemClick(null, header, header);
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals("t1", card.getStringExtra("typeid"));
        MineClubDetailActivity detail = Robolectric.buildActivity(MineClubDetailActivity.class, card).setup().get();
        View root = detail.getWindow().getDecorView();
        // Card details load after the activity starts, so the test waits for the name before
        // checking the other fields.
        waitFor(() -> text(root, R.id.cardName).equals("年卡"));
        assertEquals("期限卡", text(root, R.id.typeText));
        assertEquals("国贸店、望京店通用", text(root, R.id.rangeText));
        // The validity period is shown as start and end joined by "~".
        assertTrue(text(root, R.id.timeText).contains("~"));
        detail.findViewById(R.id.BtnText).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
    }
}
