package cn.com.mitebex.jijia.tabranking;

/**
 * 排名 tab (MainActivity 第 3 页): MainActivity 用的名字, 就是 RankingHomeFragment 这一个页面
 */
public class RankingMainFragment extends RankingHomeFragment {
}
