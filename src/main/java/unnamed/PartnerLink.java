package unnamed;

/**
 * A partner shown on the partners screen: its name, description and logo resources, and its link.
 */
public class PartnerLink {
    private final String name;
    /**
     * description and logo are resource ids, not text or images. Resolve them through a Context.
     */
    private final int description;
    private final int logo;
    private final String url;

    public PartnerLink(String name, int description, int logo, String url) {
        this.name = name;
        this.description = description;
        this.logo = logo;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getDescription() {
        return description;
    }

    public int getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
