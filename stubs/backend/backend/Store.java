/*
 * Part of the backend stand-in (see BackendServer): the seed data, held in memory and changed by requests.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    public static final class Member {
        public final int id;
        public String username;
        public String password;
        public final String picture;
        public final String token;
        public boolean inHolidays;

        Member(int id, String username, String password, String picture) {
            this.id = id;
            this.username = username;
            this.password = password;
            this.picture = picture;
            this.token = "token-" + id;
        }
    }

    /** A catalogue element: a game (see Game), a platform or an accessory. */
    public static class Element {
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

    /** A game of the catalogue: an element with its release, type, platforms, titles (null when none) and covers. */
    public static final class Game extends Element {
        public final String releaseDate;
        public final int typeId;
        public final List<Integer> platformIds = new ArrayList<>();
        public final List<Cover> covers = new ArrayList<>();
        public String europeanTitle;
        public String frenchTitle;
        public String japaneseTitle;
        public String alternativeTitle;
        public int opinions;

        Game(int id, String name, String base, int searches, String releaseDate, int typeId) {
            super(id, name, base, "game", searches);
            this.releaseDate = releaseDate;
            this.typeId = typeId;
        }
    }

    public static final class Cover {
        public final int id;
        public final int platformId;
        public final String url;
        public final String urlBig;

        Cover(int id, int platformId, String base) {
            this.id = id;
            this.platformId = platformId;
            this.url = base + "/pictures/cover-" + id + ".png";
            this.urlBig = base + "/pictures/cover-" + id + "-big.png";
        }
    }

    /** A barcode printed on the box of a game for one platform. */
    public static final class Barcode {
        public final String code;
        public final int gameId;
        public final int platformId;

        Barcode(String code, int gameId, int platformId) {
            this.code = code;
            this.gameId = gameId;
            this.platformId = platformId;
        }
    }

    /**
     * An element in a member's collection; rate is 0 when the member gave none. For games, the other fields
     * hold what addGame sent (-1 / null when not sent; "null" strings are stored as null).
     */
    public static final class Owned {
        public final int id;
        public final int memberId;
        public final int elementId;
        public double rate;
        public int platformId = -1;
        public int statusId = -1, support = -1, contentId = -1, goalId = -1, regionId = -1, conditionId = -1,
                conditionBoxId = -1, conditionManualId = -1, priorityId = -1, editionId = -1, titleToDisplayId = -1,
                copies = -1;
        public double price = -1, estimatedPrice = -1, duration = -1, percentageCompleted = -1;
        public String barcode, purchasingDate, review, acquisitionLocation, chosenPicture, comment, tags, customTitle,
                uploadedPicture;
        public final List<Integer> playedWith = new ArrayList<>();

        public Owned(int id, int memberId, int elementId, double rate) {
            this.id = id;
            this.memberId = memberId;
            this.elementId = elementId;
            this.rate = rate;
        }
    }

    /** A game in a member's wishlist, with what addGameWishlist sent. */
    public static final class Wish {
        public final int id;
        public final int memberId;
        public final int gameId;
        public final int platformId;
        public int typeId = -1, supportId = -1, priorityId = -1, titleToDisplayId = -1, contentId = -1,
                acquisitionId = -1, regionId = -1;
        public double price = -1;
        public String estimatedDate, chosenPicture, comment, uploadedPicture;

        public Wish(int id, int memberId, int gameId, int platformId) {
            this.id = id;
            this.memberId = memberId;
            this.gameId = gameId;
            this.platformId = platformId;
        }
    }

    public static final class Subject {
        public final int id;
        public final int senderId;
        public final int recipientId;
        public final String title;
        public final List<String> messages = new ArrayList<>();
        /** Who wrote each message and when. */
        public final List<Integer> authors = new ArrayList<>();
        public final List<String> dates = new ArrayList<>();
        public boolean senderSeen = true;
        public boolean recipientSeen = false;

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
    /** Game type id -> name. */
    public final Map<Integer, String> gameTypes = new LinkedHashMap<>();
    public final List<Barcode> barcodes = new ArrayList<>();
    /** Pairs of member ids. */
    public final List<int[]> friendships = new ArrayList<>();
    /** Member id -> profile field -> value ("null" when empty). */
    public final Map<Integer, Map<String, String>> profiles = new LinkedHashMap<>();
    /** Friend requests: {from, to}. */
    public final List<int[]> friendRequests = new ArrayList<>();
    /** Platform id -> default support id (1 physical, 2 digital). */
    public final Map<Integer, Integer> defaultSupports = new LinkedHashMap<>();
    public final List<Wish> gamesWishlist = new ArrayList<>();
    /** Accessories in the members' wishlists (gameId holds the accessory's id). */
    public final List<Wish> accessoriesWishlist = new ArrayList<>();
    /** The parameters (memberPass left out) of accessoryNotInBdd requests. */
    public final List<Map<String, String>> missingAccessoryRequests = new ArrayList<>();
    /** The parameters (memberPass left out) of addGameToDatabaseManually, gameNotInBdd and askToAddBarcode requests. */
    public final List<Map<String, String>> gameProposals = new ArrayList<>();
    public final List<Map<String, String>> missingGameRequests = new ArrayList<>();
    public final List<Map<String, String>> barcodeRequests = new ArrayList<>();
    /** Uploaded picture name (uploaded-<n>.jpg) -> its bytes, served under /pictures/. */
    public final Map<String, byte[]> uploadedPictures = new LinkedHashMap<>();
    /** The members' gallery pictures. */
    public final List<Gallery.Picture> gallery = new ArrayList<>();
    /** The save files of the game collections (see GamesCollection), and the exports built, by file name. */
    final List<GamesCollection.Save> gameSaves = new ArrayList<>();
    public final Map<String, String> exports = new LinkedHashMap<>();
    boolean gamesCollectionSeeded;
    boolean gamesWishlistSeeded;
    /** Platform wishlists: a Wish whose gameId is the platform's id. */
    public final List<Wish> platformsWishlist = new ArrayList<>();
    /** The parameters (memberPass left out) of platformNotInBdd requests. */
    public final List<Map<String, String>> platformRequests = new ArrayList<>();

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
        String[] typeNames = {"Game", "DLC", "Fan game", "Compilation"};
        for (int i = 0; i < typeNames.length; i++) {
            gameTypes.put(i + 1, typeNames[i]);
        }
        int[] dlcs = {7, 16, 24};
        int[] fanGames = {12, 27};
        int[] compilations = {20};
        // id, european, french, japanese, alternative title
        String[][] titles = {
                {"1", null, "Coursier Stellaire", "Hoshi no Hikyaku", null},
                {"4", "Echo Castle", "Le Château des Échos", null, null},
                {"8", null, null, null, "Neon Drift Turbo"},
                {"14", null, "Le Tisseur d'Ombres", "Kage no Orite", null},
                {"22", "Lava Run", null, null, "Volcano Dash"}};
        int coverId = 1;
        for (int i = 0; i < gameNames.length; i++) {
            int id = i + 1;
            int type = contains(dlcs, id) ? 2 : contains(fanGames, id) ? 3 : contains(compilations, id) ? 4 : 1;
            String date = String.format("%04d-%02d-%02d", 1991 + (id * 5) % 17 * 2, 1 + id % 12, 1 + (id * 5) % 28);
            Game game = new Game(id, gameNames[i], baseUrl, (i * 13) % 17, date, type);
            for (int k = 0; k < 1 + id % 3; k++) {
                game.platformIds.add(1 + (id * 3 + k * 4) % 10);
            }
            for (int platformId : game.platformIds) {
                for (int c = 0; c < (id + platformId) % 4; c++) {
                    game.covers.add(new Cover(coverId++, platformId, baseUrl));
                }
            }
            for (String[] t : titles) {
                if (Integer.parseInt(t[0]) == id) {
                    game.europeanTitle = t[1];
                    game.frenchTitle = t[2];
                    game.japaneseTitle = t[3];
                    game.alternativeTitle = t[4];
                }
            }
            game.opinions = (id * 7) % 6;
            games.add(game);
        }
        for (Element platform : platforms) {
            defaultSupports.put(platform.id, platform.name.equals("PC") ? 2 : 1);
        }
        // one barcode shared by two games on different platforms, one for a single game and platform
        barcodes.add(new Barcode("3000000000017", 2, game(2).platformIds.get(0)));
        barcodes.add(new Barcode("3000000000017", 3, game(3).platformIds.get(0)));
        barcodes.add(new Barcode("3000000000024", 1, game(1).platformIds.get(0)));
        friendships.add(new int[]{1, 2});
        friendships.add(new int[]{2, 3});
        friendships.add(new int[]{2, 4});
        friendships.add(new int[]{5, 6});
        // each member owns some games (rated or not), platforms and accessories
        int entry = 1;
        for (Member member : members) {
            for (Element game : games) {
                if ((game.id * 3 + member.id) % 4 == 0) {
                    double rate = (game.id + member.id) % 3 == 0 ? 0 : 1 + (game.id * member.id) % 5;
                    Owned owned = new Owned(entry++, member.id, game.id, rate);
                    owned.platformId = game(game.id).platformIds.get(0);
                    gamesCollection.add(owned);
                }
            }
            for (Element platform : platforms) {
                if ((platform.id + member.id) % 3 == 0) {
                    platformsCollection.add(Platforms.seeded(new Owned(entry++, member.id, platform.id, 0)));
                }
            }
            for (Element accessory : accessories) {
                if ((accessory.id * 2 + member.id) % 5 == 0) {
                    accessoriesCollection.add(new Owned(entry++, member.id, accessory.id, 0));
                }
            }
        }
        gamesWishlist.add(new Wish(entry++, 2, 5, game(5).platformIds.get(0)));
        gamesWishlist.add(new Wish(entry++, 2, 9, game(9).platformIds.get(0)));
        gamesWishlist.add(new Wish(entry++, 3, 1, game(1).platformIds.get(0)));
        Gallery.seed(this);
        Platforms.seedWishlist(this);
        Members.seed(this);
        Messages.seed(this);
        OnSale.seed(this);
    }

    private static boolean contains(int[] ids, int id) {
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    /** The game of that id, or null. */
    public Game game(int id) {
        for (Element game : games) {
            if (game.id == id) {
                return (Game) game;
            }
        }
        return null;
    }

    public Element platform(int id) {
        for (Element platform : platforms) {
            if (platform.id == id) {
                return platform;
            }
        }
        return null;
    }

    /** The friends of that member, by id. */
    public List<Member> friendsOf(int memberId) {
        List<Member> friends = new ArrayList<>();
        for (int[] pair : friendships) {
            if (pair[0] == memberId || pair[1] == memberId) {
                friends.add(member(pair[0] == memberId ? pair[1] : pair[0]));
            }
        }
        return friends;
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
