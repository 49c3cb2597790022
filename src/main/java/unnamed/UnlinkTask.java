/*
 * Detaches the death recipient from the binder held by the owner's linker, then marks the linker
 * as unlinked.
 */
package unnamed;

public final class UnlinkTask implements Runnable {
    public final BinderOwner owner;

    public UnlinkTask(BinderOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BinderLinker linker = this.owner.linker;
        BinderLinker.getLogger(linker).log("unlinkToDeath");
        // The binder is read before it is cleared, since unlinking needs it; if it is already null
        // here, this call throws NullPointerException and the state below is left unchanged.
        BinderLinker.getBinder(linker)
                .asBinder()
                .unlinkToDeath(BinderLinker.getDeathRecipient(linker), 0);
        BinderLinker.setBinder(linker, null);
        BinderLinker.setLinked(linker, false);
    }
}
