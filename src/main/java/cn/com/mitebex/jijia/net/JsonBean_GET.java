package cn.com.mitebex.jijia.net;

import cn.com.mitebex.jijia.entity.BodyDetailQHEntity;
import cn.com.mitebex.jijia.response.AccountClubResponse;
import cn.com.mitebex.jijia.response.AccountCourseResponse;
import cn.com.mitebex.jijia.response.AccountExpendResponse;
import cn.com.mitebex.jijia.response.AccountLevelResponse;
import cn.com.mitebex.jijia.response.AccountMatrixResponse;
import cn.com.mitebex.jijia.response.AccountMembershiptypeResponse;
import cn.com.mitebex.jijia.response.AccountPublishedCourseResponse;
import cn.com.mitebex.jijia.response.AccountRankingResponse;
import cn.com.mitebex.jijia.response.AccountRecordResponse;
import cn.com.mitebex.jijia.response.AccountServiceResponse;
import cn.com.mitebex.jijia.response.AccountServiceinfoResponse;
import cn.com.mitebex.jijia.response.AccountVcodeResponse;
import cn.com.mitebex.jijia.response.BaseResponse;
import cn.com.mitebex.jijia.response.BindingAccount;
import cn.com.mitebex.jijia.response.CardioResponse;
import cn.com.mitebex.jijia.response.CategoryNewsResponse;
import cn.com.mitebex.jijia.response.ClubCoachResponse;
import cn.com.mitebex.jijia.response.CoachCourseResponse;
import cn.com.mitebex.jijia.response.CoachInfoResponse;
import cn.com.mitebex.jijia.response.CoachPlanResponse;
import cn.com.mitebex.jijia.response.CourseInfoResponse;
import cn.com.mitebex.jijia.response.ForceResponse;
import cn.com.mitebex.jijia.response.InbodyDetailResponse;
import cn.com.mitebex.jijia.response.LastTestDateResponse;
import cn.com.mitebex.jijia.response.MessageCenterResponse;
import cn.com.mitebex.jijia.response.UserDataInfo;
import cn.com.mitebex.jijia.response.updataVersionResponse;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JsonBean_GET {

	/**
	 * 发送验证码
	 * AccountVcodeResponse
	 * @param params
	 * @param common
	 */
	public void getAccountVcodehttp(RequestParams params,
									Callback.CommonCallback<AccountVcodeResponse> common) {

		x.http().get(params, common);
	}

	/**
	 * 学员绑定
	 * BindingAccount
	 */
	public void AccountBinding(RequestParams params,
							   Callback.CommonCallback<BindingAccount> common) {

		x.http().get(params, common);
	}

	/**
	 * 找回密码或者修改密码
	 * 
	 * @param params
	 * @param common
	 */
	public void RetrievePassword(RequestParams params,
								 Callback.CommonCallback<BaseResponse> common) {
		x.http().post(params, common);
	}

	/**
	 * 完善个人信息
	 * UserDataInfo
	 * @param params
	 * @param common
	 */
	public void AccountUpdateinfo(RequestParams params,
								  Callback.CommonCallback<UserDataInfo> common) {

		x.http().post(params, common);
	}

	/**
	 * 登錄
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountLogin(RequestParams params,
							 Callback.CommonCallback<UserDataInfo> common) {
		x.http().post(params, common);

	}

	/**
	 * 账号--俱乐部
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountClub(RequestParams params,
							Callback.CommonCallback<AccountClubResponse> common) {
		x.http().get(params, common);

	}

	/**
	 * 账号--俱乐部详情
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountMatrix(RequestParams params,
							  Callback.CommonCallback<AccountMatrixResponse> common) {
		x.http().get(params, common);

	}

	/**
	 * 离开俱乐部
	 * 
	 * @param params
	 * @param common
	 */
	public void LeavedAccount(RequestParams params,
							  Callback.CommonCallback<BaseResponse> common) {
		x.http().get(params, common);

	}

	/**
	 * 课程列表
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountCourse(RequestParams params,
							  Callback.CommonCallback<AccountCourseResponse> common) {

		x.http().get(params, common);
	}

	/**
	 * 俱乐部教练列表
	 * 
	 * @param params
	 * @param common
	 */
	public void ClubCoach(RequestParams params,
						  Callback.CommonCallback<ClubCoachResponse> common) {

		x.http().get(params, common);
	}

	/**
	 * 教练课程预订
	 * 
	 * @param params
	 * @param common
	 */
	public void CoachCourseAccount(RequestParams params,
								   Callback.CommonCallback<CoachCourseResponse> common) {

		x.http().get(params, common);
	}

	/**
	 * 发布课程动态课程
	 * 
	 * @param params
	 * @param common
	 */
	public void PublishedCourse(RequestParams params,
								Callback.CommonCallback<AccountPublishedCourseResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 发布课程动态计划
	 * 
	 * @param params
	 * @param common
	 */
	public void CoachPlan(RequestParams params,
						  Callback.CommonCallback<CoachPlanResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 课程详情
	 * 
	 * @param params
	 * @param common
	 */
	public void CourseInfo(RequestParams params,
						   Callback.CommonCallback<CourseInfoResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 账号支出
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountExpending(RequestParams params,
								 Callback.CommonCallback<BaseResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 教练详情
	 * 
	 * @param params
	 * @param common
	 */
	public void CoachInfo(RequestParams params,
						  Callback.CommonCallback<CoachInfoResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 评价课程
	 * 
	 * @param params
	 * @param common
	 */
	public void AppraiseCourse(RequestParams params,
							   Callback.CommonCallback<BaseResponse> common) {

		x.http().get(params, common);
	}

	/**
	 * 课程记录
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountRecord(RequestParams params,
							  Callback.CommonCallback<AccountRecordResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 帳号等級
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountLevel(RequestParams params,
							 Callback.CommonCallback<AccountLevelResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 帳號排名
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountRanking(RequestParams params,
							   Callback.CommonCallback<AccountRankingResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 學員信息
	 * 
	 * @param params
	 * @param common
	 *            UserDataInfo
	 */
	public void getUserInfo(RequestParams params,
							Callback.CommonCallback<UserDataInfo> common) {
		x.http().get(params, common);
	}

	/**
	 * 会籍类型
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountMembershiptype(RequestParams params,
									  Callback.CommonCallback<AccountMembershiptypeResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 会员卡service
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountService(RequestParams params,
							   Callback.CommonCallback<AccountServiceResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 会员卡详细service
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountServiceinfo(RequestParams params,
								   Callback.CommonCallback<AccountServiceinfoResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 收支account
	 * 
	 * @param params
	 * @param common
	 */
	public void AccountExpend(RequestParams params,
							  Callback.CommonCallback<AccountExpendResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 消息中心
	 * 
	 * @param params
	 * @param common
	 */
	public void MessageCenter(RequestParams params,
							  Callback.CommonCallback<MessageCenterResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 消息分类
	 * 
	 * @param params
	 * @param common
	 */
	public void CategoryNews(RequestParams params,
							 Callback.CommonCallback<CategoryNewsResponse> common) {
		x.http().get(params, common);
	}
	/**
	 * 删除信息
	 * 
	 * @param params
	 * @param common
	 */
	public void DelMessage(RequestParams params,
						   Callback.CommonCallback<BaseResponse> common) {
		x.http().get(params, common);
	}
	/**
	 * 设置信息状态
	 * 
	 * @param params
	 * @param common
	 */
	public void setMessageState(RequestParams params,
								Callback.CommonCallback<BaseResponse> common) {
		x.http().get(params, common);
	}
	/**
	 * 提交回执消息
	 * 
	 * @param params
	 * @param common
	 */
	public void setMessageSubmit(RequestParams params,
								 Callback.CommonCallback<BaseResponse> common) {
		x.http().get(params, common);
	}
	/**
	 * 反馈信息
	 * 
	 * @param params
	 * @param common
	 */
	public void CoupleBack(RequestParams params,
						   Callback.CommonCallback<BaseResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 更新版本
	 * 
	 * @param params
	 * @param common
	 */
	public void updataVersion(RequestParams params,
							  Callback.CommonCallback<updataVersionResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 有氧运动
	 * 
	 * @param params
	 * @param common
	 */
	public void getCardioData(RequestParams params,
							  Callback.CommonCallback<CardioResponse> common) {
		x.http().get(params, common);
	}

	/**
	 * 力量运动
	 * 
	 * @param params
	 * @param common
	 */
	public void getForceData(RequestParams params,
							 Callback.CommonCallback<ForceResponse> common) {
		x.http().get(params, common);
	}



	/**
	 * 查询人体数据
	 * 
	 * @param params
	 * @param common
	 */
	public void HumanBodyDetection(RequestParams params,
		Callback.CommonCallback<BodyDetailQHEntity> common) {
		x.http().get(params, common);
	}

	/**
	 * 查询人体数据
	 * 
	 * @param params
	 * @param common
	 */
	public void HumanBodyDetectionK3(RequestParams params,
			Callback.CommonCallback<InbodyDetailResponse> common) {
		x.http().get(params, common);
	}
	/**
	 * 查询最后的测试日期
	 *
	 * @param params
	 * @param common
	 */

	public void SniffersData(RequestParams params,Callback.CommonCallback<LastTestDateResponse> common){
		x.http().get(params,common);
	}

	/**
	 * 上传步频数据
	 * 
	 * @param params
	 * @param common
	 */
	public void setSL(RequestParams params,
			Callback.CommonCallback<BaseResponse> common) {
		x.http().get(params, common);
	}


}
