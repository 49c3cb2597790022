package unnamed;

import java.io.Serializable;

/**
 * A member by id and name.
 */
public class MemberInfo implements Serializable {
    private final int id;
    private final String username;

    public MemberInfo(Builder builder) {
        this.id = builder.id;
        this.username = builder.username;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return username;
    }

    public static class Builder {
        private int id;
        private String username;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setName(String username) {
            this.username = username;
            return this;
        }

        public MemberInfo build() {
            return new MemberInfo(this);
        }
    }
}
