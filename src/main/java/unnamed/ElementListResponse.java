/*
 * Generated message holding a count, two repeated item lists and two flags, with a shared default
 * instance registered when the class loads. GeneratedMessage drives construction, building and
 * schema lookup through dynamicMethod. The setters swap a list for a mutable copy before the first
 * write.
 */
package unnamed;

import java.util.List;

public final class ElementListResponse extends GeneratedMessage implements ResultHolder {
    public static ElementListResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Method codes arrive offset by one; codes without a case are unsupported.
    @Override
    public final Object dynamicMethod(
        final int method,
        final Object arg0, final Object arg1) {
        // Code 1 returns the byte 1; code 3 returns the schema built from DEFAULT_INSTANCE and the
        // field table; codes 4, 5 and 6 give a new instance, a new builder and the shared default.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                final Object[] objects = new Object[]{
                    "",
                    "",
                    "",
                    FirstItem.class,
                    "",
                    SecondItem.class,
                    "",
                    "",
                };
                return GeneratedMessage.newMessageInfo(
                    DEFAULT_INSTANCE,
                    "",
                    objects);
            }
            case 3:
                return new ElementListResponse();
            case 4:
                return new ResponseBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
        }
        // throw null raises a NullPointerException, so every other code fails here.
        throw null;
    }

    /**
     * Assigned once in the static block; getDefaultInstance returns it and the schema is built
     * against it.
     */
    private static final ElementListResponse DEFAULT_INSTANCE;
    /**
     * Bit 0 is what hasFirstList reports.
     */
    private int bitField0_;
    private int firstCount_;
    private ProtoList<FirstItem> firstList_ =
        emptyProtoList();
    private ProtoList<SecondItem> secondList_ =
        emptyProtoList();
    private boolean flagOne_;
    private boolean flagTwo_;

    public final boolean hasFirstList() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public final int getFirstCount() {
        return firstCount_;
    }

    public final List<FirstItem> getFirstList() {
        return firstList_;
    }

    public final int getFirstListSize() {
        return firstList_.size();
    }

    public final FirstItem getFirstListAt(final int index) {
        return firstList_.get(index);
    }

    public final List<SecondItem> getSecondList() {
        return secondList_;
    }

    public final int getSecondListSize() {
        return secondList_.size();
    }

    public final SecondItem getSecondListAt(final int index) {
        return secondList_.get(index);
    }

    public final void setFirstListAt(
        final int index, final FirstItem value) {
        // getClass on a null value throws NullPointerException before the list is touched, so a
        // null never enters the list.
        value.getClass();
        ProtoList<FirstItem> protoList = firstList_;
        // A list that is not modifiable, such as the initial empty one, is first replaced by a
        // mutable copy, so the set below writes into a list this instance can modify.
        if (!protoList.isModifiable()) {
            firstList_ =
                mutableCopy(protoList);
        }
        firstList_.set(index, value);
    }

    public final void setSecondListAt(
        final int index, final SecondItem value) {
        value.getClass();
        ProtoList<SecondItem> protoList = secondList_;
        if (!protoList.isModifiable()) {
            secondList_ =
                mutableCopy(protoList);
        }
        secondList_.set(index, value);
    }

    static {
        DEFAULT_INSTANCE = new ElementListResponse();
        registerDefaultInstance(ElementListResponse.class, DEFAULT_INSTANCE);
    }
}
