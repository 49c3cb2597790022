package unnamed;

/**
 * A row of the subjects list: the subject and whether it is selected.
 */
public class SubjectItem {
    private final PrivateMessageSubject subject;
    /**
     * A row starts unselected. Only the adapter's tap in selection mode toggles it.
     */
    private boolean selected;

    public SubjectItem(PrivateMessageSubject subject) {
        this.subject = subject;
    }

    public PrivateMessageSubject getSubject() {
        return subject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
