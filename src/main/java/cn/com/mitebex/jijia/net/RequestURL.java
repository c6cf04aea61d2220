/*
 * Collects the server endpoints as string constants: a few base addresses and, for each operation,
 * a relative path joined onto one of them. Most paths hang off URL, while the body-composition,
 * exercise and member-message paths use CONTENT_UNION_URL, and the payment and cloud addresses are
 * written out in full. Because they are constant expressions in an interface, every field is
 * implicitly public static final and gets inlined where it is used, so a change to a base needs
 * the callers recompiled too. Paths carry no leading slash and rely on each base ending in "/".
 */
package cn.com.mitebex.jijia.net;

/**
 * Declared as an interface only to hold constants, so a class can implement it and use the names
 * unqualified.
 */
public interface RequestURL {
	
	// 课程版本号！！！！
	public static final String strversion = "v1/";
	/**
	 * Holds the same "v1/" as strversion; the scan-login paths below write "v1/" literally instead
	 * of using either, so changing VS alone does not move them.
	 */
	public static final String VS = "v1/";
	/**
	 * Every URL-based constant is this value plus a relative path, e.g. ACCOUNT_LOGIN becomes this
	 * base followed by account/login, with the trailing slash separating the two.
	 */
	public static final String URL = "http://api.fitclub.example:7075/guigong/";
	/**
	 * Same string as URL but a separate constant, so the two can be pointed at different servers
	 * independently.
	 */
	public static final String URL_DATAONHUMANBODY = "http://api.fitclub.example:7075/guigong/";//新增加的头文件 图表和人体成分数据
	/**
	 * Base for the body-composition, exercise and member-message paths further down; it also ends
	 * in a slash, so relative paths join directly.
	 */
	public static final String CONTENT_UNION_URL = "http://iot.fitclub.example/";//新协议端口地址
	/**
	 * Written out in full instead of being built from URL, so it keeps its old address if URL is
	 * changed.
	 */
	public static final String VERSION="http://api.fitclub.example:7075/guigong/version";//版本更新


	/**
	 * ONLINE_BUY below repeats this host literally with alipay/exist rather than deriving from
	 * BUY_URL, so the two have to be edited together.
	 */
	public static final String BUY_URL="http://pay.fitclub.example/";//在线支付购买

	// 个人信息接口

//	登录
	public static final String ACCOUNT_LOGIN=URL+"account/login";
	//查询会员信息，爬取用户头像
	public static final String ACCOUNT_DETAILINFO=URL+"account/detailinfo";

	// 发送验证码
	public static final String ACCOUNT_VCODE = URL + "account/vcode";
	// 通过短信重置密码
	public static final String RETRIEVE_RECOVERY = URL + "account/recovery";
	// 注册
	public static final String ACCOUNT_REGISTER = URL + "account/register";
	// 学员绑定
	public static final String ACCOUNT_BINDING = URL + "account/binding";
	// 完善个人信息
	public static final String ACCOUNT_UPDATEINFO = URL + "account/updateinfo";
	// 个人信息account
	public static final String ACCOUNT_INFO = URL + "account/info";
	// 俱乐部account
	public static final String ACCOUNT_CLUB = URL + "account/club";
	// 我的俱乐部
	public static final String MYCLUB = URL + "account/myclub";
	// 我的会籍类型
	public static final String MYMEMBERSHIPTYPE = URL + "account/mymembershiptype";
	// 课程表account
	public static final String ACCOUNT_COURSE = URL + "account/course";
	// 预约教练account
	public static final String ACCOUNT_COACHCLASS = URL + "account/coachclass";
	// 添加个人流水account
	public static final String ACCOUNT_SL = URL + "setSL";
	// 教练列表
	public static final String ACCOUNT_COACHLIST = "account/coachlist";
	// 消费记录表
	public static final String ACCOUNT_EXPENDING = URL + "account/expending";
	// 离开俱乐部
	public static final String ACCOUNT_LEAVED = URL + "account/leaved";
	// 会籍类型
	public static final String ACCOUNT_MEMBERSHIPTYPE = URL
			+ "account/membershiptype";
	// 雷达图
	public static final String ACCOUNT_MATRIX = URL + "account/matrix";
	// 课程记录
	public static final String ACCOUNT_RECORD = URL + "account/record";
	// 排名
	public static final String ACCOUNT_RANKING = URL + "account/ranking";
	// 等级
	public static final String ACCOUNT_LEVEL = URL + "account/level";
	// 会员卡
	public static final String ACCOUNT_SERVICE = URL + "account/service";
	// 会员卡详情
	public static final String ACCOUNT_SERVICEINFO = URL + "account/serviceinfo";
	// 收支
	public static final String ACCOUNT_EXPEND = URL + "account/expend";
	// 修改密码
	public static final String ACCOUNT_UPDATE = URL + "account/update";
	// 投诉建议
	public static final String ACCOUNT_FEEDBACK = URL + "account/feedback";
	// 人体成分测量
	public static final String MEASURELIST = URL + "account/measureList";

