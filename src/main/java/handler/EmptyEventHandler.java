package handler;

import model.EmptyEventData;

/**
 * Handles the "Empty" event: there is nothing in it to act on.
 */
public class EmptyEventHandler {

    public static void handle(EmptyEventData data) {
    }
}
