package model;

/**
 * The payload of an "Empty" event; it carries no fields.
 */
public class EmptyEventData {
}
