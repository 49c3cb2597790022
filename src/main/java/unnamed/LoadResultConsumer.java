/*
 * Consumes results by casting each to ResultModel, so a value of another type throws
 * ClassCastException.
 */
package unnamed;

public final class LoadResultConsumer implements ResultListener3 {

    public LoadResultConsumer(ResultSource source, ResultContext context, ResultTarget target, int i) {}

    @Override
    public final void accept(Object obj) {
        ResultModel resultModel = (ResultModel) obj;
    }
}
