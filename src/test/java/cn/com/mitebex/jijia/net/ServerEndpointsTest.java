/*
 * Checks values that StandInServer derives from requests and its own state, logged in as the seed
 * member before every test. StandInServer is started once per class, so changes from one test stay
 * visible to later ones. For that reason most tests take a reading, change the state through an
 * endpoint, and compare against the first reading. Helper methods wrap the repeated list and
 * lookup calls.
 */
package cn.com.mitebex.jijia.net;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import cn.com.mitebex.jijia.ServerTest;
import cn.com.mitebex.jijia.entity.BaseEntity;
import cn.com.mitebex.jijia.entity.ForeceRecordEntry;
import cn.com.mitebex.jijia.entity.Forceadetils;
import cn.com.mitebex.jijia.entity.MeasureListEntity;
import cn.com.mitebex.jijia.entity.RunningListEntry;
import cn.com.mitebex.jijia.entity.ZhiNengEntry;
import cn.com.mitebex.jijia.entity.ZhiNengSetread;
import cn.com.mitebex.jijia.model.AccountModel;
import cn.com.mitebex.jijia.model.ExerciseRecordModel;
import cn.com.mitebex.jijia.request.AccountCourseRequest;
import cn.com.mitebex.jijia.request.AccountRankingRequest;
import cn.com.mitebex.jijia.request.PrivateCourseRequest;
import cn.com.mitebex.jijia.response.AccountClubResponse;
import cn.com.mitebex.jijia.response.AccountCourseTypeResponse;
import cn.com.mitebex.jijia.response.AccountExpendResponse;
import cn.com.mitebex.jijia.response.AccountMembershiptypeResponse;
import cn.com.mitebex.jijia.response.AccountRankingResponse;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.response.ChangeStatusEntry;
import cn.com.mitebex.jijia.response.ContractInBodyResponse;
import cn.com.mitebex.jijia.response.ForceResponse;
import cn.com.mitebex.jijia.response.CourseMode;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.response.LastTestDateResponse;
import cn.com.mitebex.jijia.response.NewAccountCourseResponse;
import cn.com.mitebex.jijia.response.NewsBellEntry;
import cn.com.mitebex.jijia.response.rankingMode;
import stub.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

// 每组接口一个测试, 检查服务端从请求和状态算出的值 (会员 m1, 见 stubs/server/seed.json)
public class ServerEndpointsTest extends ServerTest {

    private static final String PHONE = "13800000001";
    /**
     * Today's date in ISO form (yyyy-MM-dd), as the endpoints expect in dates.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void logIn() throws Exception {
        // A refused login stops the test here, before any other call.
        assertEquals(0, login(PHONE, "123456").getStatus());
    }

    /**
     * Searches only the first page (10 entries) of tomorrow's type-1 classes at store s1; if the
     * id is absent there, it throws AssertionError carrying the id.
     */
    private CourseMode groupClass(String id) throws Exception {
        AccountCourseRequest r = new AccountCourseRequest();
        r.type = "1";
        r.storeid = "s1";
        r.date = LocalDate.now().plusDays(1).toString();
        r.setPage(1);
        r.setNum(10);
        NewAccountCourseResponse list = call(NewAccountCourseResponse.class, cb -> ds.CourseAccount_GP(app, cb, r));
        for (CourseMode c : list.getCourselist()) if (c.courseId.equals(id)) return c;
        throw new AssertionError(id);
    }

    private AccountCourseTypeResponse.DatasBean lessons(String priceId) throws Exception {
        // Only the first pack listed for the price id is used.
        return call(AccountCourseTypeResponse.class, cb -> ds.CourseTypeTeamList(app, cb, priceId)).getDatas().get(0);
    }

    // pending courses on the home page, consumption records
    private int[] pendingAndRecords() throws Exception {
        AccountClubResponse club = call(AccountClubResponse.class, cb -> ds.ClubAccount_GG(app, null, 0, cb));
        AccountExpendResponse records = call(AccountExpendResponse.class, cb -> ds.ExpendAccount_GG(app, null, 0, cb, 1, 10));
        // Returns {pending course count, total consumption records}.
        return new int[]{club.getPcoursenum(), records.getTotal()};
    }

