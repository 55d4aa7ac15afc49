/*
 * Bindable data for one news row plus its RowState, which the list uses to pick a row layout by
 * view type. Only the subject and date setters notify observers, so a bound view picks up a change
 * to the others only when it is bound again.
 */
package unnamed;

import android.databinding.BaseObservable;

/** A news row; its row state says how it groups with the rows of the same date. */
public class NewsItem extends BaseObservable {
    private String id;
    private String subject;
    private String summary;
    private String poster;
    private String author;
    private String date;
    private String status;
    private String detailPath;
    private String sourceLogo;
    private String source;
    private String notificationId;
    private RowState rowState;

    /** Where a row stands among the rows of its date; the value is its list view type (0 is the footer's). */
    public enum RowState {
        /**
         * The values start at 1 rather than at the ordinal, so OnlyOne, ordinal 0, becomes view
         * type 1 and never meets the footer's 0; view types come from getValue, not ordinal().
         */
        OnlyOne(1), MultiFirst(2), MultiMiddle(3), MultiLast(4);

        private final int value;

        RowState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public RowState getRowState() {
        return rowState;
    }

    public void setRowState(RowState rowState) {
        this.rowState = rowState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
        // Tells observers that property 27 changed, so bindings watching that id re-read the
        // subject at once.
        notifyPropertyChanged(27);
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
        // Same for the date, under id 5; rowState is left as it was, so regrouping rows after a
        // date change is up to whoever sets it.
        notifyPropertyChanged(5);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDetailPath() {
        return detailPath;
    }

    public void setDetailPath(String detailPath) {
        this.detailPath = detailPath;
    }

    public String getSourceLogo() {
        return sourceLogo;
    }

    public void setSourceLogo(String sourceLogo) {
        this.sourceLogo = sourceLogo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
