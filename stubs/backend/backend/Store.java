/*
 * Part of the backend stand-in (see BackendServer): the seed data, held in memory and changed by requests.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

public final class Store {
    public static final class Member {
        public final int id;
        public final String username;
        public final String password;
        public final String picture;
        public final String token;

        Member(int id, String username, String password, String picture) {
            this.id = id;
            this.username = username;
            this.password = password;
            this.picture = picture;
            this.token = "token-" + id;
        }
    }

    /** A catalogue element: a game, a platform or an accessory. */
    public static final class Element {
        public final int id;
        public final String name;
        public final String picture;
        public final String pictureBig;
        public int searches;

        Element(int id, String name, String base, String kind, int searches) {
            this.id = id;
            this.name = name;
            this.picture = base + "/pictures/" + kind + "-" + id + ".png";
            this.pictureBig = base + "/pictures/" + kind + "-" + id + "-big.png";
            this.searches = searches;
        }
    }

    /** An element in a member's collection; rate is 0 when the member gave none. */
    public static final class Owned {
        public final int id;
        public final int memberId;
        public final int elementId;
        public double rate;

        public Owned(int id, int memberId, int elementId, double rate) {
            this.id = id;
            this.memberId = memberId;
            this.elementId = elementId;
            this.rate = rate;
        }
    }

    public static final class Subject {
        public final int id;
        public final int senderId;
        public final int recipientId;
        public final String title;
        public final List<String> messages = new ArrayList<>();

        Subject(int id, int senderId, int recipientId, String title) {
            this.id = id;
            this.senderId = senderId;
            this.recipientId = recipientId;
            this.title = title;
        }
    }

    public final String baseUrl;
    public final List<Member> members = new ArrayList<>();
    public final List<Element> games = new ArrayList<>();
    public final List<Element> platforms = new ArrayList<>();
    public final List<Element> accessories = new ArrayList<>();
    public final List<Owned> gamesCollection = new ArrayList<>();
    public final List<Owned> platformsCollection = new ArrayList<>();
    public final List<Owned> accessoriesCollection = new ArrayList<>();
    public final List<Subject> subjects = new ArrayList<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        String[] memberNames = {"webmaster", "alice", "bruno", "chloe", "dmitri", "emma"};
        for (int i = 0; i < memberNames.length; i++) {
            members.add(new Member(i + 1, memberNames[i], memberNames[i] + "-pass", baseUrl + "/pictures/member-" + (i + 1) + ".png"));
        }
        String[] platformNames = {"Nova 16", "Nova 64", "Pocket Nova", "Vertex One", "Vertex Two", "Vertex Portable",
                "Orbit", "Orbit Mini", "Arcadia Home", "PC"};
        for (int i = 0; i < platformNames.length; i++) {
            platforms.add(new Element(i + 1, platformNames[i], baseUrl, "platform", (i * 7) % 11));
        }
        String[] accessoryNames = {"Nova Pad", "Nova Memory Card", "Vertex Wheel", "Vertex Light Gun", "Orbit Arcade Stick",
                "Pocket Nova Link Cable", "Arcadia Dance Mat", "Vertex Headset"};
        for (int i = 0; i < accessoryNames.length; i++) {
            accessories.add(new Element(i + 1, accessoryNames[i], baseUrl, "accessory", (i * 5) % 9));
        }
        String[] gameNames = {"Star Courier", "Pixel Quest", "Moon Raiders", "Castle of Echoes", "Turbo Lanes",
                "Dragon Harbor", "Frost Knight", "Neon Drift", "Sky Atlas", "Jungle Relay", "Iron Bastion",
                "Lost Lagoon", "Rocket Rally", "Shadow Weaver", "Crystal Tides", "Desert Nomad", "Mecha Arena",
                "Garden Tales", "Ghost Lantern", "Storm Circuit", "Tiny Tactics", "Volcano Run", "Harbor Lights",
                "Quantum Golf", "Comet Chasers", "Puzzle Forge", "Silent Summit", "Blaze Brothers", "Ocean Atlas",
                "Kingdom Cards"};
        for (int i = 0; i < gameNames.length; i++) {
            games.add(new Element(i + 1, gameNames[i], baseUrl, "game", (i * 13) % 17));
        }
        // each member owns some games (rated or not), platforms and accessories
        int entry = 1;
        for (Member member : members) {
            for (Element game : games) {
                if ((game.id * 3 + member.id) % 4 == 0) {
                    double rate = (game.id + member.id) % 3 == 0 ? 0 : 1 + (game.id * member.id) % 5;
                    gamesCollection.add(new Owned(entry++, member.id, game.id, rate));
                }
            }
            for (Element platform : platforms) {
                if ((platform.id + member.id) % 3 == 0) {
                    platformsCollection.add(new Owned(entry++, member.id, platform.id, 0));
                }
            }
            for (Element accessory : accessories) {
                if ((accessory.id * 2 + member.id) % 5 == 0) {
                    accessoriesCollection.add(new Owned(entry++, member.id, accessory.id, 0));
                }
            }
        }
    }

    public Member member(int id) {
        for (Member member : members) {
            if (member.id == id) {
                return member;
            }
        }
        return null;
    }

    /** The member whose id and password these are, or null. */
    public Member authenticate(String memberId, String memberPass) {
        try {
            Member member = member(Integer.parseInt(memberId));
            return member != null && member.password.equals(memberPass) ? member : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int lastId = 10000;

    /** A new id for an element added by a request. */
    int nextId() {
        return ++lastId;
    }
}
