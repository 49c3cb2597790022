package unnamed;

/**
 * A member's offer of an item on sale: the member, the price (0 or less: none given) and its currency.
 */
public class MemberOffer {
    private final MemberInfo member;
    /**
     * Kept as a float, so an amount like 19.99 may be stored inexactly. Compare values with care.
     */
    private final float price;
    private final String currency;

    public MemberOffer(MemberInfo member, float price, String currency) {
        this.member = member;
        this.price = price;
        this.currency = currency;
    }

    public MemberInfo getMember() {
        return member;
    }

    public float getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
