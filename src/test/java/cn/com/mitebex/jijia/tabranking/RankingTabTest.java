/*
 * Drives the ranking tab under Robolectric against a live test server. Each on-screen state is
 * checked against a direct AccountRankingRequest that server() makes with the same type and club.
 * Filter changes go through pick(), which opens a filter bar's popup and clicks one of its rows.
 * shows() then polls until the row count and both header figures match that direct reply. The
 * single test walks through today, this week, a club filter, an empty second page, last week,
 * closing a popup with the back key and a detach/attach rebuild, in that order, since each step
 * starts from the filters the previous one left.
 */
package cn.com.mitebex.jijia.tabranking;

import android.app.Application;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.request.AccountRankingRequest;
import cn.com.mitebex.jijia.response.AccountRankingResponse;
import cn.com.mitebex.jijia.usermanager.UserConfig;

import static cn.com.mitebex.jijia.tabclub.ClubTabTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 排名 tab (MainActivity 的 RankingMainFragment): 排名类型、门店筛选、我的名次、分页
public class RankingTabTest extends ServerTest {

    private FragmentActivity host;
    private ListView list;

    /**
     * Asks the server directly for page 1 with 10 entries of the given type and club, so its
     * answer is what the screen must show.
     */
    private AccountRankingResponse server(int type, String clubid) throws Exception {
        AccountRankingRequest r = new AccountRankingRequest();
        r.setClubid(clubid);
        r.setNum(10);
        r.setPage(1);
        r.setRankingtype(type);
        return call(AccountRankingResponse.class, cb -> ds.RankingAccount_GG(app, null, 0, cb, r));
    }

    /**
     * The list has header views, so getAdapter() returns a HeaderViewListAdapter; unwrapping it
     * counts only the ranking rows.
     */
    private int rows() {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    // 打开一个筛选栏的弹框, 点其中一行
    private ListView pick(int bar, int listId, int row) {
        host.findViewById(bar).performClick();
        // The latest popup recorded by Robolectric's shadow application is taken to be the one the
        // click just opened, so no other popup may open in between.
        ListView pop = (ListView) shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(listId);
        // Clicks a freshly built row view rather than a ListView item, which selects something
        // only when the adapter gives its row views their own click listener.
        pop.getAdapter().getView(row, null, pop).performClick();
        return pop;
    }

    // 等到列表和表头都是服务端这次的回答
    private void shows(AccountRankingResponse expected) throws Exception {
        // The fragment loads asynchronously, so this polls; the rank is compared as text, e.g.
        // myranking 3 must show "3".
        waitFor(() -> rows() == expected.getRankinglist().size()
                && text(R.id.ranking_top_kalilu_tv).equals(expected.getMycalorie())
                && text(R.id.ranking_top_tv).equals(expected.getMyranking() + ""));
    }

    @Test
    public void rankingTypesStoreFilterHeaderAndPaging() throws Exception {
        // Saves the user first so the fragment's requests run as this account.
        UserConfig.getInstance().saveUserInfo(login("13800000001", "123456"));
        host = Robolectric.setupActivity(FragmentActivity.class);
        // The returned fragment is kept because its pull-up method and private page field are used
        // later.
        RankingHomeFragment tab = show(host, new RankingMainFragment());
        list = ((PullToRefreshListView) host.findViewById(R.id.ranking_listview)).getRefreshableView();
        assertEquals("排名", text(R.id.title_text));
        // Before any pick, the screen must match type 2 with no club.
        shows(server(2, ""));                                          // 今日
        assertEquals("张伟", text(R.id.ranking_topview_username_tv));

        // The popup row index is sent as the ranking type: row 1 gives type 1 here, row 0 later
        // gives type 0, and row 2 gives type 2.
        pick(R.id.ranking_week_paiming_rl, R.id.pop_listview, 1);      // 本周
        assertEquals("本周热量消耗排名", text(R.id.ranking_week_paiming_tv));
        shows(server(1, ""));
        pick(R.id.ranking_all_mendian_rl, R.id.pop_listview_right, 0); // 国贸俱乐部
        assertEquals("健佳健身·国贸俱乐部", text(R.id.ranking_all_mendian_tv));
        AccountRankingResponse club = server(1, "c1");
        shows(club);

        boolean[] answered = {false};
        ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().registerDataSetObserver(new DataSetObserver() {
            public void onChanged() { answered[0] = true; }
        });
        tab.onPullUpToRefresh(null);                                    // 第 2 页: 没有更多, 列表照旧显示
        waitFor(() -> answered[0]);
        assertEquals(View.GONE, host.findViewById(R.id.load_layout).getVisibility());
        assertEquals(club.getRankinglist().size(), rows());
        // page is private, so reflection reads it; it must still be 1 after the empty page 2.
        Field page = RankingHomeFragment.class.getDeclaredField("page");   // 下次上拉还取第 2 页
        page.setAccessible(true);
        assertEquals(1, page.getInt(tab));
        pick(R.id.ranking_week_paiming_rl, R.id.pop_listview, 0);      // 上周, 从第 1 页重新开始
        // Club c1, chosen earlier, must stay applied when the week filter changes.
        shows(server(0, "c1"));
        assertEquals("1", text(R.id.ranking_num_left));                // 没传头像的会员也有一行

        View bar = host.findViewById(R.id.ranking_week_paiming_rl);
        bar.performClick();                                             // 返回键关掉弹框, 按钮还能再点
        // Idling runs queued work so the popup is showing before its root view is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf((Application) app).getLatestPopupWindow().getContentView().getRootView();
        // A popup dismisses on the back key only after it sees ACTION_DOWN and then ACTION_UP, so
        // both are sent.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(bar.isEnabled());

        // Counted before the rebuild; an equal count afterwards shows the headers are not added a
        // second time.
        int headers = list.getHeaderViewsCount();
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();   // 切走再切回, 视图重建
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(headers, list.getHeaderViewsCount());
        // After the rebuild, the week popup must still offer three rows, and row 2 gives type 2
        // with club c1 kept.
        assertEquals(3, pick(R.id.ranking_week_paiming_rl, R.id.pop_listview, 2).getAdapter().getCount());
        shows(server(2, "c1"));
    }
}
