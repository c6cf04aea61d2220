/*
 * Plain bean pairing an issue text with its id, both strings that stay null when unset.
 */
package cn.com.mitebex.jijia.response;

public class Issues {

    private String issues;
    private String issuesid;

    public String getIssues() {
        return issues;
    }

    public void setIssues(String issues) {
        this.issues = issues;
    }

    public String getIssuesid() {
        return issuesid;
    }

    public void setIssuesid(String issuesid) {
        this.issuesid = issuesid;
    }
}
