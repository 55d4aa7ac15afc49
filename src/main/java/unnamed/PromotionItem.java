/*
 * Holds one promotion's fields for a data-bound list row; the class is observable so bound views
 * can refresh. Only setSubject reports a change, so the other setters store their values without
 * telling bound views on their own.
 */
package unnamed;

import android.databinding.BaseObservable;

/** A promotion of the promotions list. */
public class PromotionItem extends BaseObservable {
    private String id;
    private String status;
    private String notificationId;
    private String subject;
    private String poster;
    private String detailPath;
    private boolean selectedFlag;

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
        notifyPropertyChanged(27);
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getDetailPath() {
        return detailPath;
    }

    public void setDetailPath(String detailPath) {
        this.detailPath = detailPath;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }
}