	// 教练
	public static final String ACCOUNT_COACH_INFO = URL + "coach/coachInfo";
	//消费记录详情
	public static final String ACCOUNT_COURSE_LIST = URL + "coach/coachCourseList";
	// 教练信息
	public static final String COACH_INFO = URL + "coach/info";
	// 计划
	public static final String COACH_PALN = URL + "coach/plan";
	//团课课程记录列表
	public static final String COURSE_RECORD_LIST=URL+"coach/orderCourseRecordList";
	//团课课程记录详情
	public static final String COURSE_RECORD_INTO_DETAIL=URL+"coach/orderCourseDetail";
	// 课程
	public static final String COURSE_INFO = URL + "course/info";
	// 评价课程
	public static final String APPRAISE_COURSE = URL + "appraise/course";

	// 运动类型map转化list
	public static final String CATEGORYNEWS = URL + "account/expend";
	
	// 運動運動随机出的运动类型
	public static final String RANKLIST=URL+"rank/ranktype";
	// 运动排名
	public static final String RANKING=URL+"rank/ranking";
	// 消息中心进行筛选
	public static final String MESSAGE_CENTER = URL + "message/messageList";
	// 消息状态设置
	public static final String MESSAGE_STATE = URL + "message/setRead";
	// 消息列表
	public static final String NEWSLIST = URL + "message/messageList";
	// 回执消息
	public static final String MESSAGE_SUBMIT = URL + "account/expend";
	
	// 删除消息
	public static final String DEL_MESSAGE = URL + "account/expend";
	// 雷达图数据对比
		public static final String CONTRAST_INBODY = URL + "syntestdata/contrast";
	
	//最新人体成分数据
	public static final String INBODY570_DETAIL = CONTENT_UNION_URL + "syntestdata/inbody570Detail";
	//离线接口两次人体成分数据对比
	public static final String CONTRAST_INBODY570 = CONTENT_UNION_URL + "syntestdata/contrast570";
	//人体成分最新两次人体肌肉
	public static final String MUSCLE_LIST=CONTENT_UNION_URL+"bodyTest/muscleList";
	//人体成分脂肪率
	public static final String FATRATE_LSIT=CONTENT_UNION_URL+"bodyTest/fatRateList";
	//人体成分脂肪
	public static final String WEIGHT_LIST=CONTENT_UNION_URL+"bodyTest/strengthList";
	
	// 运动雷达图
	public static final String CONTRAST = URL + "account/contrast";

	// 分享
	public static final String SHARE = URL + "share/";
	//检测是否点击过
	public static final String CHANGESTUDAS= URL + "message/setRead";
	
	
	//知能人体數據通知
	//設置為已讀
		public static final String ZHINENMENBERSETREAD= CONTENT_UNION_URL + "membermessage/setRead";
	//未读条目
		public static final String ZHINENGUNREAD= CONTENT_UNION_URL + "membermessage/unreadCount";
	//消息列表
			public static final String ZHINENMENBERLIST= CONTENT_UNION_URL + "membermessage/messageList";
	
