package unnamed;

public abstract class ResultConsumer {
    public abstract void consume(Object ResultModel);
}