    @Test
    public void bookingTakesASeatAndALessonAndIsRecorded() throws Exception {
        CourseMode before = groupClass("g1");
        AccountCourseTypeResponse.DatasBean pack = lessons(before.priceId);
        int[] counts = pendingAndRecords();
        PrivateCourseRequest b = new PrivateCourseRequest();
        // The booking combines the class's id and free flag with the pack's buy type and id.
        b.groupCourseId = before.groupCourseId;
        b.buyType = pack.buyType;
        b.isFree = before.isfree;
        b.coachBuy = pack.id;
        BaseResponse booked = call(BaseResponse.class, cb -> ds.ExpendingAccount_GP(app, before.courseType, cb, b));
        assertEquals(booked.getMsg(), 0, booked.getStatus());
        // A booking takes one seat from the class and one lesson from the pack, and it adds one
        // pending course and one consumption record.
        assertEquals(before.surplusNum - 1, groupClass("g1").surplusNum);
        assertEquals(pack.surplusNum - 1, lessons(before.priceId).surplusNum);
        int[] after = pendingAndRecords();
        assertEquals(counts[0] + 1, after[0]);
        assertEquals(counts[1] + 1, after[1]);
        // Repeating the same booking is refused.
        assertNotEquals(0, call(BaseResponse.class, cb -> ds.ExpendingAccount_GP(app, before.courseType, cb, b)).getStatus());
    }

    private AccountMembershiptypeResponse.ClublistBean card(String id) throws Exception {
        AccountMembershiptypeResponse r = call(AccountMembershiptypeResponse.class, cb -> ds.MembershiptypeAccount_GG(app, null, 0, cb));
        // Throws AssertionError with the id if no card has that purchase id.
        for (AccountMembershiptypeResponse.ClublistBean c : r.getClublist()) if (c.getMembershipbuyid().equals(id)) return c;
        throw new AssertionError(id);
    }

    private BaseResponse leave(int days) throws Exception {
        // Requests leave on card mb1 at club c1, starting today.
        return call(BaseResponse.class, cb -> ds.LeavedAccount_GG(app, null, 0, cb, "mb1", "c1", today, days));
    }

    @Test
    public void leaveReducesLeaveDays() throws Exception {
        int left = card("mb1").getLeaveddate();
        assertEquals(0, leave(2).getStatus());
        assertEquals(left - 2, card("mb1").getLeaveddate());
        // For example, with 10 days left, leave(2) leaves 8, and then asking for 9 (left - 1 uses
        // the old count) exceeds the 8 remaining and is refused.
        assertNotEquals(0, leave(left - 1).getStatus());
    }

    private AccountRankingResponse ranking(String clubid, int type) throws Exception {
        AccountRankingRequest r = new AccountRankingRequest();
        r.setClubid(clubid);
        r.setNum(10);
        r.setPage(1);
        r.setRankingtype(type);
        return call(AccountRankingResponse.class, cb -> ds.RankingAccount_GG(app, null, 0, cb, r));
    }

    @Test
    public void rankingIsSortedFromCalories() throws Exception {
        // An empty club id ranks across all clubs; type 2 is the calorie ranking.
        AccountRankingResponse all = ranking("", 2);
        List<rankingMode> rows = all.getRankinglist();
        for (int i = 1; i < rows.size(); i++)
            assertTrue(Double.parseDouble(rows.get(i - 1).getCalorie()) >= Double.parseDouble(rows.get(i).getCalorie()));
        // myranking is 1-based, so the member's row is at myranking - 1.
        assertEquals(all.getMycalorie(), rows.get(all.getMyranking() - 1).getCalorie());
        AccountRankingResponse other = ranking("c2", 2);   // m1 has no card there
        assertEquals(1, other.getRankinglist().size());
        assertEquals("260", other.getRankinglist().get(0).getCalorie());
        // In club c2 the member is not ranked, so myranking is 0 and the only row is another
        // member's.
        assertEquals(0, other.getMyranking());
    }

    private String lastTestDate() throws Exception {
        return call(LastTestDateResponse.class, cb -> ds.SniffersData_GG(app, null, 0, cb)).getTime();
    }

