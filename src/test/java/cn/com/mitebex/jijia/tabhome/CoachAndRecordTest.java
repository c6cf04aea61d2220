/*
 * Tests for the coach list, coach detail, courses a coach published, booking records and the
 * course calendar. They use the helpers of HomeScreenTest. published() reaches the
 * published-course screen the way a user does, through the club page hosted with ClubTabTest.show,
 * and waits for an expected row count. filter and popupsListEachEntryOnce read whichever popup
 * window the application showed most recently, so a bar must be clicked just before its popup is
 * read. Two tests make replies arrive out of order, then sleep and idle the main looper to check
 * that the late reply leaves the list and popups as they were.
 */
package cn.com.mitebex.jijia.tabhome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.YearMonth;

import cn.com.calendar.CalendarView;
import cn.com.mitebex.jijia.R;
import cn.com.mitebex.jijia.entity.MyClubEntity;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.response.AccountPublishedCourseResponse;
import cn.com.mitebex.jijia.tabclub.ClubTabTest;
import cn.com.mitebex.jijia.tabclub.MyClubItemFragment;
import cn.com.mitebex.jijia.usermanager.UserConfig;
import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 教练列表、教练详情、教练发布的课程、预约记录、课程日历
public class CoachAndRecordTest extends HomeScreenTest {

    // 从俱乐部页的 "私教已发布课程" 一行进入
    private CompletePrivatePublishCourseActivity published(int courses) throws Exception {
        // The club is taken from whichever member is logged in at call time, so a test that
        // switches member must log in before calling this.
        MyClubItemFragment page = new MyClubItemFragment();
        page.setArguments(new Bundle());
        page.getArguments().putSerializable("club", call(MyClubEntity.class, cb -> new AccountModel(app).getMyClub(cb)).getClublist().get(0));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ClubTabTest.show(host, page);
        // Clicking the published-courses row on the club page launches the activity that the next
        // line builds and checks.
        host.findViewById(R.id.publish_course_rl).performClick();
        CompletePrivatePublishCourseActivity a = next(host, CompletePrivatePublishCourseActivity.class);
        // The caller passes the row count it expects from the seed; the method returns only once
        // the list shows exactly that many.
        waitFor(() -> rows(a.findViewById(R.id.listview)) == courses);
        return a;
    }

