/*
 * Abstract name–value pair; the static create returns a new l32 typed as C32.
 */
package unnamed;

abstract public class TokenFactory {

    public abstract String getName();

    public abstract String getValue();

    public static C32 create(){
        return new l32();
    }
}
