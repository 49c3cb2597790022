package unnamed;

public abstract class MessageSender {
    public void send(Object message) {
        sendWithCallback(message, null);
    }
    public abstract void sendWithCallback(Object message, SendCallback callback);
    public abstract void reset();
}
