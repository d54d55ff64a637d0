package app.ui.ids.events;

/**
 * Posted on the event bus when the floating translator turns itself off, so that the screen's
 * switch follows.
 */
public class ServiceToggleEvent {
}
