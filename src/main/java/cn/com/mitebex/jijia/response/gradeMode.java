/*
 * Plain bean for a grade entry with a label, a nickname, an integer grade and a double plan value.
 */
package cn.com.mitebex.jijia.response;

public class gradeMode {

    private String items;

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    /**
     * These fields sit after the items accessors; binding goes by name, so declaration order has
     * no effect.
     */
    private String gradenick;
    /**
     * Numeric fields default to 0 and 0.0 when unset.
     */
    private int cgrade;
    private double gradeplan;

    public String getGradenick() {
        return gradenick;
    }

    public void setGradenick(String gradenick) {
        this.gradenick = gradenick;
    }

    public int getCgrade() {
        return cgrade;
    }

    public void setCgrade(int cgrade) {
        this.cgrade = cgrade;
    }

    public double getGradeplan() {
        return gradeplan;
    }

    public void setGradeplan(double gradeplan) {
        this.gradeplan = gradeplan;
    }
}
