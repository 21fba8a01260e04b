/*
 * Callbacks from the keypad. onPinChanged receives the current length together with the partial
 * PIN.
 */
package app.core.lib.lock.pin.listener;

/**
 * What the PIN keypad reports: a complete PIN, an emptied entry, and every change on the way.
 */
public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChanged(int pinLength, String intermediatePin);
}
