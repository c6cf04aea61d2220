// Part of the stand-in backend (see StandInServer): turns one stored body test (weight, fat and muscle mass)
// and the member's height/sex/birthday into the InBody and Tsinghua-Tongfang reports the app reads.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static stub.server.StandInServer.d;
import static stub.server.StandInServer.o;
import static stub.server.StandInServer.s;

final class Body {
    final JsonObject t;
    final double w, h, fat, mus, lean, water, protein, mineral, bmi, pbf, ideal, stdW, stdFat, stdMus, stdLean, bmr, visceral, score;
    final int bodyAge;
    final String type;

    /**
     * Only weight, fat and muscle come from the stored test. Water, protein, mineral, BMR,
     * visceral level, score and body type are derived here by fixed ratios and formulas, not read
     * from an analyser. Height falls back to 170 and age to 30 when the member has none, so a test
     * of 70 kg and 14 kg fat at 170 cm gives BMI 24.22 and PBF 20.
     */
    Body(JsonObject t, JsonObject m) {
        this.t = t;
        boolean male = !"女".equals(s(m, "sex"));
        w = d(t, "weight");
        fat = d(t, "fat");
        mus = d(t, "muscle");
        h = d(m, "stature") > 0 ? d(m, "stature") : 170;
        String birth = s(m, "birthday");
        int age = birth.length() >= 4 ? LocalDate.now().getYear() - Integer.parseInt(birth.substring(0, 4)) : 30;
        lean = w - fat;
        water = lean * 0.73;
        protein = lean * 0.195;
        mineral = lean * 0.068;
        bmi = w / (h * h / 10000);
        pbf = fat / w * 100;
        ideal = male ? 15 : 23;
        stdW = 22 * h * h / 10000;
        stdFat = stdW * ideal / 100;
        stdLean = stdW - stdFat;
        stdMus = stdW * (male ? 0.45 : 0.38);
        bmr = 370 + 21.6 * lean;
        visceral = Math.max(1, Math.round((pbf - ideal) / 2 + 6));
        score = Math.max(40, Math.min(99, 90 - Math.abs(pbf - ideal) * 1.5 - Math.abs(bmi - 22) * 2 + (mus - stdMus) * 0.8));
        bodyAge = age + (int) Math.round((pbf - ideal) / 3);
        type = pbf > ideal + 10 ? "肥胖体型" : pbf > ideal + 5 ? (bmi < 24 ? "隐形肥胖" : "偏胖体型")
                : bmi < 17 ? "消瘦型" : bmi < 18.5 ? "偏瘦型" : bmi >= 24 ? "偏胖体型" : mus > stdMus * 1.1 ? "肌肉型" : "标准体型";
    }

