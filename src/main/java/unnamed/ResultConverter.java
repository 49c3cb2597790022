/*
 * Turns any InputResult into EmptyResult.create(); input of any other type fails the cast with a
 * ClassCastException.
 */
package unnamed;

public final class ResultConverter implements Converter {

    public ResultConverter() {
    }

    @Override
    public final ConvertedResult convert(Object input) {
        final InputResult inputResult = (InputResult) input;
        return EmptyResult.create();
    }
}
