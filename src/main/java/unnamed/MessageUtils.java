/*
 * Posts messages with the current elapsed time; a null view posts nothing and returns false.
 */
package unnamed;

public abstract class MessageUtils {

    public static boolean showMessage(MessageHost context, MessageView view, String... message) {
        if (view == null) return false;
        context.post(view, ThreadPool.instance().elapsedTime(), message);
        return true;
    }

}