    static double r(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    static JsonArray arr(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        return a;
    }

    static JsonObject it(String items, Object v, String units) {
        return o("items", items, "nvalue", v instanceof Double ? r((Double) v, 2) : v, "nvalue_units", units);
    }

    static String level(double v, double std) {
        return v > std * 1.1 ? "超标" : v < std * 0.9 ? "偏低" : "正常";
    }

    static String nutrition(double v, double std) {
        return v > std * 1.1 ? "过量" : v < std * 0.9 ? "不足" : "正常";
    }

    // 数值 + 与标准值之比 + 判定
    JsonObject pt(String items, double v, String units, double std) {
        JsonObject j = it(items, v, units);
        j.addProperty("percent", r(v / std, 4));
        j.addProperty("rsstatus", level(v, std));
        return j;
    }

    JsonObject part(String items, double v) {
        JsonObject j = it(items, v, items.equals("基础代谢") ? "kcal" : "kg");
        j.addProperty("percent", items.equals("基础代谢") ? 0 : r(v / w, 4));
        return j;
    }

    JsonArray percents() {
        return arr(pt("体重", w, "kg", stdW), pt("骨骼肌", mus, "kg", stdMus), pt("体脂肪", fat, "kg", stdFat),
                pt("BMI", bmi, "", 22), pt("体脂百分比", pbf, "%", ideal));
    }

    JsonObject measure() {
        return o("bodyid", s(t, "bodyid"), "devicesource", s(t, "devicesource"), "bodytime", s(t, "bodytime"),
                "bodytype", type, "score", String.valueOf(r(score, 1)));
    }

    // InBody 230 / 570 (InbodyDetailResponse)
    JsonObject inbody() {
        return o("bodyid", s(t, "bodyid"), "bodytime", s(t, "bodytime"), "score", String.valueOf(r(score, 1)), "bodytype", type,
                "catadata", arr(part("基础代谢", bmr), part("水分", water), part("蛋白质", protein), part("骨质", mineral), part("脂肪", fat)),
                "percentdata", percents(),
                "goaldata", arr(it("目标体重", stdW, "kg"), it("体重控制", stdW - w, "kg"), it("脂肪控制", stdFat - fat, "kg"),
                        it("肌肉控制", Math.max(0, stdMus - mus), "kg")),
                "fatdata", arr(it("体脂百分比", pbf, "%"), it("内脏脂肪等级", visceral, ""), it("脂肪量", fat, "kg")),
                "muscledata", arr(it("左上肢", mus * 0.055, "kg"), it("右上肢", mus * 0.057, "kg"), it("躯干", mus * 0.46, "kg"),
                        it("左下肢", mus * 0.21, "kg"), it("右下肢", mus * 0.218, "kg")),
                "nutritionalanalysis", arr(it("蛋白质", nutrition(protein, stdLean * 0.195), ""),
                        it("无机盐", nutrition(mineral, stdLean * 0.068), ""), it("脂肪", nutrition(fat, stdFat), "")));
    }

    // 清华同方 (BodyDetailQHEntity)
    JsonObject qh() {
        double edema = 0.34 + (pbf - ideal) * 0.001;
        return o("grade", String.valueOf(r(score, 1)), "grade_units", "分", "bodytype", type, "testdate", s(t, "bodytime"),
                "fatpor", r(fat, 2), "fatpor_units", "kg", "fatratio", r(fat / w, 4), "fatratio_units", "%",
                "sclerotinpor", r(mineral, 2), "sclerotinpor_units", "kg", "sclerotinratio", r(mineral / w, 4), "sclerotinratio_units", "%",
                "proteinpor", r(protein, 2), "proteinpor_units", "kg", "proteinratio", r(protein / w, 4), "proteinratio_units", "%",
                "moisturepor", r(water, 2), "moisturepor_units", "kg", "moistureratio", r(water / w, 4), "moistureratio_units", "%",
                "basicmetabolism", r(bmr, 1), "basicmetabolism_units", "kcal",
                "humanbodycontent", percents(),
                "basisdata", arr(it("身高", h, "cm"), it("体重", w, "kg"), it("BMI", bmi, ""), it("身体年龄", (double) bodyAge, "岁")),
                "bodyfat", arr(it("体重等级", bmi < 18.5 ? "体重较轻" : bmi < 24 ? "正常" : bmi < 28 ? "超重" : bmi < 30 ? "肥胖1级" : bmi < 35 ? "肥胖2级" : "肥胖3级", ""),
                        it("体型", pbf <= ideal + 5 ? "正常" : bmi >= 24 ? "苹果型" : "梨型", "")),
                "fatcontent", arr(it("内脏脂肪指数", String.valueOf((int) visceral), ""),
                        it("内脏脂肪分析结果", visceral < 10 ? "正常" : visceral < 14 ? "偏高" : "过高", "")),
                "moisturecontent", arr(it("水肿系数", String.format("%.3f", edema), ""),
                        it("水肿分析结果", edema < 0.33 ? "干燥" : edema <= 0.35 ? "正常" : "浮肿", "")),
                "proteincontent", arr(it("蛋白质营养", nutrition(protein, stdLean * 0.195), ""), it("脂肪营养", nutrition(fat, stdFat), "")));
    }
}
