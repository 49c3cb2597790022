package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects picked for deletion; as text, their ids separated by commas.
 */
public class SubjectSelection {
    private final List<SubjectItem> subjects = new ArrayList<>();

    public List<SubjectItem> getSubjects() {
        return subjects;
    }

    @Override
    public String toString() {
        StringBuilder ids = new StringBuilder();
        for (SubjectItem subject : subjects) {
            ids.append(ids.length() == 0 ? "" : ",").append(subject.getSubject().getId());
        }
        return ids.toString();
    }
}