    // 点筛选栏, 在弹出的列表里点一行
    private static void filter(CompletePrivatePublishCourseActivity a, int bar, int list, int row) {
        a.findViewById(bar).performClick();
        // The popup list comes from the application-wide latest popup; the row view is obtained
        // from the adapter for that position and clicked directly.
        ListView pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list);
        pop.getAdapter().getView(row, null, pop).performClick();
    }

    // 每种课程、每个俱乐部在弹框里只列一次 (点筛选栏, 数弹出的列表, 再关上)
    private static void popupsListEachEntryOnce(CompletePrivatePublishCourseActivity a) {
        // Each entry holds the filter bar, the list inside its popup, and the expected count:
        // three course kinds, and two club entries.
        int[][] bars = {{R.id.rl_all_course, R.id.pop_listview, 3}, {R.id.rl_club, R.id.pop_listview_club, 2}};   // 全部、私教课、团操课; 全部俱乐部、中关村俱乐部
        for (int[] b : bars) {
            // The first click opens the popup and the second closes it, so the next bar opens a
            // fresh popup.
            a.findViewById(b[0]).performClick();
            assertEquals(b[2], ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(b[1])).getCount());
            a.findViewById(b[0]).performClick();
        }
    }

    @Test
    public void pullUpAddsThe11thPublishedCourseAndThePopupsListEachEntryOnce() throws Exception {
        // Ten more copies of g3 give 11 published courses, one more than a page of 10.
        for (int i = 0; i < 10; i++) StandInServer.publishAgain("g3");   // 中关村店的搏击操再发布 10 节, 共 11 节
        // Logs in as another member, whose club has the g3 course.
        UserConfig.getInstance().saveUserInfo(login("13800000004", "666666"));
        // The service call for page 1 with page size 10 must succeed with status 0 before the
        // screen is tested.
        assertEquals(0, call(AccountPublishedCourseResponse.class, cb -> ds.PublishedCourse_GG(app, null, 0, cb, "", "1", 1, 10)).getStatus());
        CompletePrivatePublishCourseActivity pub = published(10);
        // Pulling up fetches page 2, so the list grows to 10 + 1 = 11 rows; pulling down later
        // reloads page 1 and goes back to 10 rows.
        pub.pullUp();
        waitFor(() -> rows(pub.findViewById(R.id.listview)) == 11);
        // Checked after both loads, so appending a page and reloading must not add duplicate
        // course or club entries to the popups.
        popupsListEachEntryOnce(pub);
        pub.pullDown();
        waitFor(() -> rows(pub.findViewById(R.id.listview)) == 10);
        popupsListEachEntryOnce(pub);
    }

    @Test
    public void coachListCoachDetailAndTheirCourses() throws Exception {
        CaochCourseActvity home = open(CaochCourseActvity.class, new Intent());
        home.findViewById(R.id.ll_coach_list_btn).performClick();
        CoachListActvity coaches = next(home, CoachListActvity.class);
        PullToRefreshListView list = coaches.findViewById(R.id.listview);
        waitFor(() -> rows(list) == 2);                               // 国贸俱乐部的两位教练
        // Index 1 is the second of the club's two coaches.
        View chen = row(list, 1);
        assertEquals("陈悦", text(chen, R.id.tv_coach_name));
        chen.performClick();
        CoachDetailActivity detail = next(coaches, CoachDetailActivity.class);
        waitFor(() -> "陈悦".equals(text(detail, R.id.title_text)));
        assertEquals("执教课程: 动感单车、流瑜伽", text(detail, R.id.tv_introduce));
        detail.findViewById(R.id.tv_coach_course).performClick();
        OppintmentCourseNewActivity taught = next(detail, OppintmentCourseNewActivity.class);
        assertEquals("教练发布课程", text(taught, R.id.title_text));
        // On this coach-mode screen, clicking the title shows no store popup, and the course list
        // still loads two rows.
        taught.findViewById(R.id.title_click_view).performClick();  // 教练模式没有门店弹框
        waitFor(() -> rows(taught.findViewById(R.id.listview)) == 2);

        // Logged in as m1 from the base class, whose club has two published courses.
        CompletePrivatePublishCourseActivity pub = published(2);
        View spin = row(pub.findViewById(R.id.listview), 0);
        assertEquals("动感单车", text(spin, R.id.tv_course_name));
        spin.performClick();
        CoachCourseDetailsActivity course = next(pub, CoachCourseDetailsActivity.class);
        waitFor(() -> "动感单车".equals(text(course, R.id.title_text)));
        assertEquals("陈悦", text(course, R.id.tv_coach_name));
    }

    @Test
    public void bookingRecordsOpenTheRecordDetails() throws Exception {
        CaochCourseActvity home = open(CaochCourseActvity.class, new Intent());
        home.findViewById(R.id.title_right_text).performClick();
        CompletePrivateOppintmentCourseActivity records = next(home, CompletePrivateOppintmentCourseActivity.class);
        PullToRefreshListView list = records.findViewById(R.id.listview);
        waitFor(() -> rows(list) > 0);
        // Records are listed newest first, so the last row is the oldest seeded booking, a
        // completed private lesson.
        View past = row(list, rows(list) - 1);                        // 最早的一条: 种子里 5 天前的私教课
        assertEquals("私教·减脂塑形", text(past, R.id.tv_course_name));
        assertEquals("已完成", text(past, R.id.tv_opp_status));
        past.performClick();
        CourseDetailsActivity d = next(records, CourseDetailsActivity.class);
        waitFor(() -> "已完成".equals(text(d, R.id.tv_coursestatus)));
        assertEquals("私教·减脂塑形", text(d, R.id.title_text));
        // A completed booking shows no booking button on its detail page.
        assertEquals(View.GONE, d.findViewById(R.id.tv_opp_btn).getVisibility());
    }

    // 点当前月第 3 行第 4 格 (总是 8~21 号中的一天), 返回选中的日期
    private static String pickDay(CourseCalendarActivity cal) {
        ViewPager pager = cal.findViewById(R.id.viewpager);
        // The activity keeps five month views that are reused in turn; the current page index mod
        // 5 picks the visible one, for example page 502 gives view 2.
        CalendarView month = ((CalendarView[]) ReflectionHelpers.getField(cal, "views"))[pager.getCurrentItem() % 5];
        // Cells are taken as square with width/7 sides; for a 700-pixel-wide view a cell is 100,
        // so the tap lands at (350, 250), the centre of column 4 in row 3.
        float cell = month.getWidth() / 7f, x = 3.5f * cell, y = 2.5f * cell;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time form a tap; picking a day finishes the
        // calendar with result code 200 and the date extra.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(cal.isFinishing());
        assertEquals(200, shadowOf(cal).getResultCode());
        return shadowOf(cal).getResultIntent().getStringExtra("date");
    }

    @Test
    public void monthCalendarPickReachesItsCaller() throws Exception {
        CompletePrivatePublishCourseActivity pub = published(2);
        // Row 2 of the course popup selects group courses; the club is then chosen before that
        // reply arrives.
        filter(pub, R.id.rl_all_course, R.id.pop_listview, 2);         // 团操课
        assertEquals("团操课", text(pub, R.id.tv_course_name));
        filter(pub, R.id.rl_club, R.id.pop_listview_club, 1);          // 团操课的回复还没到就选国贸俱乐部
        assertEquals("健佳健身·国贸俱乐部", text(pub, R.id.title_text));
        waitFor(() -> rows(pub.findViewById(R.id.listview)) == 2);
        // The sleep lets the earlier request's reply arrive and idle() delivers it; the list still
        // having 2 rows shows that the late reply did not replace the newer result.
        Thread.sleep(300);                                            // 前一次的回复也到了
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(pub.findViewById(R.id.listview)));
        ListView clubs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_listview_club);
        // After the reload the club popup still has exactly two entries.
        assertEquals(2, clubs.getCount());                            // 重新加载后俱乐部不重复: 全部俱乐部、国贸俱乐部
        pub.findViewById(R.id.right_image).performClick();
        Intent request = shadowOf(pub).getNextStartedActivity();
        CourseCalendarActivity cal = open(CourseCalendarActivity.class, request);
        assertEquals("场馆课程日历", text(cal, R.id.title_text));
        assertEquals(YearMonth.now().getYear() + "年" + YearMonth.now().getMonthValue() + "月", text(cal, R.id.tv_date));
        String day = pickDay(cal);
        assertTrue(day.startsWith(YearMonth.now().toString()));
        // The result is delivered to the caller by hand with the original request, and the caller
        // stores the date as its new query start.
        shadowOf(pub).receiveResult(request, 200, shadowOf(cal).getResultIntent());
        assertEquals(day, pub.time);                                  // 之后按这天起查询

        // The older booking screen opens the same calendar with a different title and shows the
        // picked date followed by the course kind.
        OppintmentCourseActivity old = open(OppintmentCourseActivity.class, new Intent());
        old.findViewById(R.id.right_image).performClick();
        request = shadowOf(old).getNextStartedActivity();
        CourseCalendarActivity cal2 = open(CourseCalendarActivity.class, request);
        assertEquals("选择日期", text(cal2, R.id.title_text));
        day = pickDay(cal2);
        shadowOf(old).receiveResult(request, 200, shadowOf(cal2).getResultIntent());
        assertEquals(day + " 团操课", text(old, R.id.title_text));
    }
}
