package events;

/**
 * One event an EventCallback receives.
 */
public class Event {
}
