package unnamed;

public final class ResultListenerAdapter implements ResultHandler {
    public ResultListenerAdapter(ResultOwner owner, int parentCallback, long counter, long metaData) {}

    @Override
    public final void onResult(Object ResultModel) {
        ResultPayload payload = (ResultPayload) ResultModel;
    }
}
