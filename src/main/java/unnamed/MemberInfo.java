package unnamed;

import java.io.Serializable;

/**
 * A member by id and name.
 */
public class MemberInfo implements Serializable {
    private final int id;
    private final String username;
    private final int numberGames;
    private final int numberPlatforms;
    private final int numberPictures;
    private final int numberAwards;
    private final String picture;
    private final String inscriptionDate;

    /**
     * Copies every builder field. A field never set stays 0 for numbers and null for text.
     */
    public MemberInfo(Builder builder) {
        this.id = builder.id;
        this.username = builder.username;
        this.numberGames = builder.numberGames;
        this.numberPlatforms = builder.numberPlatforms;
        this.numberPictures = builder.numberPictures;
        this.numberAwards = builder.numberAwards;
        this.picture = builder.picture;
        this.inscriptionDate = builder.inscriptionDate;
    }

    /**
     * This is 0 when the builder never got an id.
     */
    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public int getNumberGames() {
        return numberGames;
    }

    public int getNumberPlatforms() {
        return numberPlatforms;
    }

    public int getNumberPictures() {
        return numberPictures;
    }

    public int getNumberAwards() {
        return numberAwards;
    }

    /** The avatar's address, or null when the member has none. */
    public String getPicture() {
        return picture;
    }

    /**
     * The date is kept as the text received; it is never parsed.
     */
    public String getInscriptionDate() {
        return inscriptionDate;
    }

    @Override
    public String toString() {
        // Returns the bare name, so anything that renders this object as text shows the username.
        // It is null when no name was set.
        return username;
    }

    /**
     * The builder is mutable and reusable. Each build call copies its current values into a new
     * MemberInfo.
     */
    public static class Builder {
        private int id;
        private String username;
        private int numberGames;
        private int numberPlatforms;
        private int numberPictures;
        private int numberAwards;
        private String picture;
        private String inscriptionDate;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setName(String username) {
            this.username = username;
            return this;
        }

        public Builder setNumberGames(int numberGames) {
            this.numberGames = numberGames;
            return this;
        }

        public Builder setNumberPlatforms(int numberPlatforms) {
            this.numberPlatforms = numberPlatforms;
            return this;
        }

        public Builder setNumberPictures(int numberPictures) {
            this.numberPictures = numberPictures;
            return this;
        }

        public Builder setNumberAwards(int numberAwards) {
            this.numberAwards = numberAwards;
            return this;
        }

        /** The backend's "null" means no picture. */
        public Builder setPicture(String picture) {
            // A real null passes through unchanged, so getPicture is null in both cases.
            this.picture = "null".equals(picture) ? null : picture;
            return this;
        }

        public Builder setInscriptionDate(String inscriptionDate) {
            this.inscriptionDate = inscriptionDate;
            return this;
        }

        public MemberInfo build() {
            return new MemberInfo(this);
        }
    }
}