    @Test
    public void bodyTestListDetailAndContrast() throws Exception {
        AccountModel model = new AccountModel(app);
        String last = lastTestDate();
        String id = StandInServer.addBodyTest(PHONE, "InBody", 70.0, 12.6, 33.5);
        // Adding a test moves the last test date.
        assertNotEquals(last, lastTestDate());
        MeasureListEntity list = call(MeasureListEntity.class, cb -> model.getMeasureList("1", cb));
        // The list is newest first, so the new test is at index 0 and the older one at index 1.
        assertEquals(id, list.getMeasurelist().get(0).getBodyid());
        InbodyDetailResponse detail = call(InbodyDetailResponse.class, cb -> ds.HumanBodyDetection_GG_K3(app, null, 0, cb, id));
        assertEquals(70.0, detail.getPercentdata().get(0).getNvalue(), 0.001);
        // BMI = 70 / 1.75² = 22.857, which rounds to 22.86.
        assertEquals(22.86, detail.getPercentdata().get(3).getNvalue(), 0.001);   // BMI at the member's 175 cm
        assertEquals(list.getMeasurelist().get(0).getScore(), detail.getScore());
        String older = list.getMeasurelist().get(1).getBodyid();
        // The ids are sent comma-separated, older first, and come back in that order.
        ContractInBodyResponse both = call(ContractInBodyResponse.class, cb -> model.getContrastInBody(older + "," + id, cb, "inbody230"));
        assertEquals(older, both.getInbodys().get(0).getBodyid());
        assertEquals(id, both.getInbodys().get(1).getBodyid());
    }

    @Test
    public void runningAndStrengthRecords() throws Exception {
        RunningListEntry runs = call(RunningListEntry.class, cb -> ds.aerobicsrunning(app, cb, 1, 10));
        assertEquals("200", runs.getCode());
        assertEquals(2, runs.getTotal());
        assertEquals(13.6f, runs.getTotalDistance(), 0.001f);
        ForeceRecordEntry strength = call(ForeceRecordEntry.class, cb -> ds.exerciseforce(app, cb, 1, 10));
        // The first strength record counts the lifts of all its sets.
        assertEquals(30, strength.getDatas().get(0).getTimes());   // 12 + 10 + 8 lifts
        Forceadetils sets = call(Forceadetils.class, cb -> ds.exerciseforcedetail(app, cb, "e1"));
        assertEquals("45", sets.getDatas().get(1).getWeight());
        // The last argument is a span of days: 7 days back finds one record, and 0 days finds
        // none.
        assertEquals(1, call(ForceResponse.class, cb -> ds.getForceData_GG(app, null, 0, cb, "m1", 7)).getStrengths().size());
        assertEquals(0, call(ForceResponse.class, cb -> ds.getForceData_GG(app, null, 0, cb, "m1", 0)).getStrengths().size());   // 今天起: 没有
    }

    @Test
    public void unreadCountsDropWhenRead() throws Exception {
        int unread = call(NewsBellEntry.class, cb -> ds.qureyunread(app, cb)).getTotal();
        // Marking one message read lowers each unread counter by one, and the two counters are
        // kept apart.
        assertEquals(0, call(ChangeStatusEntry.class, cb -> ds.changestaus(app, cb, "n2")).getStatus());
        assertEquals(unread - 1, call(NewsBellEntry.class, cb -> ds.qureyunread(app, cb)).getTotal());
        int device = call(ZhiNengEntry.class, cb -> ds.zhinegmembermessageunreadCount(app, cb)).getTotal();
        call(ZhiNengSetread.class, cb -> ds.zhinegmembersetread(app, cb, "d1"));
        assertEquals(device - 1, call(ZhiNengEntry.class, cb -> ds.zhinegmembermessageunreadCount(app, cb)).getTotal());
    }

    @Test
    public void bandUploadsAreStoredAndCounted() throws Exception {
        ExerciseRecordModel model = new ExerciseRecordModel(app);
        long before = Long.parseLong(ranking("", 2).getMycalorie());
        BaseEntity his = call(BaseEntity.class, cb -> model.uploadHisData("k3",
                "[{\"calorie\":\"300\",\"distance\":\"2.00\",\"statdate\":\"" + today + "\",\"step\":\"4000\",\"totaltimes\":\"0\"}]",
                "[{\"statdate\":\"" + today + "\",\"gosleeptime\":\"23:10\",\"getuptime\":\"07:00\",\"sleeptime\":470,\"deepsleeptime\":200,\"shallowsleeptime\":270}]",
                "[{\"heartrate\":\"72\",\"statdate\":\"" + today + " 10:00\"}]", cb));
        assertEquals(0, his.getStatus());
        BaseEntity steps = call(BaseEntity.class, cb -> model.uploadSteps("bracelet",
                "[{\"calorie\":\"100\",\"distance\":\"800\",\"startdate\":\"" + today + "\",\"step\":\"1200\",\"totaltimes\":\"0\"}]", cb));
        assertEquals(0, steps.getStatus());
        // The history upload carries 300 calories and the step upload 100, so the ranking calories
        // rise by 400.
        assertEquals(before + 400, Long.parseLong(ranking("", 2).getMycalorie()));
    }
}
