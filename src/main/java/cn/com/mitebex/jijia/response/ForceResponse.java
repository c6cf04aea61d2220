/*
 * Strength training data, not a BaseResponse: a list of StrengthsEntity sessions, each with a
 * duration split into minute and second, a calorie count, and a list of KgsEntity entries that
 * pair a weight string with a count. All nested classes are static, so they can be built without
 * an outer instance.
 */
package cn.com.mitebex.jijia.response;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 力量训练记录
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ForceResponse {

    private List<StrengthsEntity> strengths;

    public List<StrengthsEntity> getStrengths() {
        return strengths;
    }

    public void setStrengths(List<StrengthsEntity> strengths) {
        this.strengths = strengths;
    }

    public static class StrengthsEntity {

        /**
         * The duration is stored in two ints; with second below 60, minute 2 and second 30 mean 2
         * * 60 + 30 = 150 seconds.
         */
        private int minute;
        private int second;
        private int calorie;
        private List<KgsEntity> kgs;

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public List<KgsEntity> getKgs() {
            return kgs;
        }

        public void setKgs(List<KgsEntity> kgs) {
            this.kgs = kgs;
        }

        public static class KgsEntity {

            /**
             * kg is a String while count is an int, so the total load (kg times count, summed)
             * needs kg parsed first, e.g. "20" and 3 give 60.
             */
            private String kg;
            private int count;

            public String getKg() {
                return kg;
            }

            public void setKg(String kg) {
                this.kg = kg;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
