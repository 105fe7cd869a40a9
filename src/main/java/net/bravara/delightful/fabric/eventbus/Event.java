package net.bravara.delightful.fabric.eventbus;

/**
 * Base of every event posted on a bus. An event that can be canceled says so by overriding
 * isCancelable.
 */
public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