	// 检测有无未读消息条目
	public static final String UNREADCOUNT = URL + "message/unreadCount";
	
	// 乐燃动力，身体活力都是力量的接口
	public static final String ForceList=CONTENT_UNION_URL+"exercise/strengthList";
	/**
	 * Pairs with ForceList as the strengthDetail path next to the strengthList path, both resolved
	 * against CONTENT_UNION_URL.
	 */
	public static final String ForceListDetail=CONTENT_UNION_URL+"exercise/strengthDetail";
	
	
	// 两个健走心率服务器地址********************************************************************************************
	// 步的数据
	public static final String WALKLIST = URL + "store/walklist";// 走列表
	/**
	 * Path segment is indexlist rather than a walk-specific name; it sits on URL under store/ like
	 * the walk and heart lists.
	 */
	public static final String WALKTOPLIST = URL + "store/indexlist";
	// 心率次数
	public static final String HEARTLIST = URL + "store/heartlist";
	// 运动次数
	public static final String TRAINRECORD = URL + "store/trainrecord";
	// 计步
	public static final String STEPCOUNT = URL + "exerciseRecord/upload";
	/**
	 * Like the other store/ paths, this resolves against URL rather than CONTENT_UNION_URL.
	 */
	public static final String SLEEPLIST=URL+"store/sleeplist";

//重构有氧
	
	public static final String RUNNINGLIST=CONTENT_UNION_URL+"exercise/runningList";
	/**
	 * The running list and detail paths both sit on CONTENT_UNION_URL, unlike the store/ walk and
	 * heart paths on URL.
	 */
	public static final String RUNNINGDETAIL=CONTENT_UNION_URL+"exercise/runningDetail";

	
	// 在线支付购买课程
	public static final String COURSE_TYPE_LIST =URL+ "coach/getBuyCourseTypeList";
	/**
	 * The group-course type list uses its own getBuyGroupCourseTypeList path; COURSE_TYPE_LIST
	 * above is the single-course counterpart.
	 */
	public static final String COURSE_TYPE_TEAM_LIST=URL+ "coach/getBuyGroupCourseTypeList";
	
	//按钮是否显示在线支付购买
	public static final String ONLINE_BUY="http://pay.fitclub.example/alipay/exist";
//	扫码登录
	public static final String LOGIN_URL_SUANNIER=URL+"v1/scanLogin";
	/**
	 * Ends in "?", so whatever a caller appends becomes the query string; unlike the scan-login
	 * path above, it targets CONTENT_UNION_URL.
	 */
	public static final String LOGIN_URL_HUAREN=CONTENT_UNION_URL+"motion/login?";
	//是否第一次使用
	public static final String LOGIN_URL_SUANNIER_ISFIRST=URL+"v1/isFirstUse";
	// 保存教练单次课程订单
	public static final String SAVE_PRIVATE_COURSE=URL+"coach/savaCoachCourseOrder";
	// 保存教练团课程订单
	public static final String ACCOUNT_SAVE_TEAMCOURSE=URL+"coach/savaGroupCourseOrder";
	//会员所在门店可上的团课课程列表
	public static final String ACCOUNT_STORE_LIST=URL+"coach/memberStoreList";
	//会员是否是第一次参与团课上课的
	public static final String IS_NOTIFY_COACH=URL+"account/isNotifyCoach";
	//获取会员当天最后测试的日期
	public static final String SNIFFERDATA=URL+"account/getLastTestDate";
	
	/**
	 * Absolute address on its own host, not derived from any base above, and ending in a slash so
	 * paths can be appended.
	 */
	public static final String URL_TAKEEXTRCISE="http://cloud.fitclub.example/api/v1/afit/";
	//获取俱乐部logo
	public static final String CLUB_LOGO=URL+"account/getClubLogo";
}
