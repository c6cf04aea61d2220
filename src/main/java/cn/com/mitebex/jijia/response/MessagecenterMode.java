/*
 * One message-center entry with title, content and time strings, each behind a getter and setter;
 * unlike NewsListEntry.DatasBean it has no id or read flag.
 */
package cn.com.mitebex.jijia.response;

/**
 * 消息中心的一条消息
 */
public class MessagecenterMode {

    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
