package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A searched platform: the platform and the members who own it.
 */
public class SearchResult {
    private final ElementData element;
    private final List<MemberInfo> owners;

    /**
     * The element is built here, so a builder without element() throws. The owners list is the
     * builder's own list, not a copy.
     */
    public SearchResult(SearchResultBuilder builder) {
        this.element = builder.element.build();
        this.owners = builder.owners;
    }

    public String getPictureUrl() {
        return element.getPicture();
    }

    public String getName() {
        return element.name;
    }

    public ConstructorInfo getConstructor() {
        return element.constructorInfo;
    }

    /** The release date, or null when the backend has none. */
    public String getReleaseDate() {
        // The text "null" counts as a missing date too, so callers only ever test for null.
        return element.releaseDate == null || element.releaseDate.equals("null") ? null : element.releaseDate;
    }

    public List<MemberInfo> getOwners() {
        return owners;
    }

    public static class SearchResultBuilder {
        private ElementData.ElementDataBuilder element;
        /**
         * members() appends, so calling it twice lists the owners twice.
         */
        private final List<MemberInfo> owners = new ArrayList<>();

        public SearchResultBuilder element(ElementData.ElementDataBuilder element) {
            this.element = element;
            return this;
        }

        /** The owners as the backend lists them: "id,username,id,username..." ("" when none). */
        public SearchResultBuilder members(String members) {
            // Owners come in id,name pairs, so a name containing a comma shifts every later pair.
            // A trailing odd part is dropped and a non-numeric id throws NumberFormatException.
            // For example, "3,ann,7,bob" gives two owners.
            String[] parts = members.isEmpty() ? new String[0] : members.split(",");
            for (int i = 0; i + 1 < parts.length; i += 2) {
                owners.add(new MemberInfo.Builder().setId(Integer.parseInt(parts[i])).setName(parts[i + 1]).build());
            }
            return this;
        }

        public SearchResult build() {
            return new SearchResult(this);
        }
    }
}
