/*
 * Contract for decoding a ParseInput into a ParsedResult, or failing with ParseException2.
 */
package unnamed;

public interface Decoder {
    ParsedResult decode(ParseInput input) throws ParseException2;
}
